/*
 * Keeps the chart items of each series, tracks which one is selected or waiting to be added,
 * hit-tests screen positions against them, and tells registered listeners about enable changes and
 * added items. The chart's label style, a ChartInstrument, can refuse an item and is told of each
 * swap and each new selection. A typical path is findPointsNear to get candidates, selectPointAt
 * to select one and anchor a drag, then dragPoint to move it; new items go through setPendingPoint
 * and then commitPendingPoint. addListener and the listener loops lock the listener list, while
 * addPoints, removePoints and clearSelection lock the selector itself.
 */
package app.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.achartengine.model.Point;

import app.chart.study.ChartInstrument;
import app.chart.xy.AbstractXYChartRenderer;

public class PointSelector {
	public boolean enabled;
	public boolean isEnabled() { return this.enabled; }
	public AbstractXYChartRenderer chart;

	/**
	 * The item currently selected, or null; selectedSeries is the series it was selected in, and
	 * resetSelection sets that to -1.
	 */
	public ChartItem selectedPoint;
	/**
	 * An item waiting to be placed; it counts as pending only while nothing is selected, and
	 * commitPendingPoint moves it into its series list.
	 */
	public ChartItem pendingPoint = null;
	public int selectedSeries;
	public ChartItem getSelectedPoint() {return selectedPoint;}
	public ChartItem getPendingPoint() {return pendingPoint;}
	/**
	 * Volatile, so a write from one thread is seen by others; clearSelection sets it back to true.
	 */
	public volatile boolean active = true;
	public boolean dragging;
	public boolean isDragging() {return dragging;}
	public boolean isPending() { return selectedPoint == null && pendingPoint != null;}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() { return this.active;}
	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	public List<PointListener> listeners = new ArrayList<>();

	public void setPendingPoint(ChartItem pendingPoint) {
		this.pendingPoint = pendingPoint;
	}

	public PointSelector(AbstractXYChartRenderer chart) {
		this.chart = chart;
	}

	public boolean addListener(PointListener pointActivationListener) {
		synchronized(listeners) {
			return listeners.add(pointActivationListener);
		}
	}

	/**
	 * A selected item takes priority; the pending item gets the value only when nothing is
	 * selected, and with neither the call does nothing.
	 */
	public void setSelectedPointValue(int value) {
		if(selectedPoint != null) {
			selectedPoint.type = value;
		} else if(pendingPoint != null) {
			pendingPoint.type = value;
		}
	}

	/**
	 * Passes the current selection, which may be null, to each non-null listener while holding the
	 * listener list's lock, the same lock that addListener takes.
	 */
	public final void notifyListenersActivated() {
		synchronized(listeners) {
			for(PointListener listener : listeners) {
				if(listener != null)
					listener.onPointSelected(selectedPoint);
			}
		}
	}

	public final void notifyListenersDeselected() {
		synchronized(listeners) {
			for(PointListener listener : listeners) {
				if(listener != null)
					listener.onPointDeselected(selectedPoint);
			}
		}
	}

	public double squaredDistance(double[] points, double[] endpoints) {
		double x = points[0] - endpoints[0];
		double y = points[1] - endpoints[1];
		return x * x + y * y;
	}
	
	// distance from the point to the segment between segmentStart and segmentEnd
	public double distanceToSegment(double[] point, double[] segmentStart, double[] segmentEnd) {
		double dx = segmentEnd[0] - segmentStart[0];
		double dy = segmentEnd[1] - segmentStart[1];
		// u places the point's projection along the segment, 0 at segmentStart and 1 at
		// segmentEnd; outside that range the nearest spot is an endpoint. For point (5,5) and
		// segment (0,0)-(10,0), u is 50 / 100 = 0.5, the projection is (5,0) and the distance is
		// 5.
		double u = (dx * (point[0] - segmentStart[0]) + dy * (point[1] - segmentStart[1])) / (dx * dx + dy * dy);

		// beyond start point ?
		if(u < 0) {
			return Math.sqrt(squaredDistance(point, segmentStart));
		}

		// beyond end point ?
		if(u > 1) {
			return Math.sqrt(squaredDistance(point, segmentEnd));
		}

		// distance to the projection of the point onto the segment
		double[] p = new double[2];
		double complement = 1 - u;
		p[0] = segmentStart[0] * complement + segmentEnd[0] * u;
		p[1] = complement * segmentStart[1] + u * segmentEnd[1];
		return Math.sqrt(squaredDistance(point, p));
	}

