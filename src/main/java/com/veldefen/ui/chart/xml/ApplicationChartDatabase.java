/*
 * Keeps the catalogue of chart types, studies and Fibonacci line items, together with the default
 * style objects used to draw them. It builds two kinds of plot object from that catalogue: live
 * plot series fed with price arrays, and PlotSeries items that describe a chart. It also turns
 * study properties into StudyDataSettings and collects the open/high/low/close series that candle,
 * Heikin-Ashi and Renko output needs. Sample data comes from a stub feed registry that each
 * instance owns. The default style fields start null, so the setters must run before any builder
 * that dereferences them.
 */
package com.veldefen.ui.chart.xml;

import app.chart.cache.HeikinAshiSeriesMatcher;
import app.chart.cache.OhlcSeriesMatcher;
import app.chart.cache.SeriesDescriptor;
import app.chart.helper.ChartUtils;
import app.chart.model.SubscriptionKey;
import app.chart.api2.StubChartFeedRegistry;
import app.chart.holder.CandleStickSeries;
import app.chart.holder.ChartSeries;
import app.chart.holder.ChlcSeries;
import app.chart.holder.HlcSeries;
import app.chart.holder.HollowCandleSeries;
import app.chart.holder.HollowCandleStickSeries;
import app.chart.holder.LinePlot;
import app.chart.holder.LinePlotParameters;
import app.chart.holder.OhlcSeries;
import app.chart.holder.SeriesStyle;
import app.chart.plot.ChartView;
import app.chart.series.ArrowRenderer;
import app.chart.series.BarSeries;
import app.chart.series.BaseBarSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.DotSeries;
import app.chart.series.LineAreaSeries;
import app.chart.series.LineSeries;
import app.chart.series.XmlSeries;
import app.chart.series.marker.MarkerStyleSpec;
import app.chart.series.model.Annotation;
import app.chart.series.model.BaseStyle;
import app.chart.series.model.ExtendedStyle;
import app.chart.series.model.RenkoSeriesComparator;
import app.chart.series.model.Shape;
import app.chart.series.model.StyleOverride;
import app.chart.series.model.XmlWritable;
import app.chart.xml.StudyInstance;
import app.chart.xml.ChartStudyDefinition;
import app.chart.xml.CohlcChart;
import app.chart.xml.DefaultPlotParameters;
import app.chart.xml.FibonacciLineItem;
import app.chart.xml.HeikinAshiStudy;
import app.chart.xml.PlotDataMap;
import app.chart.xml.PlotSeries;
import app.chart.xml.RenkoChart;
import app.chart.xml.StudyCodeIndex;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.InstrumentInterest;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.ProviderInterest;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.common.NDChartType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DefaultPlotParameters, and passes itself as that interface to studies and chart
 * bindings in addMissingPlots and recreateChartPlotParameters, so they read their defaults from
 * this object.
 */
public class ApplicationChartDatabase implements DefaultPlotParameters {
	/**
	 * Public, static and not final, so any assignment changes the font name and size that
	 * getDefaultFontName and getDefaultFontSize report for every instance.
	 */
	public static String ROBOTO = "roboto";
	public static int FONT_SIZE = 12;

	/**
	 * Default plotting parameters, used when new plots are built.
	 */
	public Shape defaultBarPlotParameters = null;

	/**
	 * Each default style field starts null and is set through its setter. Builders that
	 * dereference a style, such as the line-plot builders, throw if it is still null.
	 */
	public BaseStyle defaultCHLCPlotParameters = null;
	public ExtendedStyle defaultCOHLCPlotParameters = null;
	public StyleOverride defaultCandleStickPlotParameters = null;

	public StudyCodeIndex defaultChart = null;

	public BaseStyle defaultHLCPlotParameters = null;

