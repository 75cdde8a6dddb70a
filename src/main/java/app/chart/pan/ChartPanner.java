/*
 * Zooms the chart around a touch point by the factor in scale. Direction 1 resizes the shared X
 * range and direction 2 resizes the Y range of each scale in the panel, both clamped to the
 * renderer's zoom limits. The new X range goes to plot, and each new Y range goes to addPoint with
 * its scale index. Listeners hear the aspect flag and scale once per call, unless an early return
 * skips them.
 */
package app.chart.pan;

import java.util.ArrayList;
import java.util.List;

import app.chart.xy.ChartPainter;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Rescales the X or Y axis range of the chart renderer around a touch point and notifies listeners.
 */
public class ChartPanner extends ChartPlotter{

    public List<ConfigListener> listeners = new ArrayList<ConfigListener>();
    public float scale;
    public boolean fixedAspect;

    public ChartPanner(ChartPainter top, boolean fixedAspect, float scale) {
        super(top);
        this.fixedAspect = fixedAspect;
        setScale(scale);
    }

    public void setScale(float scale){
        this.scale = scale;
    }


    /**
     * Applies the current scale around the given point; direction 1 changes the X range,
     * direction 2 the Y range of each scale, -1 does nothing.
     */
    public void pan(int direction, float x, float y, int offset) {
        if (direction == -1)
            return;

        final XYMultipleSeriesRenderer r = this.renderer;
        double off = r.panLimitsOffset;

        int first = 0;
        for (Integer index : r.getScalesInPanel(offset)){
            // When zooming X, the first scale always runs, but later auto-range scales are
            // skipped.
            if (r.isAutoRange(index) && (first > 0) && (direction == 1))
                continue;
            first++;

            final double[] point = r.toRealPoint(x, y, index, offset);
            final double minX = r.getXAxisMin();
            final double maxX = r.getXAxisMax();
            final double minY = r.getYAxisMin(index, true);
            final double maxY = r.getYAxisMax(index, true);
            final double[] limits = r.getZoomLimits();

            // Without zoom limits the call ends here, before any range changes or listener notice.
            if (limits == null)
                return;
            // Equal lower and upper limits mark that axis as unlimited.
            final boolean limitsX = (limits[0] != limits[1]);
            final boolean limitsY = (limits[2] != limits[3]);

            final double curX = point[0];
            final double curY = point[1];
            // The touch point keeps its fractional place in the new range. With X from 0 to 100, a
            // touch at 25 and scale 2, diff is 50 and the new range is 12.5 to 62.5, with 25 still
            // a quarter of the way across.
            final double pctX = (point[0] - minX) / (maxX - minX);
            final double pctY = (point[1] - minY) / (maxY - minY);
            final double rPctX = 1 - pctX;
            final double rPctY = 1 - pctY;

            if ( r.isZoomXEnabled() && (direction == 1) ){
                double diff = (maxX - minX) / scale;
                // The X span never shrinks below 5 units; Y has no such floor.
                if (diff < 5)
                    diff = 5;

                double newMinX = curX - pctX * diff;
                double newMaxX = curX + rPctX * diff;

                if (limitsX){
                    if (newMinX <= limits[0])
                        newMinX = limits[0];
                    // The upper X limit is extended by panLimitsOffset.
                    if (newMaxX >= limits[1] + off)
                        newMaxX = limits[1] + off;

                    // If clamping leaves a span of 5 or less and the current max lies farther from
                    // zero than the new one, the method returns, skipping later scales and the
                    // listener notice.
                    if (Math.abs(newMaxX - newMinX) <= 5)
                        if (Math.abs(maxX) > Math.abs(newMaxX))
                            return;
                }

                plot(newMinX, newMaxX);
            }

            if(r.isZoomYEnabled() && (direction == 2)) {
                double nminY = curY - pctY * ((maxY - minY) / scale);
                double nmaxY = curY + rPctY * ((maxY - minY) / scale);

                if (limitsY) {
                    if (nminY <= limits[2])
                        nminY = limits[2];
                    if (nmaxY >= limits[3])
                        nmaxY = limits[3];
                }

                addPoint(nminY, nmaxY, index);
            }
        }

        notifyListeners(new PanSettings(fixedAspect, scale));
    }

    /**
     * Notifies all listeners of a change
     *
     */
    public final synchronized void notifyListeners(PanSettings config) {
        for (ConfigListener l : listeners)
            l.onConfigChanged(config);
    }
}
