// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /** Marks a colour that is not set, so the data set's own colour is used instead. */
    public static final int COLOR_NONE = 0x00112233;
}
