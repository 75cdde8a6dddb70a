package app.chart.xml;

import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.atas.framework.markets.StudyData;

import app.chart.holder.BarSeries;
import app.chart.holder.ChartSeries;
import app.chart.holder.LinePlot;
import app.chart.holder.LinePlotParameters;
import app.chart.holder.PairSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.model.Annotation;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.Series;
import app.chart.series.model.Shape;
import app.util.ColorUtils;
import app.util.holder.Pair2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A study instance of an indicator plotted on a chart panel. It holds the plots and
 * parameters associated with the indicator.
 */
public class StudyInstance extends ChartParserBase {

    public final StudyProperty study;
    public final List<ChartSeries> plots;
    public final Map<String,Integer> intParams;
    public final Map<String,Double> doubleParams;
    public final Map<String,String>  stringParams;
    public final Map<String,Object>  objectParams;
    public final Map<String,Boolean>  booleanParams;
    /**
     * Stays null until the first putPlot, so getPlots returns null, and getPlot and findSeriesData
     * treat a null map as empty.
     */
    public Map<String,StudyValue> plotsByName;
    
    /**
     * Creates the study instance for the specified study.
     */
    public StudyInstance(StudyProperty study) {
        this.study = study;
        this.plots = new ArrayList<ChartSeries>();
        this.intParams = new HashMap<String, Integer>();
        this.doubleParams = new HashMap<String, Double>();
        this.stringParams = new HashMap<String, String>();
        this.objectParams = new HashMap<String, Object>();
        this.booleanParams = new HashMap<String, Boolean>();
    }
    
    /**
     * Stores a study plot value under its output series name.
     * 
     * @param name  the output series name
     * @param value the plot object
     */
    public void putPlot(String name, StudyValue value) {
        // The map is created on the first stored value. A second put under the same name replaces
        // the earlier value.
        if (plotsByName == null) {
            plotsByName = new HashMap<String, StudyValue>();
        }
        plotsByName.put(name, value);
    }

    /**
     * Resolves the display name and colors of a simple (non-composite) series name.
     */
    public final Pair2<String,DrawColor[]> buildOutputs(String seriesName) {
        // Stays null when no plot carries this key, and null is then what the method returns.
        Pair2<String,DrawColor[]> colors = null;
        final StudySeriesProperty series = this.findOutputProperty(seriesName);
        
        //
        // Find the matching plot for the series name and build its colors.
        //
        for (int i=0; i<plots.size() && colors == null; i++) {
            final ChartSeries value = plots.get(i);
            if (value.getKey().equals(seriesName)) {
                // One color per indicator point, built from the red, green and blue parts of the
                // point's integer value. An empty indicator array gives an empty color array.
                final LabeledPoint[] points = value.getIndicators();
                final DrawColor[] c = new DrawColor[points.length];
                for (int j=0; j<points.length; j++) {
                    final LabeledPoint p = points[j];
                    final int r = ColorUtils.red(p.getValue());
                    final int g = ColorUtils.green(p.getValue());
                    final int b = ColorUtils.blue(p.getValue());
                    c[j] = new DrawColor(r, g, b);
                }
                // The output series label wins. Without an output property, the display name of
                // the value stored under the same name through putPlot is used, or else the
                // series name itself.
                final StudyValue stored = series == null ? this.getPlot(seriesName) : null;
                final String name = series != null ? series.getLabel(Locale.getDefault())
                        : stored != null ? stored.getDisplayName() : seriesName;
                colors = new Pair2<String,DrawColor[]>(name, c);
                break;
            }
        }
        return colors;
    }
    
    /**
     * Returns the study plot value with a particular name.
     * 
     * @param name  the output series name
     */
    public StudyValue getPlot(String name) {
        // Null both when nothing was ever stored and when the name is unknown.
        return this.plotsByName == null ? null : this.plotsByName.get(name);
    }
    
    /**
     * Returns a map of all the plot values with their names as keys.
     */
    public Map<String, StudyValue> getPlots()
    {
        // This is the live map, not a copy, and it is null until putPlot has been called once.
        return this.plotsByName;
    }

