/*
 * Reads the comma-separated colors attribute of an empty studies element into a Studies list, so
 * "FF0000,0000FF" gives two entries in that order; without the attribute the list is empty, not
 * null.
 */
package app.xml.themes;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StudiesParser {
    public final static String NAMESPACE = null;

    public Studies parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        Studies studiesTheme = new Studies();

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "studies");
        String colors = parser.getAttributeValue(NAMESPACE, "colors");
        studiesTheme.addColors(colors);
        parser.next();

        parser.require(XmlPullParser.END_TAG, NAMESPACE, "studies");
        return studiesTheme;
    }
}
