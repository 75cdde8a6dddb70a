/*
 * Splits one DifferenceSeries output into its two component series and plots them as a pair. Both
 * the realtime entry and the study output under key must be DifferenceSeries instances, or the
 * casts fail. The components' latest values pass through the values map under key plus the two
 * suffixes.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import chart.style.Tick;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.DifferenceSeries;

public class PairOutputSeries extends BaseSeries {


	public final String key;


	public PairOutputSeries(String keyName, String chartValueName,
                            int mainStart, int mainEnd, Tick[] colors) {
		super(mainStart, mainEnd, colors);
		this.key = keyName;
	}

	@Override
	public Series getFirst(Map<String, Series> realtimeValues) {
		// Each call looks the entry up and casts it again; a missing key yields null, which fails
		// on getFirstSeries.
		DifferenceSeries differenceSeries = (DifferenceSeries) realtimeValues.get(key);
		return differenceSeries.getFirstSeries();
	}

	@Override
	public Series getSecond(Map<String, Series> realtimeValues) {
		DifferenceSeries differenceSeries = (DifferenceSeries) realtimeValues.get(key);
		return differenceSeries.getSecondSeries();
	}

    @Override
    public void fillValues(Map<String, Double> values, InterestHandle2 handle) {
        DifferenceSeries outputSeries = (DifferenceSeries) handle.getStudy().getOutputSeries(key);
        double value1 = outputSeries.getFirstSeries().getLatestValue();
        double value2 = outputSeries.getSecondSeries().getLatestValue();
        // setData reads back these same suffixed names, first and then second.
        values.put(key + "FirstOuputSeries", value1);
        values.put(key + "SecondOuputSeries", value2);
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
        // The ref is the bare key, unlike the pair classes that join two keys.
        final String plotId = key;
        writeRef(plotId, serializer);
    }
}