    /**
     * Returns the study code of this study instance.
     */
    public String getStudyCode() {
        return study.getStudyCode();
    }

    /**
     * Returns the study properties.
     */
    public StudyProperty getStudyProperty() {
        return study;
    }
    
    /**
     * Returns the last added plot.
     */
    public ChartSeries getLastPlot() {
        // Null when no plot has been added.
        int i = plots.size();
        if (i > 0) {
            return plots.get(i - 1);
        }
        return null;
    }
    
    /**
     * Adds a study plot to the internal list of plots of this study instance.
     * 
     * @param plot
     */
    public void addPlot(ChartSeries plot) {
        // Keeps plot keys unique: a plot with the same key is removed first and the new one is
        // appended at the end, so it becomes the last plot even when it replaces an earlier one.
        ChartSeries old = null;
        // replace old plots with the same name
        for (int i = 0; i < plots.size(); i++) {
            if (plots.get(i).getKey().equals(plot.getKey())) {
                old = plots.get(i);
                break;
            }
        }
        if (old != null) {
            plots.remove(old);
        }
        plots.add(plot);
    }
    
    /**
     * Returns the count of registered plots for this study.
     */
    public int getPlotCount() {
        return plots.size();
    }
    
    /**
     * Returns the plot value at specified location from the plots internal list.
     * 
     * @param pos
     */
    public ChartSeries getPlotAt(int pos) {
        // Throws IndexOutOfBoundsException unless 0 <= pos < getPlotCount().
        return plots.get(pos);
    }    
    
    /**
     * Used by the chart object to determine whether the volume series should
     * be subscribed as well.
     * 
     * @return  true if an input series of this study instance is the chart's "volumes"
     */
    public boolean hasVolumes() {        
        // An input only counts when its series code is "volumes" and its study code is "CHART",
        // both matched exactly, with case.
        StudySeriesProperty[] series = study.getInputSeriesProperties();
        for (int i = 0; i < series.length; i++) {
            String name = series[i].getCode();
            String type = series[i].getStudyCode();
            
            if (name.equals("volumes") && type.equals("CHART")) {
                return true;
            }
        }
        return false;
    }    

    /**
     * Passes the output series label and colors of each plot to the plot.
     */
    public void applyOutputProperties(ApplicationChartDatabase database) {
        for (int i = 0; i < plots.size(); i++) {
            final ChartSeries plot = plots.get(i);
            final StudySeriesProperty property = study.getOutputSeriesProperty(plot.getKey());
            String label = null;
            DrawColor[] colors;
            // Plots without a matching output property are still plotted, with a null
            // label and null colors.
            if (property != null) {
                colors = property.getColors();
                label = property.getLabel(Locale.getDefault());
            } else {
                colors = null;
            }
            plot.plot(label, colors, database);
        }
    }
    
    /**
     * Resolves the aggregated series name and it's color resources.
     * 
     * @param name
     */
    public Pair2<String,DrawColor[]> resolveSeries(String name) {
        
        // A composite name splits at the first bar only: "a|b|c" gives "a" and "b|c".
        final int dix = name.indexOf("|");
        if (dix >= 0) {
            final String seriesName1 = name.substring(0, dix);
            final String seriesName2 = name.substring(dix+1);
            String desc = seriesName1;
            
            StudySeriesProperty mainSeries = this.findOutputProperty(seriesName1);
            DrawColor[] c = null;
            // Without an output property for the first part, colors come from the plot keyed by
            // the whole composite name, and only when a value was stored under the first part.
            // Otherwise the whole series is skipped.
            if (mainSeries == null) {
                c = this.findSeriesData(name, seriesName1);
                if (c == null) {
                    // cannot find source data, skip this plot
                    return null;
                }
            } else {
                c = mainSeries.getColors();
                desc = mainSeries.getLabel(Locale.getDefault());
            }

            
            // When the second part has no output property, its lookup replaces the colors found
            // for the first part. When it has one, the first part's colors are kept.
            StudySeriesProperty s2 = this.findOutputProperty(seriesName2);
            if (s2 == null) {
                c = this.findSeriesData(name, seriesName2);
                if (c == null) {
                    // cannot find source data, skip this plot
                    return null;
                }
                // The raw second part serves as its label, e.g. "Fast - signal".
                desc = desc + " - " + seriesName2;
            } else {
                desc = desc + " - " + s2.getLabel(Locale.getDefault());
            }
            
            return new Pair2<String,DrawColor[]>(desc, c);
            
        } else {
            // Without a bar the name is a plain output series.
            return this.buildOutputs(name);
        }
    }
    
