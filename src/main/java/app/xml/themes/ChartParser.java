/*
 * Reads four colour attributes of an empty chart element into a LineColors object, which
 * ThemeParser stores as the theme's chart colours.
 */
package app.xml.themes;

import android.graphics.Color;

import app.chart.theme.colors.LineColors;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChartParser {
    public final static String NAMESPACE = null;

    public LineColors parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        LineColors chartTheme = new LineColors();

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "chart");
        // Values are hex without the '#', and eight digits carry alpha first, so 80000000 gives
        // half-transparent black; a missing attribute throws IllegalArgumentException.
        int backgroundColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "backgroundColor"));
        int titleColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "titleColor"));
        int axisColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "axisColor"));
        int axisLabelColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "axisLabelColor"));

        // The slots are fixed: axis goes to 1, axis label to 2, background to 3 and title to 4.
        chartTheme.setReservedColor1(axisColor);
        chartTheme.setReservedColor2(axisLabelColor);
        chartTheme.setReservedColor3(backgroundColor);
        chartTheme.setReservedColor4(titleColor);

        parser.next();

        parser.require(XmlPullParser.END_TAG, NAMESPACE, "chart");
        return chartTheme;

    }

}
