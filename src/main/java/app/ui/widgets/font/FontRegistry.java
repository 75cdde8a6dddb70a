/*
 * Lazily loads a name-to-Typeface map from the platform's system fonts and holds the picker's
 * default typeface and size.
 */
package app.ui.widgets.font;

import android.graphics.Typeface;

import app.chart.study.AppConfig2;

import java.lang.reflect.Field;
import java.util.Map;

public class FontRegistry {
	
	public static String defaultFontName = "roboto";
	public static Map<String, Typeface> fontMap;
	
	public static Typeface defaultTypeface = AppConfig2.getDefaultTypeface();
	public static int defaultTextSize = 12;
	
	// reads the system font map via reflection and registers the default typeface in it
	@SuppressWarnings("unchecked")
	public static void installFontMap() {
		try {
			Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
			Field field = Typeface.class.getDeclaredField("sSystemFontMap");
			field.setAccessible(true);
			fontMap = (Map<String, Typeface>) field.get(typeface);
			// The map is the platform's own object, so the default typeface is added to it under
			// "roboto"; on any failure fontMap stays null and getFontMap tries again on its next
			// call.
			fontMap.put(defaultFontName, defaultTypeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Map<String, Typeface> getFontMap() {
		if (fontMap == null) {
			installFontMap();
		}
		return fontMap;
	}
}
