/*
 * Reads five colour attributes of an empty lines element into a CandleColors object, which
 * ThemeParser stores as the theme's lines.
 */
package app.xml.themes;

import android.graphics.Color;

import app.chart.theme.colors.CandleColors;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LinesParser {
    public final static String NAMESPACE = null;

    public CandleColors parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        CandleColors candleColors = new CandleColors();

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "lines");
        // Every attribute is required and written as hex without the '#'. For example, 00FF00
        // becomes opaque green 0xFF00FF00, while a missing attribute throws
        // IllegalArgumentException.
        int oddBackColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "oddBackColor"));
        int evenBackColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "evenBackColor"));
        int normalFontColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "normalFontColor"));
        int timeFontColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "timeFontColor"));
        int maFontColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "separator"));
        // The mapping is evenBackColor to up, normalFontColor to down, oddBackColor to line,
        // timeFontColor to border and separator to volume.
        candleColors.setUpColor(evenBackColor);
        candleColors.setDownColor(normalFontColor);
        candleColors.setLineColor(oddBackColor);
        candleColors.setBorderColor(timeFontColor);
        candleColors.setVolumeColor(maFontColor);
        parser.next();
        parser.require(XmlPullParser.END_TAG, NAMESPACE, "lines");
        return candleColors;
    }
}
