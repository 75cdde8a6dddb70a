/*
 * Holds six caller-supplied price arrays by reference and serves them through ChartDataSource.
 * getValues picks one array for each known series code, and getTimestamp reports when the set was
 * built.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

/**
 * Price arrays of a chart, looked up by series code 100 to 105.
 */
public class PriceDataSet implements com.veldefen.atas.framework.markets.monitor.ChartDataSource {

    /**
     * The arrays are not copied, and their lengths are not checked against each other.
     */
    public final double[] opens;
    public final double[] closes;
    public final double[] highs;
    public final double[] lows;
    public final double[] volumes;
    public final double[] times;
    /**
     * Set once to the construction time in milliseconds and returned by getTimestamp().
     */
    public long timestamp;

    public PriceDataSet(double[] opens, double[] closes, double[] highs,
                        double[] lows, double[] volumes, double[] times,
                        String[] labels, String[] descriptions) {
        this.opens = opens;
        this.closes = closes;
        this.highs = highs;
        this.lows = lows;
        this.volumes = volumes;
        this.times = times;
        // Uses wall-clock time, so two sets built in the same millisecond share a timestamp.
        timestamp = System.currentTimeMillis();
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * An unknown code returns null rather than throwing, so callers must check the result. A
     * returned array is the stored instance itself, so writes to it are seen by every reader.
     */
    @Override
    public double[] getValues(short seriesCode) {
        switch (seriesCode) {
            case ChartProperty.CHART_TIME_STAMPS_NUMBER:
                return this.times;
            case ChartProperty.CHART_OPENS_NUMBER:
                return this.opens;
            case ChartProperty.CHART_HIGHS_NUMBER:
                return this.highs;
            case ChartProperty.CHART_LOWS_NUMBER:
                return this.lows;
            case ChartProperty.CHART_CLOSES_NUMBER:
                return this.closes;
            case ChartProperty.CHART_VOLUMES_NUMBER:
                return this.volumes;
            default:
                return null;
        }
    }
}
