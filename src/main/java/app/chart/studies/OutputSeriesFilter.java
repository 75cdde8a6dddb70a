package app.chart.studies;

import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

/**
 * Represents and matches output series in study results or chart elements
 */
public abstract class OutputSeriesFilter {
    public final String name;

    public OutputSeriesFilter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Checks if this series filter matches a series named as seriesName.
     * @param seriesName input string to check
     * @return true if matches
     */
    public abstract boolean matches(String seriesName);

    /**
     * Subclasses that filter by output type override this.
     */
    public ChartOutputSeriesType getOutputType() {
        return ChartOutputSeriesType.ALL;
    }

    /**
     * Null means the filter is not tied to a study.
     */
    public StudyProperty getStudy () {
       return null;
    }
}