	public LinePlotParameters defaultLinePlotParameters = null;
	public ExtendedStyle defaultOHLCPlotParameters = null;
	public SeriesStyle defaultPatternPlotParameters = null;
	public Annotation defaultAreaPlotParameters = null;

	/** list of charts available for charting */
	public List<PlotSeries> availableChartItems = new ArrayList<PlotSeries>();

	/** list of studies available for charting */
	public final List<StudyInstance> availableStudyItems = new ArrayList<StudyInstance>();

	/** list of fibonacci lines available for charting */
	public List<FibonacciLineItem> availableFiboLineItems = new ArrayList<FibonacciLineItem>();

	/**
	 * Stored and returned as is; nothing in this class reads it.
	 */
	public int timestamp;

	/**
	 * Version of the chart database
	 */
	public double version;

	/**
	 * Repository providing the market data used for dummy chart data.
	 */
	public final StubChartFeedRegistry dummyFeedsClientsRepository;

	/**
	 * Each database owns its own stub registry. Every dummy-data builder and getDummyMarketData
	 * goes through this one market manager.
	 */
	public ApplicationChartDatabase() {
		// Init Defaults
		dummyFeedsClientsRepository = new StubChartFeedRegistry();
	}

	/**
	 * Collects the open, high, low, close and volume series of the chart data.
	 * 
	 * @return {@link OhlcSeriesMatcher}
	 */
	public static OhlcSeriesMatcher buildDefaultChartOutputSeries(ChartData2 defaultChartData) {
		// The series are added in the order open, high, low, close, volume. That matches the first
		// five codes from buildDefaultChartOutputSeriesCodes.
		final OhlcSeriesMatcher defaultOutputSeries = new OhlcSeriesMatcher();
		defaultOutputSeries.addSeries(defaultChartData.getOpens());
		defaultOutputSeries.addSeries(defaultChartData.getHighs());
		defaultOutputSeries.addSeries(defaultChartData.getLows());
		defaultOutputSeries.addSeries(defaultChartData.getCloses());
		defaultOutputSeries.addSeries(defaultChartData.getVolumes());
		return defaultOutputSeries;
	}

	public static String[] buildDefaultChartOutputSeriesCodes() {
		// A fresh array on each call, so callers may change it without touching other callers.
		return new String[] { "opens", "highs", "lows", "closes", "volumes", "times", "openInterests" };
	}

	public static HeikinAshiSeriesMatcher buildHeikinAshiChartOutputSeries(StudyData<?> currentData) {
		// Reads the four price outputs of a computed study by code. It has no volume series,
		// unlike the default chart matcher.
		final HeikinAshiSeriesMatcher series = new HeikinAshiSeriesMatcher();
		series.addSeries(currentData.getOutputSeries("opens"));
		series.addSeries(currentData.getOutputSeries("highs"));
		series.addSeries(currentData.getOutputSeries("lows"));
		series.addSeries(currentData.getOutputSeries("closes"));

		return series;
	}

	/**
	 * Constructs the settings for the study from the default values of its
	 * parameters and the matching input series of the chart data.
	 * 
	 * @return {@link StudyDataSettings}
	 * @throws MarketDataException
	 */
	public static StudyDataSettings buildNewStudySettings(StudyProperty study, ChartData2 currentData)
			throws MarketDataException {
		// Every declared parameter starts at its default value, keyed by parameter code. If two
		// parameters share a code, the later one overwrites the earlier in the map.
		final Map<String, Object> params = new HashMap<String, Object>();
		StudyParameterProperty[] parseParameters = study.getParametersProperties();
		for (int i = 0; i < parseParameters.length; i++) {
			Object defaultValue = parseParameters[i].getDefaultValue();
			params.put(parseParameters[i].getCode(), defaultValue);
		}

		// Each input series the study declares is looked up by the same code among the chart
		// data's outputs. For example, an input coded "closes" gets the chart's closes series.
		final Map<String, Series> series = new HashMap<String, Series>();
		StudySeriesProperty[] parseInputSeries = study.getInputSeriesProperties();
		for (int i = 0; i < parseInputSeries.length; i++) {
			String parseInputSerieCode = parseInputSeries[i].getCode();
			series.put(parseInputSerieCode, currentData.getOutputSeries(parseInputSerieCode));
		}
		// The shared StudiesRepository singleton turns the study code, parameters and inputs into
		// the settings object.
		return StudiesRepository.getInstance().getStudySettings(study.getStudyCode(), params, series);
	}

