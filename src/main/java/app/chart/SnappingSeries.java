/*
 * Places, drags and realigns drawn chart items (single points and two-point lines) so that they
 * land on indices and values of the dataset's series. commitPendingPoint and dragPoint round and
 * clamp an x position. They then either pick a nearby index in the first series (findNearestIndex,
 * then valueAt) or snap to another series (snapToSeries), and hand the result on to the
 * PointSelector base. These methods read series 0 as a StudyConfig and share searchRadius as the
 * half-width of the index window they scan. alignShapes walks pointsBySeries, sets visibility by
 * time scale and uses the inner SeriesSnapper to turn each point's stored key (mIdX) back into an
 * index, stopping early on a nonzero status.
 */
package app.chart;

import app.chart.plot.ChartView;
import chart.style.SeriesStyle;
import app.chart.xy.AbstractXYChartRenderer;
import app.util.ArraySearch;
import app.common.InstrumentTypeMapper;
import app.chart.helper.ChartUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.achartengine.model.Point;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;

public class SnappingSeries extends PointSelector {
    /**
     * View that supplies the dataset, renderer, plot bounds and hit testing; it is the same object
     * passed to the base constructor.
     */
    public ChartView host;

    /**
     * When false, alignShapes never stops early on a snapper status, and snapToGrid never returns
     * 200.
     */
    public boolean enabled2 = true;
    /**
     * Number of indices scanned on each side of the target index; as an int field it starts at 0,
     * which limits every search to the target index itself.
     */
    public int searchRadius;

    public SnappingSeries(ChartView host) {
        super(host);
        this.host = host;
    }

    @Override
    public void setSelectedPointValue(int pointIndex) {
        // After the base class updates the selection, the selected item is used, or the pending
        // one when nothing is selected, so whichever item is current has its cache cleared.
        super.setSelectedPointValue(pointIndex);
        ChartItem point = selectedPoint;
        if (point == null) {
            point = pendingPoint;
        }
        if(point != null)
            point.clearCache();

    }

    /**
     * Adds increment to the x of every point of items that are both modified and visible;
     * alignShapes marks hidden and horizontal items as modified. Only series whose keys appear in
     * the plot bounds rectangle map are visited, and the loop walks a shallow clone of that map.
     */
    public void shiftShapes(int increment) {

        LinkedHashMap map = (LinkedHashMap) host.getPlotBounds().getRects().clone();
        for(int seriesIndex : (Set<Integer>) map.keySet()){
            // move points
            ArrayList<ChartItem> pointList = pointsBySeries.get(seriesIndex);
            // A series key with no item list is skipped.
            if(pointList == null)
                continue;
            for(ChartItem pt : pointList){
                if(pt.modified && pt.isVisible()){
                    for(Point p : pt.getPoints()){
                        p.mX += increment;
                    }
                }
            }

        }
    }

    /**
     * Same formula as computeLinear: b + c*(d-a).
     */
    public static double interpolate(double a, double b, double c, double d) {
        return computeLinear(a,b,c,d);
    }

