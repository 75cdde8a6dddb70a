// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ColorTemplate;

/** One legend line: a label and, when set, the colour of its form. */
public class LegendEntry {
    public String label;
    public int formColor = ColorTemplate.COLOR_NONE;

    public LegendEntry(String label) {
        this.label = label;
    }

    LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }
}
