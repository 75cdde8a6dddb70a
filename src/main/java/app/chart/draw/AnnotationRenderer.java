/*
 * Draws and hit-tests chart annotations defined by two screen points. Rectangles and ellipses
 * share drawShape, arrows take their outline from the chart renderer's touch-area path, and
 * triangles add a third vertex projected from the element's apex. Each draw saves the paint's
 * style and alpha, fills at alpha 60, strokes at 255 and then restores both, so the caller's paint
 * is left as it was. Rectangle, ellipse and arrow hits test the endpoints' bounding box against a
 * square around the touch. The triangle hit checks the apex radius first and then a barycentric
 * inside test. Every draw method returns false.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import app.chart.ArrowElement;
import app.chart.ChartItem;
import app.chart.EllipseElement;
import app.chart.RectangleElement;
import app.chart.TriangleElement;

import java.util.ArrayList;

import org.achartengine.model.Point;

public class AnnotationRenderer {
    /**
     * Supplies the renderer used for the touch-area size, arrow path building, point index lookup
     * and data-to-screen projection.
     */
    public final ChartOverlayRenderer chart;

    public AnnotationRenderer(ChartOverlayRenderer searchRenderer) {
        this.chart = searchRenderer;
    }

    public boolean drawRectAnnotation(Canvas canvas, Paint paint, TextPaint textPaint, RectangleElement element
            , int i, float[] previousPoint, float[] nextPoint, int top, int right,
                                      int left, int bottom, int chartWidth, int chartHeight,
                                      float halfPixelShift,
                                      ArrayList<String[]> labels,
                                      double closestZoom) {
        drawShape(canvas, paint, textPaint, element, i, previousPoint, nextPoint, top, right, left, bottom, chartWidth, chartHeight, halfPixelShift, labels, closestZoom);
        return false;
    }

    public boolean drawOvalAnnotation(Canvas canvas, Paint paint, TextPaint textPaint, EllipseElement element
            , int i, float[] previousPoint, float[] nextPoint, int top, int right,
                                      int left, int bottom, int chartWidth, int chartHeight,
                                      float halfPixelShift,
                                      ArrayList<String[]> labels,
                                      double closestZoom) {
        drawShape(canvas, paint, textPaint, element, i, previousPoint, nextPoint, top, right, left, bottom, chartWidth, chartHeight, halfPixelShift, labels, closestZoom);
        return false;
    }


    public boolean drawTouchAreaAnnotation(Canvas canvas, Paint paint, TextPaint textPaint,
                                           ArrowElement element
            , int i, float[] previousPoint, float[] nextPoint, int top, int right,
                                           int left, int bottom, int chartWidth, int chartHeight,
                                           float halfPixelShift,
                                           ArrayList<String[]> labels,
                                           double closestZoom) {
        // The casts to long drop fractional pixels toward zero, e.g. 12.7 becomes 12.
        long xEnd = (long) nextPoint[0];
        long yEnd = (long) nextPoint[1];
        long xStart = (long) previousPoint[0];
        long yStart = (long) previousPoint[1];
        // Sizes scale with the renderer's touchArea, e.g. a touchArea of 40 gives radius 30, head
        // size 10 and head breadth 30.
        float radius = (chart.getRenderer().touchArea * 3f / 4f);
        float arrowHeadSize = chart.getRenderer().touchArea / 4f;
        float arrowHeadBreadth = chart.getRenderer().touchArea * 3f / 4f;
        // Saved here and restored after both passes, so changing the fill and stroke settings does
        // not leak into later drawing.
        Paint.Style style = paint.getStyle();
        int alpha = paint.getAlpha();
        Path path = chart.getRenderer().buildTouchAreaPath(canvas, paint, xEnd, yEnd, xStart, yStart, radius, arrowHeadBreadth, arrowHeadSize);
        // translucent fill first, then an opaque outline
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(60);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        canvas.drawPath(path, paint);
        paint.setAlpha(alpha);
        paint.setStyle(style);
        return false;
    }

    public final void drawShape(Canvas canvas, Paint paint, TextPaint textPaint, ChartItem element
            , int i, float[] previousPoint, float[] nextPoint, int top, int right,
                                      int left, int bottom, int chartWidth, int chartHeight,
                                      float halfPixelShift,
                                      ArrayList<String[]> labels,
                                      double closestZoom) {
        // Only the x edges get the half-pixel shift; y is left as is.
        RectF rect = boundsOf(previousPoint, nextPoint, halfPixelShift);
        Paint.Style style = paint.getStyle();
        int alpha = paint.getAlpha();
        paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(60);
        Path path = new Path();
        // Any element that is not a RectangleElement is drawn as an oval inscribed in the same
        // box.
        if (element instanceof RectangleElement) {
            path.addRect(rect, Path.Direction.CW);
        } else {
            path.addOval(rect, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        canvas.drawPath(path, paint);
        paint.setStyle(style);
        paint.setAlpha(alpha);
    }

    public boolean drawTriangleAnnotation(Canvas canvas, Paint paint, TextPaint textPaint, TriangleElement element
            , int i, float[] previousPoint, float[] nextPoint, int top, int right,
                                          int left, int bottom, int chartWidth, int chartHeight,
                                          float halfPixelShift,
                                          ArrayList<String[]> labels,
                                          double closestZoom) {
        Point point = element.getApex();
        // Without an apex there is no third vertex, so nothing is drawn.
        if (point == null) {
            return false;
        }
        int seriesIndex = chart.getRenderer().getPointIndex(i);
        // Maps the apex from data x,y to screen coordinates in the series found for point i.
        float[] coord = chart.getRenderer().projectPoint(new double[] { point.getX(), point.getY() }, seriesIndex, i);
        Paint.Style style = paint.getStyle();
        int alpha = paint.getAlpha();
        Path path = new Path();
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(60);
        // Vertices in order: the previous point, the next point, then the projected apex.
        path.moveTo(previousPoint[0], previousPoint[1]);
        path.lineTo(nextPoint[0], nextPoint[1]);
        path.lineTo(coord[0], coord[1]);
        path.close();
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(style);
        paint.setAlpha(alpha);
        return false;
    }

    public boolean hitTestRect(RectangleElement element,
                               int i, float touchRadius, float x, float y,
                               float[] previousPoint, float[] nextPoint) {
        // The parameter already has this type, so the check is false only for a null element.
        if (!(element instanceof RectangleElement)) {
            return false;
        }
        RectF rect = boundsOf(previousPoint, nextPoint, 0);
        // A square of side 2*touchRadius around the touch, e.g. x=100, y=50, r=10 gives
        // (90,40,110,60). RectF.intersects uses strict comparisons, so boxes that only share an
        // edge do not count.
        RectF touchRect = new RectF(x - touchRadius, y - touchRadius, x + touchRadius, y + touchRadius);
        return RectF.intersects(rect, touchRect);
    }

    public boolean hitTestOval(EllipseElement element,
                               int i, float touchRadius, float x, float y,
                               float[] previousPoint, float[] nextPoint) {
        if (!(element instanceof EllipseElement)) {
            return false;
        }
        RectF rect = boundsOf(previousPoint, nextPoint, 0);
        RectF touchRect = new RectF(x - touchRadius, y - touchRadius, x + touchRadius, y + touchRadius);
        return RectF.intersects(rect, touchRect);
    }

    public boolean hitTestTouchArea(ArrowElement element,
                               int i, float touchRadius, float x, float y,
                               float[] previousPoint, float[] nextPoint) {
        if (!(element instanceof ArrowElement)) {
            return false;
        }
        // The hit area is the box spanned by the two endpoints, not the drawn arrow path with its
        // radius and head.
        RectF rect = boundsOf(previousPoint, nextPoint, 0);
        RectF touchRect = new RectF(x - touchRadius, y - touchRadius, x + touchRadius, y + touchRadius);
        return RectF.intersects(rect, touchRect);
    }

    public boolean hitTestTriangle(TriangleElement element,
                                   int i, float touchRadius, float x, float y,
                                   float[] previousPoint, float[] nextPoint) {
        if (!(element instanceof TriangleElement)) {
            return false;
        }
        final Point point = element.getApex();
        if (point == null) {
            return false;
        }
        int seriesIndex = chart.getRenderer().getPointIndex(i);
        float[] coord = chart.getRenderer().projectPoint(new double[]{ point.getX(), point.getY() }, seriesIndex, i);
        // A touch within touchRadius of the apex counts as a hit before the inside test runs.
        if (isWithinRadius(coord[0], coord[1], touchRadius, x, y)) {
            return true;
        }
        // barycentric coordinates of the touch point inside the triangle
        float alpha = ((nextPoint[1] - coord[1]) * (x - coord[0]) + (coord[0] - nextPoint[0]) * (y - coord[1]))
                / ((nextPoint[1] - coord[1]) * (previousPoint[0] - coord[0]) + (coord[0] - nextPoint[0]) * (previousPoint[1] - coord[1]));
        // Both weights share one denominator. With collinear vertices it is zero, and the
        // resulting infinities or NaN make the final test false.
        float beta = ((coord[1] - previousPoint[1]) * (x - coord[0]) + (previousPoint[0] - coord[0]) * (y - coord[1]))
                / ((nextPoint[1] - coord[1]) * (previousPoint[0] - coord[0]) + (coord[0] - nextPoint[0]) * (previousPoint[1] - coord[1]));
        float gamma = 1.0f - alpha - beta;

        // Strict comparisons place points exactly on an edge outside. Example: previous (0,0),
        // next (10,0), apex (0,10), touch (2,2) gives alpha 60/100=0.6, beta 20/100=0.2 and gamma
        // 0.2, so it is a hit.
        return alpha > 0 && beta > 0 && gamma > 0;
    }

    public final boolean isWithinRadius(float x1, float y1, float radius, float x2, float y2) {
        // Euclidean distance with an inclusive bound, e.g. (0,0) to (3,4) with radius 5 gives 5 ≤
        // 5, a hit.
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) <= radius;
    }

    /**
     * Orders the corners whatever direction the shape was dragged in, e.g. previous (80,20), next
     * (30,60) and shift 0.5 give (30.5,20,80.5,60).
     */
    public final RectF boundsOf(float[] previousPoint, float[] nextPoint, float halfPixelShift) {
        float tempX1 = (previousPoint[0]);
        float tempY1 = (previousPoint[1]);
        float tempX2 = (nextPoint[0]);
        float tempY2 = (nextPoint[1]);

        float minX = Math.min(tempX1, tempX2);
        float maxX = Math.max(tempX1, tempX2);
        float minY = Math.min(tempY1, tempY2);
        float maxY = Math.max(tempY1, tempY2);
        return new RectF(minX + halfPixelShift, minY, maxX + halfPixelShift, maxY);
    }
}
