/*
 * Keeps arrays of labeled points under series names, filled directly or from a chart series
 * binding. The stored arrays can be turned into tick arrays, a set of all point values, or a copy
 * with new point objects.
 */
package app.chart.xml;

import app.chart.holder.ChartSeries;
import app.chart.series.model.LabeledPoint;
import chart.style.Tick;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A map of series points by series name.
 *
 */
public class PlotDataMap 
{
    public final Map<String,LabeledPoint[]> seriesByName;
    
    public PlotDataMap() {
        this.seriesByName = new HashMap<String, LabeledPoint[]>();
    }
    
    /**
     * The binding's key becomes the name and its indicators become the points, replacing any
     * earlier entry under that key.
     */
    public void putBinding(ChartSeries binding) {
        this.put(binding.getKey(), binding.getIndicators());
    }

    public void put(String name, LabeledPoint[] series) {
        this.seriesByName.put(name, series);
    }
    
    /**
     * Duplicate values across series collapse and null arrays are skipped, so series {1,3} and
     * {3,5} give {1,3,5}.
     */
    public Set<Integer> getAllIndexes() {
        Set<Integer> allIndexes = new HashSet<Integer>();
        Collection<LabeledPoint[]> series = this.seriesByName.values();
        for (LabeledPoint[] points : series) {
            if (points != null) {
                for (int j=0; j<points.length; j++) {
                    allIndexes.add(points[j].getValue());
                }
            }
        }
        return allIndexes;
    }
    
    public LabeledPoint[] get(String name)
    {
        return this.seriesByName.get(name);
    }
    
    /**
     * Returns null when the name is unknown or stored with a null array; otherwise it returns one
     * tick per point, in the same order, built from the point's value and label.
     */
    public Tick[] toSeriesArray(String name) {
        Tick[] ticks = null;
        LabeledPoint[] points = this.seriesByName.get(name);
        if (points != null) {
            ticks = new Tick[points.length];
            for (int j=0; j<points.length; j++) {
                ticks[j] = new Tick(points[j].getValue(), points[j].getLabel());
            }
        }
        return ticks;
    }
    
    /**
     * Each point array is rebuilt from new LabeledPoint objects, so replacing points in the
     * clone's arrays leaves this map's arrays unchanged; null arrays stay null.
     */
    @Override
    public PlotDataMap clone() 
    {
        PlotDataMap clone = new PlotDataMap();
        Set<Map.Entry<String,LabeledPoint[]>> entries = this.seriesByName.entrySet();
        for (Map.Entry<String,LabeledPoint[]> entry : entries) {
            LabeledPoint[] copyPoints;
            String key = entry.getKey();
            LabeledPoint[] points = entry.getValue();
            if (points != null) {
                copyPoints = new LabeledPoint[points.length];
                for (int j=0; j<points.length; j++) {
                    copyPoints[j] = new LabeledPoint(points[j].getValue(), points[j].getLabel());
                }
            } else {
                copyPoints = null;
            }
            clone.put(key, copyPoints);
        }
        return clone;
    }
}
