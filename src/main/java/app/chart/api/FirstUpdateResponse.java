/*
 * Carries a monitor chart's first update under the first-update interface. The constructor fixes
 * the request id, copyFrom overwrites the bar values from another update, and the getters expose
 * them. copyFrom does not touch the request id, so the object keeps its own id, not the source's.
 */
package app.chart.api;

import app.chart.label.ChartUpdateResponse;

import com.veldefen.common.NDChartMonitorFirstUpdateResponse;

/**
 * This class provides an implementation of the {@link NDChartMonitorFirstUpdateResponse} interface
 * whose values are copied from a {@link ChartUpdateResponse}.
 */
public class FirstUpdateResponse extends ChartUpdateResponse implements NDChartMonitorFirstUpdateResponse {

    public FirstUpdateResponse(int requestId) {
        super(requestId);
    }

    /**
     * Only these twelve fields are copied; any other state of the source is left behind.
     */
    public void copyFrom(ChartUpdateResponse update) {
        this.isNewBar = update.isNewBar;
        this.timeStamp = update.timeStamp;
        this.realTimestamp = update.realTimestamp;
        this.close = update.close;
        this.midPrice = update.midPrice;
        this.openInterest = update.openInterest;
        this.volume = update.volume;
        this.open = update.open;
        this.high = update.high;
        this.low = update.low;
        this.sellerId = update.sellerId;
        this.buyerId = update.buyerId;
    }

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getOpen() {
        return open;
    }

    public double getOpenInterest() {
        return openInterest;
    }

    public double getTimeStamp() {
        return timeStamp;
    }

    public double getVolume() {
        return volume;
    }
}
