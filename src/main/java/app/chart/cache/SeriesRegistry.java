/*
 * Collects series for one chart output type and looks them up under three different rules.
 * findMatching uses matches, which by default needs equal study code and code. findCounterpart
 * uses the subclass's cross-study matchesKey, and findByCode compares the code alone. The series
 * searched for is always passed as the left argument and the stored series as the right.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.core.chart.ChartOutputSeriesType;

import java.util.ArrayList;
import java.util.List;

public abstract class SeriesRegistry {

    public final List<Series> series;
    public final ChartOutputSeriesType outputType;

    public SeriesRegistry(ChartOutputSeriesType type) {
        this.series = new ArrayList<Series>();
        this.outputType = type;
    }

    public final ChartOutputSeriesType getOutputType() {
        return outputType;
    }

    /**
     * Series without a property are dropped, so every stored entry has a property for the lookups
     * to read.
     */
    public void addSeries(Series series) {
        if (series.getSeriesProperty() != null) {
            this.series.add(series);
        }
    }

    /**
     * Each key is built with null as its first argument, in the list's insertion order.
     */
    public final List<SeriesDescriptor> getSeriesKeys() {
        List<SeriesDescriptor> keys = new ArrayList<SeriesDescriptor>();
        for (int i = 0; i < series.size(); i++) {
            Series s = series.get(i);
            StudySeriesProperty prop = s.getSeriesProperty();
            if (prop != null) {
                keys.add(new SeriesDescriptor(null, prop));
            }
        }
        return keys;
    }

    public final Series findMatching(StudySeriesProperty property) {
        for (int i = 0; i < series.size(); i++) {
            Series s = series.get(i);
            if (s != null && matches(property, s.getSeriesProperty())) {
                return s;
            }
        }
        return null;
    }

    public abstract boolean matchesKey(StudySeriesProperty property, StudySeriesProperty target);

    /**
     * Both the study code and the code must be equal. Subclasses that override this can widen it,
     * as the Heikin-Ashi matcher does with matchesKey.
     */
    public boolean matches(StudySeriesProperty property, StudySeriesProperty target) {
        String targetStudyCode = target.getStudyCode();
        String studyCode = property.getStudyCode();
        String targetCode = target.getCode();
        String code = property.getCode();
        return targetStudyCode.equals(studyCode) && targetCode.equals(code);
    }

    public final Series findCounterpart(Series s) {
        StudySeriesProperty prop = s.getSeriesProperty();
        for (int i = 0; i < series.size(); i++) {
            Series candidate = series.get(i);
            if (matchesKey(prop, candidate.getSeriesProperty())) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * The study code is ignored, so the first series in insertion order with the same code wins;
     * for example, a CHART closes and a Heikin-Ashi closes are treated as alike.
     */
    public final Series findByCode(StudySeriesProperty key) {
        for (int i = 0; i < series.size(); i++) {
            Series s = series.get(i);
            if (s.getSeriesProperty().getCode().equals(key.getCode())) {
                return s;
            }
        }
        return null;
    }
}
