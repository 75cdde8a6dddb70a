/*
 * Presents an existing series through the snapshot-response interface by forwarding each
 * overridden call to the wrapped delegate. The superclass part is built with -1, -1, and none of
 * the overridden methods reads it.
 */
package app.chart.api;

import app.chart.label.ChartSeries;
import app.chart.label.ChartUpdateResponse;

import com.veldefen.common.NDChartSnapshotResponse;

/**
 * This class is a wrapper around a {@link ChartSeries}
 * in order to provide an implementation of the {@link NDChartSnapshotResponse} interface.
 */
public class SnapshotResponseWrapper extends ChartSeries implements NDChartSnapshotResponse {

    public final ChartSeries delegate;

    public SnapshotResponseWrapper(ChartSeries delegate) {
        super(-1, -1);
        this.delegate = delegate;
    }

    @Override
    public int getRequestId() {
        return delegate.getRequestId();
    }

    @Override
    public double[] getCloses() {
        // The getters read numbered streams through getSeries: 100 timestamps, 101 opens, 102
        // highs, 103 lows, 104 closes, 105 volumes.
        return getSeries(104);
    }

    @Override
    public double[] getHighs() {
        return getSeries(102);
    }

    @Override
    public double[] getLows() {
        return getSeries(103);
    }

    @Override
    public double[] getOpens() {
        return getSeries(101);
    }

    @Override
    public double[] getTimeStamps() {
        return getSeries(100);
    }

    @Override
    public double[] getVolumes() {
        return getSeries(105);
    }

    @Override
    public synchronized void update(ChartUpdateResponse update) {
        delegate.update(update);
    }

    @Override
    public void setSeries(short series, double[] val) {
        delegate.setSeries(series, val);
    }

    @Override
    public void setStringSeries(short series, String[] val){
        delegate.setStringSeries(series, val);
    }

    @Override
    public synchronized double[] getSeries(int stream) {
        return delegate.getSeries(stream);
    }

    @Override
    public void raiseResolution(int factor) {
        delegate.raiseResolution(factor);
    }
}
