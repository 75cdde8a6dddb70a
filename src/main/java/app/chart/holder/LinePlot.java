/*
 * Builds chart objects for one named study output from a shared LinePlotParameters. createSeries
 * picks a bar-series renderer and updates the parameters' point list. createPoint builds the XML
 * point for a study tick, and getIndicators exposes either that point list or each series' latest
 * point. Renderer and point choice depend on the first series and its active flag, on thickness,
 * visibility, colour and fill. Because thickness and smooth are unboxed when read, defaults must
 * be merged by applyDefaultParameters before those values are used.
 */
package app.chart.holder;

import app.chart.series.ArrowRenderer;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ConstantSeries;
import app.chart.series.DotSeries;
import app.chart.series.IndicatorSeries;
import app.chart.series.IndicatorVariantSeries;
import app.chart.series.LineAreaSeries;
import app.chart.series.LineSeries;
import app.chart.series.PriceBandOutput;
import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import app.chart.series.model.Series;
import app.chart.series.model.XmlWritable;
import app.chart.helper.ChartUtils;
import app.chart.model.SubscriptionKey;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.PlotDataMap;
import chart.style.Tick;

import android.graphics.Color;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.series.impl.AlignedSeries;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.studies.zigzag.ZigZagProperty;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class LinePlot extends ChartSeries {
	public final String seriesName;
	public final LinePlotParameters params;
	
	public LinePlot(LinePlotParameters lp, String key) {
		params = lp;
		seriesName = key;
	}

	@Override
	public final boolean isReady() {
		// Readiness is the smooth flag, unboxed from a Boolean, so it must be set by the
		// constructor or by mergeDefaults first.
		return params.isSmooth();
	}

	@Override
	public NDChartType getChartType() {
		return ChartUtils.resolveChartType(params.getActiveSeries(), params.getColor(), params.isVisible(), params.isFilled());
	}
	
	@Override
	public BaseBarSeries createSeries(double[] prices, SubscriptionKey key, ChartData2 chartData,
			Map<String, Integer> seriesMap, Integer column, int tickIndex) {
		Series first = params.getActiveSeries();
		
		if (params.getPoints().size() > 0) {
			params.getPoints().getPoint(0);
		}
		
		// A given column replaces the whole point list with one unlabelled point. Without a
		// column, the active series' latest point is appended, so repeated calls grow the list.
		if (column != null) {
			params.getPoints().clear();
			params.getPoints().addPoint(column, null);
		} else if (first != null) {
			params.getPoints().addEntry(first.getLatestPoint());
		}
		
		// An active, visible series gets arrows; otherwise a colour with fill gives an area;
		// otherwise no active series gives a plain line. The remaining case, an active series that
		// is not visible and not colour-filled, gives dots. For example, with no series, a colour
		// set and filled false, a LineSeries is returned.
		if (first != null && params.isVisible()) {
			return new ArrowRenderer(prices, first.getWriter(), params, key, chartData, seriesName, seriesMap, tickIndex);
		} else if (params.getColor() != null && params.isFilled()) {
			return new LineAreaSeries(prices, params, key, chartData, seriesName, seriesMap, tickIndex);
		} else if (first == null) {
			return new LineSeries(prices, params, key, chartData, seriesName, seriesMap, tickIndex);
		} else {
			return new DotSeries(prices, first.getWriter(), params, key, chartData, seriesName, seriesMap, tickIndex);
		}
	}
	
	@Override
	public BaseSeriesXml createPoint(int tickIndex, int type, PlotDataMap study, StudyData<?> sd, Map<String, Double> values) {
		StudyProperty properties = sd.getProperties();
		
		BaseSeriesXml point = null;
		
		// With no name the result is null. With a name but no output series property, a
		// ConstantSeries is built only if values holds a number under that name.
		if (seriesName != null) {
			if (properties.getOutputSeriesProperty(seriesName) == null) {
				// Without an output series the value comes from the given constants
				if (values != null) {
					Double v = values.get(seriesName);

					if (v != null) {
						Tick[] ticks = study.toSeriesArray(getKey());
						point = new ConstantSeries(params, seriesName, tickIndex, type, ticks, v, sd.getSigniature());
					}					
				}
			} else {
				com.veldefen.atas.framework.markets.series.Series s = sd.getOutputSeries(seriesName);
				if (s != null) {
					String signiature;
					
					Tick[] ticks = study.toSeriesArray(getKey());
					signiature = sd.getSigniature();
					
					// Aligned outputs get one style writer per series; other outputs get a single
					// writer from the active series, or none when no series is active.
					if (s instanceof AlignedSeries) {
						// Tick colours are only used for series without a thickness
						Tick[] styleTicks = !(params.getThickness() > 0.0f) ? ticks : null;
						
						// The returned array has a null slot for each inactive series.
						XmlWritable[] sals = params.buildSeriesStyles(styleTicks);
						
						point = new PriceBandOutput(sals, params.getThickness(), seriesName, tickIndex, type, ticks, signiature);
					} else {
						Series first = params.getActiveSeries();
						XmlWritable watch = null;
						
						if (first != null) {							
							// With a positive thickness the series' own writer is used. Otherwise
							// the writer is recoloured from the first tick; when the plot data has
							// no ticks, a single fixed fallback tick is made and also passed on as
							// the tick array.
							if (params.getThickness() > 0.0f) {
								watch = first.getWriter();
							} else {
								Tick tt;
								
								if (ticks != null) {
									tt = ticks[0];
								} else {
									tt = new Tick(Color.parseColor("#11ff11"), "greenish");
									ticks = new Tick[] { tt };
								}
								
								watch = first.createWriter(tt.getValue(), tt.getLabel());
							}
						}
						
						// The zigzag study gets the variant series class; every other study gets
						// IndicatorSeries with the same arguments.
						if (sd.getStudyCode().equals(ZigZagProperty.STUDY_CODE)) {
							point = new IndicatorVariantSeries(watch, params.getThickness(), seriesName, tickIndex, type, ticks, signiature);
						} else {
							point = new IndicatorSeries(watch, params.getThickness(), seriesName, tickIndex, type, ticks, signiature);
						}
					}
				}
			}
		}


		return point;
	}

	@Override
	public String getKey() {
		return seriesName;
	}
	
	@Override
	public int getType() {
		return seriesName == null ? 0 : 1;
	}

	@Override
	public String getKeyAt(int index) {
		return index == 0 ? seriesName : null;
	}

	@Override
	public LabeledPoint[] getIndicators() {
		// A positive thickness exposes the point list; otherwise each series' latest point is
		// returned, or null when there are no series.
		if (params.getThickness() > 0.0f) {
			return params.getPoints().toArray();
		}

		return params.getSeriesPoints();
	}
	
	@Override
	public void applyDefaultParameters(DefaultPlotParameters o) {
		// Only values still unset here are taken from the line-plot defaults.
		LinePlotParameters d = o.getDefaultLinePlotParameters();
		params.mergeDefaults(d);		
	}

	@Override
	public void plot(String xAxisKey, DrawColor[] colorSet, DefaultPlotParameters defaults) {
		// The plot's own point list is filled from the axis key, the colour set and the default
		// line-plot points.
		PointList pl = defaults.getDefaultLinePlotParameters().getPoints();
		
		params.getPoints().fillFrom(xAxisKey, colorSet, pl);
	}
	
	public void addSeries(Series series, boolean val) {
		params.addSeries(series, val);
	}
	
	public LinePlotParameters getParams() {
		return params;
	}



}