	public boolean isPointInRange(ChartItem pa, int series, float dimension, float x, float y, float[] start, float[] end) {
		return false;
	}

	public interface PointListener {
		void onPointSelected(ChartItem d);
		void onPointAdded(ChartItem d, double x, double y, int series);
		void onPointDeselected(ChartItem d);
	}

	/**
	 * For each scale in the series' panel, every visible item is converted to screen coordinates
	 * and its line is extended across the full plot width; items within dimension pixels of that
	 * extended line are returned. An item that matches on several scales appears once per scale,
	 * and a series with no items gives an empty list.
	 */
	public List<ChartItem> findPointsNear(int series, float x, float y, float dimension, double left, double top)
	{
		ArrayList<ChartItem> items = pointsBySeries.get(series);
		ArrayList<ChartItem> retval = new ArrayList<ChartItem>();
		if(items == null) return retval;

		double right = this.chart.getPlotBounds().bounds.right + this.chart.getRenderer().offsetX;
		// Both ends of the extended line come from the plot bounds shifted by the renderer's
		// offsetX.
		left = +this.chart.getPlotBounds().bounds.left + this.chart.getRenderer().offsetX;

		Iterator<Integer> xaxes = chart.getRenderer().getScalesInPanel(series).iterator();
		while(xaxes.hasNext()) {
			int axis = xaxes.next().intValue();
			for(ChartItem pa : items) {
				if(!pa.isVisible()) continue;
				float[] start = chart.getRenderer().toScreenPoint(new double[] {pa.getStart().mX, pa.getStart().mY}, axis, series);
				float[] end = chart.getRenderer().toScreenPoint(new double[] {pa.getEnd().mX, pa.getEnd().mY}, axis, series);
				float yRight = chart.getRenderer().getLineYAt(start, end, right);
				float yLeft = chart.getRenderer().getLineYAt(start, end, left);
				double b = distanceToSegment(new double[] {x, y}, new double[] {left, yLeft}, new double[] {right, yRight});
				// An item whose endpoints share an x but differ in y is vertical, so its distance
				// is instead the horizontal gap between x and its screen x.
				if(pa.getStart().mX == pa.getEnd().mX && pa.getStart().mY != pa.getEnd().mY) {
					b = Math.abs(start[0] - x);
				}
				// LabelPoint items never match by line distance; like items farther than
				// dimension, they are left to isPointInRange.
				if(b <= dimension && !(pa instanceof LabelPoint)) {
					retval.add(pa);
				} else if(isPointInRange(pa, series, dimension, x, y, start, end)){
					retval.add(pa);
				}
			}
		}
		return retval;
	}

	public void onFocusChanged(boolean hasFocus) { }

	public boolean hasSelection() {return selectedPoint != null;}

	public void resetSelection() { selectPoint(null, -1); }

	public void fireSelectionChanged(ChartItem oldSelection, ChartItem newSelection, int series) {
		ChartInstrument style = chart.getLabelStyle();
		if(style != null) {
			style.onItemsSwapped(selectedPoint, newSelection, series);
		}
	}

	/**
	 * If the label style refuses the item, nothing changes. Otherwise the style hears of the swap
	 * before the fields change, the old item and both its endpoints lose their selected flags, the
	 * new item gains its flag, and the style then hears of the new item.
	 */
	public void selectPoint(ChartItem point, int series) {
		ChartInstrument style = chart.getLabelStyle();
		if(style != null && !style.isItemAllowed(point))
			return;
		fireSelectionChanged(selectedPoint, point, series);

		if(selectedPoint != null) {
			selectedPoint.setSelected(false);
			selectedPoint.getStart().setSelected(false);
			selectedPoint.getEnd().setSelected(false);
		}
		if(point != null) {
			point.setSelected(true);
			if(selectedPoint != point)
				point.copy();
		}

		selectedSeries = series;
		selectedPoint = point;
		if(style != null) {
			style.onSelectedItemChanged(point);
		}
	}

	/**
	 * A null or locked item gets no drag anchor and clears the dragging flag; an unlocked one is
	 * anchored at (x, y) and marked modified.
	 */
	public final void selectPointAt(ChartItem selectedPoint, int series, double x, double y) {
		ChartInstrument style = chart.getLabelStyle();
		if(style != null && !style.isItemAllowed(selectedPoint))
			return;
		selectPoint(selectedPoint, series);
		if(selectedPoint != null && !selectedPoint.isLocked()) {
			selectedPoint.setDragAnchor(new Point(x, y));
			selectedPoint.modified = true;
		}
		else {
			setDragging(false);
		}
	}

