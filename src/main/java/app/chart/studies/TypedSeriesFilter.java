package app.chart.studies;

import app.util.StringUtils2;

import com.veldefen.core.chart.ChartOutputSeriesType;

/**
 * Filter by study output type. Name of output should match requested
 */
public class TypedSeriesFilter extends OutputSeriesFilter {
    /**
     * Must be non-null before getName is called, since getName calls toString on it.
     */
    public ChartOutputSeriesType outputType;

    public TypedSeriesFilter(String name, ChartOutputSeriesType type) {
        super(name);
        outputType =  type;
    }

    /**
     * Return output type of this filter
     * @return the output type
     */
    @Override
    public ChartOutputSeriesType getOutputType() {
        return outputType;
    }

    @Override
    public String getName() {
        // The display name adds the output type in parentheses. matches uses the plain name
        // instead.
        return super.getName() + (" (" + outputType.toString() + ")");
    }

    /**
     * returns true for any output that starts with the same name
     * @param name seriesName or chart element name
     * @return true if matches.
     */
    @Override
    public boolean matches(String name) {
        // Uses super.getName(), so the appended type suffix never takes part in matching.
        return StringUtils2.startsWithIgnoreCase(super.getName(), name);
    }
}
