package app.chart.format;

import java.text.DecimalFormat;

/**
 * The format of values in chart titles, labels and the crosshair. Its fraction digits are set by the chart as
 * it writes main-chart or volume values.
 */
public final class PriceFormat {

    public static final DecimalFormat valueFormat = new DecimalFormat("#,##0.#####");

    private PriceFormat() {
    }

    public static String format(double value) {
        return valueFormat.format(value);
    }
}
