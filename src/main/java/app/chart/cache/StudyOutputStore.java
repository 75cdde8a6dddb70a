/*
 * Collects study handles for a later bulk close and indexes their output series by a joined
 * study-code and series-code string. registerStudy does both for one handle, reading each declared
 * output series from its StudyData. putOutputSeries and getOutputSeries use the same key format,
 * so entries from both paths share one map.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps study output series keyed by study code and series code, and the studies to close.
 */
public class StudyOutputStore {

    public final List<com.veldefen.atas.framework.markets.InterestHandle2> studies;
    public final Map<String, com.veldefen.atas.framework.markets.series.Series> outputSeriesByKey;

    public StudyOutputStore() {
        this.outputSeriesByKey = new HashMap<String, com.veldefen.atas.framework.markets.series.Series>();
        this.studies = new ArrayList<com.veldefen.atas.framework.markets.InterestHandle2>();
    }

    public com.veldefen.atas.framework.markets.series.Series getOutputSeries(String chartId, String seriesCode) {
        String key = buildKey(chartId, seriesCode);
        return outputSeriesByKey.get(key);
    }

    public void putOutputSeries(String chartId, String seriesCode,
            com.veldefen.atas.framework.markets.series.Series series) {
        String key = buildKey(chartId, seriesCode);
        outputSeriesByKey.put(key, series);
    }

    /**
     * A series code already stored under the same study code is overwritten. The handle is
     * appended even if it is already in the list.
     */
    public void registerStudy(com.veldefen.atas.framework.markets.InterestHandle2 study) {
        studies.add(study);
        com.veldefen.atas.framework.markets.StudyData<?> data = study.getStudy();
        com.veldefen.atas.framework.markets.property.StudySeriesProperty[] seriesProps = data.getProperties()
                .getOutputSeriesProperties();
        for (int i = 0; i < seriesProps.length; i++) {
            com.veldefen.atas.framework.markets.property.StudySeriesProperty seriesProp = seriesProps[i];
            String seriesCode = seriesProp.getCode();
            com.veldefen.atas.framework.markets.series.Series series = data.getOutputSeries(seriesCode);
            String key = buildKey(data.getProperties().getStudyCode(), seriesCode);
            outputSeriesByKey.put(key, series);
        }
    }

    /**
     * Closes studies in registration order. An exception from one close stops the loop before the
     * later studies are closed, and the list is not cleared.
     */
    public void closeAll() throws MarketDataException {
        for (int i = 0; i < studies.size(); i++) {
            com.veldefen.atas.framework.markets.InterestHandle2 study = studies.get(i);
            study.close();
        }
    }

    /**
     * Example: study code RSI and series code main give "RSI|main".
     */
    public static String buildKey(String chartId, String seriesCode) {
        return chartId + "|" + seriesCode;
    }
}
