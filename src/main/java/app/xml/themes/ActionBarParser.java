/*
 * Reads the five colour attributes of an empty actionBar element into an ActionBarTheme, which
 * ThemeParser stores on the theme.
 */
package app.xml.themes;

import android.graphics.Color;

import app.chart.theme.colors.ActionBarTheme;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ActionBarParser {
    public final static String NAMESPACE = null;

    public ActionBarTheme parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        ActionBarTheme actionBarTheme = new ActionBarTheme();

        parser.require(XmlPullParser.START_TAG, NAMESPACE, "actionBar");

		// Each attribute holds a hex colour without the '#'. For example, FF0000 becomes "#FF0000"
		// and parses to opaque red 0xFFFF0000, while a missing attribute yields "#null" and makes
		// Color.parseColor throw IllegalArgumentException before any setter runs.
		int actionBarColorColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "actionBarColor"));
		int iconColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "iconColor"));
		int iconSecondaryColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "iconSecondaryColor"));
		int stateColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "stateColor"));
		// The actionBarFontColor attribute feeds the action bar text colour.
		int actionBarTextColor = Color.parseColor("#" + parser.getAttributeValue(NAMESPACE, "actionBarFontColor"));

		actionBarTheme.setActionBarColor(actionBarColorColor);
		actionBarTheme.setIconColor(iconColor);
		actionBarTheme.setIconSecondaryColor(iconSecondaryColor);
		actionBarTheme.setStateColor(stateColor);
		actionBarTheme.setActionBarTextColor(actionBarTextColor);


		parser.next();

        parser.require(XmlPullParser.END_TAG, NAMESPACE, "actionBar");
        return actionBarTheme;

    }
}
