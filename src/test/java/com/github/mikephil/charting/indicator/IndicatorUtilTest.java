/*
 * Checks the indicator arithmetic on short hand-worked price series, comparing each result entry's
 * x (the bar index) and y with the value worked out by hand. The helper builds an IndicatorConfig
 * with the wanted periods, and that config is passed to the SMA, Bollinger and MACD functions. The
 * EMA and RSI functions take their period directly. A last case makes sure a saved config string
 * with an unknown type name is refused.
 */
package com.github.mikephil.charting.indicator;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.Entry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

public class IndicatorUtilTest {
    /**
     * Copies the given periods into the start of the config's periods array and leaves the later
     * slots as the constructor set them. Passing more periods than that array holds makes
     * arraycopy throw.
     */
    private static IndicatorConfig config(IndicatorType type, int... periods) {
        IndicatorConfig config = new IndicatorConfig(type);
        System.arraycopy(periods, 0, config.periods, 0, periods.length);
        return config;
    }

    @Test
    public void movingAveragesStartAtTheirPeriod() {
        // Over 1, 2, 3, 4 with period 3, the first average lands on index 2 as (1+2+3)/3 = 2 and
        // the next is (2+3+4)/3 = 3, so there are exactly two entries.
        ArrayList<Entry> sma = IndicatorUtil.getSmaYVals(config(IndicatorType.SMA, 3), new float[]{1, 2, 3, 4});
        assertEquals(2, sma.size());
        assertEquals(2f, sma.get(0).getX(), 0f);
        assertEquals(2f, sma.get(0).getY(), 1e-6f);
        assertEquals(3f, sma.get(1).getY(), 1e-6f);

        // period 3: k = 1/2, seeded with the average of the first three
        ArrayList<Entry> ema = IndicatorUtil.getEmaEntries(3, new float[]{1, 2, 3, 7});
        // The seed at index 2 is 2, and then 2 + (7 - 2) / 2 = 4.5 for the second entry.
        assertEquals(4.5f, ema.get(1).getY(), 1e-6f);
    }

    @Test
    public void rsiAndBandsFollowTheirFormulas() {
        // gains and losses of 1 in turn, smoothed over 2: the last gain average is half the loss one
        ArrayList<Entry> rsi = IndicatorUtil.getRsiChartYVals(new float[]{10, 11, 10, 11, 10, 11, 10}, 2);
        // The last RSI point sits on the index of the last close, 6.
        assertEquals(6f, rsi.get(rsi.size() - 1).getX(), 0f);
        // With RS = 1/2, RSI = 100 - 100 / (1 + 0.5) = 33.33, which is 100/3.
        assertEquals(100f / 3f, rsi.get(rsi.size() - 1).getY(), 1e-3f);

        IndicatorConfig bands = config(IndicatorType.BOLINGER, 2);
        // For 1 and 3 over period 2 the mean is 2 and the population deviation is 1. Two
        // deviations each way give bands of 4 and 0, so a sample deviation (about 1.41) would fail
        // here.
        Map<String, ArrayList<Entry>> values = IndicatorUtil.getBolingerBands(bands, new float[]{1, 3});
        assertEquals(2f, values.get(IndicatorUtil.BOLINGER_SMA_KEY).get(0).getY(), 1e-6f);
        assertEquals(4f, values.get(IndicatorUtil.BOLINGER_UPPER_KEY).get(0).getY(), 1e-6f);
        assertEquals(0f, values.get(IndicatorUtil.BOLINGER_LOWER_KEY).get(0).getY(), 1e-6f);
    }

    @Test
    public void macdIsTheShortAverageLessTheLongOne() {
        float[] closes = new float[10];
        for (int i = 0; i < closes.length; i++)
            closes[i] = i;
        // Closes 0 to 9 with periods 4 and 2 for the averages and 2 for the signal. The line value
        // is (x - 0.5) - (x - 1.5) = 1.
        Map<String, ArrayList<Entry>> macd = IndicatorUtil.getMACDYVals(config(IndicatorType.MACD, 4, 2, 2), closes);
        ArrayList<Entry> line = macd.get(IndicatorUtil.MACD_KEY);
        // The line starts at index 3, the first bar where the 4-period average exists.
        assertEquals(3f, line.get(0).getX(), 0f);
        // on a straight line each EMA lags by (period - 1) / 2: 0.5 and 1.5
        assertEquals(1f, line.get(line.size() - 1).getY(), 1e-4f);
        // The signal is a 2-period average of a line that starts at 3, so its first point is at 3
        // + 2 - 1 = 4.
        assertEquals(4f, macd.get(IndicatorUtil.MACD_SIGNAL_KEY).get(0).getX(), 0f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aSavedEntryOfUnknownTypeFailsToLoad() {
        // The string constructor parses a saved entry. A type name it does not recognise makes it
        // throw IllegalArgumentException instead of returning a config.
        new IndicatorConfig("WMA|5;0;0|1;2;3|0");
    }
}
