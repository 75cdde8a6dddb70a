/*
 * Reads a themes element into a Themes object: the default attribute names the default theme, and
 * each theme child, built by ThemeParser, is handed to putTheme.
 */
package app.xml.themes;

import com.veldefen.common.config.Themes;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.common.InstrumentTypeMapper;

public class ThemesParser {

	public final static String	NAMESPACE	= null;

	public Themes parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		Themes t = new Themes();

		parser.require(XmlPullParser.START_TAG, NAMESPACE, "themes");

		// Null when the attribute is missing, and stored as it is.
		String defaultTheme = parser.getAttributeValue(NAMESPACE, "default");
		t.setDefaultThemeName(defaultTheme);
        // Ends on the end tag of themes, since each ThemeParser call consumes everything through
        // its theme's end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            if (name.equals("theme")) {
				t.putTheme(new ThemeParser().parse(parser));
			} else {
				InstrumentTypeMapper.skip(parser);
			}
		}

		parser.require(XmlPullParser.END_TAG, NAMESPACE, "themes");
		return t;
	}

}
