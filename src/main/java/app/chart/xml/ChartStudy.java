/*
 * Collects one study's settings while a chart is read: its id and code, input values sorted by
 * type into separate maps, label entries, and the list of chart series. loadSeries fills or tops
 * up that list from the study the database holds under the same code, and toChart binds the series
 * into a new PlotDataMap. A second, lazily made map of StudyValue entries is kept apart from the
 * typed maps; setValue fills it, and getValues and getDoubleValue read it.
 */
package app.chart.xml;

import app.chart.holder.LinePlot;
import app.chart.holder.LinePlotParameters;

import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A study of a chart with its input values, plots and series.
 */
public class ChartStudy {
	
	public final List<app.chart.holder.ChartSeries> series;
	public final Map<String, Integer> intValues;
	public final Map<String, Double> doubleValues;
	public final Map<String, String> stringValues;
	public final Map<String, Object> objectValues;
	public final Map<String, Boolean> booleanValues;
	public final List<LabelEntry> plots;
    public final int studyId;
	public final String studyCode;
    /**
     * Stays null until the first setValue call, so anything reading it directly must handle a null
     * map.
     */
    public Map<String, StudyValue> valueMap;

    public ChartStudy(int id, String studyCode) {
        super();
        this.studyId = id;
        this.studyCode = studyCode;
        intValues = new HashMap<String, Integer>();
        doubleValues = new HashMap<String, Double>();
        stringValues = new HashMap<String, String>();
		objectValues = new HashMap<String, Object>();
		booleanValues = new HashMap<String, Boolean>();
		plots = new ArrayList<LabelEntry>();
		series = new ArrayList<app.chart.holder.ChartSeries>();
    }
    
	/**
	 * With no series yet, every plot of the database's study is copied over in index order.
	 * Otherwise the study's output series are walked. An output whose code matches no series key
	 * is looked up with findPlot and appended if found. A matching LinePlot drawn as DRAW_SIGN
	 * gets the default line plot's first series when it has none. Existing series are never
	 * removed or reordered here.
	 */
	public void loadSeries(ApplicationChartDatabase db) {
		StudyInstance study = db.getAvailableStudy(studyCode);
		if(series.size() > 0) {
			StudySeriesProperty[] outputs = study.getStudyProperty().getOutputSeriesProperties();
			for(int tno = 0; tno < outputs.length; tno++) {
				StudySeriesProperty seriesProperty = outputs[tno];
				String outKey = seriesProperty.getCode();
				app.chart.holder.ChartSeries chart = findSeries(outKey);
				if(null == chart) {
					chart = study.findPlot(outKey);
					if(null != chart) {
						series.add(chart);
					}
				} else {
					DrawType drawType = seriesProperty.getDrawType();
					if(DrawType.DRAW_SIGN == drawType && chart instanceof LinePlot) {
						LinePlot linePlot = (LinePlot) chart;
						// Only a missing first series is filled in, so one already set is kept as
						// it is.
						if(linePlot.getParams().getFirstSeries() == null) {
							LinePlotParameters defaultParameters = db.getDefaultLinePlotParameters();
							app.chart.series.model.Series dfs = defaultParameters.getFirstSeries();
							linePlot.getParams().addSeries(dfs, true);
						}
					}
				}
			}
		} else {
			final int size = study.getPlotCount();
			for(int tno = 0; tno < size; tno++) {
				app.chart.holder.ChartSeries chart = study.getPlotAt(tno);
				series.add(chart);
			}
		}
	}
	
    /**
     * Returns the values for this chart's study.<br>
     * <i>Value map might be null!</i>
     *  
     */
    public Map<String, StudyValue> getValues() {
        return valueMap;
    }
    
    /**
     * Routes by exact runtime class: Double and Float go to doubleValues, and Integer, Byte and
     * Short go to intValues. Any other Number, such as a Long, passes the outer test but matches
     * neither inner branch, so it is stored nowhere. A null value fails every instanceof test and
     * lands in objectValues.
     */
    public void putValue(String key, Object value) {
    	if (value instanceof Number) {
			if (value.getClass().equals(Double.class)
					|| value.getClass().equals(Float.class)) {
				double doubleVal = ((Number)value).doubleValue();
				putDouble(key, doubleVal);
			} else if (value.getClass().equals(Integer.class) 
					|| value.getClass().equals(Byte.class)
					|| value.getClass().equals(Short.class)) {
				int intVal = ((Number)value).intValue();
				putInt(key, intVal);
			}
		} else if (value instanceof String) {
			String strVal = (String) value;
			putString(key, strVal);
		} else if (value instanceof Boolean) {
			boolean boolVal = ((Boolean) value).booleanValue();
			putBoolean(key, boolVal);
		} else {
			putObject(key, value);
		}
	}

	

	

    public final PlotDataMap toChart() {
    	PlotDataMap pdm = new PlotDataMap();
    	for(int i = 0; i < series.size(); i++) {
    		pdm.putBinding(series.get(i));
    	}
    	return pdm;
    }
    
    public final void setValue(String valueName, StudyValue studyValue) {
        
        if (valueMap == null) {
            valueMap = new HashMap<String, StudyValue>();
        }
        valueMap.put(valueName, studyValue);
    }
    
    /**
     * Returns null both when no map exists yet and when the name is absent, so null never stands
     * for a stored value; otherwise the stored primitive is boxed.
     */
    public final Double getDoubleValue(String valueName) {

        if (valueMap == null) {
            return null;
        } else {
            StudyValue studyValue = valueMap.get(valueName);
            if (studyValue != null) {
                return studyValue.getDoubleValue();
            } else {
                return null;
            }
        }
    }

	public void addSeries(app.chart.holder.ChartSeries ch) {
		this.series.add(ch);
	}

	public app.chart.holder.ChartSeries getLastSeries() {
		int size = this.series.size();
		if(size > 0) {
			return this.series.get(size - 1);
		} else {
			return null;
		}
	}

	public void putInt(String key, int value) {
		intValues.put(key, Integer.valueOf(value));
	}

	public void putDouble(String key, double value) {
		doubleValues.put(key, Double.valueOf (value));
	}

	public void putString(String key, String value) {
		stringValues.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		booleanValues.put(key, Boolean.valueOf(value));
	}

	public void putObject(String key, Object value) {
		objectValues.put(key, value);
	}

	public void addPlot(LabelEntry pv) {
		plots.add(pv);
	}
    
	public int getStudyId() {
		return studyId;
	}

	public String getStudyCode() {
		return studyCode;
	}

	public List<LabelEntry> getPlots() {
		return plots;
	}

	/**
	 * Builds a new map on each call. Because the maps are merged in this order, a key held in
	 * several takes the value from the last one merged: a key put as int 5 and as String "5" comes
	 * back as "5", and a Boolean beats all the others.
	 */
	public Map<String, Object> getAllValues() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.putAll(intValues);
		map.putAll(doubleValues);
		map.putAll(stringValues);
		map.putAll(objectValues);
		map.putAll(booleanValues);
		return map;
	}

	/**
	 * Linear scan that returns the first series whose key equals seriesKey. seriesKey must not be
	 * null, and a series with a null key never matches.
	 */
	public final app.chart.holder.ChartSeries findSeries(String seriesKey) {
		for(int i = 0; i < series.size(); i++) {
			app.chart.holder.ChartSeries ch = series.get(i);
			String key = ch.getKey();
			if(seriesKey.equals(key)) {
				return ch;
			}
		}
		return null;
	}
}