	public static RenkoSeriesComparator buildRenkoChartOutputSeries(StudyData<?> currentData) {
		// Same four codes and order as the Heikin-Ashi matcher, but collected into a
		// RenkoSeriesComparator.
		final RenkoSeriesComparator series = new RenkoSeriesComparator();
		series.addSeries(currentData.getOutputSeries("opens"));
		series.addSeries(currentData.getOutputSeries("highs"));
		series.addSeries(currentData.getOutputSeries("lows"));
		series.addSeries(currentData.getOutputSeries("closes"));

		return series;
	}

	public void addChartItem(PlotSeries newItem) {
		availableChartItems.add(newItem);
	}

	public void addFiboLineItem(FibonacciLineItem newItem) {
		availableFiboLineItems.add(newItem);
	}

	/**
	 * Lets every available study add its missing default plots.
	 */
	public void addMissingPlots() {
		// This iterates the live study list, so studies must not be added during the loop. For
		// each study the steps run in a fixed order: create default plots, drop transient ones,
		// then apply output properties.
		Collection<StudyInstance> items = getAvailableStudies();
		for (StudyInstance item : items) {
			item.createDefaultPlots(this);
			item.removeTransientPlots();
			item.applyOutputProperties(this);
		}
	}

	public void addStudyItem(StudyInstance newItem) {
		availableStudyItems.add(newItem);
	}

	public List<SeriesDescriptor> buildAllStudiesOutputSeries() {
		// Sized to the study count as a first guess. The list grows when a study declares more
		// than one output series.
		final List<SeriesDescriptor> list = new ArrayList<SeriesDescriptor>(availableStudyItems.size());
		for (int s = 0; s < availableStudyItems.size(); s++) {
			StudyInstance studyItem = availableStudyItems.get(s);
			StudyProperty study = studyItem.getStudyProperty();
			StudySeriesProperty[] outputSerie = study.getOutputSeriesProperties();
			for (int i = 0; i < outputSerie.length; i++) {
				SeriesDescriptor sd = new SeriesDescriptor(study, outputSerie[i]);
				list.add(sd);
			}
		}
		// Sorting by label ignores case. For example, "rsi", "MACD" and "Bollinger" come out as
		// Bollinger, MACD, rsi.
		Collections.sort(list, new Comparator<SeriesDescriptor>() {

			@Override
			public int compare(SeriesDescriptor s1, SeriesDescriptor s2) {
				return s1.getLabel().compareToIgnoreCase(s2.getLabel());
			}

		});
		return list;
	}

	public List<BaseSeriesXml> buildChartPlots(int first, int num, HashMap<String, Double> currentOptionValues,
			PlotDataMap map, StudyData<?> calcStudy) {
		// Only the first study whose code equals the computed study's code builds the plots. If
		// none matches, an empty list from Collections.emptyList is returned, and that list cannot
		// be modified.
		for (int s = 0; s < availableStudyItems.size(); s++) {
			StudyInstance studyItem = availableStudyItems.get(s);
			if (studyItem.getStudyCode().equals(calcStudy.getStudyCode())) {
				return studyItem.computePlots(first, num, currentOptionValues, map, calcStudy);
			}
		}
		return Collections.emptyList();
	}

