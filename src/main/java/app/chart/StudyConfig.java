/*
 * Keeps a subscribed series in two stores. The inherited data holds four value arrays, and the
 * series field holds one array of point values. setSeriesData, addSeries and appendSeries always
 * update both stores together. setSeries and updateSeries reorder their four value arguments into
 * the stored order, and at depth 0 (tick data) all four slots hold seriesTwo. getValueAt and
 * findIndex read the point array, extrapolating beyond its ends.
 */
package app.chart;

import app.chart.data2.DataSeries;
import app.chart.model.SubscriptionKey;
import app.util.ArraySearch;

public class StudyConfig extends ChartSeries {

    public final SubscriptionKey key;
    public final DataSeries series;

    public StudyConfig(SubscriptionKey key) {
        super("");
        this.key = key;
        series = new DataSeries();
    }

    public SubscriptionKey getSettings() {
        return key;
    }

    public int getDepth() {
        return key.getDepth();
    }

    public synchronized double[] getPrimarySeries() {
        if (data.getSeries() == null) {
            return null;
        }

        return data.getSeries()[0];
    }

    public synchronized double[] getBufferedPrimary() {
        // Null when no point array has been set yet.
        if (series.getSeries().length > 0) {
            return series.getSeries()[0];
        }
        return null;
    }

    public synchronized double getValueAt(int i) {
        double[] ip = series.getSeries()[0];
        if (i < 0) {
            // Before the start the value steps back by depth per index: depth 60 and i -2 give
            // ip[0] - 120.
            return ip[0] + key.getDepth() * i;
        }
        // Past the end the step is depth times 1000, counted from the point count. With 10 points,
        // depth 60 and i 12 the result is ip[9] + 120000, and i 10 returns ip[9] itself.
        if (i >= getData().getPointCount()) {
            return ip[series.getPointCount() - 1] + (i - series.getPointCount()) * key.getDepth() * 1000;
        }
        return ip[i];
    }

    public String getSymbol() {
        return key.getSymbol();
    }

    public synchronized double[] getSecondarySeries() {
        // Needs at least two value arrays; getSeriesFour below checks only that the arrays exist.
        if (data.getSeries() == null || data.getSeries().length < 2) {
            return null;
        }

        return data.getSeries()[1];
    }

    public final void appendSeries(double[] valueSeries, double pointSeries) {
        super.append(valueSeries);
        // Each value update here is paired with a point update, as in addSeries below.
        series.replaceLast(pointSeries);
    }

    public synchronized double[] getSeriesFour() {
        if (data.getSeries() == null) {
            return null;
        }
        return data.getSeries()[3];
    }

    public synchronized double[] getSeriesByIndex(int index) {
        if (data.getSeries() == null || data.getSeries().length == 0) {
            return null;
        }

        double[] ret = null;
        // Codes 100 to 104 pick the point array, then value arrays 2, 1, 0 and 3; any other code
        // gives null.
        switch (index) {
            case 100:
                ret = series.getSeries()[0];
                break;
            case 101:
                ret = data.getSeries()[2];
                break;
            case 102:
                ret = data.getSeries()[1];
                break;
            case 103:
                ret = data.getSeries()[0];
                break;
            case 104:
                ret = data.getSeries()[3];
                break;
        }

        return ret;
    }

    public synchronized void setSeries(double[] pointSeries, double[] seriesOne, double[] seriesTwo, double[] seriesThree, double[] seriesFour) {
        if (key.getDepth() == 0) {//tick data
            // Otherwise the stored order is seriesFour, seriesThree, seriesOne, seriesTwo.
            setSeriesData(pointSeries, new double[][]{seriesTwo, seriesTwo, seriesTwo, seriesTwo});
        } else {
            setSeriesData(pointSeries, new double[][]{seriesFour, seriesThree, seriesOne, seriesTwo});
        }
    }

    public synchronized void updateSeries(boolean update, double pointSeries, double seriesOne, double seriesTwo, double seriesThree, double seriesFour) {
        // Ignored until setSeries has stored value arrays.
        if (data.getSeries().length == 0) {
            return;
        }
        // true adds an entry through addSeries and false goes through appendSeries. Non-tick
        // values are stored as seriesOne, seriesThree, seriesFour, seriesTwo.
        if (update) {
            if (key.getDepth() == 0) {//tick data
                addSeries(new double[]{seriesTwo, seriesTwo, seriesTwo, seriesTwo}, pointSeries);
            } else {
                addSeries(new double[]{seriesOne, seriesThree, seriesFour, seriesTwo}, pointSeries);
            }
        } else {
            if (key.getDepth() == 0) {//tick data
                appendSeries(new double[]{seriesTwo, seriesTwo, seriesTwo, seriesTwo}, pointSeries);
            } else {
                appendSeries(new double[]{seriesOne, seriesThree, seriesFour, seriesTwo}, pointSeries);
            }
        }
    }

    public synchronized int findIndex(double value) {
        // Searches only the first getPointCount entries of the point array.
        return ArraySearch.findIndex(series.getSeries()[0], 0, series.getPointCount(), value);
    }

    public final void setSeriesData(double[] pointSeries, double[][] pieces) {
        // Not synchronized itself; setSeries calls it while holding this instance's lock. The
        // point array is set before the index settings and the value arrays.
        series.setSeries(new double[][]{pointSeries});
        data.setFixedIndex(0);
        data.setSingleIndex(1);
        super.setData(pieces);
    }

    public final void addSeries(double[] valueSeries, double pointSeries) {
        super.add(valueSeries);
        series.addPoint(new double[]{pointSeries});
    }
}
