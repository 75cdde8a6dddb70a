package app.chart.xml;

import app.util.holder.IdSource;
import com.veldefen.atas.framework.markets.MarketDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the series and overlay lists that study building fills in. Both start empty.
 */
public abstract class DrawingBase extends ChartStudyBuilder {
  public final IdSource source;
  public final List<PlotSeries> series;
  public final List<ChartStudy> overlays;
  
  public DrawingBase(final MarketDataManager manager,final IdSource source){
      super(manager);
      this.source= source;
      this.series= new ArrayList<>();
      this.overlays= new ArrayList<>();
  }

  /**
   * gets the first plot series object with no description
   * @return that plot series or null if there is none
   */
  public final PlotSeries findFreeSeries() {
      for (PlotSeries serie : series) {
          if (serie.getDescription() == null) {
            return serie;
          }
      }
      return null;
  }

  /**
   * Both getters return the held lists themselves, so changes made by callers show up in this
   * builder.
   */
  public final List<ChartStudy> getOverlays() { return overlays; }
  public final List<PlotSeries> getSeriesList() { return series; }
}
