/*
 * Pairs a font's display name, fixed at construction, with its Typeface, which stays null until
 * setTypeface is called.
 */
package app.ui.widgets.font;

import android.graphics.Typeface;

public class FontEntry {
	public String name;
	
	public Typeface typeface;
	
	public FontEntry(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public Typeface getTypeface() {
		return typeface;
	}
	
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}
	
}