	public ChartData2 buildDummyChartData(String symbol, String exchange, int depth) throws MarketDataException {
		ChartData2 dummyChartData = null;
		ProviderInterest providerInterest = null;
		InstrumentInterest instrumentInterest = null;
		ChartInterest _chartInterest = null;
		// Each interest is opened from the one before it, and the chart data is read before any of
		// them is closed.
		try {
			providerInterest = dummyFeedsClientsRepository.getMarketManager().openProviderInterest(exchange);
			instrumentInterest = providerInterest.subscribeInstrument(symbol);
			_chartInterest = instrumentInterest.requestDefaultChart(depth);
			dummyChartData = _chartInterest.getChartData();
		} finally {
			// Cleanup runs even when opening fails, and skips any interest that was never created.
			// Exceptions from close are swallowed, so a MarketDataException from opening still
			// reaches the caller. The instrument is closed first, then the provider, then the
			// chart.
			if (instrumentInterest != null) {
				try {
					instrumentInterest.close();
				} catch (MarketDataException e) {
					/** do nothing */
				}
			}
			if (providerInterest != null) {
				try {
					providerInterest.close();
				} catch (MarketDataException e) {
					/** do nothing */
				}
			}
			if (_chartInterest != null) {
				try {
					_chartInterest.close();
				} catch (MarketDataException e) {
					/** do nothing */
				}
			}
		}
		// Stays null only if an exception was thrown, so a normal return always carries the value
		// from getChartData.
		return dummyChartData;
	}

	public OhlcSeriesMatcher buildDummyDefaultChartOutputSeries(String symbol, String exchange, int depth)
			throws MarketDataException {
		// Fetches fresh dummy data on every call, then extracts its default series.
		ChartData2 chartData = buildDummyChartData(symbol, exchange, depth);
		return buildDefaultChartOutputSeries(chartData);
	}

	public HeikinAshiSeriesMatcher buildDummyHeikinAshiChartOutputSeries(String symbol, String exchange, int depth)
			throws MarketDataException {
		// Needs a chart item labelled with the Heikin-Ashi study code. Without one,
		// getAvailableHeikinAshiChart returns null and getStudy throws.
		final StudyDataSettings studySettings = buildHeikinAshiStudySettings(buildDummyChartData(symbol, exchange,
				depth));
		// The study is created through the same stub market manager, with the fixed argument 100,
		// before its outputs are read.
		StudyData<?> cd = dummyFeedsClientsRepository.getMarketManager().createStudyInterest(studySettings, 100)
				.getStudy();
		return buildHeikinAshiChartOutputSeries(cd);
	}

	public RenkoSeriesComparator buildDummyRenkoChartOutputSeries(String symbol, String exchange, int depth)
			throws MarketDataException {
		// Same steps as the Heikin-Ashi variant, but settings come from the Renko chart item.
		final StudyDataSettings studySettings = buildRenkoStudySettings(buildDummyChartData(symbol, exchange, depth));
		StudyData<?> cd = dummyFeedsClientsRepository.getMarketManager().createStudyInterest(studySettings, 100)
				.getStudy();
		return buildRenkoChartOutputSeries(cd);
	}

	public StudyDataSettings buildHeikinAshiStudySettings(ChartData2 currentData) throws MarketDataException {
		final HeikinAshiStudy heikinAshiChart = getAvailableHeikinAshiChart();
		return buildNewStudySettings(heikinAshiChart.getStudy(), currentData);
	}

	public BarSeries buildNewBarChartPlot(double series[], SubscriptionKey key, ChartData2 defaultChartData,
			int studyIndex) {
		// Plots the "closes" series with the default bar style, indexing series through the shared
		// BaseBarSeries.seriesIndexByKey.
		return new BarSeries(series, defaultBarPlotParameters, key, defaultChartData, "closes",
				BaseBarSeries.seriesIndexByKey, studyIndex);
	}