    /**
     * Resolves the matching output series property, or null if it cannot be found
     * in the study's properties.
     * 
     * @param name
     * @return result matching type property or null otherwise
     */
    public StudySeriesProperty findOutputProperty(String name) {
        // Returns the first output property whose code equals the name exactly, or null when none
        // matches.
        StudySeriesProperty s2 = null;
        StudySeriesProperty[] props = study.getOutputSeriesProperties();
        for (int j = 0; j < props.length; j++) {
            if (name.equals(props[j].getCode())) {
                s2 = props[j];
                break;
            }
        }
        return s2;
    }    

    /**
     * Extracts the colors of the plot with the given name, provided a plot value is
     * registered for the series name.
     * 
     * @param name
     * @param seriesName
     */
    public final DrawColor[] findSeriesData(String name, final String seriesName) {
        DrawColor[] c = null;
        // Colors are returned only when a value is registered under seriesName and a plot is keyed
        // by name. In every other case the result is null.
        final StudyValue value = this.plotsByName == null ? null : this.plotsByName.get(seriesName);
        if (value != null) {
            for (int i=0; i<plots.size(); i++) {
                final ChartSeries pl = plots.get(i);
                if (pl.getKey().equals(name)) {
                    final LabeledPoint[] points = pl.getIndicators();
                    c = new DrawColor[points.length];
                    for (int j=0; j<points.length; j++) {
                        final LabeledPoint p = points[j];
                        int r = ColorUtils.red(p.getValue());
                        int g = ColorUtils.green(p.getValue());
                        int b = ColorUtils.blue(p.getValue());
                        c[j] = new DrawColor(r, g, b);
                    }
                    break;
                }
            }
        }
        return c;
    }    

    /**
     * Returns the plot with the given key, or null if there is none.
     */
    public ChartSeries findPlot(String key) {
        for (int i = 0; i < plots.size(); i++) {
            final ChartSeries plot = plots.get(i);
            // The key must not be null, since it is the receiver of equals.
            if (key.equals(plot.getKey())) {
                return plot;
            }
        }
        return null;
    }

    /**
     * Removes every plot that is not persistent.
     */
    public void removeTransientPlots() {
        // Walks backwards so remove(i) only shifts entries already checked.
        for (int i = plots.size() - 1; i >= 0; i--) {
            if (!plots.get(i).isReady()) {
                plots.remove(i);
            }
        }
    }