    @Override
    public ChartItem commitPendingPoint(double x, double _y, int seriesIndex) {

        ChartItem pendingPoint = getPendingPoint();
        if(pendingPoint == null)
            return null;
        double  y = _y;
        // x is rounded to the nearest index and then clamped only from above, to the last index of
        // series 0. For example, x 104.6 with 100 values becomes 105 and then 99; a negative x
        // stays negative.
        x = Math.round(x);
        // clamp x to the dataset bounds
        StudyConfig series = (StudyConfig)host.getDataset().getSeriesAt(0);
        if(x > series.size2() - 1)
            x = series.size2()- 1;

        // On series 0 the item's type is used as the snap mode, and the snap runs only when x lies
        // within [0, last index].
        if(seriesIndex == 0){
            if(0 <= x && x <= series.size2() - 1){
                x = findNearestIndex((int)x, y,
                        pendingPoint.type);
                y = valueAt((int)x, y,
                        pendingPoint.type);
            }


        } else {
            // On any other series, every type except 4 is forced to 3, so only type 3 snaps to
            // that series; type 4 keeps the raw coordinates.
            if(pendingPoint.type != 4){
                pendingPoint.type = 3;
            }

            if(pendingPoint.type == 3){
                double[] point = snapToSeries((int)x, y, seriesIndex);
                x = point[0];
                y = point[1];
            }
        }


        // A missing start point is created one index to the left (x-1), while an existing one is
        // moved onto x; the end point always goes to (x, y).
        if (pendingPoint.getStartPoint() == null) {
            pendingPoint.setStartPoint(new Point(x-1,y));
        } else {
            pendingPoint.getStartPoint().mX = x;
            pendingPoint.getStartPoint().mY = y;
        }

        if (pendingPoint.getEndPoint() == null) {
            pendingPoint.setEndPoint(new Point(x,y));
        } else {
            pendingPoint.getEndPoint().mX = x;
            pendingPoint.getEndPoint().mY = y;
        }
        pendingPoint.getStartPoint().setSelected(true);
        // Horizontal items are pinned: neither end is selected or draggable, and the ends sit at x
        // 0 and x 2.
        if(pendingPoint.isHorizontal()) {
            pendingPoint.getStartPoint().setSelected(false);
            pendingPoint.getEndPoint().setSelected(false);
            pendingPoint.getStartPoint().isDraggable = false;
            pendingPoint.getEndPoint().isDraggable = false;
            pendingPoint.getStartPoint().mX = 0;
            pendingPoint.getEndPoint().mX = pendingPoint.getStartPoint().mX + 2;
        }
        if(pendingPoint instanceof FibDrawable){
            FibDrawable fib = (FibDrawable) pendingPoint;
            // A FibDrawable with fibType 10 is also made non-draggable, and its period is read
            // from the series 0 value at x-1.
            if(fib.fibType == 10){
                pendingPoint.getStartPoint().setSelected(false);
                pendingPoint.getEndPoint().setSelected(false);
                pendingPoint.getStartPoint().isDraggable = false;
                pendingPoint.getEndPoint().isDraggable = false;

                fib.setPeriod((long)series.getValueAt((int)x - 1));
            }
        }

        // The base class commits the adjusted x and y.
        return super.commitPendingPoint(x, y, seriesIndex);
    }