	public app.chart.series.CandleStickSeries buildNewCandleStickChartPlot(double series[], SubscriptionKey key,
			ChartData2 defaultChartData, int studyIndex) {
		// Fully qualified because this CandleStickSeries is the live plot, while the imported one
		// of the same simple name is the chart-description type.
		return new app.chart.series.CandleStickSeries(series, defaultCandleStickPlotParameters, key, defaultChartData,
				BaseBarSeries.seriesIndexByKey, "opens", "highs", "lows", "closes", studyIndex);
	}

	public PlotSeries buildNewCandleStickChartXMLItem() {
		// The chart description uses the same candle style and the same four series codes as the
		// live candle plot.
		CandleStickSeries cs = new CandleStickSeries(defaultCandleStickPlotParameters, "opens", "highs", "lows",
				"closes");
		return new PlotSeries("CHART", cs, false);

	}

	public DotSeries buildNewDotChartPlot(double series[], SubscriptionKey key, ChartData2 defaultChartData,
			int studyIndex) {
		// Uses the writer of the first series in the default line parameters. Both the parameters
		// and that first series must exist, or this line throws.
		XmlWritable ms = defaultLinePlotParameters.getFirstSeries().getWriter();
		return new ArrowRenderer(series, ms, defaultLinePlotParameters, key, defaultChartData, "closes",
				BaseBarSeries.seriesIndexByKey, studyIndex);
	}
	
	public BaseBarSeries buildNewHLCChartPlot(double series[], SubscriptionKey key, ChartData2 defaultChartData,
			int studyIndex, boolean useDefault) {
		// When useDefault is true, the live plot uses the CHLC style; otherwise it uses the HLC
		// style. Both take the series codes in the order high, low, close, open.
		if(useDefault) {
			return new app.chart.series.HlcSeries(series, defaultCHLCPlotParameters, key, defaultChartData,
					BaseBarSeries.seriesIndexByKey, "highs", "lows", "closes", "opens", studyIndex);
		}
		return new app.chart.series.OhlcSeries(series, defaultHLCPlotParameters, key, defaultChartData,
				BaseBarSeries.seriesIndexByKey, "highs", "lows", "closes", "opens", studyIndex);
	}

	public PlotSeries buildNewHLCChartXMLItem(boolean useDefault) {
		// Chooses the style the same way as buildNewHLCChartPlot, so the chart description and the
		// live plot stay paired.
		if (useDefault) {
			final ChlcSeries chlcSeries = new ChlcSeries(defaultCHLCPlotParameters, "highs", "lows", "closes",
					"opens");
			return new PlotSeries("CHART", chlcSeries, false);
		}
		final HlcSeries hlcSeries = new HlcSeries(defaultHLCPlotParameters, "highs", "lows", "closes", "opens");
		return new PlotSeries("CHART", hlcSeries, false);
	}

	public HollowCandleSeries buildNewHollowCandlesChartPlot(double series[], SubscriptionKey key,
			ChartData2 defaultChartData, int studyIndex) {
		// Hollow candles reuse the candlestick default style; only the plot class differs.
		return new HollowCandleSeries(series, defaultCandleStickPlotParameters, key, defaultChartData,
				BaseBarSeries.seriesIndexByKey, "opens", "highs", "lows", "closes", studyIndex);
	}

	public PlotSeries buildNewHollowCandlesChartXMLItem() {
		HollowCandleStickSeries cs = new HollowCandleStickSeries(defaultCandleStickPlotParameters, "opens", "highs",
				"lows", "closes");
		return new PlotSeries("CHART", cs, false);
	}

