/*
 * Static number-formatting helpers: DecimalFormat patterns cached by decimal count, a K or M
 * suffix form for round numbers, and a scaled absolute difference.
 */
package app.chart.util;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class PriceFormatter
{
    public static final int[] SCALES = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
    public static final DecimalFormat ONE_DECIMAL = new DecimalFormat("#,##0.#");
    public static final DecimalFormat TWO_DECIMALS = new DecimalFormat("#,##0.00");

    /**
     * Filled lazily with one pattern per decimals value and never cleared.
     */
    public static Map<Integer, DecimalFormat> patternCache = new HashMap<Integer, DecimalFormat>();

    public static DecimalFormat getDecimalFormat(int decimals)
    {
        DecimalFormat pattern = patternCache.get(decimals);
        if (pattern == null)
        {
            // Zero decimals allows up to five optional digits, so 1234.5 gives "1,234.5". A value
            // of 3 builds "#,##0.000", so 1.5 gives "1.500".
            if (decimals == 0)
                pattern = new DecimalFormat("#,##0.#####");
            else
            {
                StringBuilder buffer = new StringBuilder();
                for (int j = 0; j < decimals; ++j)
                    buffer.append('0');
                pattern = new DecimalFormat("#,##0." + buffer.toString());
            }
            patternCache.put(decimals, pattern);
        }
        return pattern;
    }

    public static String formatScaled(double value)
    {
        int millions = SCALES[6];
        int thousands = SCALES[3];
        // Millions are tested first, so 2000000 gives "2M", 5000 gives "5K" and 1500.5 gives
        // "1500.5"; 0 matches the first test and gives "0M".
        if (value % millions == 0)
            return String.valueOf((int) value / millions) + "M";
        else if (value % thousands == 0)
            return String.valueOf((int) value / thousands) + "K";
        else
            return String.valueOf(value);
    }

    /**
     * For example, a 1.2345, b 1.2340 and decimals 4 give about 5, the gap counted in units of the
     * last decimal.
     */
    public static double scaledDifference(double a, double b, int decimals)
    {
        // Small offset to absorb floating-point rounding error
        return Math.abs(a - b) * Math.pow(10, decimals) + 0.0000001;
    }
}
