/*
 * Reads a provider element: its name attribute becomes an AnalysesProviderDto, each partener child
 * is added to it through PartnerParser, and other children are skipped.
 */
package app.xml.providers;

import app.common.InstrumentTypeMapper;

import app.pelrefen.dto.analyses.AnalysesProviderDto;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProviderParser {

	public final static String NAMESPACE = null;

	public AnalysesProviderDto parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "provider");
		String name = parser.getAttributeValue(NAMESPACE, "name");
		AnalysesProviderDto provider = new AnalysesProviderDto(name);

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String tagName = parser.getName();
			if (tagName.equals("partener")) {
				provider.addPartner(new PartnerParser().parse(parser));
			} else {
				InstrumentTypeMapper.skip(parser);
			}
		}
		// Returns with the parser on the provider's end tag, which the loop in
		// AnalysesConfigParser steps past with its next call.
		return provider;
	}
}
