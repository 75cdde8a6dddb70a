package app.chart.pan;

import app.chart.plot.ChartView;
import app.chart.xy.AbstractXYChartRenderer;
import app.chart.xy.ChartPainter;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Passes values from a chart to its underlying multiple series renderer.
 */
public abstract class ChartPlotter {

    /**
     * Stays null unless the source is an AbstractXYChartRenderer. plot and addPoint need it set.
     */
    public XYMultipleSeriesRenderer renderer;
    public ChartPainter source;

    public ChartPlotter(ChartPainter source) {
        this.source = source;
        if (source instanceof AbstractXYChartRenderer) {
            renderer = ((AbstractXYChartRenderer)source).getRenderer();    
        }
    }

    /**
     * Passes x and y to the renderer; a chart view source may adjust them first.
     * @param x
     * @param y
     */
    public void plot(double x, double y){
        // A ChartView source can adjust the point first. A null result from adjustRange means nothing
        // is passed on.
        if (source instanceof ChartView ) {
            double[] value = ((ChartView)source).adjustRange(x, y);
            if (value != null) {
                // value[0] goes with x and value[1] with y, the same pairing as the else branch.
                renderer.setXAxisMin(value[0]);
                renderer.setXAxisMax(value[1]);
            }
        } else {
            renderer.setXAxisMin(x);
            renderer.setXAxisMax(y);
        }
    }

    /**
     * Passes x and y for the given series index to the renderer
     * @param x
     * @param y
     * @param series
     */
    public void addPoint(double x, double y, int series) {
        // Both calls take the same series index; x is passed before y.
        renderer.setYAxisMin(x, series);
        renderer.setYAxisMax(y, series);
    }
}