	public LineAreaSeries buildNewLineAreaChartPlot(double series[], SubscriptionKey key,
			ChartData2 defaultChartData, int studyIndex) {
		LinePlotParameters params = null;
		// Parameters saved on an existing line-area chart item take precedence. Missing values are
		// filled from the defaults by mergeDefaults, which acts on the item's own parameter
		// object.
		PlotSeries chart = getAvailableChartByType(NDChartType.LINE_AREA_CHART);
		if (chart != null) {
			params = ((LinePlot) chart.getBinding()).getParams();
			params.mergeDefaults(defaultLinePlotParameters);
		}
		// Reached when no line-area chart item exists, so the plot falls back to the shared
		// default line parameters.
		if (params == null) {
			params = defaultLinePlotParameters;
		}
		return new LineAreaSeries(series, params, key, defaultChartData, "closes", BaseBarSeries.seriesIndexByKey,
				studyIndex);
	}

	public LineSeries buildNewLineChartPlot(double series[], SubscriptionKey key, ChartData2 defaultChartData,
			int studyIndex) {
		// Plots the "closes" series with the shared default line parameters.
		return new LineSeries(series, defaultLinePlotParameters, key, defaultChartData, "closes",
				BaseBarSeries.seriesIndexByKey, studyIndex);
	}

	public PlotSeries buildNewLineChartXMLItem() {
		// Delegates to the overload with the current default line parameters, read at call time.
		return buildNewLineChartXMLItem(defaultLinePlotParameters);

	}

	public DotSeries buildNewLineDotChartPlot(double series[], SubscriptionKey key, ChartData2 defaultChartData,
			int studyIndex) {
		// Same writer lookup as buildNewDotChartPlot, but the result is a plain DotSeries rather
		// than an ArrowRenderer.
		XmlWritable ms = defaultLinePlotParameters.getFirstSeries().getWriter();
		return new DotSeries(series, ms, defaultLinePlotParameters, key, defaultChartData, "closes",
				BaseBarSeries.seriesIndexByKey, studyIndex);
	}

	public PlotSeries buildNewLineDotChartXMLItem() {
		LinePlot lp = new LinePlot(defaultLinePlotParameters, "closes");
		// The marker's two colors both come from the current ChartView theme's normal font color,
		// so the result depends on the theme active at call time. The marker size is 3.0.
		final int foregroundColor = ChartView.getTheme().getNormalFontColor();
		lp.addSeries(new MarkerStyleSpec(foregroundColor, foregroundColor, 3.0f, null), true);
		return new PlotSeries("CHART", lp, false);
	}

	public XmlSeries buildNewOHLCChartPlot(double series[], SubscriptionKey key, ChartData2 defaultChartData,
			int studyIndex, boolean useDefault) {
		// When useDefault is true, the live plot uses the COHLC style; otherwise it uses the OHLC
		// style. Both take the series codes in the order open, high, low, close.
		if (useDefault) {
			return new OhlcSeries(series, defaultCOHLCPlotParameters, key, defaultChartData,
					BaseBarSeries.seriesIndexByKey, "opens", "highs", "lows", "closes", studyIndex);
		}
		return new XmlSeries(series, defaultOHLCPlotParameters, key, defaultChartData,
				BaseBarSeries.seriesIndexByKey, "opens", "highs", "lows", "closes", studyIndex);
	}

	public PlotSeries buildNewOHLCChartXMLItem(boolean useDefault) {
		// Uses the same style choice as buildNewOHLCChartPlot, so the chart description matches
		// the live plot.
		if (useDefault) {
			final CohlcChart cohlcChart = new CohlcChart(defaultCOHLCPlotParameters, "opens", "highs", "lows",
					"closes");
			return new PlotSeries("CHART", cohlcChart, false);
		}
		final ChartStudyDefinition csd = new ChartStudyDefinition(defaultOHLCPlotParameters, "opens", "highs",
				"lows", "closes");
		return new PlotSeries("CHART", csd, false);
	}

	public StudyDataSettings buildRenkoStudySettings(ChartData2 currentData) throws MarketDataException {
		// Like the Heikin-Ashi case, this needs a Renko chart item in the catalogue before it is
		// called.
		final RenkoChart renkoChart = getAvailableRenkoChart();
		return buildNewStudySettings(renkoChart.getStudy(), currentData);
	}

