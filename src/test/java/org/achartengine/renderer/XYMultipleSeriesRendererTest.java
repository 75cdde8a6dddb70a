/*
 * Robolectric test of XYMultipleSeriesRenderer's mapping from values to pixels and back, on two
 * stacked panels that are 400 pixels wide and share one x range.
 */
package org.achartengine.renderer;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XYMultipleSeriesRendererTest {

    /** A bar and value of a scale map to a pixel of its panel and back; the volume scale sits in the main panel. */
    @Test
    public void mapsValuesToPixelsOfTheirPanelAndBack() {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(2);
        renderer.setMargins(new int[] { 0, 10, 0, 0 });
        renderer.getSeriesLayout().putRect(new Rect(10, 0, 410, 200), 0);
        renderer.getSeriesLayout().putRect(new Rect(10, 200, 410, 300), 1);
        renderer.setXAxisMin(100.0);
        renderer.setXAxisMax(200.0);
        renderer.ppuX = 4;
        renderer.setYAxisMin(1.0, 1);
        renderer.setYAxisMax(3.0, 1);

        // Expected x: 10 + (150 − 100) × 4 = 210. Panel 1 is 100 pixels high for a range of 2,
        // which gives 50 pixels per unit. The value 2.5 lies 75 pixels above the panel's bottom,
        // so y is 300 − 75 = 225.
        float[] pixel = renderer.toScreenPoint(new double[] { 150, 2.5 }, 1, 1);
        assertEquals(210f, pixel[0], 1e-3);
        assertEquals(225f, pixel[1], 1e-3);
        double[] value = renderer.toRealPoint(pixel[0], pixel[1], 1, 1);
        assertEquals(150, value[0], 1e-9);
        assertEquals(2.5, value[1], 1e-9);

        assertEquals(0, XYMultipleSeriesRenderer.getPanelForScale(XYMultipleSeriesRenderer.VOLUME_SCALE));
        // 25 pixels at 50 pixels per unit of scale 1 is 0.5 units.
        assertEquals(0.5, renderer.toRealDistance(1, 1, 25f), 1e-9);
    }
}
