package app.xml.themes;

import android.graphics.Color;

import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Studies {

	public List<Integer> colors;

	public void addColors(String colorsString) {
		// Created on first use. Later calls append to the same list.
		if (colors == null) {
			colors = new ArrayList<>();
		}

		if (colorsString == null) {
			return;
		}

		// Entries keep their order and duplicates, so each study gets the color at its position.
		for (String colorString : colorsString.split(",")) {
			// Each entry is hex without the '#'. An invalid entry throws IllegalArgumentException
			// partway through, leaving the earlier colors already added.
			colors.add(Color.parseColor("#" + colorString));
		}
	}

	@Override
	public String toString() {
		return "Studies [colors=" + colors + "]";
	}

	public void setColors(List<Integer> colors) {
		this.colors = colors;
	}

	public List<Integer> getColors() {
		return colors;
	}

}