    @Override
    public void dragPoint(double xCoord, double yCoord, int seriesIndex) {


        // A drag is ignored when nothing is selected, when no series is given or when it happens
        // in a series other than the selected one.
        if(selectedPoint == null || seriesIndex == -1 || selectedSeries != seriesIndex )
            return;
        final ChartItem point = selectedPoint;

        if (point.isLocked())
            return;
        final  StudyConfig series = (StudyConfig)host.getDataset().getSeriesAt(0);

        // extend domain here

            int maxPosition = (int) (series.size2() - 1 + host.getRenderer().getRightPaddingBars());
            // maxPosition is the last index plus the right padding bars, for example 99 + 5 = 104.
            // When the drag comes within 20 indices of it, the padding and the x axis max each
            // grow by 20 and the zoom is set to the new padding. maxPosition is not recomputed, so
            // this call still clamps to the old bound.
            double paddingNumPoints = 20;
            if (xCoord + paddingNumPoints >= maxPosition) {
                host.getRenderer().setRightPaddingBars(host.getRenderer().getRightPaddingBars() + paddingNumPoints);
                host.getRenderer().setZoom(host.getRenderer().getRightPaddingBars());
                host.getRenderer().setXAxisMax(host.getRenderer().getXAxisMax() + paddingNumPoints);
            }


        // Dragging one end (or a horizontal item) only clamps x to [0, maxPosition]. Otherwise the
        // whole item moves by the whole-number offset from the drag anchor, and x is shifted until
        // both ends stay inside [0, maxPosition]. For example, anchor 10, start 3, x 5: the offset
        // -5 puts start at -2, so x becomes 7, the offset becomes -3 and start lands on 0.
        if(point.isHorizontal() || point.getStartPoint().isSelected() || point.getEndPoint().isSelected() ) {
            // check domain
            if (xCoord > maxPosition) {
                xCoord = maxPosition;
            } else if (xCoord < 0) {
                xCoord = 0;
            }
        } else {
        //bounding lines

            double shift = 0;
            double offset = (int) (xCoord - point.getDragAnchor().getX());
            double test = (int) (point.getStartPoint().getX() + offset) - shift;
            if(test < 0){
                xCoord = xCoord + (0-test);
                offset = (int) (xCoord - point.getDragAnchor().getX());
            }
            test = maxPosition - (int) (point.getStartPoint().getX() + offset);
            if(test < 0 ){
                xCoord = xCoord + test;
                offset = (int) (xCoord - point.getDragAnchor().getX());
            }
            test = (int) (point.getEndPoint().getX() + offset) - shift;
            if(test < 0){
                xCoord = xCoord + (0-test);
                offset = (int) (xCoord - point.getDragAnchor().getX());
            }
            test = maxPosition - (int) (point.getEndPoint().getX() + offset);
            if(test < 0 && !point.getStartPoint().isSelected()) {
                xCoord = xCoord + test;
            }
        }

        // On another series only type 3 snaps to that series. Every item returns here, before the
        // series 0 snapping and the order-line move.
        if(seriesIndex != 0){
            if(point.type == 3){
                double[] snapped = snapToSeries((int)xCoord, yCoord, seriesIndex);
                xCoord = snapped[0];
                yCoord = snapped[1];
            }
            point.moveTo(xCoord, yCoord);
            return;
        }
        // A horizontal item keeps both ends deselected and its start pinned at x 0.
        if(point.isHorizontal()){
            point.getStartPoint().selected = false;
            point.getEndPoint().selected = false;
            point.getStartPoint().mX = 0;
            if(seriesIndex != 0){
                point.moveTo(xCoord, yCoord);
                return;
            }
        }
        // The snap to series 0 runs only for a horizontal item or one with a selected point, and
        // only for non-negative x; whole-item drags keep the raw x.
        if (isDraggingAny(point) && 0 <= xCoord){
            xCoord = findNearestIndex((int)xCoord, yCoord, point.type);
            yCoord = valueAt((int)xCoord, yCoord, point.type);
        }
        // The order line is moved with the same coordinates just before the item itself.
        ChartUtils.moveOrderLine(xCoord, yCoord, point, host);
        point.moveTo(xCoord, yCoord);

    }
    /**
     * True when the given item is horizontal or when any point of the selectedPoint field is
     * selected. The point flags come from the field, not from the argument; dragPoint passes the
     * same object.
     */
    public final boolean isDraggingAny(final ChartItem pendingPoint) {
        boolean isAnyDragging = pendingPoint.isHorizontal();
        for(Point pt : selectedPoint.getPoints()){
            if(pt.isSelected())
                isAnyDragging = true;
        }
        return isAnyDragging;
    }
    /**
     * Returns an index of series 0 chosen within [index-searchRadius, index+searchRadius], clipped
     * to [0, size2()-1], according to snapMode. Strict comparisons keep the earliest index on
     * ties, and the input index comes back when no position in the window is inspected.
     */
    public final int findNearestIndex(int index, double y, int snapMode) {

        StudyConfig series = (StudyConfig)host.getDataset().getSeriesAt(0);
        int searchRadius = this.searchRadius;
        // beyond the last value: no search, or keep the index when far outside
        if(index > series.size2() - 1){
            // For example, with 100 values, radius 5 and index 103, the distance 4 is below the
            // radius, so the radius drops to 0. The scan then starts at 103, past the end, and
            // each case returns 103 unchanged.
            if(index - (series.size2() - 1) >= searchRadius)
                return index;
            searchRadius = 0;
        }

        // modes 5 and 11 both pick the nearer extreme
        if(snapMode == 5)
            snapMode = 11;
        // topConstraint ends up as the smallest value seen and bottomConstraint as the largest.
        double topConstraint = Double.MAX_VALUE;
        double bottomConstraint = Double.MIN_VALUE;
        switch(snapMode){
            // Mode 0 returns the index of the lowest value of series 103 in the window.
            case 0: {
                double[] values = series.getSeriesByIndex(103);
                int count = series.size2();
                int yPos = index;
                for(int i = index-searchRadius; i <= index+searchRadius && i < count; i++){
                    if(i < 0)
                        continue;
                    double value = values[i];
                    if(topConstraint > value){
                        topConstraint = value;
                        yPos = i;
                    }
                }
                return yPos;
            }
            // Mode 1 returns the index of the highest value of series 102 in the window.
            case 1: {
                double[] values = series.getSeriesByIndex(102);
                int count = series.size2();
                int yPos = index;
                for(int i = index-searchRadius; i <= index+searchRadius && i < count; i++){
                    if(i < 0)
                        continue;
                    double value = values[i];
                    if(bottomConstraint < value){
                        bottomConstraint = value;
                        yPos = i;
                    }
                }
                return yPos;
            }
            // Mode 2 scans series 101. If y is at or below every value, it returns the lowest
            // value's index; if y is at or above every value, the highest value's index; otherwise
            // the index whose value is closest to y. For example, values 4, 7 and 9 with y 8 give
            // distances 4, 1 and 1, and the tie keeps the earlier 7.
            case 2: {
                double[] values = series.getSeriesByIndex(101);
                int count = series.size2();
                int topIndex = index;
                int nearestIndex = index;
                int bottomIndex = index;
                double minDist = Double.MAX_VALUE;
                for(int i = index-searchRadius; i <= index+searchRadius && i < count; i++){
                    if(i < 0)
                        continue;
                    double value = values[i];
                    if(topConstraint > value){
                        topConstraint = value;
                        topIndex = i;
                    }
                    if(bottomConstraint < value){
                        bottomConstraint = value;
                        bottomIndex = i;
                    }
                    if(Math.abs(y - value) < minDist){
                        nearestIndex = i;
                        minDist = Math.abs(y - value);
                    }
                }
                if(topConstraint >= y){
                    return topIndex;
                } else if(bottomConstraint <= y){
                    return bottomIndex;
                }  else {
                    return nearestIndex;
                }
            }
            // Mode 3 uses the same rule as mode 2, applied to series 104.
            case 3: {
                double[] values = series.getSeriesByIndex(104);
                int count = series.size2();
                int topIndex = index;
                int nearestIndex = index;
                int bottomIndex = index;
                double minDist = Double.MAX_VALUE;
                for(int i = index-searchRadius; i <= index+searchRadius && i < count; i++){
                    if(i < 0)
                        continue;
                    double value = values[i];
                    if(topConstraint > value){
                        topConstraint = value;
                        topIndex = i;
                    }
                    if(bottomConstraint < value){
                        bottomConstraint = value;
                        bottomIndex = i;
                    }
                    if(Math.abs(y - value) < minDist){
                        nearestIndex = i;
                        minDist = Math.abs(y - value);
                    }
                }
                if(topConstraint >= y){
                    return topIndex;
                } else if(bottomConstraint <= y){
                    return bottomIndex;
                }  else {
                    return nearestIndex;
                }
            }
            // Mode 11 (also reached from mode 5) finds the highest value of series 102 and the
            // lowest of series 103 in the window. It returns the index of whichever is closer to
            // y; on equal distance it returns the series 102 index.
            case 11: {
                double[] values = series.getSeriesByIndex(102);
                int count = series.size2();
                int yPos1 = index;
                for(int i = index-searchRadius; i <= index+searchRadius && i < count; i++){
                    if(i < 0)
                        continue;
                    double value = values[i];
                    if(bottomConstraint < value){
                        bottomConstraint = value;
                        yPos1 = i;
                    }
                }
                values = series.getSeriesByIndex(103);
                count = series.size2();
                int yPos = index;
                for(int i = index-searchRadius; i <= index+searchRadius && i < count; i++){
                    if(i < 0)
                        continue;
                    double value = values[i];
                    if(topConstraint > value){
                        topConstraint = value;
                        yPos = i;
                    }
                }
                if(Math.abs(y-topConstraint) < Math.abs(y-bottomConstraint)){
                    return yPos;
                } else {
                    return yPos1;
                }
            }
        }
        // Any other mode leaves the index unchanged.
        return index;
    }
    /**
     * Gives the y value that findNearestIndex's mode refers to at a single index. Past the last
     * index, and for unknown modes, y is returned unchanged.
     */
    public final double valueAt(int index, double y, int snapMode){
        StudyConfig series = (StudyConfig)host.getDataset().getSeriesAt(0);
        if(index > series.size2() - 1)
            return y;
        if(snapMode == 5)
            snapMode = 11;
        switch(snapMode){
            case 0:
                return series.getSeriesByIndex(103)[index];
            case 1:
                return series.getSeriesByIndex(102)[index];
            case 2:
                return series.getSeriesByIndex(101)[index];
            case 3:
                return series.getSeriesByIndex(104)[index];
            // Mode 11 uses the same closeness test as findNearestIndex, at one index; equal
            // distances return the series 102 value.
            case 11:
                double topValue = series.getSeriesByIndex(103)[index];
                double bottomValue = series.getSeriesByIndex(102)[index];
                if(Math.abs(y-topValue) < Math.abs(y-bottomValue)){
                    return topValue;
                } else {
                    return bottomValue;
                }
        }
        return y;
    }
    /**
     * Snaps (selectedX, y) to the data of the series whose renderer label count equals seriesIndex
     * and whose mode is not -1; if such a renderer has mode -1, the search goes on to later
     * series. It returns {index, value}, or the input unchanged when no series matches or the
     * matching series has no data.
     */
    public final double[] snapToSeries(int selectedX, double y, int seriesIndex) {
        int searchRadius = this.searchRadius;
        final AbstractXYChartRenderer chart = host;
        final XYMultipleSeriesDataset dataset = chart.getDataset();
        final DefaultRenderer renderer = chart.getRenderer();
        SeriesStyle seriesRenderer;
        final int count = dataset.getSeriesCount();

        double[] values = null;
        int visibleItems = 0;
        for (int i = 0; i < count; i++) {
            seriesRenderer = renderer.getSeriesRendererAt(i);
            ChartSeries series = dataset.getSeriesAt(i);
            if(seriesIndex == seriesRenderer.getLabelCount()){
                if(seriesRenderer.mode != -1){
                    // Only row 0 of the series data is searched, and the search is bounded by the
                    // point count.
                    double[][] tempData = series.data.getSeries();
                    if(tempData != null){
                        values = tempData[0];
                        visibleItems = series.data.getPointCount();
                    } else {
                        return new double[]{selectedX,y};
                    }
                    break;
                }
            }
        }
        if (values == null)
            return new double[]{selectedX,y};

        double topConstraint = Double.MAX_VALUE;
        double bottomConstraint = Double.MIN_VALUE;
        // At the last visible item the window shrinks to that single index.
        if(selectedX == visibleItems - 1)
            searchRadius = 0;

        int topIndex = selectedX;
        int bottomIndex = selectedX;
        double minimumDistance = Double.MAX_VALUE;
        int currentIndex = selectedX;
        for(int k = selectedX-searchRadius; k <= selectedX + searchRadius && k < visibleItems; k++){
            if(k < 0)
                continue;
            double value = values[k];
            if(topConstraint > value){
                topConstraint = value;
                topIndex = k;
            }
            if(bottomConstraint < value){
                bottomConstraint = value;
                bottomIndex = k;
            }
            if(Math.abs(y - value) < minimumDistance){
                currentIndex = k;
                minimumDistance = Math.abs(y - value);
            }
        }
        // This uses the same rule as findNearestIndex modes 2 and 3: y beyond every value picks
        // that extreme, and otherwise the closest value (already held in currentIndex) is kept.
        if(topConstraint >= y){
            currentIndex = topIndex;
        } else if(bottomConstraint <= y){
            currentIndex = bottomIndex;
        }
        // Keeps the returned index below visibleItems and not below zero.
        if(currentIndex >= visibleItems)
            currentIndex = visibleItems - 1;
        if(currentIndex < 0)
            currentIndex = 0;
        // The returned y is the series value at the final, clamped index.
        return new double[]{currentIndex,values[currentIndex]};
    }
    @Override
    public boolean isPointInRange(ChartItem item, int labelCount, float dragX,
                              float y, float f, float[] m, float[] x){
        // Hit testing is left entirely to the host, which receives every argument unchanged.
        return host.hitTestItem(item, labelCount,dragX, y,f, m, x);

    }


