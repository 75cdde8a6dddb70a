/*
 * Formats MPAndroidChart axis labels with a grouped two-decimal format from NumberHelpers, created
 * once per formatter.
 */
package com.evrozo.osmanli.helpers;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class GraphcAxisValueFormatter implements IAxisValueFormatter {
    protected int digits = 0;
    protected DecimalFormat mFormat;

    public GraphcAxisValueFormatter() {
        mFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);
    }

    /**
     * Returns the protected digits field, 0 unless a subclass changes it, and not the decimal
     * count of mFormat.
     */
    public int getDecimalDigits() {
        return this.digits;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
