package app.chart.config;

import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.line.LinesDialog;

/**
 * Fixed defaults for the chart screens; holds only constants.
 */
public final class ChartDefaults {

    /**
     * Chart types offered to the user. createChartTypeMenu keeps this order, so reordering here
     * reorders the menu.
     */
    public static final NDChartType[] CHART_TYPES =
            { NDChartType.CANDLE_STICK, NDChartType.OHLC, NDChartType.HEIKIN_ASHI, NDChartType.LINE_CHART, NDChartType.LINE_AREA_CHART, NDChartType.LINE_DOT, NDChartType.HLC,
                    NDChartType.BAR_CHART };

    public static final LinesDialog.LINE_TYPE DEFAULT_LINE_TYPE = LinesDialog.LINE_TYPE.ALL;

    /**
     * Bar interval lengths in seconds, looked up by position. The trailing numbers are the
     * indices, so inserting or removing an entry shifts every later index. Example: index 17 is
     * 3600, one hour.
     */
    public static final long[] INTERVAL_SECONDS =
            { 0L, // 00
            1L, // 01 - 1 second
            2L, // 02 - 2 seconds
            3L, // 03 - 3 seconds
            4L, // 04 - 4 seconds
            5L, // 05 - 5 seconds
            10L, // 06 - 10 seconds
            15L, // 07 - 15 seconds
            30L, // 08 - 30 seconds
            60L, // 09 - 1 minute
            120L, // 10 - 2 minutes
            180L, // 11 - 3 minutes
            240L, // 12 - 4 minutes
            300L, // 13 - 5 minutes
            600L, // 14 - 10 minutes
            900L, // 15 - 15 minutes
            1800L, // 16 - 30 minutes
            3600L, // 17 - 1 hour
            7200L, // 18 - 2 hours
            10800L, // 19 - 3 hours
            14400L, // 20 - 4 hours
            21600L, // 21 - 6 hours
            28800L, // 22 - 8 hours
            43200L, // 23 - 12 hours
            86400L, // 24 - 1 day
            604800L, // 25 - 1 week
            2592000L, // 26 - 30 days
            31536000L // 27 - 365 days
            };
}
