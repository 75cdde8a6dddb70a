/*
 * Builds a SearchDir from the attributes of one empty search_dir element and leaves the parser on
 * its end tag.
 */
package app.xml.instruments;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchDirParser {

	public final static String NAMESPACE = null;

	public SearchDir parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "search_dir");

		SearchDir s = new SearchDir();
		String key = null;
		String prov = null;
		boolean bestOnly = false;
		int type = -1;
		String name = null;

		String tagName = parser.getName();
		if (tagName.equals("search_dir")) {
			key = parser.getAttributeValue(NAMESPACE, "key");
			prov = parser.getAttributeValue(NAMESPACE, "prov");
			// Boolean.parseBoolean gives false for a missing attribute or for any text other than
			// "true" in any case, so bestOnly="yes" reads as false.
			bestOnly = Boolean.parseBoolean(parser.getAttributeValue(NAMESPACE, "bestOnly"));
			// The type attribute is required, since a missing or non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			type = Integer.parseInt(parser.getAttributeValue(NAMESPACE, "type"));
			name = parser.getAttributeValue(NAMESPACE, "name");
			// The element must be empty, because this single step has to reach the end tag that
			// require then checks.
			parser.next();
		}

		s.setBestOnly(bestOnly);
		s.setKey(key);
		s.setName(name);
		s.setProv(prov);
		s.setType(type);

		parser.require(XmlPullParser.END_TAG, NAMESPACE, "search_dir");
		return s;
	}
}
