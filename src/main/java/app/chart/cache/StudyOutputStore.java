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

    public final List<com.veldefen.atas.framework.markets.r> studies;
    public final Map<String, com.veldefen.atas.framework.markets.y.a_2> outputSeriesByKey;

    public StudyOutputStore() {
        this.outputSeriesByKey = new HashMap<String, com.veldefen.atas.framework.markets.y.a_2>();
        this.studies = new ArrayList<com.veldefen.atas.framework.markets.r>();
    }

    /**
     * The first argument is joined like the study code in registerStudy. Passing a study code
     * finds series registered there.
     */
    public com.veldefen.atas.framework.markets.y.a_2 getOutputSeries(String chartId, String seriesCode) {
        String key = buildKey(chartId, seriesCode);
        return outputSeriesByKey.get(key);
    }

    public void putOutputSeries(String chartId, String seriesCode,
            com.veldefen.atas.framework.markets.y.a_2 series) {
        String key = buildKey(chartId, seriesCode);
        outputSeriesByKey.put(key, series);
    }

    /**
     * Keys each output series by study code and series code. Registering a study with the same
     * codes replaces the earlier series in the map, but both studies stay in the close list.
     */
    public void registerStudy(com.veldefen.atas.framework.markets.r study) {
        studies.add(study);
        com.veldefen.atas.framework.markets.p<?> data = study.a_6();
        com.veldefen.atas.framework.markets.x.d[] seriesProps = data.getProperties()
                .getOutputSeriesProperties();
        for (int i = 0; i < seriesProps.length; i++) {
            com.veldefen.atas.framework.markets.x.d seriesProp = seriesProps[i];
            String seriesCode = seriesProp.a();
            com.veldefen.atas.framework.markets.y.a_2 series = data.getOutputSeries(seriesCode);
            String key = buildKey(data.getProperties().getStudyCode(), seriesCode);
            outputSeriesByKey.put(key, series);
        }
    }

    /**
     * Closes studies in registration order. An exception stops the loop, leaving later studies
     * open. The list is not cleared.
     */
    public void closeAll() throws MarketDataException {
        for (int i = 0; i < studies.size(); i++) {
            com.veldefen.atas.framework.markets.r study = studies.get(i);
            study.close();
        }
    }

    public static String buildKey(String chartId, String seriesCode) {
        return chartId + "|" + seriesCode;
    }
}