    @Override
    public void fireSelectionChanged(ChartItem oldIndices, ChartItem newIndices, int series) {
        // After the base notification, each point of the previously selected item has mIdX
        // refreshed from the series 0 value at its truncated x. SeriesSnapper later matches these
        // mIdX keys against its x values.
        super.fireSelectionChanged(oldIndices, newIndices, series);
        if(oldIndices != null){
            StudyConfig ss = (StudyConfig)host.getDataset().getSeriesAt(0);
            for(Point s : oldIndices.getPoints()){
                s.mIdX = ss.getValueAt((int)s.mX);
            }
        }

    }
    /**
     * Builds a new map with one list per plot-bounds index, dropping null items; the items
     * themselves are shared, not copied. Indices 0 and 1 keep their keys, and any other index is
     * renumbered from 2 in iteration order, so indices 0, 1, 4 and 7 become keys 0, 1, 2 and 3. An
     * index with no items gets an empty list.
     */
    public HashMap<Integer,ArrayList<ChartItem>> getShapes(){
        SeriesLayout series = host.getPlotBounds();
        HashMap<Integer,ArrayList<ChartItem>> map = new HashMap<>();
        int size = 2;
        for(int i : series.getIndices()){
            ArrayList<ChartItem> ps = new ArrayList<>();
            ArrayList<ChartItem> existing = pointsBySeries.get(i);
            if(existing != null){
                for(int x = 0; x < existing.size(); x++){
                    ChartItem p = existing.get(x);
                    if(p != null)
                        ps.add(p);
                }
            }
            if(i == 0 || i == 1){
                map.put(i, ps);
            } else {
                map.put(size, ps);
                size++;
            }
        }
        return map;
    }

