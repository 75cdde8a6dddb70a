/*
 * Pairs one study output with a constant line and lets reversed decide which side each takes. When
 * not reversed, the series is first and the constant second. When reversed, the constant is first
 * and the series second, and the base lead count is reported as the trail count instead. The
 * values map and the XML ref use the same keys, and reversed also flips the key order in the ref.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import chart.style.Tick;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.series.Series;

public class SwitchableSeries extends BaseSeries {

    public final String key;
    public final String secondKey;
    public final double constant;
    /**
     * Not final, so the role swap can change after construction; every override reads it at call
     * time.
     */
    public boolean reversed;


    public SwitchableSeries(String keyName, String secondKey, int leadOffset, int trailOffset, Tick[] colors,
                            double constant, boolean reversed) {
        super(leadOffset, trailOffset, colors);

        this.key = keyName;
        this.secondKey = secondKey;
        this.constant = constant;
        this.reversed = reversed;
    }

    @Override
    public Series getFirst(Map<String, Series> realtimeValues) {
        // The side that holds the constant returns null instead of a series.
        if (reversed) {
            return null;
        } else {
            return realtimeValues.get(key);
        }

    }

    @Override
    public Series getSecond(Map<String, Series> realtimeValues) {
        if (reversed) {
            return realtimeValues.get(key);
        } else {
            return null;
        }

    }

    @Override
    public int getLeadCount(int min, Series mainSeries) {
        if (reversed) {
            return 0;
        } else {
            return super.getLeadCount(min, mainSeries);
        }

    }

    @Override
    public int getTrailCount(int min, Series mainSeries) {
        if (reversed) {
            // When reversed, the count that BaseSeries computes as the lead is returned here as
            // the trail count, and the lead becomes 0.
            return super.getLeadCount(min, mainSeries);
        } else {
            return 0;
        }

    }


    @Override
    public void fillValues(Map<String, Double> values, InterestHandle2 handle) {
        String firstSeriesKey = key;
        Series outputSeries1 = handle.getStudy().getOutputSeries(firstSeriesKey);
        double value1 = outputSeries1.getLatestValue();
        // Stored the same way whether or not the series is reversed: the series value under the
        // First suffix and the constant under the Second suffix.
        double value2 = constant;
        values.put(key + "FirstOuputSeries", value1);
        values.put(key + "SecondOuputSeries", value2);
    }

    @Override
    public double[] firstValues(int min, Series mainSeries) {
        // Example: reversed with min 3 and constant 50 gives [50, 50, 50] as the first row, and
        // the base class's firstValues result as the second row.
        if (reversed) {
            double[] values = new double[min];
            for (int i = 0; i < min; i++) {
                values[i] = constant;
            }
            return values;
        } else {
            return super.firstValues(min, mainSeries);
        }
    }

    @Override
    public double[] secondValues(int min, Series mainSeries) {
        if (reversed) {
            return super.firstValues(min, mainSeries);
        } else {
            double[] values = new double[min];
            for (int i = 0; i < min; i++) {
                values[i] = constant;
            }
            return values;
        }
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public void setData(boolean isRealTime, Map<String, Double> values, double rsiLineVal, double upperLine, double midLine, double width) {
        setValuePair(isRealTime, key + "FirstOuputSeries", key + "SecondOuputSeries", values);
    }

    @Override
    public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        // Example: key "a" and secondKey "b" give "b|a" when reversed and "a|b" otherwise.
        final String plotId = reversed ? secondKey + "|" + key : key + "|" + secondKey;
        writeRef(plotId, serializer);
    }
}
