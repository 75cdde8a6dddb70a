/*
 * Draws one instrument's chart on an Android canvas as a combined XY chart. The chart includes
 * price series, study panels with their titles, user-drawn shapes with their level lines, x-axis
 * time labels, a crosshair with an info box, a next button and a time marker. The constructor
 * builds a study manager (dataManager) and a plot-level manager (chartData) that share one id
 * generator. chartData loads the data and calls back into onChartDataRebuild, onPlotReady and
 * updateData, which move the x range, the pan and zoom limits and the titles, then ask the
 * ChartHost for a redraw. drawChartItems clears extraLabels, drawItem fills it, and drawCrosshair,
 * which drawChart runs after super.drawChart, reads it.
 */
package app.chart.plot;

import chart.view.ChartHost;
import app.chart.PointSelector;
import chart.style.SeriesStyle;
import app.chart.FibDrawable;
import app.chart.StudyConfig;
import app.chart.series.model.Shape;
import app.chart.SnappingSeries;
import app.chart.data2.DataSeries;
import app.chart.format.PriceFormat;
import app.chart.series.ChartStyle;
import c.a.i.StudyManager;
import app.chart.xy.AbstractXYChartRenderer;
import app.chart.xy.CombinedChart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.common.NDChartView;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.cache.ChartEnvironment;
import core.chart.data.item.marker.MarkerConfig;
import app.chart.ChartSeries;
import app.util.StringUtils2;
import app.util.holder.IdGenerator;
import app.util.holder.IdSource;
import app.chart.api2.ChartApiManager;
import app.common.InstrumentTypeMapper;
import app.chart.study.AppConfig2;
import app.chart.study.ChartInstrument;
import app.chart.study.TimeScaleSelector;
import app.chart.series.BaseSeries;
import app.chart.series.RenkoChart;
import app.chart.series.LinePairSeries;
import app.chart.series.ConstantSeries;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ChartResult;
import app.chart.series.MappedSeries;
import app.chart.ChartItem;
import app.chart.studyui.BaseStudy;
import app.chart.studyui.StudyInstance;
import app.chart.xml.PlotSeries;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.achartengine.model.Point;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartView extends CombinedChart implements PlotCallback, ChartController, DataLoader, ChartContext, TimeScaleProvider {
	/**
	 * Static, so every ChartView shares one theme; drawCrosshair, drawPointLabel and
	 * drawTimeMarker take their colours from it through getTheme, so setTheme has to run before
	 * any of them draws.
	 */
	public static NDChartTheme theme;
	// the following array represents time scales in seconds.
	public static int timeScales[] = { 0, 1, 2, 3, 4, 5, 10, 15, 30, 60, 120, 180, 240, 300, 600, 900, 1800, 3600, 7200, 10800, 14400,
			21600, 28800, 43200, 86400, 604800, 2592000, 31536000 };

	/**
	 * Gives each thread its own NumberFormat, because NumberFormat instances are not safe to share
	 * between threads; drawCrosshair hands this instance to each study's getPlotLabels.
	 */
	public final static ThreadLocal<NumberFormat> numberFormat = new ThreadLocal<NumberFormat>() {

		@Override
		public NumberFormat initialValue() {
			return NumberFormat.getNumberInstance();
		}

	};
	/**
	 * Decoded lazily by whichever of drawNextButton or drawCenterButton runs first, then shared by
	 * both; isCenterButtonHit sizes its hit box from it and reports no hit while it is still null.
	 */
	public Bitmap nextButtonBitmap;
	public NDChartView chartViewHolder;
	/**
	 * -1 means no pinned time; handleInterestUpdate sets it to the interest's last time stamp, and
	 * updateTitle then shows it instead of the last bar's x value.
	 */
	public long selectedTime = -1;
	public boolean nextButtonVisible = true;
	public final NDChartListener listener;
	public final ChartEnvironment chartContext;
	public final ChartHost chartController;
	/**
	 * These labels start with a space and become the first column of the crosshair box rows built
	 * in addOhlcLabels and drawCrosshair.
	 */
	public String highLabel;
	public String lowLabel;
	public String closeLabel;
	public String openLabel;
	public String volumeLabel;
	/**
	 * Caches one ForegroundColorSpan per colour int, so updateTitle and appendMainTitle reuse a
	 * span instead of building a new one on every title refresh.
	 */
	public WeakHashMap<Integer, Object> colorSpans;
	/**
	 * Index into timeScales for the plot's depth; it stays -1 until drawXLabels finds a match
	 * through findTimeScaleIndex, and once set it is not looked up again here.
	 */
	public int timeScaleIndex = -1;
	public final int timeScale;
	/**
	 * Reused for every x label instead of allocating one Time per tick; drawXLabels sets it to
	 * each label's time stamp.
	 */
	public Time tickTime;
	/**
	 * Holds the time of the label drawn just before the current one, so getTimeFormat can add a
	 * date part only when the day, month or year changes between neighbouring labels.
	 */
	public Time previousTime;
	/**
	 * Cleared at the start of drawChartItems, filled by drawItem with one row per level line crossing
	 * the crosshair, and read by drawCrosshair. It therefore holds only the rows from the latest
	 * shape pass.
	 */
	public ArrayList<String[]> extraLabels;
	/**
	 * Handles the studies: refreshing and removing them, their panel placements, their display
	 * values, selection and serialization of the drawn shapes.
	 */
	public final StudyManager dataManager;
	public final FibDrawer indicatorRenderer;
	/**
	 * Plot-level manager: it owns the load, the lock used for chart changes, the cached volume
	 * overlay, the bar limit and the subscribed plots listed in titles and in the crosshair box.
	 */
	public final app.chart.plot.StudyManager chartData;

	public ChartView(CheckThread thread, XYMultipleSeriesRenderer renderer, NDChartListener listener, ChartEnvironment chartContext,
			NDChartInstrument instrument, int requestedTimeScale, ChartHost context, int period, PlotSeries pSeries) throws MarketDataException {
		super(new XYMultipleSeriesDataset(), renderer);

		this.listener = listener;
		this.chartContext = chartContext;
		chartController = context;

		highLabel = " " + AppConfig2.resources.getString(R.string.high);
		lowLabel = " " + AppConfig2.resources.getString(R.string.low);
		closeLabel = " " + AppConfig2.resources.getString(R.string.close);
		openLabel = " " + AppConfig2.resources.getString(R.string.open);
		volumeLabel = " " + AppConfig2.resources.getString(R.string.volume);

		colorSpans = new WeakHashMap<Integer, Object>();
		timeScale = requestedTimeScale;
		tickTime = new Time();
		previousTime = new Time();
		extraLabels = new ArrayList<String[]>();

		// One generator feeds both managers, so the ids they hand out come from a single source
		// and cannot overlap between them.
		IdGenerator ids = new IdGenerator(10);
		// Created before chartData, because the overridden onChartDataRebuild below uses
		// pointSelection as soon as a rebuild arrives.
		this.pointSelection = new SnappingSeries(this);
		dataManager = new StudyManager(this, this, chartContext.getApplicationChartDatabase(), ids);
		indicatorRenderer = new FibDrawer(this);

		ChartApiManager userSession = chartContext.getUserSession();
		// Subclassed on the spot so every rebuild, after the base work, deactivates shape
		// selection and realigns shapes through updateVisibleRange; while no plot type exists yet
		// (getChartData2 returns null) only the base rebuild runs.
		chartData = new app.chart.plot.StudyManager(this, userSession, instrument, period, this, context.getLock(), ids) {

			@Override
			public void onChartDataRebuild(ChartInterest interest) {
				super.onChartDataRebuild(interest);
				if (getChartData2() != null) {
					// before the study is loaded, reload() rebuilds once it is
					pointSelection.setActive(false);
					updateVisibleRange();
				}
			}

		};

		// Called last, once every field is set, because loading can call straight back into this
		// view's methods.
		chartData.reload(thread, pSeries);
	}

	public StudyConfig getChartSettings() {
		return chartData.getChartController().getStudyConfig();
	}

	@Override
	public void load() throws MarketDataException {
		dataManager.refreshStudies();
	}

	/**
	 * Holding chartData's lock keeps the chart list and the first series stable while they are
	 * read; more than one chart counts as data, otherwise the first dataset series must hold at
	 * least one point.
	 */
	public boolean hasData() {
		synchronized (chartData.getLock()) {
			if (getChartCount() > 1) {
				return true;
			}
			if (getDataset().mSeries.get(0) != null && getDataset().mSeries.get(0).size2() > 0) {
				return true;
			}
			return false;
		}
	}

	public int getPeriod() {
		return chartData.limit;
	}

	/**
	 * True exactly while chartData holds a cached volume overlay; applyDefaultBarPlotParameters
	 * creates it and resetChartData removes it.
	 */
	public boolean hasVolume() {
		return chartData.getCachedData() != null;
	}

	public void applyDefaultBarPlotParameters() {
		Shape defaultBarPlotParameters = chartContext.getApplicationChartDatabase().getDefaultBarPlotParameters();
		chartData.createCachedData(defaultBarPlotParameters);
	}

	@Override
	public ApplicationChartDatabase getApplicationChartDatabase() {
		return chartContext.getApplicationChartDatabase();
	}

	@Override
	public int getTimeScale() {
		return timeScale;
	}

	/**
	 * Data listeners are detached first so no update arrives while the study is closed and the
	 * studies are removed; the drawn shapes are then cleared and a redraw is requested.
	 */
	public void destroy() throws MarketDataException {
		chartData.detachAll();
		chartData.getChartController().closeStudy();
		dataManager.removeAllStudies();
		pointSelection.clearSelection();
		repaint();
	}

	public final void refreshPanel() {
		chartController.getInstrument().onDataChanged();
	}

	public void disableCrosshair() {
		getRenderer().crosshair.isEnabled = false;
	}

	/**
	 * Pan limits are recomputed before the title is built and the redraw is asked for, so both see
	 * the new x range.
	 */
	public final void updateRangeAndTitle() {
		updatePanLimits();
		updateTitle();
		repaint();
	}

	/**
	 * Swaps the center button for the marker line and asks chartData to extend its bar limit by
	 * 1000, so the bars around the marker's time can be loaded.
	 */
	public void showTimeMarker() throws MarketDataException {
		NDChartInstrument instrument = getChartData().getInstrument();
		instrument.getChartItem().getMarkerConfig().setButtonVisible(false);
		instrument.getChartItem().getMarkerConfig().setMarkerVisible(true);
		getChartData().extendLimit(1000);
	}

	public void updateTitle() {
		// Without a visibility setting no title is written, and the previous titles stay as they
		// are.
		NDChartTitleVisibility visibility = this.mRenderer.getTitleVisibility();
		if (visibility != null) {
			StudyConfig plotData = getPlotData();
			int count = plotData.size2();
			if (count <= 0) {
				return;
			}
			// Series 104 is the one getOhlcValues reads as close; the title uses its last value
			// and returns without change when there are no bars or the close array is shorter than
			// the bar count.
			double[] closes = plotData.getSeriesByIndex(104);
			if (closes != null && closes.length != 0) {
				int last = count - 1;
				if (last < closes.length) {
					double close = closes[last];
					long pinnedTime = this.selectedTime;
					// The pinned time wins; otherwise the last bar's x value is used as the time
					// stamp.
					long time = (long) (pinnedTime == -1L ? plotData.getValueAt(last) : pinnedTime);
					SpannableStringBuilder builder = new SpannableStringBuilder();
					// With the main-chart flag the builder receives symbol, time scale, close,
					// subscriptions and time; without it the builder is emptied, so panel 0 later
					// shows only study text or nothing.
					if (NDChartTitleVisibility.hasMainChartFlag(visibility.getFlag())) {
						appendMainTitle(builder, close, time);
					} else {
						builder.clearSpans();
						builder.clear();
					}
					// PriceFormat.valueFormat is shared and mutated here: study values get at
					// least five fraction digits, and the setting is put back to zero further down
					// before the volume value is formatted, so that order must be kept.
					PriceFormat.valueFormat.setMinimumFractionDigits(5);
					// study name -> coloured value text
					Map map = new HashMap<>();
					Map<Integer, Integer> panels = dataManager.getStudyPlacements();
					for (StudyInstance study : dataManager.getStudyValues()) {
						if (panels.get(study.getIndex()) == null || study.isCandleStick()) {
							continue;
						}
						SpannableStringBuilder studyText = new SpannableStringBuilder();
						studyText.append(study.getDisplayName());
						studyText.append("=");
						// Each plotted line that showsValueInTitle accepts adds its last value and
						// a ";" in the line's colour. Example: study "MA" with one line whose last
						// value is 1.2345 gives "MA=1.23450;", which the trim below turns into
						// "MA=1.23450"; a study with no such line is trimmed from "MA=" to "MA".
						for (BaseSeriesXml element : study.getPlots()) {
							if (element instanceof MappedSeries) {
								MappedSeries line = (MappedSeries) element;
								if (showsValueInTitle(line)) {
									ChartSeries series = line.getChart().getDataset().getSeriesAt(0);
									if (series != null) {
										double[][] values = series.getData().getSeries();
										// Shown when the line's series has no points yet.
										String value = InstrumentTypeMapper.DEFAULT_VALUE;
										if (series.size2() > 0) {
											value = PriceFormat.valueFormat.format(values[0][series.size2() - 1]);
										}
										Integer color = new Integer(line.getChart().getRenderer().getSeriesRenderers()[0].getColor());
										Object span = this.colorSpans.get(color);
										if (span == null) {
											ForegroundColorSpan colorSpan = new ForegroundColorSpan(color.intValue());
											colorSpans.put(color, colorSpan);
											span = colorSpan;
										}
										int start = studyText.length();
										studyText.append(value);
										studyText.append(";");
										// The span covers the value and its ";" separator, so both
										// are drawn in the line's colour.
										studyText.setSpan(span, start, studyText.length(), 33);
									}
								}
							}
						}
						if (studyText.length() > 0) {
							studyText.delete(studyText.length() - 1, studyText.length());
						}
						map.put(study.getDisplayName(), studyText);
					}
					// panel index -> title text
					Map map2 = new HashMap<>();
					for (Integer studyId : panels.keySet()) {
						BaseStudy baseStudy = dataManager.getStudy(studyId);
						int panel = panels.get(studyId).intValue();
						SpannableStringBuilder panelText = (SpannableStringBuilder) map2.get(panel);
						if (panelText == null) {
							panelText = new SpannableStringBuilder();
							map2.put(panel, panelText);
						}
						SpannableStringBuilder studyText = (SpannableStringBuilder) map.get(baseStudy.getDisplayName());
						if (studyText != null) {
							if (panelText.length() != 0 || panel == 0) {
								panelText.append("\n");
							}
							panelText.append(studyText);
						}
					}
					// Panel 0 gets the main builder plus its study lines when the main flag is
					// set, and an empty title otherwise; other panels get their text only with the
					// secondary flag and an empty string otherwise.
					for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
						int panel = ((Integer) entry.getKey()).intValue();
						if (panel == 0) {
							if (NDChartTitleVisibility.hasMainChartFlag(visibility.getFlag())) {
								builder.append((CharSequence) entry.getValue());
								this.mRenderer.setYTitle(builder, panel);
								continue;
							}
							builder.clear();
							this.mRenderer.setYTitle(builder, panel);
							continue;
						}
						if (NDChartTitleVisibility.hasSecChartFlag(visibility.getFlag())) {
							this.mRenderer.setYTitle((CharSequence) entry.getValue(), panel);
							continue;
						}
						this.mRenderer.setYTitle("", panel);
					}
					// When no study sits on panel 0, the main title is written there on its own.
					if (!map2.containsKey(0)) {
						this.mRenderer.setYTitle(builder, 0);
					}
					PriceFormat.valueFormat.setMinimumFractionDigits(0);
					ChartStyle volumePlot = chartData.getCachedData();
					// Volume title rules: with an empty volume array or a NaN last volume only the
					// series name is shown; with a finite last value and enough points it shows
					// "name=value"; an array shorter than the bar count writes nothing, and the
					// short-circuit test keeps it from indexing past its end.
					if (volumePlot != null) {
						double[] volumes = null;
						DataSeries table = volumePlot.getVolumeSeries().getData();
						if (table != null && table.getSeries() != null && table.getSeries().length > 0) {
							volumes = table.getSeries()[0];
						}
						if (volumes != null) {
							if (volumes.length != 0 && (volumes.length < count || !Double.isNaN(volumes[last]))) {
								if (volumes.length >= count) {
									this.mRenderer.setYTitle(volumePlot.getVolumeSeries().getName() + "=" + PriceFormat.format(volumes[last]), 127);
								}
							} else {
								this.mRenderer.setYTitle(volumePlot.getVolumeSeries().getName(), 127);
							}
						}
					}
				}
			}
		}
	}

	public void stopUpdates() {
		chartData.detachAll();
	}

	/**
	 * Puts the crosshair at the middle of the visible x range and falls back to the last bar when
	 * that middle is at or below 0 or past the last bar, then reads y from the close series.
	 * Example: x range 10 to 50 with 40 bars gives mX 30 and mY close[30]; with 25 bars, 30 is
	 * past 24, so mX becomes 24.
	 */
	public void enableCrosshair() {
		int count = getPlotData().size2();
		if (count == 0) {
			return;
		}
		getRenderer().crosshair.isEnabled = true;
		getRenderer().crosshair.mX = getRenderer().getXAxisMin() + (getRenderer().getXAxisMax() - getRenderer().getXAxisMin()) / 2.0;
		if (getRenderer().crosshair.mX <= 0.0 || getRenderer().crosshair.mX > count - 1) {
			getRenderer().crosshair.mX = count - 1;
		}
		if (0.0 <= getRenderer().crosshair.mX && getRenderer().crosshair.mX <= count - 1) {
			getRenderer().crosshair.mY = getPlotData().getSeriesByIndex(104)[(int) getRenderer().crosshair.mX];
		}
	}

	/**
	 * The delete-all button is refreshed only when a crosshair or a study selection was actually
	 * cleared, while a redraw is always requested.
	 */
	public void clearSelection() {
		pointSelection.resetSelection();
		if (mRenderer.crosshair.isEnabled) {
			mRenderer.crosshair.isEnabled = false;
			ChartInstrument panel = chartController.getInstrument();
			if (panel != null) {
				panel.updateDeleteAllButton();
			}
		}
		if (dataManager.getSelectedStudy() != null) {
			dataManager.clearSelection();
			ChartInstrument panel = chartController.getInstrument();
			if (panel != null) {
				panel.updateDeleteAllButton();
			}
		}
		chartController.requestRedraw();
	}

	/**
	 * Skipped while a shape is being dragged, so shapes are not realigned under the finger;
	 * alignShapes returns how many bars are missing to place every shape, and a positive count
	 * raises chartData's limit so those bars get loaded.
	 */
	public void updateVisibleRange() {
		if (this.pointSelection.isDragging()) {
			return;
		}
		int period = getChartSettings().getDepth();
		int missing = ((SnappingSeries) pointSelection).alignShapes(period, pointSelection.isDragging());
		if (missing > 0) {
			chartData.extendLimit(missing);
		}
	}

	/**
	 * The largest required offset over all series renderers, or 0 when there are none;
	 * updatePanLimits and scrollToEnd read the offsets kept on the renderer.
	 */
	public void updatePanLimitsOffset() {
		SeriesStyle[] scales = mRenderer.getSeriesRenderers();
		int offset = 0;
		for (int i = 0; i < scales.length; i++) {
			offset = Math.max(offset, scales[i].getRequiredOffset());
		}
		mRenderer.panLimitsOffset = offset;
	}

	public ChartHost getChartHost() {
		return chartController;
	}

	public void repaint() {
		chartController.requestRedraw();
	}

	public boolean isLoading() {
		return chartData.getChartData2() == null;
	}

	public boolean isCountedPlotType() {
		return getPlotType() instanceof RenkoChart;
	}

	/**
	 * Truncates toward zero: an x range from 10.5 to 60.2 counts as 49 bars.
	 */
	public int getVisibleBarCount() {
		return (int) (mRenderer.getXAxisMax() - mRenderer.getXAxisMin());
	}

	public StudyConfig getChartSeries() {
		return chartData.getChartController().getStudyConfig();
	}

	public StudyManager getDataManager() {
		return dataManager;
	}

	public void setNextButtonVisible(boolean nextButtonVisible) {
		this.nextButtonVisible = nextButtonVisible;
	}

	@Override
	public ChartInstrument getLabelStyle() {
		return chartController.getInstrument();
	}

	/**
	 * Shown only while the last bar lies to the right of xMax, that is, scrolled out of view;
	 * Renko plots count time stamps instead of plot points. Example: last index 199 with xMax 150
	 * draws the button, with xMax 200 it does not. The bitmap sits against the right edge with its
	 * top at y, and a pressed overlay covers it while the plot bounds report a hit.
	 */
	public void drawNextButton(Canvas canvas, Paint paint, int y, int top, int left, int right) {
		if (!nextButtonVisible) {
			return;
		}
		int lastIndex = getPlotData().size2() - 1;
		if ((chartData.getChartData2() instanceof RenkoChart ? ((RenkoChart) chartData.getChartData2()).getTimeStampCount() - 1 : lastIndex) <= mRenderer.getXAxisMax()) {
			return;
		}
		Bitmap bitmap = this.nextButtonBitmap;
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(AppConfig2.resources, android.R.drawable.ic_media_next);
			this.nextButtonBitmap = bitmap;
		}
		int height = bitmap.getHeight();
		float buttonLeft = right - bitmap.getWidth();
		float buttonTop = y;
		canvas.drawBitmap(bitmap, buttonLeft, buttonTop, paint);
		if (getPlotBounds().hit) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mRenderer.pressedColor);
			canvas.drawRect(buttonLeft, buttonTop, right, y + height, paint);
		}
	}

	@Override
	public void setSeriesSpacing(int panel) {
		super.setSeriesSpacing(panel);
		repaint();
	}

	public ChartResult getPlotType() {
		return chartData.getChartData2();
	}

	/**
	 * Each element's chart is assigned the panel and added under the lock, then offsets and title
	 * are refreshed before the redraw request.
	 */
	@Override
	public void setSeries(int panel, Collection<BaseSeriesXml> elements) {
		synchronized (chartData.getLock()) {
			for (BaseSeriesXml element : elements) {
				AbstractXYChartRenderer layer = element.getChart();
				layer.setSeriesSpacing(panel);
				addChart(layer);
			}
			updatePanLimitsOffset();
			updateTitle();
		}
		repaint();
	}

	/**
	 * Returns how many bars arrived past the previous right pan limit and shifts the x range,
	 * crosshair and shapes by that count, so the view keeps showing the same bars. First call: 500
	 * bars, right offset 5 and 100 visible bars give pan limits [-500, 505] and x range [405,
	 * 505]. Later, 510 bars against end 505 give 510 - (505 - 5) = 10 added, so everything moves
	 * 10 bars right and the right limit becomes 515.
	 */
	public final int updatePanLimits() {
		double[] panLimits = this.mRenderer.getPanLimits();
		double[] zoomLimits = this.mRenderer.getZoomLimits();
		double xMin = this.mRenderer.getXAxisMin();
		double xMax = this.mRenderer.getXAxisMax();
		int count = getPlotData().size2();
		if (chartData.getChartData2() instanceof RenkoChart) {
			count = ((RenkoChart) chartData.getChartData2()).getTimeStampCount();
		}
		int visible = (int) (xMax - xMin);
		if (count == 0) {
			return 0;
		}
		// With no limits yet both pan and zoom limits are built from scratch, and the window keeps
		// its width with its right edge at the new end, but no lower than 0.
		if (panLimits == null) {
			double[] newPanLimits = new double[4];
			double min = newPanLimits[0] = count - 1000;
			XYMultipleSeriesRenderer renderer = this.mRenderer;
			double max = newPanLimits[1] = count + renderer.panLimitsOffsetRight;
			newPanLimits[2] = 0.0;
			newPanLimits[3] = 0.0;
			double[] newZoomLimits = { min, max, 0.0, 0.0 };
			renderer.setPanLimits(newPanLimits);
			this.mRenderer.setZoomLimits(newZoomLimits);
			this.mRenderer.setXAxisMin(Math.max(newPanLimits[1] - visible, 0.0));
			this.mRenderer.setXAxisMax(newPanLimits[1]);
			return 0;
		}
		double total = count;
		double end = panLimits[1];
		XYMultipleSeriesRenderer renderer = this.mRenderer;
		int added = (int) (total - (end - renderer.panLimitsOffsetRight));
		if (added > 0) {
			double shift = added;
			xMin += shift;
			renderer.crosshair.mX += shift;
			((SnappingSeries) pointSelection).shiftShapes(added);
			this.mRenderer.setXAxisMin(xMin);
			this.mRenderer.setXAxisMax(xMax + shift);
		}
		// A negative start is snapped to 0, keeping the width measured on entry.
		if (xMin < 0.0) {
			this.mRenderer.setXAxisMin(0.0);
			this.mRenderer.setXAxisMax(visible);
		}
		// The left limit lies 1000 bars before the end, but never above 0: 1500 bars would give
		// 500, which is capped to 0, while 300 bars give -700.
		count -= 1000;
		panLimits[0] = count;
		if (panLimits[0] > 0.0) {
			panLimits[0] = 0.0;
		}
		XYMultipleSeriesRenderer current = this.mRenderer;
		panLimits[1] = total + current.panLimitsOffsetRight;
		zoomLimits[0] = panLimits[0];
		zoomLimits[1] = panLimits[1];
		current.setPanLimits(panLimits);
		this.mRenderer.setZoomLimits(zoomLimits);
		return added;
	}

	@Override
	public void loadData(CheckThread thread) throws MarketDataException {
		dataManager.disposeStudies(thread);
	}

	@Override
	public List<StudyInstance> getStudies() {
		return dataManager.getPlacedStudies();
	}

	public String formatValue(double value) {
		return PriceFormat.format(value);
	}

	@Override
	public StudyInstance createStudy(InterestHandle2 interest) {
		return dataManager.findStudyByRequest(interest);
	}

	/**
	 * Moves the window by the gap between the pan end (plus panLimitsOffset) and xMax; with
	 * onlyForward, a window already at or past that end stays put. Example: pan end 505, offset 2
	 * and xMax 480 give a shift of 27. An inverted range is first reset to [0, pan end], and only
	 * the new minimum is clamped at 0.
	 */
	public void scrollToEnd(boolean onlyForward) {
		double[] panLimits = this.mRenderer.getPanLimits();
		if (panLimits == null) {
			return;
		}
		XYMultipleSeriesRenderer renderer = this.mRenderer;
		double panLimitsOffset = renderer.panLimitsOffset;
		double xMin = renderer.getXAxisMin();
		double xMax = this.mRenderer.getXAxisMax();
		double lowest = 0.0;
		if (xMax < xMin) {
			xMax = panLimits[1];
			this.mRenderer.setXAxisMin(0.0);
			this.mRenderer.setXAxisMax(xMax);
			xMin = 0.0;
		}
		int shift = (int) (panLimits[1] + panLimitsOffset - xMax);
		if (onlyForward && shift <= 0) {
			return;
		}
		double delta = shift;
		double newMin = xMin + delta;
		double newMax = xMax + delta;
		double clampedMin = !(newMin < 0.0) ? newMin : lowest;
		this.mRenderer.setXAxisMin(clampedMin);
		this.mRenderer.setXAxisMax(newMax);
		chartController.requestRedraw();
	}

	/**
	 * Takes the charts of the given panel off and refreshes offsets, title and the instrument
	 * panel under the lock.
	 */
	@Override
	public void setDataPeriod(int panel) {
		synchronized (chartData.getLock()) {
			removeChartsByType(panel);
			updatePanLimitsOffset();
			updateTitle();
			refreshPanel();
		}
		repaint();
	}

	/**
	 * Unlike setSeries, this also recalculates the pan limits.
	 */
	@Override
	public final void setRenderer(AbstractXYChartRenderer layer) {
		synchronized (chartData.getLock()) {
			// Unlike setSeries, it adds the layer without setting its panel and also notifies the
			// instrument panel.
			addChart(layer);
			updatePanLimitsOffset();
			updateTitle();
			refreshPanel();
			updatePanLimits();
		}
		repaint();
	}

	@Override
	public int getSeriesSpacing() {
		return super.getSeriesSpacing();
	}

	/**
	 * Only recomputes offsets, then pan limits and title, and asks for a redraw.
	 */
	@Override
	public void dispose() {
		updatePanLimitsOffset();
		updateRangeAndTitle();
	}

	@Override
	public MarketDataManager getMarketDataManager() {
		return getUserSession().getMarketManager();
	}

	@Override
	public IdSource getIdSource() {
		return getUserSession().getDataFeedHolder().getUsages();
	}

	@Override
	public StudyInterestListener getStudyInterestListener() {
		return chartData.getSource();
	}

	@Override
	public StudyManager getStudyManager() {
		return dataManager;
	}

	public ChartApiManager getUserSession() {
		return chartContext.getUserSession();
	}

	public Object getLock() {
		return chartController.getLock();
	}

	/** The lock every change of the chart's settings is made under. */
	public Object getSyncLock() {
		return getLock();
	}

	public PointSelector getPointSelector() {
		return pointSelection;
	}

	public void clearCrosshair() {
		disableCrosshair();
	}

	public app.chart.plot.StudyManager getChartData() {
		return chartData;
	}

	public StudyConfig getPlotData() {
		return chartData.getChartController().getStudyConfig();
	}

	@Override
	public ChartData2 getInterest() {
		return chartData.getChartController().getMarketItem();
	}

	@Override
	public void drawChart(Canvas canvas, int x, int y, int width, int height, Paint paint, TextPaint textPaint) {
		// Margins are ordered top, left, bottom, right, the order applyMargins writes them in; the
		// plot rectangle below drops the legend strip from the bottom when a legend is shown.
		int[] margins = mRenderer.getMargins();
		int top = y + margins[0];
		int left = x + margins[1];
		int right = x + width;
		int plotRight = right - margins[3];
		int legendSize = mRenderer.isShowLegend() ? mRenderer.getLegendHeight() : 0;
		int bottom = y + height - margins[2] - legendSize;
		// The superclass draws first so the crosshair, buttons and marker are painted over the
		// series and shapes, and so extraLabels holds this frame's level crossings when
		// drawCrosshair reads it.
		super.drawChart(canvas, x, y, width, height, paint, textPaint);
		if (mRenderer.crosshair.isEnabled) {
			clampCrosshair();
			drawCrosshair(canvas, paint, textPaint, mRenderer.crosshair.panelID, left, plotRight, top, bottom, mRenderer.offsetX);
		}
		// The next button is placed with its top at the plot's bottom edge, in the x-label strip.
		drawNextButton(canvas, paint, bottom, top, x, right);
		MarkerConfig markerConfig = getChartData().getInstrument().getChartItem().getMarkerConfig();
		drawCenterButton(canvas, paint, markerConfig);
		if (markerConfig.isMarkerVisible()) {
			// Needs a marker stored under the chart item's marker key with at least one time; its
			// last time times 1000 is looked up among the plot's x values to find the bar index.
			double[] times = ((MarkerConfig.Marker) markerConfig.getMarkers().get(getChartData().getInstrument().getChartItem().getMarkerKey())).getTimes();
			int index = getPlotData().findIndex(times[times.length - 1] * 1000.0);
			drawTimeMarker(canvas, mRenderer.toScreenPoint(new double[] { index, 0.0 }, 0, 0)[0], plotRight, top, bottom, paint, markerConfig);
		}
	}

	@Override
	public int drawLegend(Canvas canvas, DefaultRenderer renderer, String[] titles, int left, int right, int y, int width, int height,
			int legendSize, Paint paint, boolean calculate) {
		XYMultipleSeriesRenderer xyRenderer = this.mRenderer;
		String copyRightTxt = xyRenderer.copyRightTxt;
		String dataSourceTxt = xyRenderer.dataSourceTxt;
		Rect rect = new Rect();
		paint.getTextBounds(copyRightTxt, 0, copyRightTxt.length(), rect);
		float textY = height - legendSize / 3;
		canvas.drawText(dataSourceTxt, left + 5, textY, paint);
		canvas.drawText(copyRightTxt, left + width - 5 - rect.width(), textY, paint);
		return 0;
	}

	@Override
	public void drawXLabels(List<Double> xLabels, Double[] xTextLabelLocations, Canvas canvas, Paint paint, float left, int top, int bottom,
			double xPixelsPerUnit, double minX, double maxX) {
		// Resetting to 0 means the first label differs from the previous time in year, month and
		// day, so it always carries its full date part.
		this.previousTime.set(0L);
		int size = xLabels.size();
		StudyConfig plotData = getPlotData();
		if (plotData.size2() == 0) {
			return;
		}
		// Labels are drawn only when the plot's depth matches an entry of timeScales; an unknown
		// depth leaves the axis without labels.
		if (timeScaleIndex == -1 && !findTimeScaleIndex(plotData.getDepth())) {
			return;
		}
		if (size > 0) {
			boolean showLabels = mRenderer.isShowLabels();
			boolean showGrid = mRenderer.isShowGrid();
			float bottomY = bottom;
			// Labels sit one third of a text height below the plot bottom.
			float labelY = bottomY + mRenderer.getLabelsTextSize() * 4.0F / 3.0F;
			mRenderer.getLabelsTextSize();
			int labelSize = (int) mRenderer.getLabelsTextSize();
			for (int i = 0; i < size; i++) {
				long time = (long) plotData.getValueAt(xLabels.get(i).intValue());
				this.tickTime.set(time);
				float x = (float) (left + (Math.round(xLabels.get(i).doubleValue()) - minX) * xPixelsPerUnit);
				if (showLabels) {
					paint.setColor(mRenderer.getXLabelsColor());
					paint.setColor(mRenderer.labelsColor);
					Paint.Align align = null;
					// A first label within two text sizes of the left edge is drawn left-aligned
					// so it is not cut off, and the previous alignment is restored right after.
					if (i == 0 && x < labelSize * 2) {
						align = paint.getTextAlign();
						paint.setTextAlign(Paint.Align.LEFT);
					}
					Time tickTime = this.tickTime;
					drawSpacedText(canvas, tickTime.format(getTimeFormat(timeScaleIndex, tickTime, this.previousTime)), x, labelY, paint, labelSize);
					if (align != null) {
						paint.setTextAlign(align);
					}
				}
				this.previousTime.set(time);
				if (showGrid) {
					paint.setColor(mRenderer.getGridColor());
					canvas.drawLine(x, bottomY, x, top, paint);
				}
				// A tick of 5 pixels is always drawn upward from the plot bottom, grid or not.
				canvas.drawLine(x, bottomY, x, bottom - 5, paint);
			}
		}
		paint.setColor(mRenderer.labelsColor);
		drawGridTicks(xTextLabelLocations, canvas, paint, true, left, top, bottom, xPixelsPerUnit, minX, maxX);
	}

	/**
	 * The period and plot data passed in are ignored in favour of the current ones. Stroke widths
	 * and alignment are reset afterwards, because drawItem changes them.
	 */
	@Override
	public void drawChartItems(Canvas canvas, Paint paint, TextPaint textPaint, int panel, int left, int right, int top, int bottom, float offsetX,
			int period, StudyConfig plotData) {
		extraLabels.clear();
		super.drawChartItems(canvas, paint, textPaint, panel, left, right, top, bottom, offsetX, getChartSettings().getDepth(), getPlotData());
		paint.setStrokeWidth(0.0F);
		textPaint.setStrokeWidth(0.0F);
		textPaint.setTextAlign(Paint.Align.LEFT);
	}

	@Override
	public void drawItem(Canvas canvas, Paint paint, TextPaint textPaint, ChartItem shape, int level, float[] start, float[] end, int panel,
			int scale, int left, int right, int top, int bottom, float offsetX) {
		double crosshairX;
		// The crosshair's x is turned into screen pixels for this panel's scale; NaN when the
		// crosshair is off, so the crossing test below never passes.
		if (this.mRenderer.crosshair.isEnabled) {
			XYMultipleSeriesRenderer renderer = this.mRenderer;
			crosshairX = renderer.toScreenPoint(new double[] { renderer.crosshair.mX, 0.0 }, scale, panel)[0];
		} else {
			crosshairX = Double.NaN;
		}
		int textSize = (int) this.mRenderer.getLabelsTextSize();
		// Selected shapes are stroked three times wider while selection is active.
		if (shape.isSelected() && pointSelection.isActive()) {
			paint.setStrokeWidth(AppConfig2.density * 3.0F);
			textPaint.setStrokeWidth(AppConfig2.scaledDensity * 3.0F);
		} else {
			paint.setStrokeWidth(AppConfig2.density);
			textPaint.setStrokeWidth(AppConfig2.scaledDensity);
		}
		textPaint.setTextSize(textSize);
		float x1 = start[0];
		float y2 = this.mRenderer.getLineYAt(start, end, right);
		float y1 = this.mRenderer.getLineYAt(start, end, left);
		float leftX = left;
		float rightX = right;
		float x2;
		// a vertical line spans the whole panel height
		if (shape.getStartPoint().mX == shape.getEndPoint().mX && shape.getStartPoint().mY != shape.getEndPoint().mY) {
			y2 = top;
			y1 = bottom;
			x2 = x1;
		} else {
			x2 = rightX;
			x1 = leftX;
		}
		StringBuilder builder = new StringBuilder();
		PathEffect pathEffect = paint.getPathEffect();
		// The boolean drawItem draws level lines for shapes that have them and reports whether the
		// base line should also be drawn.
		if (drawItem(canvas, paint, textPaint, shape, level, start, end, panel, scale, left, right, top, bottom, offsetX, this.extraLabels,
				crosshairX)) {
			paint.setColor(shape.getColor());
			// Without left extension the line stops at the end point, without right extension at
			// the start point; otherwise it reaches the panel edge.
			if (!shape.isExtendLeft()) {
				x1 = end[0];
				y1 = end[1];
			}
			if (!shape.isExtendRight()) {
				x2 = start[0];
				y2 = start[1];
			}
			canvas.drawLine(x1 + offsetX, y1, x2 + offsetX, y2, paint);
			// When the crosshair lies strictly between x1 and x2, a row " L<level>" with the
			// line's price under the crosshair is added for drawCrosshair to show; a line with x1
			// greater than x2 never adds a row.
			if (!Double.isNaN(crosshairX) && (x1 < crosshairX && x2 > crosshairX)) {
				builder.delete(0, builder.length());
				ArrayList<String[]> labels = this.extraLabels;
				String[] label = new String[2];
				label[0] = builder.append(" L").append(level).toString();
				XYMultipleSeriesRenderer renderer = this.mRenderer;
				label[1] = PriceFormat.format(renderer.toRealPoint(0.0F, renderer.getLineYAt(start, end, crosshairX), scale, panel)[1]) + " ";
				labels.add(label);
			}
			String text = getItemLabel(shape, level, shape.getStartPoint().mY);
			textPaint.setColor(shape.getColor());
			float topY = top;
			// The label goes at the left edge when the line enters there inside the panel,
			// otherwise at the right edge, otherwise where the line crosses the bottom; when both
			// ends are above the top or both below the bottom, no label is drawn.
			if (topY < y1 && y1 < bottom) {
				textPaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(text, leftX, y1 - AppConfig2.density * 4.0F, textPaint);
			} else if (topY < y2 && y2 < bottom) {
				textPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(text, rightX, y2 - AppConfig2.density * 4.0F, textPaint);
			} else if (!(y1 < topY) || !(y2 < topY)) {
				float bottomY = bottom;
				if (!(y1 > bottomY) || !(y2 > bottomY)) {
					textPaint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(text, this.mRenderer.getLineXAt(start, end, bottomY), bottomY, textPaint);
				}
			}
		}
		// Restores the path effect from entry, whatever the boolean drawItem set.
		paint.setPathEffect(pathEffect);
	}

	/**
	 * Shapes that implement FibDrawable are handed to FibDrawer, which draws their levels and
	 * decides whether the base line is drawn; every other shape simply gets its base line.
	 */
	public boolean drawItem(Canvas canvas, Paint paint, TextPaint textPaint, ChartItem shape, int level, float[] start, float[] end,
			int panel, int scale, int left, int right, int top, int bottom, float offsetX, ArrayList<String[]> labels, double crosshairX) {
		boolean drawLine;
		if (shape instanceof FibDrawable) {
			FibDrawable fib = (FibDrawable) shape;
			drawLine = getIndicatorRenderer().drawLevels(canvas, paint, textPaint, fib, level, start, end, panel, scale, left, right, top, bottom,
					offsetX, labels, crosshairX);
		} else {
			drawLine = true;
		}
		return drawLine;
	}

	/**
	 * Builds "L<level>", adding the formatted start price in parentheses when the shape shows
	 * prices, and stores it on the shape. Example: level 2 with prices on gives "L2 (" + formatted
	 * price + ")".
	 */
	public String getItemLabel(ChartItem shape, int level, double value) {
		String label = "L" + level;
		if (shape.isShowPrices()) {
			label = label + " (" + PriceFormat.format(shape.getStartPoint().mY) + ")";
		}
		if (label != null) {
			shape.setLabel(label);
		}
		return label;
	}

	/**
	 * 0 maps straight to index 0; any other value is searched linearly, so 300 gives index 13. An
	 * unknown value returns false and leaves timeScaleIndex unchanged.
	 */
	public final boolean findTimeScaleIndex(int seconds) {
		if (seconds == 0) {
			timeScaleIndex = 0;
			return true;
		}
		int[] scales = ChartView.timeScales;
		int index = 0;
		for (int scale : scales) {
			if (seconds == scale) {
				timeScaleIndex = index;
				return true;
			}
			index++;
		}
		return false;
	}

	/**
	 * Builds a Time.format pattern. Scales under 60 s show seconds plus a date line when the day
	 * changes; under a day they show hours and minutes plus the most specific changed date part;
	 * under 2592000 s the day of the month plus month or year; under 31536000 s the month number
	 * with the year on a year change; longer scales show only a changed year, else an empty
	 * string. Example: 300 s from Mar 4 to Mar 5 gives "%H:%M\n%d".
	 */
	public final String getTimeFormat(int index, Time time, Time previous) {
		StringBuilder builder = new StringBuilder();
		int[] scales = ChartView.timeScales;
		if (scales[index] < 60) {
			builder.append("%H:%M:%S");
			if (previous.monthDay != time.monthDay) {
				builder.append("\n%b/%d/%y");
			}
		} else if (scales[index] < 86400) {
			builder.append("%H:%M");
			if (previous.year != time.year) {
				builder.append("\n%b/%d/%y");
			} else if (previous.month != time.month) {
				builder.append("\n%b/%d");
			} else if (previous.monthDay != time.monthDay) {
				builder.append("\n%d");
			}
		} else if (scales[index] < 2592000) {
			builder.append("%d");
			if (previous.year != time.year) {
				builder.append("\n%b/%d/%y");
			} else if (previous.month != time.month) {
				builder.append("\n%b/%d");
			}
		} else if (scales[index] < 31536000) {
			builder.append("%m");
			if (previous.year != time.year) {
				builder.append("\n%Y");
			}
		} else if (previous.year != time.year) {
			builder.append("%Y");
		}
		return builder.toString();
	}

	/**
	 * The hit box is the bitmap's rectangle ending at the view's center, the same place
	 * drawCenterButton paints it, and it counts only while the marker config shows the button.
	 */
	public boolean isCenterButtonHit(float x, float y, float width, float height) {
		Bitmap bitmap = this.nextButtonBitmap;
		if (bitmap != null) {
			int bitmapHeight = bitmap.getHeight();
			int bitmapWidth = this.nextButtonBitmap.getWidth();
			float centerX = width / 2.0F;
			if (x >= centerX - bitmapWidth && x <= centerX) {
				float centerY = height / 2.0F;
				if (y >= centerY - bitmapHeight && y <= centerY && chartData.getInstrument().getChartItem().getMarkerConfig().isButtonVisible()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The marker is a vertical line at x from top to bottom in the crosshair colour, left out when
	 * x lies past the plot's right edge.
	 */
	public final void drawTimeMarker(Canvas canvas, float x, int right, int top, int bottom, Paint paint, MarkerConfig markerConfig) {
		if (x > right) {
			return;
		}
		paint.setColor(getTheme().getCrosshairTextColor());
		canvas.drawLine(x, top, x, bottom, paint);
	}

	/**
	 * Drawn so the bitmap's bottom-right corner touches the canvas center, which matches the area
	 * isCenterButtonHit tests.
	 */
	public final void drawCenterButton(Canvas canvas, Paint paint, MarkerConfig markerConfig) {
		if (!markerConfig.isButtonVisible()) {
			return;
		}
		Bitmap bitmap = this.nextButtonBitmap;
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(AppConfig2.resources, android.R.drawable.ic_media_next);
			this.nextButtonBitmap = bitmap;
		}
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		canvas.drawBitmap(bitmap, canvas.getWidth() / 2 - width, canvas.getHeight() / 2 - height, paint);
	}

	@Override
	public float[] drawPointLabel(Canvas canvas, Paint paint, TextPaint textPaint, int panel, int left, int right, int top, int bottom,
			float offsetX, Point point) {
		XYMultipleSeriesRenderer renderer = this.mRenderer;
		int scale = renderer.getScaleForPanel(panel);
		float strokeWidth = paint.getStrokeWidth();
		paint.setStrokeWidth(2.0F);
		textPaint.setStrokeWidth(0.0F);
		textPaint.setTextAlign(Paint.Align.LEFT);
		// The point's x is a bar index; its time stamp gives the time label under the plot.
		int index = (int) point.mX;
		double value = point.mY;
		Rect clipBounds = canvas.getClipBounds();
		new Region(clipBounds);
		Rect rect = new Rect(clipBounds);
		rect.left = left;
		rect.right = right;
		rect.bottom = bottom;
		float halfText = renderer.getLabelsTextSize() / 2.0F;
		float thirdText = renderer.getLabelsTextSize() / 3.0F;
		Paint.Align align = renderer.getYLabelsAlign(panel);
		String valueText = PriceFormat.format(value);
		Time time = new Time();
		time.set((long) getPlotData().getValueAt(index));
		String timeText = time.format("%b/%d/%y %H:%M:%S");
		int timeWidth = (int) textPaint.measureText(timeText);
		int rightMargin = renderer.getMargins()[3];
		// These are the screen coordinates returned to the caller; offsetX is added only to the x
		// used for drawing here.
		float[] screen = renderer.toScreenPoint(new double[] { index, value }, scale, panel);
		float x = screen[0] + offsetX;
		float y = screen[1];
		// The dashed horizontal line, the circle of half the touch area and the vertical line from
		// half a text height below the bottom up to the top are clipped to the plot's left, right
		// and bottom, so they do not run into the axis strips.
		canvas.save();
		canvas.clipRect(rect);
		paint.setStyle(Paint.Style.STROKE);
		PathEffect pathEffect = paint.getPathEffect();
		paint.setColor(getTheme().getCrosshairTextColor());
		paint.setPathEffect(renderer.getAnnotationPath());
		float leftX = left;
		float rightX = right;
		canvas.drawLine(leftX, y, rightX + offsetX, y, paint);
		canvas.drawCircle(x, y, (int) renderer.touchArea / 2, paint);
		float bottomY = bottom;
		float labelTop = bottomY + halfText;
		canvas.drawLine(x, labelTop, x, top, paint);
		canvas.restore();
		paint.setPathEffect(pathEffect);
		paint.setColor(getTheme().getCrosshairBgColor());
		paint.setStyle(Paint.Style.FILL);
		// The value label's background fills the y-axis margin on the side the labels are aligned
		// to.
		if (align == Paint.Align.LEFT) {
			canvas.drawRect(left - rightMargin, y + halfText, leftX, y - halfText, paint);
		} else {
			canvas.drawRect(right + 1, y + halfText, right + rightMargin, y - halfText, paint);
		}
		// The time label is centred on x but kept inside the plot. Example: x 100, width 120 and
		// left 10 give 40 to 160; x 290 with right 300 would end at 350, so it moves to 180 to
		// 300.
		float labelLeft = x - timeWidth / 2;
		if (labelLeft < leftX) {
			labelLeft = leftX;
		}
		float labelRight = timeWidth + labelLeft;
		if (labelRight > rightX) {
			labelLeft = right - timeWidth;
		} else {
			rightX = labelRight;
		}
		canvas.drawRect(labelLeft, labelTop, rightX, bottomY + 3.0F * thirdText + halfText, paint);
		paint.setColor(getTheme().getCrosshairTextColor());
		if (align == Paint.Align.LEFT) {
			canvas.drawText(valueText, left, y + thirdText, textPaint);
		} else {
			canvas.drawText(valueText, right, y + thirdText, textPaint);
		}
		canvas.drawText(timeText, labelLeft, bottomY + thirdText * 4.0F, textPaint);
		paint.setStrokeWidth(strokeWidth);
		return screen;
	}

	public boolean drawCrosshair(Canvas canvas, Paint paint, TextPaint textPaint, int panel, int left, int right, int top, int bottom,
			float offsetX) {
		textPaint.setColor(getTheme().getCrosshairTextColor());
		textPaint.setTextSize(mRenderer.getLegendTextSize());
		float halfLine = mRenderer.getLegendTextSize() / 2.0F;
		// The crosshair's x is truncated to a bar index; an index outside the data gives NaN
		// values.
		int index = (int) mRenderer.crosshair.getX();
		double[] values = getOhlcValues(getPlotData(), index, true);
		double open = values[0];
		double high = values[1];
		double low = values[2];
		double close = values[3];
		double volume = values[4];
		// snap the crosshair to the requested price
		switch (mRenderer.crosshair.type) {
		// Types 101 to 104 snap y to the bar's open, high, low or close and force the main panel,
		// matching the order getOhlcValues returns.
		case 101:
			mRenderer.crosshair.mY = open;
			panel = 0;
			break;
		case 102:
			mRenderer.crosshair.mY = high;
			panel = 0;
			break;
		case 103:
			mRenderer.crosshair.mY = low;
			panel = 0;
			break;
		case 104:
			mRenderer.crosshair.mY = close;
			panel = 0;
			break;
		default:
			break;
		}
		double y = mRenderer.crosshair.mY;
		float[] screen = drawPointLabel(canvas, paint, textPaint, panel, left, right, top, bottom, offsetX, new Point(index, y));
		float pointX = screen[0];
		float pointY = screen[1];
		// Rows, labelWidths and valueWidths grow in step, one entry per row, so
		// valueWidths.get(row) in the drawing loop matches its row.
		ArrayList<String[]> rows = new ArrayList<>();
		ArrayList<Float> labelWidths = new ArrayList<>();
		ArrayList<Float> valueWidths = new ArrayList<>();
		String[] pair = new String[2];
		numberFormat.get().getMinimumFractionDigits();
		float nameWidth = textPaint.measureText(chartData.getInstrument().getName());
		labelWidths.add(Float.valueOf(nameWidth));
		float maxLabelWidth = Math.max(0.0F, nameWidth);
		float valueWidth = textPaint.measureText(" ");
		valueWidths.add(Float.valueOf(valueWidth));
		rows.add(new String[] { chartData.getInstrument().getName(), " " });
		String widest;
		if (0.0F <= valueWidth) {
			widest = " ";
		} else {
			widest = "";
			valueWidth = 0.0F;
		}
		float[] ohlcWidths = addOhlcLabels(textPaint, maxLabelWidth, valueWidth, 0.0, labelWidths, valueWidths, rows, values);
		maxLabelWidth = Math.max(maxLabelWidth, ohlcWidths[0]);
		float ohlcValueWidth = ohlcWidths[1];
		if (valueWidth <= ohlcValueWidth) {
			valueWidth = ohlcValueWidth;
			widest = " ";
		}
		// Starts at 5 for the name row and four OHLC rows; volume adds 1, each study label pair
		// adds 1, each subscription adds 5 and each shape level crossing adds 1, so it stays equal
		// to rows.size().
		int rowCount = 5;
		if (hasVolume()) {
			String volumeLabel = this.volumeLabel;
			labelWidths.add(Float.valueOf(textPaint.measureText(volumeLabel)));
			String formatted = formatValue(volume);
			if (formatted == null) {
				widest = "";
			} else {
				widest = formatted + " ";
			}
			float volumeWidth = textPaint.measureText(widest);
			valueWidths.add(Float.valueOf(volumeWidth));
			rows.add(new String[] { volumeLabel, widest });
			if (valueWidth <= volumeWidth) {
				valueWidth = volumeWidth;
			} else {
				widest = volumeLabel;
			}
			rowCount = 6;
		} else {
			volume = 0.0;
		}
		for (Map.Entry<Integer, Integer> entry : dataManager.getStudyPlacements().entrySet()) {
			Integer key = entry.getKey();
			StudyInstance study = dataManager.getStudy(key);
			if (study == null) {
				continue;
			}
			// Labels come in name/value pairs; pairs with a null name are skipped.
			String[] labels = study.getPlotLabels(index, numberFormat.get());
			for (int i = 0; i < labels.length; i += 2) {
				pair[0] = labels[i];
				pair[1] = labels[i + 1];
				if (pair[0] != null) {
					rows.add(new String[] { " " + pair[0], pair[1] + " " });
					float labelWidth = textPaint.measureText(" " + pair[0]);
					labelWidths.add(Float.valueOf(labelWidth));
					maxLabelWidth = Math.max(maxLabelWidth, labelWidth);
					float studyValueWidth;
					if (pair[1] == null) {
						studyValueWidth = 0.0F;
					} else {
						studyValueWidth = textPaint.measureText(pair[1] + " ");
					}
					valueWidths.add(Float.valueOf(studyValueWidth));
					if (valueWidth <= studyValueWidth) {
						widest = pair[1];
						valueWidth = studyValueWidth;
					}
					rowCount++;
				}
			}
		}
		// Each subscribed plot on panel 0 adds its symbol row and its own OHLC at the same bar
		// index, without volume.
		List<PlotBuilder> comparisons = chartData.getSubscriptions(Integer.valueOf(0));
		for (int i = 0; i < comparisons.size(); i++) {
			float symbolWidth = textPaint.measureText(comparisons.get(i).getInstrument().getSymbol());
			labelWidths.add(Float.valueOf(symbolWidth));
			float maxWidth = Math.max(maxLabelWidth, symbolWidth);
			float spaceWidth = textPaint.measureText(" ");
			valueWidths.add(Float.valueOf(spaceWidth));
			rows.add(new String[] { comparisons.get(i).getInstrument().getSymbol(), " " });
			if (valueWidth <= spaceWidth) {
				valueWidth = spaceWidth;
				widest = " ";
			}
			int nextCount = rowCount + 1;
			double[] comparisonValues = getOhlcValues(comparisons.get(i).getStudyConfig(), index, false);
			float[] comparisonWidths = addOhlcLabels(textPaint, maxWidth, valueWidth, volume, labelWidths, valueWidths, rows, comparisonValues);
			maxLabelWidth = Math.max(maxWidth, comparisonWidths[0]);
			float comparisonValueWidth = comparisonWidths[1];
			if (valueWidth <= comparisonValueWidth) {
				valueWidth = comparisonValueWidth;
				widest = " ";
			}
			rowCount = nextCount + 4;
		}
		for (String[] label : extraLabels) {
			float labelWidth = textPaint.measureText(label[0]);
			labelWidths.add(Float.valueOf(labelWidth));
			maxLabelWidth = Math.max(maxLabelWidth, labelWidth);
			float labelValueWidth = textPaint.measureText(label[1]);
			valueWidths.add(Float.valueOf(labelValueWidth));
			if (valueWidth <= labelValueWidth) {
				widest = label[1];
				valueWidth = labelValueWidth;
			}
			rows.add(label);
			rowCount++;
		}
		Rect rect = new Rect();
		rect.bottom = bottom;
		// Each row takes two half lines of legend text, plus a third of a half line of padding.
		// Example: 6 rows at text size 12 give 6 * 12 + 2 = 74 pixels above bottom.
		rect.top = (int) (bottom - rowCount * 2 * halfLine - halfLine / 3.0F);
		// The widest value string decides the extra padding: one dash width per ";" part beyond
		// its "-" parts, or a single dash width when the counts are equal, as for " ".
		int semicolonParts = TextUtils.split(widest, ";").length;
		int dashParts = TextUtils.split(widest, "-").length;
		if (semicolonParts > dashParts) {
			valueWidth += (semicolonParts - dashParts) * textPaint.measureText("-");
		} else if (semicolonParts == dashParts) {
			valueWidth += textPaint.measureText("-");
		}
		float boxWidth = valueWidth + maxLabelWidth + textPaint.measureText("  :  ");
		rect.left = left;
		int width = rect.right = (int) boxWidth;
		// move the box to the right side when it would cover the crosshair point
		if (pointY > rect.top && pointX < left + boxWidth) {
			rect.left = right - width;
			rect.right = right;
		}
		int crosshairBgColor = getTheme().getCrosshairBgColor();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(crosshairBgColor);
		canvas.drawRect(rect, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getTheme().getCrosshairTextColor());
		float lineY = rect.top + halfLine;
		int row = 0;
		// Each row draws its label at the box's left, the "  :  " separator after the widest
		// label, and its value right-aligned using that row's measured width.
		for (String[] label : rows) {
			float textY = lineY + halfLine;
			canvas.drawText(label[0], rect.left, textY, textPaint);
			if (label[1] != null) {
				canvas.drawText("  :  ", rect.left + maxLabelWidth, textY, textPaint);
				canvas.drawText(label[1], rect.right - valueWidths.get(row).floatValue(), textY, textPaint);
			}
			row++;
			lineY = textY + halfLine;
		}
		return true;
	}

	/**
	 * Appends the open, high, low and close rows with their widths. It returns the larger of
	 * maxLabelWidth and the high label's width, and the widest of maxValueWidth and the four value
	 * texts. A null formatted value becomes an empty string; otherwise a trailing space is added.
	 */
	public final float[] addOhlcLabels(TextPaint paint, float maxLabelWidth, float maxValueWidth, double volume, ArrayList<Float> labelWidths,
			ArrayList<Float> valueWidths, ArrayList<String[]> rows, double[] values) {
		double open = values[0];
		double high = values[1];
		double low = values[2];
		double close = values[3];
		String openLabel = this.openLabel;
		labelWidths.add(Float.valueOf(paint.measureText(openLabel)));
		String openText = formatValue(open);
		String openValue;
		if (openText == null) {
			openValue = "";
		} else {
			openValue = openText + " ";
		}
		float widest = paint.measureText(openValue);
		valueWidths.add(Float.valueOf(widest));
		rows.add(new String[] { openLabel, openValue });
		if (!(maxValueWidth <= widest)) {
			widest = maxValueWidth;
		}
		String highLabel = this.highLabel;
		float highLabelWidth = paint.measureText(highLabel);
		labelWidths.add(Float.valueOf(highLabelWidth));
		float max = Math.max(maxLabelWidth, highLabelWidth);
		String highText = formatValue(high);
		String highValue;
		if (highText == null) {
			highValue = "";
		} else {
			highValue = highText + " ";
		}
		float highWidth = paint.measureText(highValue);
		valueWidths.add(Float.valueOf(highWidth));
		rows.add(new String[] { highLabel, highValue });
		if (widest <= highWidth) {
			widest = highWidth;
		}
		String lowLabel = this.lowLabel;
		labelWidths.add(Float.valueOf(paint.measureText(lowLabel)));
		String lowText = formatValue(low);
		String lowValue;
		if (lowText == null) {
			lowValue = "";
		} else {
			lowValue = lowText + " ";
		}
		float lowWidth = paint.measureText(lowValue);
		valueWidths.add(Float.valueOf(lowWidth));
		rows.add(new String[] { lowLabel, lowValue });
		if (widest <= lowWidth) {
			widest = lowWidth;
		}
		String closeLabel = this.closeLabel;
		labelWidths.add(Float.valueOf(paint.measureText(closeLabel)));
		String closeText = formatValue(close);
		String closeValue;
		if (closeText == null) {
			closeValue = "";
		} else {
			closeValue = closeText + " ";
		}
		float closeWidth = paint.measureText(closeValue);
		valueWidths.add(Float.valueOf(closeWidth));
		rows.add(new String[] { closeLabel, closeValue });
		return new float[] { max, widest <= closeWidth ? closeWidth : widest };
	}

	/**
	 * Returns open, high, low, close and volume, in that order. An index outside the plot gives
	 * all NaN. Volume is 0 when it is not asked for, when there is no volume overlay or data, or
	 * when the volume array is shorter than the index.
	 */
	public final double[] getOhlcValues(StudyConfig plotData, int index, boolean withVolume) {
		double open = Double.NaN;
		double high;
		double low;
		double close;
		double volume;
		if (index >= 0 && index < plotData.size2()) {
			open = plotData.getSeriesByIndex(101)[index];
			high = plotData.getSeriesByIndex(102)[index];
			low = plotData.getSeriesByIndex(103)[index];
			close = plotData.getSeriesByIndex(104)[index];
			if (withVolume) {
				ChartStyle volumePlot = chartData.getCachedData();
				if (volumePlot != null) {
					DataSeries table = volumePlot.getVolumeSeries().getData();
					if (table != null && table.getSeries() != null && table.getSeries().length > 0) {
						double[] volumes = table.getSeries()[0];
						if (volumes != null && volumes.length > index) {
							volume = volumes[index];
						} else {
							volume = 0.0;
						}
					} else {
						volume = 0.0;
					}
				} else {
					volume = 0.0;
				}
			} else {
				volume = 0.0;
			}
		} else {
			volume = Double.NaN;
			high = Double.NaN;
			low = Double.NaN;
			close = Double.NaN;
		}
		return new double[] { open, high, low, close, volume };
	}

	public final void appendMainTitle(SpannableStringBuilder builder, double close, long time) {
		// Produces "SYMBOL,  <short scale>, <close> ", then ", <symbol> <last close> " for each
		// subscribed plot that has bars, and finally "- " with the date and time.
		builder.append(chartData.getChartController().getStudyConfig().getSymbol()).append(",  ")
				.append(TimeScaleSelector.shortTimeScaleName(getTimeScale())).append(", ").append(PriceFormat.format(close)).append(" ");
		List<PlotBuilder> comparisons = chartData.getSubscriptions(Integer.valueOf(0));
		for (int i = 0; i < comparisons.size(); i++) {
			String symbol = comparisons.get(i).getInstrument().getSymbol();
			StudyConfig plotData = comparisons.get(i).getStudyConfig();
			double[] closes = plotData.getSeriesByIndex(104);
			int count = plotData.size2();
			if (count > 0) {
				count--;
				double lastClose = closes[count];
				SpannableStringBuilder comparisonText = new SpannableStringBuilder();
				comparisonText.append(symbol + " " + PriceFormat.format(lastClose) + " ");
				int color = comparisons.get(i).getStudy().getRenderer().getColor();
				Object span = colorSpans.get(color);
				if (span == null) {
					span = new ForegroundColorSpan(color);
					colorSpans.put(color, span);
				}
				int start = builder.length();
				builder.append(", " + comparisonText);
				// The span starts one character after the comma, so the space and the subscription
				// text get the subscription's colour while the comma stays in the title colour.
				builder.setSpan(span, start + 1, builder.length(), 33);
			}
		}
		Time lastTime = new Time();
		lastTime.set(time);
		builder.append("- " + lastTime.format("%b/%d/%y %H:%M:%S"));
	}

	/**
	 * Only mapped series that are none of BaseSeries, LinePairSeries or ConstantSeries put their
	 * value into the title.
	 */
	public final boolean showsValueInTitle(MappedSeries line) {
		if (!(line instanceof BaseSeries) && !(line instanceof LinePairSeries)) {
			return !(line instanceof ConstantSeries);
		}
		return false;
	}

	public ChartStyle getVolumePlot() {
		return chartData.getCachedData();
	}

	/**
	 * A range starting before 0 is handed to chartData.onScrolled and null is returned instead of
	 * a range; any other range comes back unchanged.
	 */
	public double[] adjustRange(double min, double max) {
		if (min < 0.0) {
			chartData.onScrolled(min, max);
			return null;
		}
		return new double[] { min, max };
	}

	public Map<Integer, ArrayList<ChartItem>> getShapes() {
		return ((SnappingSeries) pointSelection).getShapes();
	}

	@Override
	public void clear() {
		// Tells both the host and the listener that the main instrument's data was rebuilt.
		chartController.notifyDataRebuild();
		listener.onMainInstrumentDataRebuild();
	}

	@Override
	public void updateData(boolean newBar, ChartData2 interest) {
		handleInterestUpdate(newBar, interest, RenkoProperty.STUDY_CODE.equals(interest.getChart().getStudyCode()));
	}

	public final void handleInterestUpdate(boolean newBar, ChartData2 interest, boolean renko) {
		// Index of the last bar, counted from the interest for Renko plots and from the plot data
		// otherwise.
		int last = (renko ? getInterest().getChart().getInterestCount() : getPlotData().size2()) - 1;
		selectedTime = interest.getLastTimeStamp();
		int xMin = (int) this.mRenderer.getXAxisMin();
		int xMax = (int) this.mRenderer.getXAxisMax();
		// A new bar widens the right pan and zoom limits by one and assumes both arrays already
		// exist.
		if (newBar) {
			double[] panLimits = this.mRenderer.getPanLimits();
			panLimits[1] += 1.0;
			this.mRenderer.setPanLimits(panLimits);
			double[] zoomLimits = this.mRenderer.getZoomLimits();
			zoomLimits[1] += 1.0;
			this.mRenderer.setZoomLimits(zoomLimits);
			double end = last + this.mRenderer.getRightPaddingBars();
			XYMultipleSeriesRenderer renderer = this.mRenderer;
			double visibleEnd = end + renderer.panLimitsOffset;
			double nextMax = xMax + 1;
			// keep following the latest bar when it was visible
			if (visibleEnd == nextMax) {
				renderer.setXAxisMax(nextMax);
				this.mRenderer.setXAxisMin(xMin + 1);
			}
		}
		updateTitle();
		repaint();
	}

	public void setShapes(HashMap<Integer, ArrayList<ChartItem>> shapes) {
		((SnappingSeries) pointSelection).setShapes(shapes);
		updateVisibleRange();
		refreshPanel();
	}

	public FibDrawer getIndicatorRenderer() {
		return indicatorRenderer;
	}

	@Override
	public final void onPlotReady(InstrumentChartBase change, ChartResult plotType) {
		synchronized (chartData.getLock()) {
			int visible = getVisibleBarCount();
			// When the current or the new plot is Renko, the window is put at the end with its
			// width capped by the bar count (80 bars with 100 visible gives 0 to 80), and pan
			// limits are cleared so updatePanLimits rebuilds them from scratch.
			if (chartData.getChartData2() instanceof RenkoChart) {
				int barCount = ((RenkoChart) chartData.getChartData2()).getTimeStampCount();
				getRenderer().setXAxisMax(barCount);
				getRenderer().setXAxisMin(barCount - Math.min(barCount, visible));
				getRenderer().setPanLimits(null);
				updatePanLimits();
			} else if (plotType instanceof RenkoChart) {
				int count = getPlotData().size2();
				getRenderer().setXAxisMax(count);
				getRenderer().setXAxisMin(count - Math.min(count, visible));
				getRenderer().setPanLimits(null);
				updatePanLimits();
			}
			// The interest is updated under the old plot type first, then gets the new one's period. A
			// Renko plot type is handled as a new bar.
			updateData(plotType instanceof RenkoChart, change.getMarketItem());
			change.setDataPeriod(change.getDefaultPeriod());
		}
		repaint();
	}

	public static NDChartTheme getTheme() {
		return theme;
	}

	public static void setTheme(NDChartTheme theme) {
		ChartView.theme = theme;
	}

	public ChartEnvironment getChartEnvironment() {
		return chartContext;
	}

	// The names the controllers, dialogs and toolbars use for the environment, the renderer and a redraw.
	public ChartEnvironment getContext() {
		return chartContext;
	}

	public ChartEnvironment getChartContext() {
		return chartContext;
	}

	public XYMultipleSeriesRenderer getRendererOptions() {
		return getRenderer();
	}

	@Override
	public void refresh() {
		repaint();
	}

	public String exportShapes() throws IllegalArgumentException, IllegalStateException, IOException {
		Map<Integer, ArrayList<ChartItem>> shapes = getShapes();
		return dataManager.serializeStudies(shapes);
	}

	/**
	 * Null margins or insets count as zero. Margins are written as top, left, bottom, right: the
	 * right margin is twice the touch area plus insets.right, and the bottom is 32 dp. Example:
	 * density 2, touch area 20 and zero insets give [m.top, m.left, 64 + m.bottom, 40 + m.right].
	 * The layout bounds are then built from those margin widths.
	 */
	public static XYMultipleSeriesRenderer applyMargins(XYMultipleSeriesRenderer renderer, Rect margins, Rect insets) {
		if (margins == null) {
			margins = new Rect();
		}
		if (insets == null) {
			insets = new Rect();
		}
		int right = (int) (renderer.touchArea * 2.0F) + insets.right;
		int left = insets.left;
		int bottom = (int) (AppConfig2.density * 32.0F);
		renderer.setMargins(new int[] { margins.top, left + margins.left, bottom + margins.bottom, right + margins.right });
		Rect bounds = new Rect(renderer.getMargins()[1], renderer.getMargins()[0], renderer.getMargins()[3], renderer.getMargins()[2]);
		renderer.getSeriesLayout().setBounds(new Rect(bounds));
		renderer.getSeriesLayout().setPadding(new Rect(insets));
		renderer.getSeriesLayout().relayout();
		return renderer;
	}

	/**
	 * Creates a one-scale renderer when none is given, sets density-scaled sizes and theme
	 * colours, and applies margins last, so the layout is built on the final settings.
	 */
	public static XYMultipleSeriesRenderer applyTheme(XYMultipleSeriesRenderer renderer, int visibleBars, NDChartTheme theme,
			NDChartTitleVisibility visibility, Rect margins, Rect insets, float scale) {
		if (renderer == null) {
			renderer = createRenderer(visibleBars);
		}
		renderer.setXLabelsSpacing(AppConfig2.density * 24.0F);
		renderer.setZoom(scale);
		renderer.setLegendTextSize(AppConfig2.scaledDensity * 11.0F);
		renderer.setAxisTitleTextSize(AppConfig2.scaledDensity * 10.0F);
		renderer.setLabelsTextSize(AppConfig2.scaledDensity * 11.0F);
		renderer.setAxisTitleColor(theme.getNormalFontColor());
		renderer.setXLabelsColor(theme.getTimeFontColor());
		renderer.setChartTitleTextSize(0.0F);
		renderer.setLegendHeight((int) (AppConfig2.scaledDensity * 11.0F));
		renderer.setShowGrid(false);
		renderer.setPointSize(AppConfig2.density * 5.0F);
		renderer.setMinYRange(AppConfig2.density * 0.1F);
		renderer.setPanEnabled(true, true);
		renderer.setShowFrame(true);
		renderer.setShowLegend(false);
		renderer.setExternalZoomEnabled(false);
		renderer.setBackgroundColor(theme.getEvenColor());
		renderer.setGridColor(theme.getForegroundColor());
		renderer.setApplyBackgroundColor(true);
		renderer.setPressedColor(theme.getColorSelectedState());
		renderer.setMarginsColor(theme.getEvenColor());
		renderer.setYLabelsWidth(AppConfig2.density * 60.0F);
		renderer.setAxisHandleSize(AppConfig2.density * 30.0F);
		renderer.setXLabels(0);
		renderer.setYAxisAlign(Paint.Align.RIGHT, 0);
		renderer.setYLabelsAlign(Paint.Align.RIGHT, 0);
		renderer.setShowYLabels(0, Boolean.TRUE);
		renderer.setXAxisMin(0.0);
		renderer.setTitleVisibility(visibility);
		applyMargins(renderer, margins, insets);
		return renderer;
	}

	/**
	 * One scale, with the x axis initially ending at visibleBars.
	 */
	public static XYMultipleSeriesRenderer createRenderer(int visibleBars) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(1);
		renderer.setXAxisMax(visibleBars);
		return renderer;
	}

	/**
	 * Temporarily lays the plot out at the bitmap's size under the lock and draws with the grid on
	 * and fixed 11/10/11 pixel text. It then restores the old bounds and text sizes and turns the
	 * grid back off.
	 */
	public Bitmap createSnapshot(int width, int height, String dataSource) {
		Paint paint = new Paint();
		TextPaint textPaint = new TextPaint(paint);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Rect bounds = getPlotBounds().getBounds();
		Rect snapshotBounds = new Rect(0, 0, width, height);
		synchronized (getLock()) {
			getPlotBounds().setBounds(snapshotBounds);
			getPlotBounds().relayout();
		}
		getRenderer().setShowGrid(true);
		float axisTitleSize = getRenderer().getAxisTitleTextSize();
		float legendTextSize = getRenderer().getLegendTextSize();
		float labelsTextSize = getRenderer().getLabelsTextSize();
		getRenderer().setLegendTextSize(11.0F);
		getRenderer().setAxisTitleTextSize(10.0F);
		getRenderer().setLabelsTextSize(11.0F);
		String source = !StringUtils2.isBlank(dataSource) ? AppConfig2.resources.getString(R.string.data_source) + " " + dataSource : "";
		getRenderer().dataSourceTxt = source;
		drawChart(canvas, 0, 0, width, height, paint, textPaint);
		synchronized (getLock()) {
			getPlotBounds().setBounds(bounds);
			getPlotBounds().relayout();
		}
		getRenderer().setShowGrid(false);
		getRenderer().setLegendTextSize(legendTextSize);
		getRenderer().setAxisTitleTextSize(axisTitleSize);
		getRenderer().setLabelsTextSize(labelsTextSize);
		return bitmap;
	}

	public NDChartListener getListener() {
		return listener;
	}

	/**
	 * Only shapes that implement FibDrawable can be hit, through FibDrawer; every other shape
	 * reports no hit.
	 */
	public boolean hitTestItem(ChartItem shape, int level, float x, float y, float tolerance, float[] start, float[] end) {
		if (shape instanceof FibDrawable) {
			return getIndicatorRenderer().hitTest(shape, level, x, y, tolerance, start, end);
		}
		return false;
	}

	public void setChartView(NDChartView chartViewHolder) {
		this.chartViewHolder = chartViewHolder;
	}

	public NDChartView getChartView() {
		return chartViewHolder;
	}

	public void startMonitoring() {}

	public void stopMonitoring() {}

	public void closeDialogs() {}

	// The names the controllers, toolbars, dialogs, tasks and the study manager use for the members above.

	public void requestRedraw() {
		repaint();
	}

	public void redraw() {
		repaint();
	}

	public boolean isVolumeVisible() {
		return hasVolume();
	}

	public boolean isNextButtonTouched(float x, float y, float width, float height) {
		return isCenterButtonHit(x, y, width, height);
	}

	public void initInstrument() throws MarketDataException {
		showTimeMarker();
	}

	public ChartData2 getChart() {
		return getInterest();
	}

	public void setIntervalVisible(int intervalId, boolean visible) {
		setVisibilityByIndex(intervalId, visible);
	}

	public app.chart.data.ChartData2 getColorScheme() {
		return chartData.getInstrument().getChartItem().getSource();
	}

	/**
	 * Deletes every drawn item: the selector starts over with no items.
	 */
	public void clearAll() {
		pointSelection.clearSelection();
		repaint();
	}

	/**
	 * Takes the volume overlay off the chart; applyDefaultBarPlotParameters puts a new one on.
	 */
	public void resetChartData() {
		synchronized (chartData.getLock()) {
			// getAndClear takes the overlay and empties the slot in one call, so it is removed
			// only once; offsets and title are recomputed only when there was an overlay.
			ChartStyle volumePlot = chartData.cachedData.getAndClear();
			if (volumePlot != null) {
				removeChart(volumePlot.getChart());
				updatePanLimitsOffset();
				updateTitle();
			}
		}
		repaint();
	}
}
