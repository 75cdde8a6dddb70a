/*
 * Reads a hosts element into a Hosts object. It takes three optional integer attributes from the
 * start tag, then parses each host child through HostParser and hands any other child to
 * InstrumentTypeMapper.skip.
 */
package app.xml.hosts;

import app.common.InstrumentTypeMapper;

import com.veldefen.common.config.Hosts;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HostsParser {

	public final static String	NAMESPACE	= null;

	public Hosts parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		Hosts hosts = new Hosts();

		parser.require(XmlPullParser.START_TAG, NAMESPACE, "hosts");
		String name = parser.getName();

		// -1 marks an attribute that is not present
		int defaultConn = -1, qup = -1, pollType = -1;
		if ("hosts".equals(name)) {
			String value = parser.getAttributeValue(NAMESPACE, "pollType");
			// pollType="3" gives 3 and an absent attribute gives -1, while a present but
			// non-numeric value makes Integer.parseInt throw NumberFormatException.
			pollType = value != null ? Integer.parseInt(value) : -1;

			value = parser.getAttributeValue(NAMESPACE, "defaultConn");
			defaultConn = value != null ? Integer.parseInt(value) : -1;

			value = parser.getAttributeValue(NAMESPACE, "qup");
			qup = value != null ? Integer.parseInt(value) : -1;
		}

		// Each child parse returns on its own end tag, so the first END_TAG this loop meets is the
		// end of hosts, which the require below checks.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String tagName = parser.getName();
			if (tagName.equals("host")) {
				hosts.addHost(new HostParser().parse(parser));
			} else {
				InstrumentTypeMapper.skip(parser);
			}
		}

		hosts.setDefaultConn(defaultConn);
		hosts.setPollType(pollType);
		hosts.setQup(qup);

		parser.require(XmlPullParser.END_TAG, NAMESPACE, "hosts");
		return hosts;
	}

}
