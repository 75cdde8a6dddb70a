/*
 * Implements the feed hooks of ChartRequestBase by forwarding them to an NDChartDataFeedProtocol,
 * and passes itself as the callback. As a result, the feed's snapshot, monitor and unavailable-id
 * replies arrive back in the base class handlers under the same id that the start calls returned.
 */
package app.chart.feed;

import app.chart.cache.StudyDataSource;

import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartMonitorFirstUpdateResponse;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;

/**
 * Chart request handler that sends snapshot and monitor requests to an {@link NDChartDataFeedProtocol}.
 */
public class DataFeedChartRequest extends ChartRequestBase implements NDChartSnapshotRequestCallback, NDChartMonitorRequestCallback {
    /**
     * All snapshot and monitor traffic goes through this feed, and its replies come back through
     * the callback methods below.
     */
    public final NDChartDataFeedProtocol feed;

    public DataFeedChartRequest(NDChartDataFeedProtocol feed, StudyDataSource dataSource, boolean useMonitoring) {
        super(dataSource, useMonitoring);
        this.feed = feed;
    }

    @Override
    public int startMonitorChart(String code, String provider, int price, NDChartField chartFiels) {
        return feed.startMonitorChart(code, provider, price, chartFiels, this);
    }

    @Override
    public void stopMonitorChart(int id) {
        feed.stopMonitorChart(id);
    }

    @Override
    public void monitorChartFirstResponse(int id, NDChartMonitorFirstUpdateResponse ndChartMonitorFirstUpdateResponse) {
        onMonitorFirstUpdate(id, ndChartMonitorFirstUpdateResponse);
    }

    @Override
    public void monitorChartResponse(int id,
                                     NDChartMonitorUpdateResponse ndChartMonitorUpdateResponse) {
        onMonitorUpdate(id, ndChartMonitorUpdateResponse);
    }

    @Override
    public void snapshotChartResponse(int id,
                                      NDChartSnapshotResponse ndChartSnapshotResponse) {
        onSnapshotResponse(id, ndChartSnapshotResponse);
    }

    @Override
    public void unavailableMonitorChartRequest(int i) {
        failMonitorRequests(i);
    }

    @Override
    public void unavailableSnapshotChartRequest(int i) {
        failSnapshotRequests(i);
    }

    @Override
    public int startSnapshotChart(String code, String provider, int resInt,
                                  int limit, int since, int to, NDChartField chartFiels) {
        return feed.snapshotChart(code, provider, resInt, limit, since, to, chartFiels, this);
    }

    /**
     * Passed through from the feed unchanged.
     */
    public long[] getAvailableTimescales() {
        return feed.getAvailableTimescales();
    }
}
