/*
 * Reads an analyses_config element into an AnalysesConfigDto, turning each provider child into a
 * provider entry through ProviderParser and skipping any other child.
 */
package app.xml.providers;

import app.common.InstrumentTypeMapper;

import app.pelrefen.dto.analyses.AnalysesConfigDto;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnalysesConfigParser {

	public final static String NAMESPACE = null;

	public AnalysesConfigDto parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		AnalysesConfigDto ac = new AnalysesConfigDto();
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "analyses_config");

		// maxAnalyses is optional: when it is absent the setter is not called and the DTO keeps
		// its own value, and a non-numeric value throws NumberFormatException.
		String attr = parser.getAttributeValue(NAMESPACE, "maxAnalyses");
		if (attr != null) {
			ac.setMaxAnalyses(Integer.parseInt(attr));
		}

		// Each provider parse returns on the provider's end tag, so this loop ends on the end tag
		// of analyses_config.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name = parser.getName();
			if (name.equals("provider")) {
				ac.addProvider(new ProviderParser().parse(parser));
			} else {
				InstrumentTypeMapper.skip(parser);
			}
		}

		parser.require(XmlPullParser.END_TAG, NAMESPACE, "analyses_config");
		return ac;
	}

}
