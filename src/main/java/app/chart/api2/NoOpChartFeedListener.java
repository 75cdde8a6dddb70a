/*
 * Implements RequestRegistry with four empty methods, so price and chart requests added or removed
 * through it are ignored; StubChartFeedRegistry returns one shared instance of it for every series
 * id.
 */
package app.chart.api2;

import com.veldefen.atas.framework.markets.monitor.MonitorChartRequest;
import com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest;
import com.veldefen.atas.framework.markets.monitor.RequestRegistry;

public class NoOpChartFeedListener implements RequestRegistry {

   @Override
   public void addPriceRequest(MonitorPriceRequest request) {
      // not implemented
   }

   @Override
   public void removePriceRequest(MonitorPriceRequest request) {
      // not implemented
   }

   @Override
   public void addChartRequest(MonitorChartRequest request) {
      // not implemented
   }

   @Override
   public void removeChartRequest(MonitorChartRequest request) {
      // not implemented
   }
}
