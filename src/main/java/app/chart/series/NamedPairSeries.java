/*
 * Pairs two separate study outputs, each found by its own key, as the first and second lines. The
 * same two keys are used in the realtime map, in the values map that fillValues fills and setData
 * reads, and in the ref firstKey|secondKey that writeXml writes.
 */
package app.chart.series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import chart.style.Tick;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.series.Series;

public class NamedPairSeries extends BaseSeries {


	public final String firstKey;
	public final String secondKey;

	public NamedPairSeries(String firstKey, String secondKey, String chartValueName,
                           int mainStart, int mainEnd, Tick[] colors) {
		super(mainStart, mainEnd, colors);
		this.firstKey = firstKey;
		this.secondKey = secondKey;

	}

	@Override
	public Series getFirst(Map<String, Series> realtimeValues) {
		// Either side may be missing from the map and come back null.
		return realtimeValues.get(firstKey);
	}

	@Override
	public Series getSecond(Map<String, Series> realtimeValues) {
		return realtimeValues.get(secondKey);
	}

    @Override
    public void fillValues(Map<String, Double> values, InterestHandle2 handle) {
        // Both output series must exist in the study; their latest values are stored under the
        // plain keys, with no suffix.
        StudyData<?> study = handle.getStudy();
        Series seriesFirst = study.getOutputSeries(firstKey);
        Series secondSeries = study.getOutputSeries(secondKey);
        String key1 = firstKey;
        double value1 = seriesFirst.getLatestValue();
        String key2 = secondKey;
        double value2 = secondSeries.getLatestValue();
        values.put(key1, value1);
        values.put(key2, value2);
    }

    @Override
	public String getName() {
		return null;
	}

    @Override
    public void setData(boolean isRealTime, Map<String, Double> values, double rsiLineVal, double upperLine, double midLine, double width) {
        setValuePair(isRealTime, firstKey, secondKey, values);
    }

    @Override
    public void writeXml(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
        final String plotId = firstKey + "|" + secondKey;
        writeRef(plotId, serializer);
    }
}
