/*
 * Reads the three colour attributes of an empty headerskin element into a ChartPalette, which
 * ThemeParser stores as the theme's header.
 */
package app.xml.themes;

import android.graphics.Color;

import app.chart.theme.colors.ChartPalette;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HeaderSkinParser {
    public final static String NAMESPACE = null;

    public ChartPalette parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        ChartPalette headerSkinTheme = new ChartPalette();

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "headerskin");
        // All three attributes are required hex values without the '#'; a missing one becomes
        // "#null" and throws IllegalArgumentException.
        int foreColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "foreColor"));
        int fontClor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "fontColor"));
        int backColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "backColor"));

        // The mapping is backColor to axis, fontColor to text and foreColor to grid.
        headerSkinTheme.setAxisColor(backColor);
        headerSkinTheme.setTextColor(fontClor);
        headerSkinTheme.setGridColor(foreColor);

        parser.next();

        parser.require(XmlPullParser.END_TAG, NAMESPACE, "headerskin");
        return headerSkinTheme;

    }
}