	public PlotSeries getAvailableChart(String code) {
		// Labels are compared case-sensitively, and the first match in insertion order wins. It
		// returns null when nothing matches.
		for (int i = 0; i < availableChartItems.size(); i++) {
			PlotSeries psx = availableChartItems.get(i);
			if (psx.getLabel().equals(code)) {
				return psx;
			}
		}
		return null;
	}

	public PlotSeries getAvailableChartByType(NDChartType type) {
		// Matching by chart type is left to ChartUtils.findStudyForType over the same list.
		return ChartUtils.findStudyForType(availableChartItems, type);
	}

	public HeikinAshiStudy getAvailableHeikinAshiChart() {
		// Returns null if no item carries the Heikin-Ashi study code. The cast fails if the item
		// with that label has another type.
		return (HeikinAshiStudy) getAvailableChart(HeikinAshiProperty.STUDY_CODE);
	}

	public RenkoChart getAvailableRenkoChart() {
		// Same rule as for Heikin-Ashi: the item labelled with the Renko study code must be a
		// RenkoChart, or the cast fails.
		return (RenkoChart) getAvailableChart(RenkoProperty.STUDY_CODE);
	}

	public Collection<StudyInstance> getAvailableStudies() {
		// Returns the live list itself, so changes through this collection change the database.
		return availableStudyItems;
	}

	public StudyInstance getAvailableStudy(String code) {
		// Exact study-code match, first in insertion order; null when absent.
		for (int i = 0; i < availableStudyItems.size(); i++) {
			StudyInstance as = availableStudyItems.get(i);
			if (as.getStudyCode().equals(code)) {
				return as;
			}
		}
		return null;
	}

