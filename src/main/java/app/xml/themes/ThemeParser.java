/*
 * Builds an NDChartTheme from one theme element. It reads the name and four required colour
 * attributes from the start tag, then uses one nested parser for each known child (studies, lines,
 * headerskin, actionBar, chart) and stores each result on the theme, while unknown children go to
 * InstrumentTypeMapper.skip. Each nested parser leaves the parser on its child's end tag, so this
 * loop's next() moves on and the first END_TAG it meets closes the theme.
 */
package app.xml.themes;

import app.common.InstrumentTypeMapper;

import android.graphics.Color;

import com.veldefen.common.NDChartTheme;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemeParser {

	public final static String NAMESPACE = null;

	public NDChartTheme parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		NDChartTheme chartTheme = new NDChartTheme();

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "theme");
        String name = parser.getAttributeValue(NAMESPACE, "name");
		// Colours are hex without the '#', and any missing one throws IllegalArgumentException
		// before the theme gets its name.
		int backgroundcolor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "backgroundcolor"));
		// The buttoncolor attribute feeds the button colour.
		int mainsetting = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "buttoncolor"));
		int crosshairtextcolor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "crosshairtextcolor"));
		int crosshairbgcolor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "crosshairbgcolor"));

		chartTheme.setName(name);
		chartTheme.setBackgroundColor(backgroundcolor);
		chartTheme.setButtonColor(mainsetting);
        chartTheme.setCrosshairTextColor(crosshairtextcolor);
        chartTheme.setCrosshairBgColor(crosshairbgcolor);
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			// A child that appears twice calls its setter again with the later result, and an
			// absent child leaves its setter uncalled.
			String tagName = parser.getName();
			if (tagName.equals("studies")) {
				StudiesParser studiesParser = new StudiesParser();
				chartTheme.setStudies(studiesParser.parse(parser));
			} else if (tagName.equals("lines")) {
				LinesParser linesParser = new LinesParser();
				chartTheme.setLines(linesParser.parse(parser));
            } else if (tagName.equals("headerskin")) {
                HeaderSkinParser headerSkinParser = new HeaderSkinParser();
                chartTheme.setHeader(headerSkinParser.parse(parser));
            } else if (tagName.equals("actionBar")) {
				ActionBarParser actionBarParser = new ActionBarParser();
				chartTheme.setActionBar(actionBarParser.parse(parser));
            } else if (tagName.equals("chart")) {
                ChartParser chartParser = new ChartParser();
                chartTheme.setChart(chartParser.parse(parser));
			} else {
				InstrumentTypeMapper.skip(parser);
			}
		}

        parser.require(XmlPullParser.END_TAG, NAMESPACE, "theme");
        return chartTheme;
	}

}
