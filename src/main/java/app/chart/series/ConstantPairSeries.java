/*
 * Supplies a pair of constant lines. Both value arrays are filled with the fixed v and v2, no
 * realtime series backs either side, and no lead or trail shift is reported. fillValues stores the
 * constants under the suffixed keys that setData reads, and writeXml refers to the pair as
 * firstKey|secondKey.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import chart.style.Tick;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.series.Series;

public class ConstantPairSeries extends BaseSeries {


	public final String firstKey;
	public final String secondKey;
	public final double v;
	public final double v2;

	public ConstantPairSeries(int mainStart, int mainEnd, Tick[] colors, String keyName, String keyName2,
                              double v, double v2) {
		super(mainStart, mainEnd, colors);
		this.firstKey = keyName;
		this.secondKey = keyName2;
		this.v = v;
		this.v2 = v2;
	}

	@Override
	public Series getFirst(Map<String, Series> realtimeValues) {
		// Neither side comes from the realtime map; the constants take the place of a series.
		return null;
	}

	@Override
	public Series getSecond(Map<String, Series> realtimeValues) {
		return null;
	}

    @Override
    public void fillValues(Map<String, Double> values, InterestHandle2 handle) {
        // These suffixed keys must match the ones setData reads exactly, or the later unboxing
        // finds no entry.
        values.put(firstKey + "FirstOuputSeries", v);
        values.put(secondKey + "SecondOuputSeries", v2);
    }

    @Override
    public double[] firstValues(int min, Series mainSeries) {
        // Example: min 3 and v 70 give [70, 70, 70]; min 0 gives an empty array.
        double[] values = new double[min];
        for (int i = 0; i < min; i++) {
            values[i] = v;
        }
        return values;
    }

	@Override
	public double[] secondValues(int min, Series mainSeries) {
		double[] values = new double[min];
		for (int i = 0; i < min; i++) {
			values[i] = v2;
		}
		return values;
	}

    @Override
    public int getLeadCount(int min, Series mainSeries) {
        return 0;
    }

    @Override
    public int getTrailCount(int min, Series mainSeries) {
        return 0;
    }

    @Override
	public String getName() {
		return null;
	}

    @Override
    public void setData(boolean isRealTime, Map<String, Double> values, double rsiLineVal, double upperLine, double midLine, double width) {
        setValuePair(isRealTime, firstKey + "FirstOuputSeries", secondKey + "SecondOuputSeries", values);
    }

    @Override
    public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        // Example: keys "a" and "b" give the ref "a|b".
        final String plotId = firstKey + "|" + secondKey;
        writeRef(plotId, serializer);
    }
}