	/**
	 * Get instance of the study wrapper based on the study code
	 * 
	 * @param studyCode
	 *            : the study code of internal chart representation
	 * @param internalType
	 *            : internal chart type, used to tell apart several chart
	 *            items with the same study code; null matches any
	 * @return chart item
	 */
	public PlotSeries getChartItem(String studyCode, String internalType) {
		// Scans in insertion order, so when several items share a label, the earliest one that
		// passes the title check is returned.
		for (int i = 0; i < availableChartItems.size(); i++) {
			PlotSeries item = availableChartItems.get(i);
			if (item.getLabel().equals(studyCode)) {
				// With a null type, the first item whose label matches is returned without
				// checking its title.
				if (internalType == null)
					return item;
				// Titles are compared ignoring case. For example, a type of "line" matches an item
				// titled "Line".
				if (internalType.equalsIgnoreCase(item.getTitle())) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * @return the version of the current chart database
	 */
	public double getChartVersion() {
		return version;
	}

	@Override
	public Annotation getDefaultAreaPlotParameters() {
		return defaultAreaPlotParameters;
	}

	@Override
	public Shape getDefaultBarPlotParameters() {
		return defaultBarPlotParameters;
	}

	@Override
	public BaseStyle getDefaultCHLCPlotParameters() {
		return defaultCHLCPlotParameters;
	}

	@Override
	public ExtendedStyle getDefaultCOHLCPlotParameters() {
		return defaultCOHLCPlotParameters;
	}

	@Override
	public StyleOverride getDefaultCandleStickPlotParameters() {
		return defaultCandleStickPlotParameters;
	}

	public StudyCodeIndex getDefaultChartPerInstrumentType() {
		return defaultChart;
	}

	public String getDefaultFontName() {
		return ROBOTO;
	}

	public int getDefaultFontSize() {
		return FONT_SIZE;
	}

	@Override
	public BaseStyle getDefaultHLCPlotParameters() {
		return defaultHLCPlotParameters;
	}

	@Override
	public LinePlotParameters getDefaultLinePlotParameters() {
		return defaultLinePlotParameters;
	}
	
	
	@Override
	public ExtendedStyle getDefaultOHLCPlotParameters() {
		return defaultOHLCPlotParameters;
	}

	public SeriesStyle getDefaultPatternPlotParameters() {
		return defaultPatternPlotParameters;
	}

	public MarketDataManager getDummyMarketData() {
		// The same stub market manager that the dummy-data builders use.
		return dummyFeedsClientsRepository.getMarketManager();
	}

	public FibonacciLineItem getFiboLineItem(String lineType) {
		// Exact, case-sensitive line-type match; the first in list order wins, and null is
		// returned when none matches.
		for (int i = 0; i < availableFiboLineItems.size(); i++) {
			FibonacciLineItem fli = availableFiboLineItems.get(i);
			if (fli.getLineType().equals(lineType)) {
				return fli;
			}
		}
		return null;
	}

	public List<FibonacciLineItem> getFiboLines() {
		// Returns the live list, not a copy.
		return availableFiboLineItems;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void recreateChartPlotParameters() {

		// Every chart item's binding first takes the current defaults from this database and is
		// then plotted, so defaults changed through the setters reach existing items.
		for (int i = 0; i < availableChartItems.size(); i++) {
			PlotSeries ps = availableChartItems.get(i);
			ChartSeries p = ps.getBinding();
			// Defaults are applied before plot so that plotting sees the updated parameters.
			p.applyDefaultParameters(this);
			p.plot(null, null, this);
		}
	}

	/**
	 * Sets the version of the chart database; an unparsable or missing value
	 * gives 0.
	 * 
	 * @param versionText
	 *            the version of the current chartdatabase
	 */
	public void setChartVersion(String versionText) {
		try {
			// The text is read as a single decimal. For example, "1.10" becomes 1.1 and "2"
			// becomes 2.0.
			version = Double.parseDouble(versionText);
		} catch (NumberFormatException ne) {
			version = 0;
		} catch (NullPointerException npe) {
			version = 0;
		}
	}

	public void setDefaultAreaPlotParameters(Annotation parseZoneParameters) {
		defaultAreaPlotParameters = parseZoneParameters;
	}

	public void setDefaultBarPlotParameters(Shape defaultBarParameters) {
		this.defaultBarPlotParameters = defaultBarParameters;
	}

	public void setDefaultCHLCPlotParameters(BaseStyle defCHLCParameters) {
		this.defaultCHLCPlotParameters = defCHLCParameters;
	}

	public void setDefaultCOHLCPlotParameters(ExtendedStyle defCOHLCParameters) {
		this.defaultCOHLCPlotParameters = defCOHLCParameters;
	}

	public void setDefaultCandleStickPlotParameters(StyleOverride defaultCandleStickParameters) {
		this.defaultCandleStickPlotParameters = defaultCandleStickParameters;
	}

	public void setDefaultChartPerInstrument(StudyCodeIndex defaultChart) {
		this.defaultChart = defaultChart;
	}

	public void setDefaultHLCPlotParameters(BaseStyle defaultHLCParameters) {
		this.defaultHLCPlotParameters = defaultHLCParameters;
	}

	public void setDefaultLinePlotParameters(LinePlotParameters defaultLineParameters) {
		this.defaultLinePlotParameters = defaultLineParameters;
	}

	public void setDefaultOHLCPlotParameters(ExtendedStyle defOHLCParameters) {
		this.defaultOHLCPlotParameters = defOHLCParameters;
	}

	public void setDefaultPatternPlotParameters(SeriesStyle defPatternParameters) {
		this.defaultPatternPlotParameters = defPatternParameters;
	}

	public void setTimestamp(int i) {
		timestamp = i;

	}

	public PlotSeries buildNewLineChartXMLItem(LinePlotParameters linePlotParams) {
		// The line description always plots the "closes" series, whichever parameters are passed.
		LinePlot csd = new LinePlot(linePlotParams, "closes");

		return new PlotSeries("CHART", csd, false);
	}

}
