/*
 * Pans the chart's visible range for a drag between two screen points, within optional pan limits,
 * and then notifies ChangeListeners. For each scale in the panel, both endpoints are converted to
 * data units; the X shift goes to plot and the Y shift goes to addPoint. limitHit and the
 * per-panel edgeFlags persist between calls, and together they can stop further panning on a
 * collapsed range.
 */
package app.chart.pan;

import app.chart.xy.ChartPainter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PanHandler extends ChartPlotter
{
    public List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    /**
     * Set when limits refuse an X pan and cleared by the next accepted one.
     */
    public boolean limitHit = false;
    
    /**
     * Per-panel flag, set to false the first time a panel is panned and again by every Y pan.
     */
    public HashMap<Integer, Boolean> edgeFlags = new HashMap<Integer, Boolean>(); 

    public PanHandler(ChartPainter plot)
    {
        super(plot);
    }

    /**
     * axis 0 pans X for every scale in panel p, axis 2 pans X using only the first scale, and axis
     * 1 pans Y per scale.
     */
    public boolean panSeries(float fromX, float fromY, float toX, float toY, int axis, int p) {
        double[] panLimits = renderer.getPanLimits();
        // Limits are laid out as [minX, maxX, minY, maxY].
        boolean limitsSet = (panLimits != null) && (panLimits.length == 4);
        // Right overscroll, converted from pixels to units plus an offset, extends the maximum X
        // limit.
        double previous = renderer.getOverscrollRight() / renderer.ppuX;
        
        previous += renderer.panLimitsOffset;

        if (edgeFlags.get(p) == null) {        	
        	edgeFlags.put(p, false);
        }
        
        
        int index = 0;
        boolean minXOK = true;
        boolean minYOK = true;
        boolean maxXOK = true;
        boolean maxYOK = true;
        
        for (int s : renderer.getScalesInPanel(p))
        {
            if ((axis == 2) && (index > 0)) {
                break;
            }
            index++;

            double minY = 0;
            double maxY = 0;

            double minX = renderer.getXAxisMin();
            double maxX = renderer.getXAxisMax();

            minY = renderer.getYAxisMin(s, true);
            maxY = renderer.getYAxisMax(s, true);        
            
            // Stops panning once a limit was hit and the range has collapsed.
            if (limitHit && edgeFlags.get(p) && (minX == maxX || minY == maxY)) {            	
            	return false;
            }

            double[] start = renderer.toRealPoint(fromX, fromY, s, p);
            double[] end = renderer.toRealPoint(toX, toY, s, p);

            // X endpoints are rounded before subtracting, so panning moves in whole units: 10.4 to
            // 12.6 becomes 10 minus 13, which is -3, and dragging right shifts the window toward
            // lower X.
            double startX = Math.round(start[0]);
            double endX = Math.round(end[0]);

            double adjustedX = startX - endX;
            double adjustedY = start[1] - end[1];

            if ((renderer.isPanXEnabled()) && ((axis == 2) || (axis == 0))) {
                if (panLimits != null) {
                    // Once a bound fails for one scale, it stays failed for the rest of the call.
                    if (minXOK) {
                        minXOK = panLimits[0] <= minX + adjustedX;
                    }
                    if (maxXOK) {
                        maxXOK = panLimits[1] + previous >= maxX + adjustedX;
                    }                    
                }

                // An X pan is refused only when all four limits are present; otherwise it proceeds
                // even if a check failed.
                if (limitsSet && (!minXOK || !maxXOK)) {
                	limitHit = true;                	
                }
                else {                	
	                plot(minX + adjustedX, maxX + adjustedX);
	                limitHit = false;
                }
            }
            if ((renderer.isPanYEnabled()) && (axis == 1)) {
                if (panLimits != null) {
                    if (minYOK) {
                        minYOK = panLimits[2] <= minY + adjustedY;
                    }
                    if (maxYOK) {
                        maxYOK = panLimits[3] >= maxY + adjustedY;
                    }

                }

                // A Y pan outside the limits is skipped silently and does not touch limitHit.
                if (minYOK && maxYOK) {
                    addPoint(minY + adjustedY, maxY + adjustedY, s);
                }
                edgeFlags.put(p, false);
                limitsSet = false;
            }
        }
        // Listeners run only after a pan completes; the early return skips them.
        notifyListeners();
        
        return true;
    }

    /**
     * Synchronized on this handler; listeners are called in list order.
     */
    public final synchronized void notifyListeners() {
		for(ChangeListener listener: listeners) {
			listener.onChanged();
		}
	}
}