	public void dragPoint(double x, double y, int series) {
		// Ignored unless the series is not -1 and is the one the item was selected in.
		if(selectedPoint != null && series != -1 && selectedSeries == series) {
			selectedPoint.moveTo(x, y);
		}
	}

	/**
	 * Copies the selected item into the list of the series it was selected in, creating that list
	 * if needed, and selects the copy; null when nothing is selected.
	 */
	public ChartItem clonePoint(int series) {
		ChartItem selectedPoint = this.selectedPoint;
		int selectedSeries = this.selectedSeries;
		if(selectedPoint == null) return null;

		ChartItem cloned = selectedPoint.copy();
		cloned.modified = true;
		ArrayList<ChartItem> items = pointsBySeries.get(selectedSeries);
		if(items == null) {
			items = new ArrayList<>();
			pointsBySeries.put(selectedSeries, items);
		}

		items.add(cloned);
		selectPoint(cloned, this.selectedSeries);
		return cloned;
	}

	/**
	 * The pending field is cleared before selectPointAt runs, so isPending is false from here on.
	 * The item is then stored, selected with a drag anchor at (x, y), and announced to each
	 * non-null listener through onPointAdded.
	 */
	public ChartItem commitPendingPoint(double x, double y, int series) {
		ChartItem pendingPoint = this.pendingPoint;
		if(pendingPoint == null)
			return null;
		this.pendingPoint = null;
		ArrayList<ChartItem> items = pointsBySeries.get(series);
		if(items == null) {
			items = new ArrayList<>();
			pointsBySeries.put(series, items);
		}

		items.add(pendingPoint);
		selectPointAt(pendingPoint, series, x, y);
		pendingPoint.modified = true;
		synchronized(listeners) {
			for(PointListener listener : listeners) {
				if(listener != null)
					listener.onPointAdded(pendingPoint, x, y, series);
			}
		}
		return pendingPoint;
	}

	public void setSelectedPointStyle(int color) {
		if(selectedPoint != null) selectedPoint.setColor(color);
		else if(pendingPoint != null) pendingPoint.setColor(color);
	}

	public HashMap<Integer, ArrayList<ChartItem>> pointsBySeries = new HashMap<Integer, ArrayList<ChartItem>>();
	/**
	 * Locks the selector, not the listener list; the series list is created on first use.
	 */
	public synchronized void addPoints(Integer series, List<ChartItem> list) {
		ArrayList<ChartItem> points = pointsBySeries.get(series);
		if(points == null) {
			points = new ArrayList<ChartItem>();
			pointsBySeries.put(series, points);
		}
		for(ChartItem q : list) {
			points.add(q);
		}
	}
	public synchronized void removePoints(Integer series, Set<ChartItem> set) {
		ArrayList<ChartItem> points = pointsBySeries.get(series);
		if(points == null) return;
		// Walks backwards so that removing by index doesn't shift elements that are still to be
		// checked.
		for(int i = points.size() - 1; i >= 0; --i) {
			if(set.contains(points.get(i)))
				points.remove(i);
		}
	}

	/**
	 * Swaps in a fresh map instead of emptying the old one, so lists handed out earlier keep their
	 * items. The pending item and the old item's selected flags stay as they were.
	 */
	public synchronized void clearSelection() {
		this.selectedPoint = null;
		pointsBySeries = new HashMap<Integer, ArrayList<ChartItem>>();
		setActive(true);
	}

	/**
	 * Nothing happens when there is no selection or its series has no list. Otherwise the item
	 * leaves its list and the selection is reset through selectPoint, which the label style can
	 * still refuse.
	 */
	public void removeSelectedPoint() {
		final ChartItem p = this.selectedPoint;
		int series = this.selectedSeries;
		if(p == null) return;
		ArrayList<ChartItem> items = this.pointsBySeries.get(series);
		if(items == null) return;
		items.remove(p);
		resetSelection();
	}
	/**
	 * Listeners hear only real changes: turning on sends onPointSelected and turning off sends
	 * onPointDeselected, both with the current selection.
	 */
	public void setEnabled(boolean en) {
		boolean enabledChanged = this.enabled != en;
		this.enabled = en;
		if (enabledChanged)
		{
			if (en) {
				notifyListenersActivated();
			} else {
				notifyListenersDeselected();
			}
		}
	}
}
