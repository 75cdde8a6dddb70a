package app.chart.xml;

import core.chart.data.item.marker.MarkerConfig;
import app.chart.data.ChartData2;
import app.chart.holder.ChartSeries;
import app.chart.series.BaseBarSeries;
import app.chart.series.ChartResult;
import app.chart.model.SubscriptionKey;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.common.NDChartField;

import java.util.Map;

/**
 * A plot series read from chart XML, built either from an index, field and labels or from a plot
 * binding. Computation is handed to the binding.
 */
public class PlotSeries extends ChartParserBase {
    
    public final String title;
    public final NDChartField chartField;
    public final String label;
    public final String description;
    public final Integer index;    

    public ChartData2 seriesSource;
    public ChartSeries binding;
    
    /**
     * Constructor instantiating a PlotSeries object with the provided configuration.
     * 
     * @param i The index of the series.
     * @param l The series label.
     * @param d The series description.
     * @param v Unused flag.
     * @param f The NDChartField associated with the series.
     * @param descKey The series title.
     */
    public PlotSeries( Integer i, String l, String d, boolean v, NDChartField f, String descKey ){
        // The binding stays null here, so setBinding must run before calculate or compute. The
        // flag v is not stored.
        index = i;
        title = descKey;
        chartField = f;
        label = l;
        description = d;
    }    
    public PlotSeries(String label, ChartSeries binding, boolean b) {
        super();
        // The index stays null here. getIndex unboxes it, so calling it on a series made this way
        // throws NullPointerException. The flag b is not stored.
        this.index = null;
        this.description = null;
        this.chartField = null;
        this.title = null;
        this.label = label;
        this.binding = binding;
    }    
    
    public ChartResult calculate(double[] data, InterestHandle2 handle, SubscriptionKey key,
            com.veldefen.atas.framework.markets.ChartData2 metaData, Integer pushType, int interest) {
        
        // The field model is always BaseBarSeries.seriesIndexByKey. pushType is passed on as
        // ticksLoaded and interest as serverNow, and handle is not used.
        Map<String, Integer> info = BaseBarSeries.seriesIndexByKey;
        return this.compute(data, key, metaData, info, pushType, interest);
        
    }    
    
    /**
     * Returns the series title.
     * 
     * @return The series title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the series description.
     * 
     * @return The series description.
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Computes the series through the bound plot.
     * 
     * @return The computed series.
     */
    public final BaseBarSeries compute(double[] data,
        SubscriptionKey ohlcv,
        com.veldefen.atas.framework.markets.ChartData2 market, Map<String, Integer> model,
        Integer ticksLoaded, int serverNow) {
        
        BaseBarSeries series = binding.createSeries(data, ohlcv, market, model, ticksLoaded, serverNow);
        
        return series;
    }    

    public NDChartField getChartField() {
        return chartField;
    }
    /**
     * Getter for the label.
     *
     * @return The label.
     */
    public final String getLabel(){
        
        return label;
    }
    
    /**
     * Getter for the index.
     *
     * @return The index.
     */
    public final int getIndex() {
        
        return index;
    }
    
    /**
     * Returns the source by which this plot is configured.
     */
    public ChartData2 getSource() {
        return seriesSource;
    } 
    
    /**
     * Sets the binding with which this plot item is configured.
     * 
     * @param binding
     */
    public final void setBinding(ChartSeries binding) {
        this.binding = binding;
    }
    
    /**
     * Returns the binding with which this plot is configured.
     */
    public ChartSeries getBinding() {
        return binding;
    }
        

    public StudyProperty getStudy() {
        // A plot series has no study of its own, so both the study and its settings are null.
        return null;
    }
    
    public StudyDataSettings getSettings(com.veldefen.atas.framework.markets.ChartData2 data) throws MarketDataException
    {
        return null;
    }     

    /**
     * Sets the source by which this plot is configured.
     * 
     * @param source
     */    
    public void setSource(ChartData2 source) {
        this.seriesSource = source;
    }
    

    /** The time marker of this chart item and the key of its marked times. */
    public final MarkerConfig markerConfig = new MarkerConfig();
    public String markerKey;

    public MarkerConfig getMarkerConfig() {
        return markerConfig;
    }

    public String getMarkerKey() {
        return markerKey;
    }
}
