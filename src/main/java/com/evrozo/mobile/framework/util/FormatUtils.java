package com.evrozo.mobile.framework.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Static helpers for dp/sp/px conversion and for building decimal formats with a caller-chosen
 * decimal separator.
 */
public class FormatUtils {
    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public static int convertDipToPixcell(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values, e.g. 10
        // dp at density 2.625 gives 26.25, then 26.75, then 26 px.
        float px = dp * metrics.density;
        return (int) (px + 0.5f);
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param context Context to get resources and device specific display metrics
     * @param px      A value in px (pixels) unit. Which we need to convert into dp
     * @return A float value to represent dp equivalent to px value
     */
    public static float convertPixcellToDip(Context context, int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by density, e.g. 27 px at density 2.625 gives 27 / 2.625 ≈ 10.3 dp.
        float dp = px / metrics.density;
        return dp;
    }

    public static int convertSpToPixcell(Context context, float sp) {
        // scaledDensity includes the user's font scale, so results change with that setting,
        // unlike convertDipToPixcell.
        float pixel = sp * context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pixel + 0.5f);                     //çevirdiginmiz degerlerin orjinal degerden farkını azaltmak için yuvarlama yapıyoruz.
    }

    public static DecimalFormat createDecimalFormat(int digitCount, char decimalSeperator) {
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator(decimalSeperator);
        // The pattern gets digitCount decimal places, e.g. 3 gives "0.000" and 0 gives "0"; a
        // negative count leaves "0.0", one place.
        StringBuilder builder = new StringBuilder("0.0");
        for (int i = 1; i < digitCount; i++) builder.append("0");
        if (digitCount == 0) builder = new StringBuilder("0");

        DecimalFormat formatDouble = new DecimalFormat(builder.toString(), formatSymbols);
        // DOWN truncates instead of rounding, so 1.2349 with three digits prints as "1.234".
        formatDouble.setRoundingMode(RoundingMode.DOWN);
        return formatDouble;
    }

    public static DecimalFormat createDecimalFormatWithGrouping(int digitCount, char decimalSeperator) {
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator(decimalSeperator);
        // The grouping separator is the opposite of the decimal one; any separator other than '.'
        // gets '.' for grouping.
        char groupSeperator = '.';
        if (decimalSeperator == '.') groupSeperator = ',';
        formatSymbols.setGroupingSeparator(groupSeperator);
        // Groups of three with at least one integer digit; 1234567.891 with two digits and ','
        // prints "1.234.567,89", since the default HALF_EVEN rounding applies here.
        StringBuilder builder = new StringBuilder("###,###,##0");
        if (digitCount > 0) builder.append(".");
        for (int i = 0; i < digitCount; i++) builder.append("0");

        return new DecimalFormat(builder.toString(), formatSymbols);
    }

    public static String formatDouble(double doubleValue, int digitCount, char decimalSeperator) {
        return createDecimalFormat(digitCount, decimalSeperator).format(doubleValue);
    }

    public static String formatDoubleWithGrouping(double doubleValue, int digitCount, char decimalSeperator) {
        return createDecimalFormatWithGrouping(digitCount, decimalSeperator).format(doubleValue);
    }

    /**
     * Rounds half up to digitCount places, e.g. 3.14159 with 2 becomes 314.159, then 314, then
     * 3.14. A null or zero count rounds to a whole number; a null value throws on unboxing.
     */
    public static Double roundForDigit(Double value, Integer digitCount) {
        if (digitCount != null && digitCount != 0) {
            int multiplier = (int) Math.pow(10, digitCount);
            return (double) Math.round(value * multiplier) / multiplier;
        } else {
            return (double) Math.round(value);
        }
    }

    /**
     * Calls with a primitive int bind to the int overload; this one takes Integer and unboxes it,
     * so a null count throws.
     */
    public static DecimalFormat createDecimalFormat(Integer digitCount, char decimalSeperator) {
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator(decimalSeperator);
        StringBuilder builder = new StringBuilder("0.0");
        for (int i = 1; i < digitCount; i++) {
            builder.append("0");
        }
        if (digitCount == 0) builder = new StringBuilder("0");

        DecimalFormat formatDouble = new DecimalFormat(builder.toString(), formatSymbols);
        formatDouble.setRoundingMode(RoundingMode.DOWN);
        return formatDouble;
    }

    public static DecimalFormat createDecimalFormatWithGrouping(Integer digitCount, char decimalSeperator) {
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator(decimalSeperator);
        char groupSeperator = '.';
        if (decimalSeperator == '.') groupSeperator = ',';
        formatSymbols.setGroupingSeparator(groupSeperator);
        StringBuilder builder = new StringBuilder("###,###,##0");
        if (digitCount > 0) builder.append(".");
        for (int i = 0; i < digitCount; i++) builder.append("0");

        return new DecimalFormat(builder.toString(), formatSymbols);
    }
}