    public void setShapes(HashMap<Integer,ArrayList<ChartItem>> map){
        // The selector is deactivated first, even when map is null; in that case the old map stays
        // and the selector stays inactive. The given map object itself becomes pointsBySeries.
        // alignShapes is the one place shown that reactivates it.
        setActive(false);

        if(map == null)
            return;
        pointsBySeries = map;


    }



    public int alignShapes(int timeScale, boolean isNewTimeframe) {
        ChartSeries series = host.getDataset().getSeriesAt(0);
        // An empty series 0 returns 0 at once, without touching items or the active state.
        if(series.size2() == 0)
            return 0;


        // One snapper per call reads its arrays from series 0 at this moment.
        SeriesSnapper snapper = new SeriesSnapper((StudyConfig) series);

        for (int x : pointsBySeries.keySet()) {
            ArrayList<ChartItem> list = pointsBySeries.get(x);
            ArrayList<ChartItem> itemsToRemove = new ArrayList<>();

            if(list == null)
                continue;

            for (ChartItem pendingPoint : list) {
                // Items made at another time scale than the host's are hidden and marked modified,
                // and the rest are shown.
                if(pendingPoint.getInitialTimeScale() != host.getTimeScale()) {
                    pendingPoint.setVisible(false);
                    pendingPoint.modified = true;
                } else {
                    pendingPoint.setVisible(true);
                }
                // On a new timeframe only visibility is updated; no item is snapped.
                if(isNewTimeframe){
                    continue;
                }

                // Horizontal items are marked modified but never snapped.
                if(pendingPoint.isHorizontal()){
                    pendingPoint.modified = true;
                    continue;
                }

                int status = snapper.applyDrag(pendingPoint, timeScale);

                // applyDrag returns 0 or 200 here, so 200 stops the whole pass while enabled2 is
                // set. The remaining items go unprocessed and setActive(true) is not reached.
                if(status > 0 && status < 1000 && enabled2){
                    return status;
                }
            }
            for(ChartItem pt : itemsToRemove){
                list.remove(pt);
            }
        }

        // Only a pass that completes reactivates the selector.
        setActive(true);
        return 0;
    }

