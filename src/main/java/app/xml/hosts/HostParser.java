/*
 * Reads one empty host element into a Host, copying only its server attribute; HostsParser calls
 * it for each host child and expects the parser to be left on that element's end tag.
 */
package app.xml.hosts;

import com.veldefen.common.config.Host;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HostParser {

	public final static String	NAMESPACE	= null;

	public Host parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "host");

		Host host = new Host();
		String tagName = parser.getName();
		if (tagName.equals("host")) {
			host.setServer(parser.getAttributeValue(NAMESPACE, "server"));
			// One next() must land on the host end tag, so the element may hold no content, not
			// even whitespace.
			parser.next();
		}

		parser.require(XmlPullParser.END_TAG, NAMESPACE, "host");
		return host;
	}

}
