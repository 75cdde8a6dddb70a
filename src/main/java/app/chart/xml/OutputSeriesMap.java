package app.chart.xml;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the output series of study data by chart source id and output series code.
 *
 */
public class OutputSeriesMap {
    /**
     * Keyed by keyOf, so one map holds the output series of several chart sources.
     */
    public final Map<String,Series> seriesByKey;

    public OutputSeriesMap() {
        this.seriesByKey = new HashMap<String, Series>();
    }
    
    /**
     * Null when nothing was stored for this source and code.
     */
    public Series getOutputSeries(int cid, String id) {
        String key = keyOf(cid, id);
        return this.seriesByKey.get(key);
    }
    
    /**
     * One entry per output property. Earlier entries with the same source and code are replaced.
     */
    public void putAll(int cid, StudyData<?> studyData) {
        StudySeriesProperty[] properties = studyData.getProperties().getOutputSeriesProperties() ;
        for (int j=0; j<properties.length; j++) {
            String id = properties[j].getCode( );
            Series series = studyData.getOutputSeries(id);
            String key = keyOf(cid, id);
            this.seriesByKey.put(key, series);
        }
    }

    /**
     * Builds the map key from the chart source id and the output series code.
     */
    public static String keyOf(int cid, String id) {
        // For example, cid 3 and code "ma" give "3|ma".
        return Integer.toString(cid) + "|" + id;
    }
}