    /**
     * Value at d of the line through (a, b) with slope c; for example a 2, b 10, c 0.5, d 6 gives
     * 10 + 0.5 * 4 = 12.
     */
    public static double computeLinear(double a, double b, double c, double d) {
        return b + c*(d-a);
    }

    /**
     * Maps stored point keys (mIdX) back to indices of series 0, using arrays read once at
     * construction. count (size2()) bounds every scan and may be smaller than xValues.length.
     */
    public class SeriesSnapper {
        public final double[] xValues, minValues, maxValues,avgValues;
        public final int interval, count;

        public SeriesSnapper(StudyConfig ss) {

            xValues = ss.getBufferedPrimary();
            minValues = ss.getPrimarySeries();
            maxValues = ss.getSecondarySeries();
            avgValues = ss.getSeriesFour();
            interval = ss.getDepth();
            count = ss.size2();
        }

        public int applyDrag(ChartItem pendingPoint, int timeScale) {

            // An item from another initial time scale needs both ends found again (0 on success,
            // 200 on failure); any other item goes through snapToGrid.
            if (pendingPoint.hasDifferentInitialTimeScale(timeScale)) {
                    return snapBothEnds(pendingPoint) ? 0 : 200;
            }
            return snapToGrid(pendingPoint);
        }

        public final boolean snapBothEnds(ChartItem e) {
            // Fewer than two x values cannot be snapped.
            if (xValues.length <= 1)
                return false;

            // snap both ends or estimate end points

            int startPoint = indexOf(e.type, e.getStartPoint().mIdX, e.getStartPoint().mY, e.getInitialTimeScale());
            // Each end is looked up by type, key, y and the item's own initial time scale.
            int endPoint = indexOf(e.type, e.getEndPoint().mIdX, e.getEndPoint().mY, e.getInitialTimeScale());


            // A found end gets its index as mX, and mIdX is re-read from xValues at that index.
            if (startPoint >= 0){
                e.getStartPoint().mX = startPoint;
                e.getStartPoint().mIdX = xValues[startPoint];

            }

            if (endPoint >= 0) {
                e.getEndPoint().mX = endPoint;
                e.getEndPoint().mIdX = xValues[endPoint];
            }

            if (endPoint >= 0 && startPoint >= 0)
                return true;

            // estimateEnds returns true on every path shown, so false here comes only from the
            // length check.
            return estimateEnds(e);
        }

