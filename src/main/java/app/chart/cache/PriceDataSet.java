package app.chart.cache;

/**
 * Price arrays of a chart, looked up by series code 100 to 105.
 */
public class PriceDataSet implements com.veldefen.atas.framework.markets.monitor.ChartDataSource {

    /**
     * The constructor takes these in the order 101, 104, 102, 103, 105, 100, not in code order.
     */
    public final double[] series101;
    public final double[] series104;
    public final double[] series102;
    public final double[] series103;
    public final double[] series105;
    public final double[] series100;
    /**
     * Set once to the construction time in milliseconds and returned by getTimestamp().
     */
    public long timestamp;

    public PriceDataSet(double[] series101, double[] series104, double[] series102,
                        double[] series103, double[] series105, double[] series100,
                        String[] labels, String[] descriptions) {
        this.series101 = series101;
        this.series104 = series104;
        this.series102 = series102;
        this.series103 = series103;
        this.series105 = series105;
        this.series100 = series100;
        timestamp = System.currentTimeMillis();
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public double[] getValues(short seriesCode) {
        switch (seriesCode) {
            case 100:
                return this.series100;
            case 101:
                return this.series101;
            case 102:
                return this.series102;
            case 103:
                return this.series103;
            case 104:
                return this.series104;
            case 105:
                return this.series105;
            default:
                return null;
        }
    }
}
