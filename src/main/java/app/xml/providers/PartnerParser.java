/*
 * Turns one empty partener element into a PartnerAnalysesDto built from its code attribute, which
 * is null when the attribute is absent.
 */
package app.xml.providers;

import app.pelrefen.dto.analyses.PartnerAnalysesDto;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PartnerParser {

	public final static String NAMESPACE = null;

	public PartnerAnalysesDto parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "partener");

		String code = parser.getAttributeValue(NAMESPACE, "code");

		PartnerAnalysesDto partner = new PartnerAnalysesDto(code);

		// Must reach the partener end tag in one step, so the element can hold no content.
		parser.next();

		parser.require(XmlPullParser.END_TAG, NAMESPACE, "partener");
		return partner;
	}
}
