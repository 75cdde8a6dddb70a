/*
 * Stacks one rect per index vertically inside bounds less padding and handles touch tests and
 * drags over them. The rects are either split evenly, with the first of several taking three
 * shares, or sized by stored weight fractions. trySelect chooses between selecting a single rect,
 * kept in cachedRects, and picking the divider between two neighbouring rects; adjustRects then
 * applies the drag to whichever was chosen. resizeRect stretches one rect over the whole inner
 * height, and calling it again on that rect lays the saved weights out again. Bounds must be set
 * before layout: without them distributeRects leaves empty rects, and applyWeights reads them
 * directly.
 */
package app.chart;

import android.graphics.Rect;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SeriesLayout {
	/**
	 * setBounds keeps the caller's Rect itself, so later changes to it show up in the next layout.
	 */
	public Rect bounds;
	public boolean selectable;
	
	public boolean visible, changed;

	public Rect baseRect = new Rect();
	/**
	 * Per-index rects moved when a single rect is dragged, each seeded from baseRect on first use.
	 */
	public final LinkedHashMap<Integer, Rect> cachedRects = new LinkedHashMap<Integer, Rect>();
	/**
	 * -1 means no rect is selected, which makes adjustRects move the divider between firstIndex
	 * and secondIndex instead.
	 */
	public int selectedIndex = -1;
	public int firstIndex, secondIndex;
	/**
	 * Insertion order is the top-to-bottom stacking order used by layout and by trySelect's
	 * divider search.
	 */
	public final LinkedHashMap<Integer, Rect> rects = new LinkedHashMap<>();
	/**
	 * Each rect's share of the inner height, which is bounds height minus top and bottom padding,
	 * in map order; when set and matching the rect count, distributeRects uses them instead of the
	 * even split.
	 */
	public double[] weights;
	public int gap = 0;
	/**
	 * Index stretched by resizeRect, or -1 when no rect is stretched.
	 */
	public int lastIndex = -1;
	public Rect padding = new Rect();
	
	public int dragIndex, hoverIndex;
	public boolean selectedFlag, hit, centered;

	/**
	 * With a selection, that index's cached rect moves by diffy, and neither edge ends above the
	 * matching edge of baseRect. Without one, dividerY is the new position of the divider between
	 * firstIndex and secondIndex.
	 */
	public void adjustRects(float dividerY, double valueY, double touchArea, float diffy) {
		double minHeight = touchArea * 2;
		
		if(selectedIndex != -1) {
			Rect rect = cachedRects.get(selectedIndex);
			// A missing cached rect starts as an empty Rect at 0 and is stored after the move.
			if(rect == null) rect = new Rect();
			rect.bottom -= diffy;
			rect.top -= diffy;
			// Example: baseRect top 100 and bottom 200, cached rect the same. A diffy of 30 gives
			// 70 and 170, and both are pushed back to 100 and 200; a diffy of -30 gives 130 and
			// 230, which stay.
			if(rect.top <= baseRect.top) {
				rect.top = baseRect.top;
			}
			if(rect.bottom <= baseRect.bottom) {
				rect.bottom = baseRect.bottom;
			}
			cachedRects.put(selectedIndex, rect);
		} else {
			Rect first = rects.get(firstIndex);
			Rect second = rects.get(secondIndex);
			
			float firstBottom = first.bottom;
			float shift = firstBottom - dividerY;
			if(second == null) return;

			// newBottom equals dividerY, and second.top moves by the same amount. With first.bottom 300,
			// second.top 310 and dividerY 280, shift is 20, giving 280 and 290.
			float newBottom = firstBottom - shift;
			float newTop = second.top - shift;
			
			// The divider moves only if both rects keep at least 2 × touchArea of height.
			if(newBottom - first.top >= minHeight && second.bottom - newTop >= minHeight) {
				first.bottom = (int)newBottom;
				second.top = (int)newTop;
			}
			
		}
		
	}

	public void setBaseRect(Rect selectedRect) {
		baseRect = new Rect(selectedRect);
	}
	/**
	 * Returns false while x is left of the rect's right edge. A y more than 2 × touchArea above the bottom
	 * selects the rect itself. Otherwise the next non-empty rect after index pairs with it as a
	 * divider, and a last rect falls back to being selected.
	 */
	public boolean trySelect(int index, float x, float y, double touchArea) {
		// Reset first, so every false return and the divider case leave no rect selected.
		selectedIndex = -1;
		Rect rect = rects.get(index);
		if(rect == null) return false;
		if(rect.right > x) {
			return false;
		}
		double tolerance = touchArea * 2;
		if(rect.bottom - tolerance > y) {
			// Seeded only once, so a rect selected again keeps the offset from earlier drags.
			if(!cachedRects.containsKey(index)) cachedRects.put(index, new Rect(baseRect));
			selectedIndex = index;
			selectedFlag = true;
			return true;
		}
		int first = -1, second = -1;
		for(Integer ii : rects.keySet()) {
			// Zero-height rects, such as those parked by resizeRect, are skipped and never join a
			// divider pair.
			if(rects.get(ii).height() == 0) continue;
			if(ii == index) {
				first = ii;
			} else if(first != -1) {
				second = ii;
			}
			if(second != -1 && first != -1) {
				firstIndex = first;
				secondIndex = second;
				// changed marks divider mode; selectedIndex stays -1, which sends adjustRects to
				// its divider branch.
				changed = true;
				return true;
			}
		}
		if(!cachedRects.containsKey(index)) cachedRects.put(index, new Rect(baseRect));
		selectedIndex = index;
		selectedFlag = true;
		return true;
	}

	/**
	 * Seeds from baseRect on first request and returns the stored object, so changes to it
	 * persist.
	 */
	public Rect getCachedRect(int index) {
		if(!cachedRects.containsKey(index)) cachedRects.put(index, new Rect(baseRect));
		return cachedRects.get(index);
	}

	/**
	 * True when y is less than 2 × touchArea below the top and x is at most 2 × touchArea past the left edge.
	 * visible is set here but never cleared.
	 */
	public boolean updateHover(int index, float x, float y, double touchArea) {
		double tolerance = 2 * touchArea;
		Rect rect = rects.get(index);
		// A missing rect clears both the hover and drag indexes; an ordinary miss below clears
		// only hoverIndex.
		if(rect == null) {
			hoverIndex = -1;
			dragIndex = -1;
			return false;
		}
		boolean flag = rect.top + tolerance > y && rect.left + tolerance >= x;
		hoverIndex = flag ? index : -1;
		if(flag) {
			visible = true;
			return flag;
		}
		return false;
	}

	public boolean isFirstIndex(int ii) {
		return ii == firstIndex;
	}

	public LinkedHashMap<Integer, Rect> getRects() {
		return rects;
	}

	public void cacheRect(int selectedIndex) {
		cachedRects.put(selectedIndex, new Rect(baseRect));
	}

	public void setPadding(Rect padding) {
		this.padding = new Rect(padding);
	}

	public boolean updateHit(boolean fl, int hoveredIndex) {
		if(fl && hoveredIndex == -1) {
			this.hit = true;
		} else {
			this.hit = false;
		}
		return this.hit;
	}


	public void setBounds(Rect bounds2) {
		this.bounds = bounds2;
	}

	public void resizeRect(int index) {
		if(rects.size() == 1) {
			return;
		}
		Rect rect = rects.get(index);
		// A rect that already fills the inner height is the stretched one, so this call undoes it:
		// lastIndex is cleared and relayout can restore the weights saved when it was stretched.
		if(rect.height() + padding.bottom + padding.top == bounds.height()) {
			lastIndex = -1;
			relayout();
			return;
		}
		// Saved before any heights change; while a rect is stretched and weights are set,
		// computeWeights returns the earlier weights, so stretched heights are never recorded.
		weights = computeWeights();
		rect.top = bounds.top + padding.top;
		rect.bottom = bounds.bottom - padding.bottom;
		for(Integer ii : rects.keySet()) if(ii != index) {
			rect = rects.get(ii);
			// Every other rect is parked above the view with zero height.
			rect.top = -bounds.bottom;
			rect.bottom = -bounds.bottom;
		} else {
			lastIndex = index;
		}
	}
	public void layoutRects(Set<Integer> set, Rect padding2) {
		padding = new Rect(padding2);
		distributeRects(bounds, set, padding2.top, padding2.bottom,
			padding2.right, padding2.left);
	}
	
	public void relayout() {
		Rect bounds2 = bounds;
		Set<Integer> set = new LinkedHashSet<Integer>(rects.keySet());
		distributeRects(bounds2, set, padding.top, padding.bottom,
			padding.right, padding.left);
	}
	
	/**
	 * Rebuilds rects from set, each starting as a fresh empty Rect, and leaves them empty when rct
	 * is null. Stored weights take over when their count matches; otherwise the inner height is
	 * split into c + 2 shares, with the first rect taking three. For an inner height of 500 and
	 * three indices, d is 100: the first rect spans 0 to 300 and the others 300 to 400 and 400 to
	 * 500, with gap added to their tops.
	 */
	public final void distributeRects(Rect rct, Set<Integer> set, int top, int bottom, int right, int left) {
		rects.clear();
		for(int ii : set) {
			rects.put(ii, new Rect());
		}
		if (rct == null) return;
		
		int c = set.size();
		if(weights != null) {
			if(c == 0) return;
			if(applyWeights(weights)) return;
		}

		int currentIndex = 0;
		int d;
		int startY = rct.top + top,
				endY = rct.bottom - bottom,
				leftX = rct.left + left,
				rightX = rct.right - right;
		if(c <= 0) d = endY - startY;
		else d = (endY - startY) / c;
		if(c > 1) d = (endY - startY) / (c + 2);


		for(Integer ii : set) {
			Rect nr = new Rect();
			nr.top = startY + currentIndex * d + gap;
			if(currentIndex++ == 0 && c > 1) {
				nr.top = startY + (currentIndex - 1) * d; 
				// the first rect spans three shares
				currentIndex += 2;
			}
			nr.bottom = startY + currentIndex * d;
			nr.left = leftX;
			nr.right = rightX;
			putRect(nr, ii);
		}
	}
	public void setWeights(double[] wt) {
		weights = wt;		
	}

	/**
	 * Stacks rects in map order, each starting at the previous bottom plus gap and as tall as its
	 * weight times the inner height, truncated to int. With bounds 0 to 600, padding top 20 and
	 * bottom 80, weights 0.6 and 0.4, and gap 0, the rects span 20 to 320 and 320 to 520. A weight
	 * count that differs from the rect count clears weights and returns false.
	 */
	public final boolean applyWeights(double[] wt) {
		if(wt == null) return false;
		if(wt.length != rects.size()) {
			weights = null;
			return false;
		}
		int currentIndex = 0;
		int startY = bounds.top + padding.top;
		Rect prev = null, current = null;
		for(int ii : rects.keySet()) {
			int topY = prev == null ? startY : prev.bottom;
			current = rects.get(ii);
			if(currentIndex++ == 0) {
				current.top = bounds.top + padding.top;
			} 
			double chunk = wt[currentIndex - 1] * (bounds.height() - padding.bottom - padding.top);
			current.top = topY + gap;
			current.bottom = (int) (current.top + chunk);

			current.left = bounds.left + padding.left;
			current.right = bounds.right - padding.right;
			prev = current;
		} 
		return true;
	}
	public int getCount() {
		return rects.size();
	}
	public Set<Integer> getIndices() {
		return rects.keySet(); 
	}
	public Rect getBounds() {
		return bounds;
	}
	public Rect getRect(int i) {
		return rects.get(i);
	}
	public final void putRect(Rect rect, int i) {
		rects.put(i, rect);

	}
	/**
	 * Edges are exclusive, so a y exactly on a boundary matches no rect; the hovered rect is tried
	 * before the others in map order.
	 */
	public int findIndexAt(float x, float y, int hoverIndex) {
		Rect r = getRect(hoverIndex);
		if (r != null && r.top < y && r.bottom > y) return hoverIndex;
		for (int i : getIndices()) {
			r = getRect(i);
			if (r != null && r.top < y && r.bottom > y) return i;
		}
		return -1;
	}
	/**
	 * Returns true as soon as x lies outside the left-to-right span of the hovered rect or of any
	 * rect in map order. Returns false if the hovered index has no rect, a rect is missing, or x
	 * is inside every rect.
	 */
	public boolean containsX(float x, int hoverIndex) {
		Rect r = getRect(hoverIndex);
		if (r == null) return false;
		if (r.left > x || r.right < x) return true;
		for (int i : getIndices()) {
			r = getRect(i);
			if (r == null) return false;
			if (r.left > x || r.right < x) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Each weight is rect height over inner height, in map order, so a rect 250 tall in an inner
	 * height of 500 gets 0.5. Null comes back when bounds are unset or a rect is missing.
	 */
	public double[] computeWeights() {
		if(lastIndex != -1 && weights != null) return weights;
		if(bounds == null) return null;
		double[] wt = new double[getCount()];
		int t = 0;
		for(Rect q : rects.values()) {
			if(q == null) return null;
			wt[t++] = q.height() / (double) (bounds.height() - padding.bottom - padding.top);
		}
		return wt;
	}
	public boolean isSelected(int selectedIndex2) {
		return selectedIndex2 == selectedIndex;
	}
	/**
	 * Same fractions as computeWeights, but keyed by index and held as floats; the map is empty
	 * when bounds are unset.
	 */
	public LinkedHashMap<Integer, Float> getWeightsByIndex() {
		LinkedHashMap<Integer, Float> map = new LinkedHashMap<>();
		if(bounds != null) {
			for (Map.Entry<Integer, Rect> qwe : rects.entrySet()) {
				int key = qwe.getKey();
				float dimension = qwe.getValue().height() / (float) (bounds.height() - padding.bottom - padding.top);
				map.put(key, dimension);
			}
		}
		return map;
	}
	/**
	 * Matches when x is at or right of the rect's right edge and y is within touchArea of its vertical
	 * centre. For top 100, bottom 300 and touchArea 10, y must be strictly between 190 and 210.
	 */
	public boolean isCentered(int index, float x, float y, double touchArea) {
		double tolerance = touchArea * 2;
		Rect rct = rects.get(index);
		if(rct == null) {
			dragIndex = -1;
			return false;
		}
		int cy = rct.top + (rct.bottom - rct.top) / 2;
		boolean flag = rct.right <= x &&  cy + tolerance / 2 > y && cy - tolerance / 2 < y;
		// dragIndex follows the latest test, while centered, like visible, is only ever set to
		// true in this class.
		dragIndex = !flag ? -1 : index;
		if(flag) {
			centered = true;
			return true;
		}
		return false;
	}
}
