/*
 * Groups a snapshot cache, an update worker and a feed registry, and loads a chart's series
 * through that registry.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import app.chart.api2.ChartFeedRegistry;

import java.util.Map;

public class StudyDataSource {

    public final SnapshotCache handler;
    public final UpdateWorker tracker;
    public final ChartFeedRegistry session;

    public StudyDataSource(SnapshotCache handler, UpdateWorker tracker, ChartFeedRegistry session) {
        this.handler = handler;
        this.tracker = tracker;
        this.session = session;
    }

    public SnapshotCache getHandler() {
        return handler;
    }

    public UpdateWorker getTracker() {
        return tracker;
    }

    /**
     * Fetches chart data for the request's instrument and timescale, passing 0 and null for the
     * other two arguments, and returns the chart's copy of its named series.
     */
    public Map<String, Series> loadSeries(SeriesRequestKey request) throws MarketDataException {
        return session.fetchChartData(request.getInstrument(), request.getTimescale(), 0, null).getChartData().getDataCopy();
    }
}
