/*
 * Extends ChartApiManager with analysis support when the data feed is a ChartFeed that supplies a
 * socket service. The constructor builds a TradeListener on that service and a RequestManager
 * around the listener, then points the listener back at the manager's client. It also registers
 * the config's analyses in a new SourceRegistry. For any other feed, or a null service,
 * swsService, analysisManager and analysisCache stay null, and their getters return null.
 */
package app.chart.api2;

import app.cache.SourceRegistry;
import app.analysis.monitor.RequestManager;
import app.chart.config.parser.AnalysesChartConfig;
import app.chart.api.ChartFeed;
import app.chart.api.ChartSocketService;
import app.chart.analysis.TradeListener;

import android.content.Context;

import com.veldefen.common.NDChartDataFeedProtocol;

import java.util.concurrent.Executor;

public class SwsChartApiManager extends ChartApiManager {

   //
   // Member Variables
   //

   public ChartSocketService swsService;
   public RequestManager analysisManager;
   public SourceRegistry analysisCache;

   //
   // Constructors
   //

   public SwsChartApiManager(Context context, Executor executor, NDChartDataFeedProtocol dataFeed, AnalysesChartConfig chartConfig) {
      super(executor, dataFeed);
      if (dataFeed instanceof ChartFeed) {
         this.swsService = ((ChartFeed) dataFeed).getSwsService();
      }

      if (this.swsService!=null) {
         TradeListener tradeListener = new TradeListener(this.swsService);
         this.analysisManager = new RequestManager(tradeListener);
         tradeListener.setListener(this.analysisManager.getClient());
         this.analysisCache = new SourceRegistry();
         this.analysisCache.register(chartConfig.getAnalyses(), "veldefen_analyses", true);
      }
   }

   //
   // Public Methods
   //

   public RequestManager getAnalysisManager(){
      return this.analysisManager;
   }

   public SourceRegistry getAnalysisCache(){
      return this.analysisCache;
   }

   public ChartSocketService getSwsService2(){
      return swsService;
   }
}
