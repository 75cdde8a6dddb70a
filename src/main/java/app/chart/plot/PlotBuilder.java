/*
 * Builds the main price plot of an instrument chart for a chosen chart type. buildPlot collects
 * the session key, market data, data array and point count from the base class, then asks the
 * chart database for a matching series. Heikin Ashi and Renko are instead computed by tasks on the
 * given executor and reported through the callbacks. Any plot built synchronously is handed to
 * updateStudy along with the study manager and both callbacks.
 */
package app.chart.plot;

import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.ChartDataListener.FullListener;

import app.chart.api2.ChartApiManager;
import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.study.ChartTypeHost.ChartTypeCallback;
import app.chart.study.HeikinAshiPlotTask;
import app.chart.xml.RenkoConversionTask;

import java.util.concurrent.Executor;

public class PlotBuilder extends InstrumentChartBase {
	
	
	/**
	 * Forwards all arguments to InstrumentChartBase unchanged.
	 */
	public PlotBuilder(NDChartInstrument inst, TimeScaleProvider scaleProvider, int topWidth, ChartApiManager chartApiManager, FullListener fullListener) {
		super (inst, scaleProvider, topWidth, chartApiManager, fullListener);
	}
		
	/**
	 * Unknown chart types create no task and build no plot, so this method calls neither
	 * updateStudy nor any callback for them.
	 */
	public void buildPlot(NDChartType chartType, ChartContext context, Executor executor, PlotCallback plotListener, ChartTypeCallback typeCallback) {
		
		
		final SubscriptionKey key = getSessionInfo();
		final ChartData2 marketData = getMarketItem();
		getPeriodValue(); 
		
		
		final double[] dataArray = buildDataArray();
		
		final ApplicationChartDatabase db = context.getApplicationChartDatabase();
		// The point count comes from the base class and is passed to each builder alongside the
		// array.
		int dataCount = getDataCount();
		
		final BaseBarSeries plot;
		if (chartType == NDChartType.CANDLE_STICK) {
			plot = db.buildNewCandleStickChartPlot(dataArray,  key,  marketData, dataCount);
			
		} else if (chartType == NDChartType.HOLLOW_CANDLES) {
			plot = db.buildNewHollowCandlesChartPlot(dataArray,  key,  marketData, dataCount);
			
		} else if (chartType == NDChartType.OHLC) {
			// OHLC and COHLC share one builder and differ only in the final flag; HLC and CHLC
			// below follow the same pattern.
			plot = db.buildNewOHLCChartPlot(dataArray,  key,  marketData, dataCount, false);
			
		} else if (chartType == NDChartType.COHLC) {
			plot = db.buildNewOHLCChartPlot(dataArray,  key,  marketData, dataCount, true);
			
		} else if (chartType == NDChartType.HLC) {
			plot = db.buildNewHLCChartPlot(dataArray,  key,  marketData, dataCount, false);
			
		} else if (chartType == NDChartType.CHLC) {
			plot = db.buildNewHLCChartPlot(dataArray,  key,  marketData, dataCount, true);
			
		} else if (chartType == NDChartType.LINE_CHART) {
			plot = db.buildNewLineChartPlot(dataArray,  key,  marketData, dataCount);
			
		} else if (chartType == NDChartType.LINE_AREA_CHART) {
			plot = db.buildNewLineAreaChartPlot(dataArray,  key,  marketData, dataCount);
			
		} else if (chartType == NDChartType.LINE_DOT) {
			plot = db.buildNewLineDotChartPlot(dataArray,  key,  marketData, dataCount);
			
		} else if (chartType == NDChartType.DOT_CHART) {
			plot = db.buildNewDotChartPlot(dataArray,  key,  marketData, dataCount);
			
		} else if (chartType == NDChartType.HEIKIN_ASHI) {
			// built asynchronously; the callback receives the result
			HeikinAshiPlotTask task = new HeikinAshiPlotTask(this, context, plotListener, typeCallback);
			task.executeAsync(executor);
			// Left null so that updateStudy is not called for this type in this method.
			plot = null;
			
		} else if (chartType == NDChartType.RENKO) {
			RenkoConversionTask task = new RenkoConversionTask(this, context, plotListener, typeCallback);
			task.executeAsync(executor);
			plot = null;
			
		} else if (chartType == NDChartType.BAR_CHART) {
			plot = db.buildNewBarChartPlot(dataArray,  key,  marketData, dataCount);
			
		} else {
			plot = null;
		}
		
		if (plot != null) {
			updateStudy(executor, plot, context.getStudyManager(), plotListener, typeCallback);
		}
	}
	
	/**
	 * Returns no array, so every synchronous builder in buildPlot receives null as its data array.
	 */
	@Override
	public double[] buildDataArray() {
		return null;
	}

}
