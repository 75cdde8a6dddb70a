/*
 * A SeriesRegistry that does no work: each getSeries call returns the same NoOpChartFeedListener
 * and putSeries discards its arguments. The MarketDataManager it builds gets
 * EmptySeries.getInstance() where ChartFeedRegistry passes a circular series factory.
 */
package app.chart.api2;

import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.monitor.RequestRegistry;
import com.veldefen.atas.framework.markets.monitor.SeriesRegistry;
import com.veldefen.atas.framework.markets.series.impl.EmptySeries;

public class StubChartFeedRegistry implements SeriesRegistry {

	//
	// Member Variables
	//

	public final NoOpChartFeedListener listener;
	public final MarketDataManager marketManager;

	//
	// Constructors
	//

	public StubChartFeedRegistry(){
		this.listener = new NoOpChartFeedListener();
		this.marketManager = new MarketDataManager(this, EmptySeries.getInstance());
	}

	//
	// SeriesRegistry Impl
	//

	@Override
	public RequestRegistry getSeries(String seriesId) {
		return this.listener;
	}

	@Override
	public void putSeries(String seriesId, RequestRegistry monitor) {
		// no-op
	}

	public final MarketDataManager getMarketManager()  {
		return this.marketManager;
	}
}
