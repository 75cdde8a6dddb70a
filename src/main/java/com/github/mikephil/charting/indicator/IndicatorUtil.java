/*
 * Computes SMA, EMA, Bollinger band, MACD and RSI series and turns them into chart line entries.
 * The add methods take column 3 from each row of a float[][] table, compute the series, and hand
 * each resulting line to the chart through addIndicatorData with the same styling. Every series
 * starts at x = period - 1, the first index with a full window, so its x values match input row
 * positions rather than list positions. Every calculation needs at least period input values;
 * fewer makes the seeding loop read past the array.
 */
package com.github.mikephil.charting.indicator;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IndicatorUtil {
    public final static String BOLINGER_SMA_KEY = "SMABand";
    public final static String BOLINGER_LOWER_KEY = "LowerBand";
    public final static String BOLINGER_UPPER_KEY = "UpperBand";
    public final static String MACD_KEY = "MACDLine";
    public final static String MACD_SIGNAL_KEY = "SignalLine";

    /**
     * Builds an unlabeled LEFT-axis line set that draws only the line, with no fill, values or
     * circles, and appends it to the chart's indicator data.
     */
    private static void addIndicatorLine(BarLineChartBase chartBase, ArrayList<Entry> entries, int color) {
        LineDataSet set = new LineDataSet(entries, "");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(color);
        set.setLineWidth(1f);
        set.setHighLightColor(Color.WHITE);
        set.setDrawFilled(false);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);

        chartBase.addIndicatorData(set);
    }

    /**
     * Lines are added upper, lower, then middle, colored by colors[0], [1] and [2] in that order.
     */
    public static void addBolingerBandsIndicator(BarLineChartBase chartBase, IndicatorConfig config, float[][] graphValues) {
        float[] closingValues = getChartDataClosingValues(graphValues, 3);

        Map<String, ArrayList<Entry>> values = getBolingerBands(config, closingValues);

        addIndicatorLine(chartBase, values.get(BOLINGER_UPPER_KEY), config.colors[0]);

        addIndicatorLine(chartBase, values.get(BOLINGER_LOWER_KEY), config.colors[1]);

        addIndicatorLine(chartBase, values.get(BOLINGER_SMA_KEY), config.colors[2]);
    }

    public static void addEmaIndicator(BarLineChartBase chartBase, IndicatorConfig config, float[][] graphValues) {
        float[] closingValues = getChartDataClosingValues(graphValues, 3);
        // Only periods[0] and colors[0] are used.
        final ArrayList<Entry> emaValues = IndicatorUtil.getEmaEntries(config.periods[0], closingValues);

        IndicatorUtil.addIndicatorLine(chartBase, emaValues, config.colors[0]);
    }

    public static void addSmaIndicator(BarLineChartBase chartBase, IndicatorConfig config, float[][] graphValues) {
        float[] closingValues = getChartDataClosingValues(graphValues, 3);
        final ArrayList<Entry> smaValues = IndicatorUtil.getSmaYVals(config, closingValues);

        IndicatorUtil.addIndicatorLine(chartBase, smaValues, config.colors[0]);
    }

    /**
     * Smoothed average seeded with the plain mean of the first periot values at x = periot - 1;
     * each next value is (previous * (periot - 1) + current) / periot. entries.get(i - periot) is
     * the entry at x = i - 1, the previous one. Example: periot 2 and {2, 4, 6} give 3 at x 1,
     * then (3 * 1 + 6) / 2 = 4.5 at x 2.
     */
    private static ArrayList<Entry> getSmmaEntries(int periot, float[] values) {
        ArrayList<Entry> entries = new ArrayList<>();
        float first = 0f;

        for (int i = 0; i < periot; i++)
            first += values[i];

        entries.add(new Entry(periot - 1, first / periot));

        for (int i = periot; i < values.length; i++) {
            float nSMMA = (entries.get(i - periot).getY() * (periot - 1) + values[i]) / periot;

            entries.add(new Entry(i, nSMMA));
        }

        return entries;
    }

    /**
     * Seeded with the plain mean of the first periot values, then each value moves k = 2 / (1 +
     * periot) of the way toward the new input. offset shifts every x so a series derived from
     * another keeps its positions. Example: periot 3 gives k 0.5; {1, 2, 3, 5} give 2 at x 2, then
     * (5 - 2) * 0.5 + 2 = 3.5 at x 3.
     */
    private static ArrayList<Entry> getEmaEntriesWithOffset(int periot, float[] values, int offset) {
        float k = 2f / (1f + periot);

        ArrayList<Entry> entries = new ArrayList<>();
        float firstEma = 0;

        for (int i = 0; i < periot; i++)
            firstEma += values[i];

        entries.add(new Entry(periot - 1 + offset, firstEma / periot));

        for (int i = periot; i < values.length; i++) {
            float prevEma = entries.get(i - periot).getY();
            float nEma = (values[i] - prevEma) * k + prevEma;

            entries.add(new Entry(i + offset, nEma));
        }

        return entries;
    }

    /**
     * Pads each part below 10 with a leading zero and joins the two parts with the chosen
     * separator: (9, 5, 0) gives "09:05" and (14, 30, 2) gives "14/30".
     */
    public static String createDate(int hour, int minute, int period) {
        String sep = ":";

        // periods 0 and 1 show a time, the others a date
        if (period == 0 || period == 1) {
            sep = ":";
        } else {
            sep = "/";
        }

        String HourDate = "";

        if (hour < 10) {
            HourDate += "0" + hour;
        } else {
            HourDate += hour;
        }
        if (minute < 10) {
            HourDate += sep + "0" + minute;
        } else {
            HourDate += sep + minute;
        }

        return HourDate;
    }

    /**
     * The middle band is a running-sum average, like getSmaYVals. For middle entry i, the window
     * closingValues[i .. i + periot - 1] ends at that entry's x, and the population deviation
     * (divided by periot) sets the bands at mean plus or minus standartDeviation times it.
     * Example: periot 2, multiplier 2 and {1, 3} give mean 2, deviation 1, upper 4 and lower 0.
     */
    public static Map<String, ArrayList<Entry>> getBolingerBands(IndicatorConfig config, float[] closingValues) {
        final int periot = config.periods[0];

        ArrayList<Entry> entries = new ArrayList<>();
        float first = 0f;

        for (int i = 0; i < periot; i++)
            first += closingValues[i];

        entries.add(new Entry(periot - 1, first / periot));

        for (int i = periot; i < closingValues.length; i++) {
            // Slides the window by adding the newest value and dropping the one periot back.
            first = first + closingValues[i] - closingValues[i - periot];

            entries.add(new Entry(i, first / periot));
        }

        ArrayList<Entry> upperValues = new ArrayList<>();
        ArrayList<Entry> lowerValues = new ArrayList<>();

        for (int i = 0; i < entries.size(); i++) {
            float mean = entries.get(i).getY();
            double total = 0;
            for (int j = i; j < i + periot; j++) {
                total += (closingValues[j] - mean) * (closingValues[j] - mean);
            }

            float stdDev = (float) Math.sqrt(total / periot);

            lowerValues.add(new Entry(entries.get(i).getX(), mean - config.standartDeviation * stdDev));
            upperValues.add(new Entry(entries.get(i).getX(), mean + config.standartDeviation * stdDev));
        }

        Map<String, ArrayList<Entry>> result = new HashMap<>();

        result.put(BOLINGER_UPPER_KEY, upperValues);
        result.put(BOLINGER_LOWER_KEY, lowerValues);
        result.put(BOLINGER_SMA_KEY, entries);

        return result;
    }

    /**
     * Copies column valueKey from each row, so every row needs more than valueKey entries; an
     * empty table gives an empty array.
     */
    public static float[] getChartDataClosingValues(float[][] graphValues, int valueKey) {
        float[] closingValues = new float[graphValues.length];

        for (int i = 0; i < graphValues.length; i++) {
            closingValues[i] = graphValues[i][valueKey];
        }

        return closingValues;
    }

    /**
     * Uses only the y values and takes the offset from the first entry's x, assuming x rises by
     * one per entry; an empty list throws.
     */
    public static ArrayList<Entry> getEmaEntries(int periot, ArrayList<Entry> values) {
        float[] closingExtracedValues = new float[values.size()];

        for (int i = 0; i < values.size(); i++) {
            closingExtracedValues[i] = values.get(i).getY();
        }

        return getEmaEntriesWithOffset(periot, closingExtracedValues, (int) values.get(0).getX());
    }

    /**
     * The MACD line is EMA(periods[1]) minus EMA(periods[0]) at the same x, and the signal is
     * EMA(periods[2]) of that line. With 26, 12, 9 the first EMA starts at x 25 and the second at
     * x 11, so startFeedEntry 14 picks the entry with the same x, 25 + i; the signal then starts
     * at x 33. periods[0] must not be below periods[1], or the index goes negative.
     */
    public static Map<String, ArrayList<Entry>> getMACDYVals(IndicatorConfig config, float[] closingValues) {
        ArrayList<Entry> fastEntries = getEmaEntries(config.periods[0], closingValues);
        ArrayList<Entry> slowEntries = getEmaEntries(config.periods[1], closingValues);

        int startFeedEntry = config.periods[0] - config.periods[1];

        ArrayList<Entry> macdEntries = new ArrayList<>();

        for (int i = 0; i < fastEntries.size(); i++) {
            macdEntries.add(new Entry(fastEntries.get(i).getX(), slowEntries.get(i + startFeedEntry).getY() - fastEntries.get(i).getY()));
        }

        ArrayList<Entry> signalEntries = getEmaEntries(config.periods[2], macdEntries);

        Map<String, ArrayList<Entry>> result = new HashMap<>();

        result.put(MACD_KEY, macdEntries);
        result.put(MACD_SIGNAL_KEY, signalEntries);

        return result;
    }

    /**
     * u and d hold each step's rise and fall; index 0 stays 0 yet still counts in the first
     * smoothing window. After smoothing, RSI is 100 - 100 / (1 + up / down), so up 2 and down 1
     * give 66.67. A smoothed fall of 0 is set straight to 100 to avoid dividing by zero.
     */
    public static ArrayList<Entry> getRsiChartYVals(float[] closingValues, int periot) {
        float[] u = new float[closingValues.length];
        float[] d = new float[closingValues.length];

        for (int i = 1; i < closingValues.length; i++) {

            if (closingValues[i] > closingValues[i - 1]) {
                u[i] = closingValues[i] - closingValues[i - 1];
                d[i] = 0;
            } else if (closingValues[i] < closingValues[i - 1]) {
                u[i] = 0;
                d[i] = closingValues[i - 1] - closingValues[i];
            } else {
                u[i] = 0;
                d[i] = 0;
            }
        }

        ArrayList<Entry> uMma = getSmmaEntries(periot, u);
        ArrayList<Entry> dMma = getSmmaEntries(periot, d);

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < uMma.size(); i++) {
            if (dMma.get(i).getY() != 0) {
                float rs = uMma.get(i).getY() / dMma.get(i).getY();
                float rsi = 100f - 100f / (1f + rs);

                entries.add(new Entry(uMma.get(i).getX(), rsi));
            } else {
                entries.add(new Entry(uMma.get(i).getX(), 100f));
            }
        }

        return entries;
    }

    /**
     * Running-sum average: the sum of the first periot values sits at x = periot - 1, then each
     * step adds the new value and drops the one periot back. Example: periot 3 and {1, 2, 3, 4}
     * give 2 at x 2 and 3 at x 3.
     */
    public static ArrayList<Entry> getSmaYVals(IndicatorConfig config, float[] closingValues) {
        final int periot = config.periods[0];

        ArrayList<Entry> entries = new ArrayList<>();
        float first = 0f;

        for (int i = 0; i < periot; i++)
            first += closingValues[i];

        entries.add(new Entry(periot - 1, first / periot));

        for (int i = periot; i < closingValues.length; i++) {
            first = first + closingValues[i] - closingValues[i - periot];

            entries.add(new Entry(i, first / periot));
        }

        return entries;
    }

    /**
     * The first entry sits at x = periot - 1 of the array, with no shift.
     */
    public static ArrayList<Entry> getEmaEntries(int periot, float[] closingExtracedValues) {
        return getEmaEntriesWithOffset(periot, closingExtracedValues, 0);
    }
}
