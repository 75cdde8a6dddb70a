/*
 * Binds one key and its instrument to a ChartRequestBase, turning each RequestRegistry call into
 * the matching data-source call with the same instrument and key. Adding or removing a price
 * request starts or stops a monitor, while adding or removing a chart request requests a snapshot
 * or removes the request. The instrument may be null when the registry had none recorded for the
 * key, and it is passed on unchanged.
 */
package app.chart.api2;

import app.chart.feed.ChartRequestBase;

import com.veldefen.atas.framework.markets.monitor.MonitorChartRequest;
import com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest;
import com.veldefen.atas.framework.markets.monitor.RequestRegistry;
import com.veldefen.common.NDChartInstrument;

public class ChartFeedSession implements RequestRegistry {

	//
	// Member Variables
	//

	public final NDChartInstrument instrument;
	public final String key;
	public final ChartRequestBase dataSource;

	//
	// Constructors
	//

	public ChartFeedSession(NDChartInstrument instrument, String key, ChartRequestBase dataSource) {
		this.instrument = instrument;
		this.key = key;
		this.dataSource = dataSource;
	}

	//
	// RequestRegistry Impl
	//

	@Override
	public void addPriceRequest(MonitorPriceRequest request) {
		this.dataSource.startMonitor(request, this.instrument, this.key);
	}

	@Override
	public void removePriceRequest(MonitorPriceRequest request) {
		this.dataSource.stopMonitor(request, this.instrument, this.key);
	}

	@Override
	public void addChartRequest(MonitorChartRequest request) {
		this.dataSource.requestSnapshot(request, this.instrument, this.key);
	}

	@Override
	public void removeChartRequest(MonitorChartRequest request) {
		this.dataSource.removeRequest(request, this.instrument, this.key);
	}
}