    /**
     * Creates a default plot for every output series that has no plot yet, chosen by
     * the series draw type.
     */
    public void createDefaultPlots(ApplicationChartDatabase database) {
        final StudySeriesProperty[] props = study.getOutputSeriesProperties();
        for (int i = 0; i < props.length; i++) {
            final StudySeriesProperty prop = props[i];
            final String key = prop.getCode();
            // Output series that already have a plot keep it, so a repeated call adds nothing.
            // Draw types not listed below get no plot.
            if (findPlot(key) == null) {
                final DrawType type = prop.getDrawType();
                if (DrawType.DRAW_LINE == type || DrawType.DRAW_SECTION == type) {
                    final LinePlotParameters defaults = database.getDefaultLinePlotParameters();
                    // Each plot gets its own parameters object, filled from the database defaults.
                    final LinePlotParameters params = new LinePlotParameters(defaults.getThickness(),
                            defaults.getLabel(), defaults.isSmooth(), null);
                    final Series shape = defaults.getActiveSeries();
                    if (shape != null) {
                        params.addSeries(shape, true);
                    }
                    plots.add(new LinePlot(params, key));
                } else if (DrawType.DRAW_HISTOGRAM == type || DrawType.DRAW_BAR == type) {
                    final Shape defaults = database.getDefaultBarPlotParameters();
                    final Shape params = new Shape(defaults.getWidth(),
                            defaults.getHeight(), defaults.isClosed());
                    // A NaN neutral value falls back to 0.0 as the bars' base value.
                    double neutralValue = study.getDefaultNeutralValue();
                    if (Double.isNaN(neutralValue)) {
                        neutralValue = 0.0;
                    }
                    plots.add(new BarSeries(params, key, neutralValue));
                } else if (DrawType.DRAW_HISTOGRAM_PAIR == type) {
                    final Annotation defaults = database.getDefaultAreaPlotParameters();
                    final Annotation params = new Annotation(defaults.isEnabled());
                    plots.add(new PairSeries(params, key, null));
                } else if (DrawType.DRAW_SIGN == type) {
                    final LinePlotParameters defaults = database.getDefaultLinePlotParameters();
                    // Sign plots use line width 0 together with the default sign shape.
                    final LinePlotParameters params = new LinePlotParameters(0.0F,
                            defaults.getLabel(), defaults.isSmooth(), null);
                    params.addSeries(defaults.getFirstSeries(), true);
                    plots.add(new LinePlot(params, key));
                }
            }
        }
    }

    /**
     * Computes the plot entries of this study instance, skipping plots that produce none.
     * 
     * @param seed
     * @param ofs
     * @param values
     * @param map
     * @param data
     */
    public List<BaseSeriesXml> computePlots(int seed, int ofs, HashMap<String, Double> values, PlotDataMap map, StudyData<?> data) {
        // Plots whose createPoint returns null are left out, so the list can be shorter than the
        // plot list. The plot order is kept.
        final List<BaseSeriesXml> series = new ArrayList<BaseSeriesXml>(plots.size());
        for (int p = 0; p < plots.size(); p++) {
            final ChartSeries plot = plots.get(p);
            final BaseSeriesXml point = plot.createPoint(seed, ofs, map, data, values);
            if (point != null) {
                series.add(point);
            }
        }
        return series;
    }
    
    /**
     * Registers an integer typed parameter for further reference in series plotting.
     * 
     * @param name
     * @param value
     */
    public void setIntParam(String name, int value) {
        // Setting a name again replaces the earlier value; this holds for every parameter kind.
        this.intParams.put(name, value);
    }

    /**
     * Registers a double typed parameter for further reference in series plotting.
     * 
     * @param name
     * @param value
     */    
    public void setDoubleParam(String name, double value) {
        this.doubleParams.put(name, value);
    }    

    /**
     * Registers a string typed parameter for further reference in series plotting.
     * 
     * @param name
     * @param value
     */    
    public void setStringParam(String name, String value) {
        this.stringParams.put(name, value);
    }        
    
    /**
     * Registers a boolean typed parameter for further reference in series plotting.
     * 
     * @param name
     * @param value
     */    
    public void setBooleanParam(String name, boolean value) {
        this.booleanParams.put(name, value);
    }
    
    /**
     * The getters return null for names never set. Unboxing that null into a primitive throws
     * NullPointerException.
     */
    public String getStringParam(String name) {
        return stringParams.get(name);
    }
    
    public Integer getIntParam(String name) {
        return intParams.get(name);
    }

    public Double getDoubleParam(String name) {
        return doubleParams.get(name);
    }
    
    public Boolean getBooleanParam(String name) {
        return booleanParams.get(name);
    }
    
    public void setObjectParam(String name, Object param) {
        this.objectParams.put(name, param);
    }
    
    public Object getObjectParam(String name) {
        return objectParams.get(name);
    }
    
}