        public final int indexOf(double key) {
            // Searches xValues over [0, count); callers treat a result of 0 or more as found.
            return ArraySearch.find(xValues, 0, count, key);
        }

        public final int snapToGrid(ChartItem e) {
            // snap all points of a label
            if(e instanceof LabelPoint){
                // For a LabelPoint every point is remapped. A result below -1 (not -1 itself) puts
                // the point past the last index by stepValue with divisor interval*1000; for
                // example key 5000, last x 3000 and interval 1 give (2000/1000) + 1 = 3 steps.
                Point[] ps = e.getPoints();
                for(Point ie : ps){

                    int snappedIndex = indexOf(ie.mIdX);
                    if(snappedIndex >= 0){
                        ie.mX = snappedIndex;
                    } else if(snappedIndex < -1){
                        ie.mX = xValues.length - 1 + stepValue(ie.mIdX, xValues[xValues.length - 1], interval * 1000);
                    }
                }
            }
            // An mX of 0 counts as unset and is looked up from mIdX; any other mX is kept as is.
            int startPoint = (int)e.getStartPoint().mX;
            if(startPoint == 0)
                startPoint = indexOf(e.getStartPoint().mIdX);
            int endPoint = (int)e.getEndPoint().mX;
            if(endPoint == 0)
                endPoint = indexOf(e.getEndPoint().mIdX);
            // both ends snapped
            if (startPoint >= 0 && endPoint >= 0){
                e.getStartPoint().mX = startPoint;
                e.getEndPoint().mX = endPoint;
                e.modified = true;
                return 0;

            } else if(e.getSlope() == 0){
                // A zero-slope item with a missing end is laid over the last indices: with count
                // 50 the start goes to 49 and the end to 45.
                e.getStartPoint().mX = count - 1;
                e.getEndPoint().mX = Math.max(0, count-5);
                e.modified = true;
                return 0;
            } else if ((startPoint < 0 || endPoint < 0)
                    && count < 998 && enabled2) {
                // With fewer than 998 values (and enabled2 set), a missing end returns 200, which
                // stops alignShapes.
                return 200;
            }
            if (startPoint >= 0)
                e.getStartPoint().mX = startPoint;
            if (endPoint >= 0)
                e.getEndPoint().mX = endPoint;

            if (xValues != null) {
                if (count > 1) {
                    if (e.getStartPoint().mIdX != e.getEndPoint().mIdX) {
                        // Otherwise the line is refit to the end of the data, but only when its
                        // ends have different keys. count-1 is passed, so fillSeries ends it at
                        // index count-2.
                        fillSeries(e, xValues, interval, count - 1);
                        e.modified = true;

                    }
                }
            }
            return 0;
        }

        /**
         * Finds, from the last index down, the index whose x equals key. For the listed types it
         * then scans forward timeScale/interval positions (integer division, so interval must be
         * nonzero) for an exact y match: avgValues for type 3, minValues or maxValues otherwise.
         * For example, interval 5 and timeScale 15 check three positions.
         */
        public final int indexOf(int keyType,
                            double key, double y, int timeScale) {
            if (xValues.length == 0) {
                return -1;
            } else if (xValues[0] > key) {
                return -1;
            }
            for (int i = count - 1; i >= 0; i--) {

                if (key == xValues[i]) {
                    switch(keyType) {
                        case 0:
                        case 1:
                        case 3:
                        case 4:
                        case 5:
                        case 11:
                            int end = i + (timeScale / interval);
                            for (int j = i; j < end; j++) {
                                if(j >= count){
                                    break;
                                }
                                if(keyType == 3){
                                    if(avgValues[j] == y){
                                        return j;
                                    }
                                }
                                else if (minValues[j] == y
                                        || maxValues[j] == y) {
                                    return j;
                                }
                            }
                    }



                } else if (xValues[i] < key) {
                    // An x below the key ends the search with -1, since the scan runs downward
                    // from the end.
                    return -1;
                }
            }
            return -1;


        }

