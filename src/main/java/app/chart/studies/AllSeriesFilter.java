/*
 * A series filter whose match test returns true for every name passed in.
 */
package app.chart.studies;

/**
 * Filter for all series
 */
public class AllSeriesFilter extends OutputSeriesFilter {
    public AllSeriesFilter(String name) {
        super(name);
    }

    @Override
    public boolean matches(String name) {
        return true;
    }
}
