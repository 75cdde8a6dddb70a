// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.utils;

/** Maps values of one axis (x range and that axis's y range) to pixels of the content rectangle. */
public class Transformer {
    private final ViewPortHandler viewPort;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    public float xToPixel(float x) {
        return viewPort.contentLeft() + (x - xMin) / xRange * viewPort.contentWidth() * viewPort.getScaleX()
                + viewPort.getTransX();
    }

    public float yToPixel(float y) {
        return viewPort.contentBottom() - (y - yMin) / yRange * viewPort.contentHeight();
    }

    public float pixelToX(float px) {
        return xMin + (px - viewPort.contentLeft() - viewPort.getTransX())
                / (viewPort.contentWidth() * viewPort.getScaleX()) * xRange;
    }

    public float pixelToY(float py) {
        return yMin + (viewPort.contentBottom() - py) / viewPort.contentHeight() * yRange;
    }

    /** Converts (x, y) value pairs to pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }
}