        public final boolean estimateEnds(ChartItem pendingPoint) {

            // size is the last index that xValues[size] may read: count, reduced by one when count
            // equals the array length.
            int size = count;


            if(size == xValues.length){
                size = size - 1;
            }

            long p = interval;
            int offset = 0;
            // average step between x values
            float actualSize = (float) ((size + offset != 0) ? (xValues[size] - xValues[0])
                    / (size + offset) : nonZero(p));
            // For example, x values 1000 to 1900 over size 9 give a step of 100, and idealSize
            // becomes 1728.
            float idealSize = 172800 / actualSize;
            long begin = InstrumentTypeMapper.toEpoch(xValues[0]);

            // calculate endpoint positions

            int startPoint = -1;
            int endPoint = -1;
            long end2 = begin;
            long precedingDays = 0;
            double start = pendingPoint.getStartPoint().mIdX;
            double end = pendingPoint.getEndPoint().mIdX;
            // Only keys within [xValues[0], xValues[size]] are searched; a thrown
            // ArrayIndexOutOfBoundsException is printed and the end counts as not found.
            if (xValues[0] <= start && start <= xValues[size]) {

                try {
                    startPoint = ArraySearch.binarySearch(xValues, 0, size,
                            start);

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }

            if (startPoint < 0) {
                float weeks = 0;
                double time = (start - xValues[0]);
                double delta = time / actualSize;
                // add the weeks between the first value and the point
                if (p <= 86400) {
                    precedingDays = (int) (end2 - start);
                    weeks = (int) (precedingDays / 604800);
                    if (weeks > 0)
                        delta += weeks * idealSize;
                }
                // An end that is not found is estimated as (key - xValues[0]) / step, rounded; for
                // example key 1500 with step 100 gives 5. When interval is at most 86400, whole
                // multiples of idealSize are added, one for each 604800 between the first x value
                // (as converted by toEpoch) and the key.
                pendingPoint.getStartPoint().mX = Math.round(delta);

            } else {
                pendingPoint.getStartPoint().mX = startPoint;

            }

            if (xValues[0] <= end && end <= xValues[size]) {
                try {
                    endPoint = ArraySearch.binarySearch(xValues, 0, size, end);

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            // The end point uses the same estimate as the start point.
            if (endPoint < 0) {
                float weeks = 0;
                double time = (end - xValues[0]);
                double delta = time / actualSize;

                if (p <= 86400) {
                    precedingDays = (int) (end2 - end);
                    weeks = (int) (precedingDays / 604800);
                    if (weeks > 0)
                        delta += weeks * idealSize;
                }

                pendingPoint.getEndPoint().mX = Math.round(delta);
            } else {
                pendingPoint.getEndPoint().mX = endPoint;
            }
            return true;
        }

        /**
         * Takes the slope of an estimated copy of the line and rewrites the real line over the
         * last indices on that slope. For count 49, the start goes to 39 and the end to 48, with y
         * from computeLinear and keys read from xData. count (which hides the field) must be at
         * most xData.length.
         */
        public final void fillSeries(ChartItem line, double[] xData, int timeScale,int count) {

            ChartItem ref = line.copy();
            estimateEnds(ref);
            double slope1 = ref.getSlope();
            int x2 = (count - 1);
            int x1 = (count >= 10) ? count - 10 : 0;
            double y2 = computeLinear(ref.getEndPoint().mX,
                    ref.getEndPoint().mY, slope1, x2);
            double y1 = computeLinear(ref.getStartPoint().mX,
                    ref.getStartPoint().mY, slope1, x1);
            line.getStartPoint().mIdX = xData[x1];
            line.getStartPoint().mX = x1;
            line.getStartPoint().mY = y1;
            line.getEndPoint().mIdX = xData[x2];
            line.getEndPoint().mX = x2;
            line.getEndPoint().mY = y2;
        }

        public final double stepValue(double end, double start, int interval) {
            if(interval == 0){
                // Difference in steps plus one; an interval of 0 gives the raw difference plus
                // one, for example end 8 and start 5 give 4.
                return (end + 1 - start);
            } else {
                return (end - start)/interval + 1;

            }
        }

        public final long nonZero(long size) {
            // Maps 0 to 1 so the value can be used as a divisor.
            if (size != 0)
                return size;
            return 1;
        }
    }




}
