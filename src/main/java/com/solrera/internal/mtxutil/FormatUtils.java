/*
 * Converts between density-independent units and pixels using the Context's display metrics, and
 * builds DecimalFormat instances for number text. The formatDouble methods build a new format on
 * each call and apply it once. roundForDigit rounds a Double half-up to a given number of decimal
 * places.
 */
package com.solrera.internal.mtxutil;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class FormatUtils {

    public static int convertDipToPixcell(Context context, float f) {
        // Adding 0.5 before the int cast rounds to nearest for positive sizes: 7 dp at density 1.5
        // gives 10.5 + 0.5 = 11.
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static float convertPixcellToDip(Context context, int value) {
        // Divides by density, so 21 px at density 2 gives 10.5 dp.
        return value / context.getResources().getDisplayMetrics().density;
    }

    public static int convertSpToPixcell(Context context, float f) {
        // scaledDensity includes the user's font-size setting, so the result grows when system
        // text is enlarged.
        return (int) ((context.getResources().getDisplayMetrics().scaledDensity * f) + 0.5f);
    }

    public static DecimalFormat createDecimalFormat(int decimalCount, char decimalSeparator) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator);
        // The pattern starts with one decimal digit and the loop adds decimalCount - 1 more, so 3
        // gives "0.000", 1 gives "0.0", and 0 is special-cased to "0" below.
        String pattern = "0.0";
        for (int i = 1; i < decimalCount; i++) {
            pattern = pattern + "0";
        }
        if (decimalCount == 0) {
            pattern = "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
        // DOWN truncates toward zero instead of rounding: 2.678 with two decimals prints "2.67",
        // and -2.678 prints "-2.67".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat;
    }

    public static DecimalFormat createDecimalFormatWithGrouping(int decimalCount, char decimalSeparator) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator);
        // The grouping separator is whichever of '.' and ',' the decimal separator is not, so with
        // ',' and two decimals 1234567.891 prints "1.234.567,89" under DecimalFormat's default
        // HALF_EVEN rounding.
        symbols.setGroupingSeparator(decimalSeparator == '.' ? ',' : '.');
        String pattern = "###,###,##0";
        if (decimalCount > 0) {
            pattern = pattern + ".";
        }
        for (int i = 0; i < decimalCount; i++) {
            pattern = pattern + "0";
        }
        return new DecimalFormat(pattern, symbols);
    }

    public static String formatDouble(double value, int decimalCount, char decimalSeparator) {
        return createDecimalFormat(decimalCount, decimalSeparator).format(value);
    }

    public static String formatDoubleWithGrouping(double value, int decimalCount, char decimalSeparator) {
        return createDecimalFormatWithGrouping(decimalCount, decimalSeparator).format(value);
    }

    /**
     * A null or zero digit rounds to a whole number; otherwise the value is scaled by 10^digit,
     * rounded with Math.round (half toward positive infinity), then scaled back, e.g. 3.14159 with
     * 2 gives 314.159, then 314, then 3.14.
     */
    public static Double roundForDigit(Double value, Integer digit) {
        if (digit == null) {
            return Double.valueOf((double) Math.round(value.doubleValue()));
        }
        // The power of ten is held in an int, so it is exact only up to digit 9.
        int round = (int) Math.pow(10.0d, (double) digit.intValue());
        if (digit.intValue() != 0) {
            return Double.valueOf(((double) Math.round(value.doubleValue() * ((double) round))) / ((double) round));
        }
        return Double.valueOf((double) Math.round(value.doubleValue()));
    }
}
