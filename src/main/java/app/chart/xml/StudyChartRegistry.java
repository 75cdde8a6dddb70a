/*
 * Keeps study charts under string keys and gives each new chart the next id from the IdSource.
 * addChartWithValues keys by the study's code, while addChart takes the key from the caller;
 * either one replaces a chart already stored under that key. getAllCharts hands out a copy,
 * whereas setCharts installs the given map itself.
 */
package app.chart.xml;

import app.util.holder.IdSource;

import com.veldefen.atas.framework.markets.StudyData;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * A class used for accessing and registering charts.
 *
 */
public class StudyChartRegistry {

    
    public HashMap<String, StudyChart> charts;
    public final IdSource chartFactory;


    /**
     * Creates an empty registry of study charts. The executor is not used.
     */
    public StudyChartRegistry(final Executor mdm, IdSource idSource) {
        this.chartFactory = idSource;
        this.charts = new HashMap<String, StudyChart>();
    }    
	/**
	 * Two studies with the same code share one slot, so the later call wins.
	 */
	public void addChartWithValues(final StudyData<?> study, final PlotDataMap data, final HashMap<String, Double> inputs) {
		final String ss = study.getStudyCode();
		StudyChart psp = new StudyChart(chartFactory.nextId(), study, data, inputs);
		charts.put(ss, psp);
	}	
	public void addChart(final String key, final StudyData<?> study, final PlotDataMap chart) {
		StudyChart sp = new StudyChart(chartFactory.nextId(), study, chart);
		charts.put(key, sp);
	}
    public void removeChart(String key) {
        charts.remove(key);
    }
    public StudyChart getChart(String chartKey) {
        return charts.get(chartKey);
    }
    public HashMap<String, StudyChart> getAllCharts() {
        // Shallow copy: adding or removing keys in the result leaves the registry alone, but the
        // StudyChart objects are shared.
        return new HashMap<String, StudyChart>(charts);
    }
    public void setCharts(HashMap<String, StudyChart> charts) {
        // A null map is ignored and the current charts are kept; otherwise the caller's map is
        // used directly, so later changes to it show here.
        if(null != charts) {
            this.charts = charts;
        }
    }
}
