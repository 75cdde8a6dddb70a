/*
 * Turns Android gesture callbacks into chart interactions: crosshair dragging, point selection and
 * dragging, panel resizing, hover and centering, arrow buttons, and study or overlay selection.
 * TouchState maps each event from screen pixels to a panel index, a scale index and a data-space
 * point, and onDown, onScroll and onSingleTapUp all share that one instance. onDown decides which
 * element claims the gesture and records this in the handled field, and onScroll only drags things
 * while that field is true. Registered extra gesture listeners also receive double taps, scrolls
 * and tap confirmations. reset posts a clearing of all interaction flags to the main thread.
 */
package app.chart.pan;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import chart.view.ChartSurfaceView;
import app.chart.ChartItem;
import app.chart.ChartSelectable;
import app.chart.PointSelector;
import app.chart.SeriesLayout;
import app.chart.plot.PlotBuilder;
import app.chart.plot.ChartView;
import app.chart.plot.InstrumentChartBase;
import c.a.i.StudyManager;
import app.chart.xy.AbstractXYChartRenderer;
import app.chart.data.ChartData2;
import app.chart.helper.ChartUtils;
import app.chart.study.ArrowButton;
import app.chart.study.ChartInstrument;
import app.chart.studyui.StudyInstance;
import app.chart.series.BaseSeriesXml;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOverlayObject;
import com.veldefen.common.NDChartStudyObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.achartengine.model.CrosshairPoint;
import org.achartengine.model.Point;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GestureHandler extends SimpleOnGestureListener {
	/**
	 * Replaced through setChart, which also recreates touchState.
	 */
	public AbstractXYChartRenderer chart;
	public ChartSurfaceView view;
	/**
	 * Only onDown and onScroll refresh this, so onSingleTapUp works with the coordinates captured
	 * by the preceding onDown.
	 */
	public TouchState touchState = new TouchState();
	/**
	 * Set by onDown when a chart element claims the touch; onScroll moves the crosshair, points or
	 * rectangles only while it is true.
	 */
	public boolean handled;
	/**
	 * onDoubleTap calls every listener; onScroll and onSingleTapUp stop at the first listener that
	 * returns true.
	 */
	public List<SimpleOnGestureListener> listeners = new ArrayList<SimpleOnGestureListener>();
	/**
	 * Bound to the main looper, so work posted by reset runs on the UI thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()); 
	/**
	 * Instrument taken from the view at construction; it may be null, and every use checks for
	 * that.
	 */
	public ChartInstrument selection;

	/**
	 * Last touch mapped into chart terms; the fields keep their previous values whenever a touch
	 * misses every panel.
	 */
	public class TouchState {
		/**
		 * Panel index of the last touch that hit a panel; it is also passed to findIndexAt as the
		 * previous panel.
		 */
		public int pointIndex;
		/**
		 * Equals pointIndex after a hit, but becomes -1 after a miss while pointIndex keeps the
		 * older panel.
		 */
		public int seriesIndex;
		public float x;
		public float y;
		/**
		 * Touch position in data units as [x, y], produced by toRealPoint.
		 */
		public double[] value = { 0, 0 };
		/**
		 * Scale used for conversions in the current panel; -1 until the first hit forces a lookup.
		 */
		public int crossIndex = -1;
		/**
		 * Reused buffer for the view's on-screen position; only the Y entry is read.
		 */
		public int location[] = { 0, 0 };
		public boolean outside;

		/**
		 * Runs under the view's lock, so the layout and renderer are read as one consistent state.
		 */
		public void update(MotionEvent e) {
			synchronized (view.getLock()) {
				// X comes from the view-relative event position minus the renderer's horizontal
				// offset, while Y comes from the raw screen Y minus the view's top, so both end up
				// relative to the view.
				float scrollX = e.getX(0) - chart.getRenderer().offsetX;
				view.getLocationOnScreen(location);
				float touchY = e.getRawY() - location[1];
				int i = chart.getPlotBounds().findIndexAt(scrollX, touchY, pointIndex);
				boolean outside = chart.getPlotBounds().containsX(scrollX, pointIndex);

				this.seriesIndex = i;
				this.outside = outside;

				// On a miss only seriesIndex and outside change, and x, y, value and pointIndex
				// stay as they were.
				if (i == -1) {
					return;
				}

				// The scale is looked up again only when the panel changes or none is known yet;
				// for example, successive touches in panel 1 reuse its scale.
				if ((i != pointIndex) || (crossIndex < 0)) {
					crossIndex = chart.getRenderer().getScaleForPanel(i);
				}

				this.x = scrollX;
				this.y = touchY;

				this.pointIndex = i;
				// Converted with the new x and y, so value always matches the stored pixel
				// position.
				this.value = chart.getRenderer().toRealPoint(x, y, crossIndex, seriesIndex);
			}
		}

		/**
		 * Converts the touch area from pixels into a data distance for the current panel and
		 * scale; it returns 0 while either index is -1.
		 */
		public double getTouchValue() {
			if ((touchState.seriesIndex != -1) && (touchState.crossIndex != -1)) {
				XYMultipleSeriesRenderer renderer = chart.getRenderer();
				return renderer.toRealDistance(touchState.seriesIndex, touchState.crossIndex, renderer.touchArea);
			}
			return 0;
		}

		/**
		 * Horizontal tolerance in bars: for example, a touchArea of 20 px at 4 px per unit gives
		 * 5.
		 */
		public double getTouchTolerance() {
			if ((touchState.seriesIndex != -1) && (touchState.crossIndex != -1)) {
				XYMultipleSeriesRenderer renderer = chart.getRenderer();
				return (renderer.touchArea / renderer.ppuX);
			}
			return 0;
		}
	}

	/**
	 * touchState starts with crossIndex -1, so the first hit looks up its scale.
	 */
	public GestureHandler(ChartSurfaceView view, AbstractXYChartRenderer chart) {
		this.chart = chart;
		this.view = view;
		selection = view.getInstrument();
	}

	/**
	 * Forwards the tap to every extra listener and ignores their results, then tells the layer's
	 * listener with a null argument; it never consumes the event.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		for (SimpleOnGestureListener listener : listeners) {
			listener.onDoubleTap(e);
		}
		NDChartListener propListener = view.getLayer().getListener();
		if (propListener != null) {
			propListener.onDoubleTap(null);
		}
		return false;
	}

	/**
	 * Decides which element owns the new gesture by trying candidates in priority order, each only
	 * if nothing earlier claimed it: crosshair, selected drawn points or a pending point, layout
	 * hit, arrow buttons, hover, a centering handle, then rectangle selection.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		touchState.update(e);
		// A chart with no visible bars claims the gesture at once and skips all hit tests.
		if (((ChartView) chart).getVisibleBarCount() == 0) {
			handled = true;
			return true;
		}
		XYMultipleSeriesRenderer renderer = chart.getRenderer();

		int i = touchState.seriesIndex;
		int c = touchState.crossIndex;

		// These match TouchState's getters and stay 0 when the touch missed a panel.
		double touchValue = 0, touchTolerance = 0;
		if (i != -1 && c != -1) {
			touchValue = renderer.toRealDistance(i, c, renderer.touchArea);
			touchTolerance = (renderer.touchArea / renderer.ppuX);
		}

		handled = false;

		CrosshairPoint cross = chart.getRenderer().crosshair;

		// Cleared on every down and set again only if the touch lands near the enabled crosshair
		// inside the plot.
		cross.isDragging = false;

		if (cross.isEnabled) {
			double[] value = touchState.value;

			if (cross.isNear(value[0], value[1], touchTolerance, touchValue) && !touchState.outside) {
				cross.isDragging = true;

				handled = true;
			}
		}

		PointSelector ptSelection = chart.getPointSelection();
		// Disabled up front; only a touch on a selected item or on a committed pending point turns
		// it back on, and onScroll drags points only while it is enabled.
		ptSelection.setEnabled(false);
		if (ptSelection.isDragging() && !touchState.outside) {

			List<ChartItem> selectedPoints = ptSelection.findPointsNear(touchState.pointIndex, touchState.x, touchState.y, renderer.touchArea, touchState.value[0], touchState.value[1]);

			if (selectedPoints.isEmpty()) {
				// With nothing near, a pending point is committed at the touched position and the
				// gesture is claimed.
				if (ptSelection.isPending()) {

					handled = true;
					ptSelection.setEnabled(true);

					ptSelection.commitPendingPoint(touchState.value[0], touchState.value[1], touchState.pointIndex);
				} else {
					ptSelection.setEnabled(false);
					handled = false;
				}
			} else {
				handled = false;
				for (ChartItem item : selectedPoints) {
					if (!item.isSelected()) {
						continue;
					}
					handled = true;

					ptSelection.setEnabled(true);
					// The anchor is moved to the touch unless it is already selected, and each
					// point's selected flag then records whether it lies near the touch.
					if ((item.getAnchor() == null) || (!item.getAnchor().isSelected())) {
						item.setAnchor(new Point(touchState.value[0], touchState.value[1]));
					}
					for (Point point : item.getPoints()) {
						point.setSelected(point.isNear(touchState.value[0], touchState.value[1], touchTolerance, touchValue));
					}
				}
			}
		}
		SeriesLayout layout = chart.getPlotBounds();

		// Cleared on every down; only trySelect below sets it, which makes onScroll resize
		// rectangles.
		layout.selectable = false;
		if ((!handled) && layout.updateHit(touchState.outside, touchState.seriesIndex)) {
			handled = true;
		}
		if ((!handled) && (selection != null)) {
			Set<ArrowButton> buttons = selection.getArrowButtons();

			if (buttons != null) {
				for (ArrowButton btn : buttons) {
					// Every button containing the touch is selected, not just the first one.
					if (btn.contains((int) touchState.x, (int) touchState.y)) {
						handled = true;
						btn.setSelected(true);
					}
				}
			}
		}
		if ((!handled) && layout.updateHover(touchState.pointIndex, touchState.x, touchState.y, renderer.touchArea)) {
			handled = true;
		}
		// A centering handle claims the touch only while its panel is not auto-ranging.
		if (((!handled) && layout.isCentered(touchState.pointIndex, touchState.x, touchState.y, renderer.touchArea) && (!renderer
				.isAutoRange(Integer.valueOf(touchState.pointIndex))))) {

			handled = true;
		}
		if ((!handled) && layout.trySelect(touchState.pointIndex, touchState.x, touchState.y, renderer.touchArea)) {
			layout.selectable = true;
			handled = true;
		}
		if (handled) {
			view.requestRedraw();
		}
		// Returns false whatever happened; the outcome is carried in the handled field.
		return false;
	}

	/**
	 * The local handled shadows the field: the field gates the drag block, and the local holds the
	 * return value.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
		boolean handled = false;
		if (this.handled) {
			// Refreshed from the current event, e2, so drags follow the finger.
			touchState.update(e2);

			CrosshairPoint cross = chart.getRenderer().crosshair;
			if (cross.isDragging && !touchState.outside) {
				cross.setPosition(touchState.value[0], touchState.value[1], touchState.pointIndex);
				view.requestRedraw();
				handled = true;
			}

			if (chart.getPointSelection().isEnabled() && !touchState.outside) {

				chart.getPointSelection().dragPoint(touchState.value[0], touchState.value[1], touchState.pointIndex);

				view.requestRedraw();
				handled = true;
			}

			SeriesLayout layout = chart.getPlotBounds();
			if (layout.selectable) {
				// Rectangles are adjusted using both the pixel Y and the data Y plus the vertical
				// scroll step.
				layout.adjustRects(touchState.y, touchState.value[1], chart.getRenderer().touchArea, distanceY);

				view.requestRedraw();
				handled = true;
			}
		}

		// fitToItems runs on every scroll with the items stored under series key 0, whether or not
		// anything was dragged.
		ArrayList<ChartItem> itemsBySeries = chart.getPointSelection().pointsBySeries.get(Integer.valueOf(0));
		fitToItems(itemsBySeries);

		// Extra listeners are consulted after the chart's own handling, and the first one that
		// returns true ends the call.
		for (SimpleOnGestureListener listener : this.listeners) {
			if (listener.onScroll(e1, e2, distanceX, distanceY)) {
				return true;
			}
		}
		return handled;
	}

	// Widens the visible range so that the given items fit, or resets it when there are none.
	public final void fitToItems(ArrayList<ChartItem> items) {
		// The range is left alone when the X axis maximum is below the visible bar count. Reset
		// happens only for a non-null empty list whose data source is not both subscribed and
		// connected; a null list, or items present while dragging, also returns without change.
		ChartView stockRenderer = null;

		if ((chart instanceof ChartView)) {
			stockRenderer = (ChartView) chart;
		}

		int visibleBars = stockRenderer.getVisibleBarCount();

		if (chart.getRenderer().getXAxisMax() < visibleBars) {
			return;
		}
		if (((items == null) || (items.isEmpty())) || (chart.getPointSelection().isDragging())) {
			if ((items == null) || (!items.isEmpty())) {
				return;
			}
			ChartData2 chartData = stockRenderer.getChartData().getInstrument().getChartItem().getSource();
			if ((chartData.getSubscribed()) && (chartData.getConnected())) {
				return;
			}
			// Reset puts the zoom at 0 and the right padding at one bar.
			stockRenderer.getRenderer().setZoom(0.0);
			stockRenderer.getRenderer().setRightPaddingBars(1.0);
			return;
		}

		// The furthest end X plus 10 sets the target. For example, ends at 95 and 120 with 100
		// visible bars give 130, so diff is 30 and the X max becomes 130. An overshoot below zero
		// is clamped to 1.
		int maxValue = Integer.MIN_VALUE;
		for (ChartItem item : items) {
			int maxPlot = (int) item.getEndPoint().mX + 10;

			if (maxValue < maxPlot) {
				maxValue = maxPlot;
			}
		}
		int diff = maxValue - visibleBars;

		if (diff < 0) {
			diff = 1;
		}

		stockRenderer.getRenderer().setRightPaddingBars(diff);
		stockRenderer.getRenderer().setZoom(diff);
		stockRenderer.getRenderer().setXAxisMax(visibleBars + diff);
	}

	/**
	 * Uses the touch position recorded by onDown, because touchState is not updated here.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		AbstractXYChartRenderer chart = this.chart;
		ChartView view = (ChartView) chart;
		XYMultipleSeriesRenderer renderer = chart.getRenderer();

		boolean handled = false;

		SeriesLayout layout = chart.getPlotBounds();
		// A hovered panel edge is resized under the chart's sync lock, and its changed flag is
		// then cleared.
		if (layout.updateHover(touchState.pointIndex, touchState.x, touchState.y, renderer.touchArea)) {
			synchronized (view.getSyncLock()) {
				layout.resizeRect(touchState.pointIndex);
			}
			this.handled = true;
			handled = true;
			layout.changed = false;
			this.view.requestRedraw();
		}
		CrosshairPoint cross = chart.getRenderer().crosshair;
		// The crosshair jumps to the tap only when no resize happened and the tap is inside the
		// plot.
		if ((!handled) && (cross.isEnabled) && (!touchState.outside)) {
			double[] value = touchState.value;

			cross.setPosition(value[0], value[1], touchState.pointIndex);
			this.view.requestRedraw();
			handled = true;
		}

		// Centering is checked even if an earlier step handled the tap. It turns auto-range on and
		// caches the panel rectangle once, then clears the centered flag.
		if (layout.isCentered(touchState.pointIndex, touchState.x, touchState.y, renderer.touchArea)) {
			if (!view.getRenderer().isAutoRange(Integer.valueOf(touchState.pointIndex))) {
				view.getRenderer().setAutoRange(Integer.valueOf(touchState.pointIndex), Boolean.TRUE);
				view.getRenderer().getSeriesLayout().cacheRect(touchState.pointIndex);
			}
			this.handled = true;
			handled = true;
			layout.centered = false;
			this.view.requestRedraw();
		}

		if (selection != null) {
			// Runs under the view's lock, and every button containing the tap toggles.
			synchronized (this.view.getLock()) {
				Set<ArrowButton> buttons = selection.getArrowButtons();

				if (buttons != null) {
					for (ArrowButton btn : buttons) {
						if (btn.contains((int) touchState.x, (int) touchState.y)) {
							btn.toggle();
							this.view.requestRedraw();
							handled = true;
						}
					}
				}
			}
		}

		double touchValue = touchState.getTouchValue();
		double touchTolerance = touchState.getTouchTolerance();

		List<Object> selectable = new ArrayList<Object>();
		// Candidates are gathered for each scale in the panel: study plots first, then subscribed
		// charts. Y is converted again per scale because each scale maps the pixel differently.
		if (!handled && !touchState.outside) {
			for (int crossSeriesIndex : renderer.getScalesInPanel(touchState.seriesIndex)) {
				double crossValue = renderer.toRealDistance(touchState.seriesIndex, crossSeriesIndex, renderer.touchArea);
				double y = renderer.toRealPoint(0.0F, touchState.y, crossSeriesIndex, touchState.seriesIndex)[1];
				List<AbstractXYChartRenderer> found = findHitItems(touchState.value[0], y, touchTolerance, crossValue, crossSeriesIndex,
						touchState.pointIndex);
				List<AbstractXYChartRenderer> query = queryItems(touchState.value[0], y, touchTolerance, crossValue, crossSeriesIndex,
						touchState.pointIndex);
				selectable.addAll(found);
				selectable.addAll(query);
			}
		}

		if ((!handled) && (!touchState.outside)) {
			PointSelector ptSelection = chart.getPointSelection();
			List<ChartItem> selectedPoints = ptSelection.findPointsNear(touchState.pointIndex, touchState.x, touchState.y, renderer.touchArea,
					touchState.value[0], touchState.value[1]);

			// Drawn items come after the charts, so repeated taps cycle through charts before
			// drawn items.
			selectable.addAll(selectedPoints);
			if (!selectable.isEmpty()) {
				ptSelection.setDragging(true);

				// Moves the selection on to the entry that follows the currently selected one.
				ChartSelectable selected = null;
				// It starts with the first entry, and when a selected entry has a successor, that
				// successor becomes the selection. For example, in [A, B, C] with B selected, B is
				// deselected and C is chosen. With nothing selected, or with the last entry
				// selected, A is chosen.
				Iterator<Object> it = selectable.iterator();
				while (it.hasNext()) {
					ChartSelectable next = (ChartSelectable) it.next();
					if (selected == null) {
						selected = next;
					}
					if ((next.isSelected()) && (it.hasNext())) {
						next.setSelected(false);
						selected = (ChartSelectable) it.next();
						selected.setSelected(true);
					}
				}
				if (selected != null) {
					StudyManager dataManager = view.getDataManager();

					// A drawn item is selected only if ChartUtils approves it for the layer's
					// listener; it is then anchored at the tap, its points near the tap are
					// marked, and the study selection is cleared.
					if (((selected instanceof ChartItem))) {
						ChartItem item = (ChartItem) selected;
						NDChartListener propertyListener = this.view.getLayer().getListener();
						if (ChartUtils.canSelectItem(item, propertyListener)) {

							ptSelection.selectPoint(item, touchState.pointIndex);

							item.setAnchor(new Point(touchState.value[0], touchState.value[1]));
							for (Point point : item.getPoints()) {
								point.setSelected(point.isNear(touchState.value[0], touchState.value[1], touchTolerance, touchValue));
							}

							ChartUtils.selectObject(item, propertyListener);
							dataManager.clearSelection();

							this.view.requestRedraw();
						}

					} else {
						ptSelection.resetSelection();

						AbstractXYChartRenderer nextChart = (AbstractXYChartRenderer) selected;
						// If the chart belongs to a study, the listener must accept it; with no
						// listener, the study is still selected, but no notification is sent.
						StudyInstance foundStudy = dataManager.getStudy(nextChart.getSeriesSpacing());
						if (foundStudy != null) {
							NDChartListener propertyListener = this.view.getLayer().getListener();

							boolean canSelect = (propertyListener != null)
									&& (propertyListener.canSelectObject(null, new NDChartStudyObject(foundStudy.getDisplayName())));
							if (canSelect) {
								dataManager.handleEvent(nextChart);

								if (selection != null) {
									selection.onStudyChanged(foundStudy);
								}

								NDChartObject ndChartObject = new NDChartStudyObject(foundStudy.getDisplayName());
								ndChartObject.setSelected(true);

								propertyListener.onSelectingObject(null, ndChartObject);
							} else if (propertyListener == null) {
								dataManager.handleEvent(nextChart);

								if (selection != null) {
									selection.onStudyChanged(foundStudy);
								}
							}
						} else {
							// Anything else is treated as an overlay subscription and is
							// highlighted when there is no listener or the listener accepts it.
							dataManager.clearSelection();
							InstrumentChartBase builder = view.getChartData().findSubscription(nextChart);
							NDChartListener propertyListener = this.view.getLayer().getListener();
							boolean accepted = true;
							if ((propertyListener != null) && (!propertyListener.canSelectObject(null, new NDChartOverlayObject(builder.getStudyName())))) {

								accepted = false;
							}

							if (accepted) {
								nextChart.setHighlighted(true);
								if (selection != null) {
									selection.showInnerItem(builder);
								}
								if (propertyListener != null) {
									propertyListener.onSelectingObject(null, new NDChartOverlayObject(builder.getStudyName()));
								}
							}
						}
						this.view.requestRedraw();
					}
				}
				// The tap counts as handled whenever candidates existed, even if the selection was
				// refused.
				handled = true;
			}

		}

		// A layout hit is consumed here, and the chart scrolls to its end.
		if (layout.updateHit(touchState.outside, touchState.seriesIndex)) {
			layout.hit = false;
			view.scrollToEnd(true);
		}

		// A touch on the next button reloads the instrument; a MarketDataException is printed
		// rather than propagated.
		if (view.isNextButtonTouched(touchState.x, touchState.y, this.view.getWidth(), this.view.getHeight())) {
			try {
				view.initInstrument();
			} catch (MarketDataException e1) {
				e1.printStackTrace();
			}
		}


		// When listeners are registered, the last one's answer replaces the earlier result unless
		// one returns true first.
		for (SimpleOnGestureListener listener : listeners) {
			handled = listener.onSingleTapConfirmed(e);
			if (handled) {
				return true;
			}
		}
		return handled;
	}

	/**
	 * Collects the charts of studies in panel p whose first series renderer sits on crossSeries
	 * and has a value near the given point within the tolerances.
	 */
	public List<AbstractXYChartRenderer> findHitItems(double xPos, double yPos, double touchTolerance, double crossValue, int crossSeries,
			int p) {

		ChartView view = (ChartView) chart;
		StudyManager dataManager = view.getDataManager();
		Collection<StudyInstance> activeStudies = dataManager.getStudiesInPanel(p);
		List<AbstractXYChartRenderer> selectable = new ArrayList<AbstractXYChartRenderer>();
		for (StudyInstance study : activeStudies) {
			for (BaseSeriesXml plot : study.getPlots()) {
				AbstractXYChartRenderer s2Chart = plot.getChart();

				if (s2Chart.getRenderer().getSeriesRendererAt(0).getPosition() == crossSeries) {
					if (s2Chart.hasValueNear(xPos, yPos, touchTolerance, crossValue)) {
						selectable.add(s2Chart);
					}
				}
			}
		}
		return selectable;
	}

	/**
	 * Same test as findHitItems, applied to the panel's subscribed charts.
	 */
	public List<AbstractXYChartRenderer> queryItems(double xPos, double yPos, double touchTolerance, double crossValue, int crossSeries, int p) {

		app.chart.plot.StudyManager dataManager = ((ChartView) chart).getChartData();

		Collection<PlotBuilder> builders = dataManager.getSubscriptions(Integer.valueOf(p));

		List<AbstractXYChartRenderer> selectable = new ArrayList<AbstractXYChartRenderer>();
		AbstractXYChartRenderer instrumentChart = dataManager.getChartController().getStudy().getChart();
		if (instrumentChart.getRenderer().getSeriesRendererAt(0).getPosition() == crossSeries) {
			// The instrument's own chart is probed but never added.
			instrumentChart.hasValueNear(xPos, yPos, touchTolerance, crossValue);
		}
		for (PlotBuilder builder : builders) {
			AbstractXYChartRenderer s2Chart = builder.getStudy().getChart();

			if (s2Chart.getRenderer().getSeriesRendererAt(0).getPosition() == crossSeries) {
				if (s2Chart.hasValueNear(xPos, yPos, touchTolerance, crossValue)) {
					selectable.add(s2Chart);
				}
			}
		}

		return selectable;
	}

	/**
	 * Returns true at once; the clearing happens later on the main thread under the view's lock.
	 */
	public boolean reset() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (view.getLock()) {
					chart.getPointSelection().setEnabled(false);

					SeriesLayout layout = chart.getPlotBounds();
					layout.hit = false;
					layout.changed = false;
					layout.centered = false;
					layout.selectedFlag = false;
					layout.visible = false;
					// -1 marks that no panel edge is hovered or dragged.
					layout.hoverIndex = -1;
					layout.dragIndex = -1;
					layout.selectable = false;

					if (selection != null) {
						Set<ArrowButton> buttons = selection.getArrowButtons();

						if (buttons != null) {
							for (ArrowButton btn : buttons) {
								btn.setSelected(false);
							}
						}
					}

					view.requestRedraw();
				}
			}
		});
		return true;
	}

	/**
	 * A fresh TouchState drops panel and scale indices that belonged to the previous chart.
	 */
	public void setChart(AbstractXYChartRenderer chart) {
		this.chart = chart;
		touchState = new TouchState();
	}
}
