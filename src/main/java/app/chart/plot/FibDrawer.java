/*
 * Draws Fibonacci chart objects on an Android Canvas and tests whether a touch point lies on one;
 * FibDrawable.type 6 to 10 selects fan lines, retracement levels, extension levels, arcs, or
 * vertical lines spaced by the Fibonacci sequence. drawLevels and hitTest each rebuild the same
 * geometry from the two screen anchor points v1 and v2, so the level formulas in both must be
 * changed together. Both take coordinate conversions, ppuX and offsetX from the host view's
 * renderer. drawLevels also fills a caller-supplied list with label/value pairs for a given x
 * position, reusing one shared StringBuilder for all text.
 */
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.veldefen.android.chart.R;

import java.util.ArrayList;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.chart.data2.ChartUtils;
import app.chart.ChartItem;
import app.chart.FibDrawable;
import app.chart.PointSelector;
import app.chart.study.AppConfig2;

public class FibDrawer {

    /**
     * Prefixes for info-list labels: a leading space, a localized resource string and an opening
     * parenthesis, later closed by the percentage and "%)". They are read from AppConfig2.context
     * when the drawer is constructed, so that context must already be set.
     */
    public String retLabel = " "+AppConfig2.context.getString(R.string.fib_ret)+"(";
    public String extLabel = " "+AppConfig2.context.getString(R.string.fib_ext)+"(";
    public String fanLabel = " "+AppConfig2.context.getString(R.string.fib_fan)+"(";
    /**
     * View that supplies the renderer, point selector and plot bounds used by both methods.
     */
    public ChartView host;
    /**
     * Single buffer reused for every label to avoid new allocations; each use clears it first, so
     * one drawer must not draw from two threads at once.
     */
    public StringBuilder textBuilder = new StringBuilder();

    public FibDrawer(ChartView host) {
        this.host = host;
    }

    /**
     * Draws one item between screen anchors v1 and v2, shifting lines by offsetX. When currentTime
     * is not NaN it appends one {label, value} pair per visible level to levelInfoList, using the
     * R.string.n_a text when currentTime falls outside the drawn range. Returns false only after
     * drawing type 10; every other path, including off-screen early exits and unknown types,
     * returns true. Despite their names, fibTop and fibBottom are simply the y values of v1 and
     * v2.
     */
    public boolean drawLevels(Canvas canvas, Paint paint, TextPaint p, final FibDrawable item, final int barIndex,
                              final float[] v1, final float[] v2, int height, int width, final int plotLeft, final int plotRight,
                              final int plotTop, final int plotBottom, final float offsetX, final ArrayList<String[]> levelInfoList,
                              final double currentTime) {
        // Clear any text left over from a previous call.
        textBuilder.delete(0, textBuilder.length());
        XYMultipleSeriesRenderer renderer = host.getRenderer();
        float fibTop = v1[1];
        float fibBottom = v2[1];
        float fibHeight = fibTop - fibBottom;
        float startX = v1[0];
        float endX = v2[0];
        // Order the two anchor points from left to right
        float[] leftPoint;
        float leftX;
        float leftY;
        float rightX;
        float rightY;
        float span;

        // After this ordering, span always equals leftY minus rightY, so a level at p percent sits
        // at rightY + span*p/100: 0% on the right anchor's y, 100% on the left anchor's y.
        // Example: leftY 100 and rightY 300 give span -200, and a 50% level lands at y 200.
        if (v1[0] > v2[0]) {
            leftPoint = v2;
            rightY = fibTop;
            leftY = fibBottom;
            span = -fibHeight;
            rightX = startX;
            leftX = endX;
        } else {
            leftPoint = v1;
            leftY = fibTop;
            rightY = fibBottom;
            span = fibHeight;
            leftX = startX;
            rightX = endX;
        }

        float extLeft;
        float extRight;
        // A vertical anchor line collapses the horizontal extent to its x position
        if ((item.getStartPoint().mX == item.getEndPoint().mX) && item.getStartPoint().mY != item.getEndPoint().mY) {
            extLeft = startX;
            extRight = startX;
        } else {
            extLeft = plotLeft;
            extRight = plotRight;
        }
        int i;
        float levelX;
        float levelY;

        // Types 6 to 10 are handled; any other type draws nothing and reaches the final return
        // true.
        switch (item.type) {
            case 6: // fan lines
                // Skips the whole fan only when the anchor span lies entirely left or right of the
                // plot area; a partly visible fan is still drawn.
                if (rightX < plotLeft || leftX > plotRight) {
                    return true;
                }
                paint.setColor(item.color);
                p.setColor(item.color);
                p.setTextAlign(Paint.Align.RIGHT);
                i = -1;
                // i counts disabled entries as well, so it stays aligned with item.levelValues. levels
                // needs at least as many entries as levelVisible.
                for (Boolean enabled : item.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;

                    double percentage = item.levelValues.get(i).doubleValue();
                    // Level point on the right anchor's x: with leftY 100 and rightY 300, a 61.8%
                    // level lands at 300 - 200*0.618 = 176.4. Each ray runs from the left anchor
                    // to this point.
                    levelY = (float) (rightY + span * percentage / 100.0);
                    if (!item.extendLeft && !item.extendRight) {
                        canvas.drawLine(leftX + offsetX, leftY, rightX + offsetX, levelY, paint);
                        levelX = rightX;
                    } else {
                        // When either side is extended, the ray continues to the plot's right
                        // edge. getLineYAt gives the y at plotRight on the line through the left
                        // anchor and the level point, and the label moves there too.
                        levelY = renderer.getLineYAt(leftPoint, new float[]{rightX, levelY}, plotRight);
                        canvas.drawLine(leftX + offsetX, leftY, plotRight + offsetX, levelY, paint);
                        levelX = plotRight;
                    }
                    // The three label forms are exclusive: price with percentage, price only, or
                    // percentage only; with both flags off no label is drawn. Prices convert the
                    // screen levelY back through renderer.toRealPoint, and the right-aligned text
                    // ends at levelX, 4 px above the ray.
                    if (item.showLevels && item.showPrices) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1])).append(" (").append(percentage).append("%)");
                        canvas.drawText(textBuilder.toString(), levelX, levelY-4, p);
                    } else if (item.showPrices) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1]));
                        canvas.drawText(textBuilder.toString(), levelX, levelY-4, p);
                    } else if (item.showLevels) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(percentage).append("%");
                        canvas.drawText(textBuilder.toString(), levelX, levelY-4, p);
                    }
                    // currentTime is compared with the anchors' screen x values, so it must be in
                    // those units. The comparisons are strict, so a position exactly on an anchor
                    // reports the n_a text. For fans, the value is read off the ray at
                    // currentTime, not at the level point.
                    if (!Double.isNaN(currentTime)) {
                        textBuilder.delete(0, textBuilder.length());
                        if (leftX < currentTime && rightX > currentTime) {
                            levelInfoList.add(new String[]{textBuilder.append(" L").append(barIndex).append(fanLabel).append(percentage).append("%)").toString(),
                                    ChartUtils.formatValue(renderer.toRealPoint(0, renderer.getLineYAt(leftPoint, new float[]{levelX, levelY}, currentTime), width, height)[1]) + " "});
                        } else {
                            levelInfoList.add(new String[]{textBuilder.append(" L").append(barIndex).append(fanLabel).append(percentage).append("%)").toString(),
                                    AppConfig2.context.getString(R.string.n_a) + " "});
                        }
                    }
                }
                break;
            case 7: // retracement levels
                paint.setColor(item.color);
                p.setColor(item.color);
                // Extended left: left-aligned text at extLeft. Otherwise the text is right-aligned
                // at extRight, and extLeft is clamped to the left anchor but never left of the
                // plot; for example leftX -50 with plotLeft 0 gives extLeft 0.
                if (item.extendLeft) {
                    p.setTextAlign(Paint.Align.LEFT);
                } else {
                    p.setTextAlign(Paint.Align.RIGHT);
                    extLeft = Math.max(leftX, plotLeft);
                }
                if (!item.extendRight) {
                    extRight = Math.min(rightX, plotRight);
                }
                // Tested after clamping: with no extension, and both anchors left of plotLeft,
                // extRight stays below plotLeft and nothing is drawn.
                if (extRight < plotLeft || extLeft > plotRight) {
                    return true;
                }
                i = -1;
                for (Boolean enabled : item.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;

                    double percentage = item.levelValues.get(i).doubleValue();
                    levelY = (float) (rightY + span * percentage / 100.0);
                    canvas.drawLine(extLeft + offsetX, levelY, extRight + offsetX, levelY, paint);
                    // Unlike the fan, the info entry is added before the label is drawn. Each
                    // block clears textBuilder first, so neither order mixes their text.
                    if (!Double.isNaN(currentTime)) {
                        textBuilder.delete(0, textBuilder.length());
                        if (extLeft < currentTime && extRight > currentTime) {
                            levelInfoList.add(new String[]{textBuilder.append(" L").append(barIndex).append(retLabel).append(percentage).append("%)").toString(),
                                    ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1]) + " "});
                        } else {
                            levelInfoList.add(new String[]{textBuilder.append(" L").append(barIndex).append(retLabel).append(percentage).append("%)").toString(),
                                    AppConfig2.context.getString(R.string.n_a) + " "});
                        }
                    }
                    if (item.showLevels && item.showPrices) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1])).append(" (").append(percentage).append("%)");
                        if (item.extendLeft) {
                            canvas.drawText(textBuilder.toString(), extLeft, levelY-4, p);
                        } else {
                            canvas.drawText(textBuilder.toString(), extRight, levelY-4, p);
                        }
                    } else if (item.showPrices) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1]));
                        if (item.extendLeft) {
                            canvas.drawText(textBuilder.toString(), extLeft, levelY-4, p);
                        } else {
                            canvas.drawText(textBuilder.toString(), extRight, levelY-4, p);
                        }
                    } else if (item.showLevels) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(percentage).append("%");
                        if (item.extendLeft) {
                            canvas.drawText(textBuilder.toString(), extLeft, levelY-4, p);
                        } else {
                            canvas.drawText(textBuilder.toString(), extRight, levelY-4, p);
                        }
                    }
                }
                break;
            case 8: // extension levels
                paint.setColor(item.color);
                p.setColor(item.color);
                // Same alignment, clamping and off-screen test as the retracement case.
                if (item.extendLeft) {
                    p.setTextAlign(Paint.Align.LEFT);
                } else {
                    p.setTextAlign(Paint.Align.RIGHT);
                    extLeft = Math.max(leftX, plotLeft);
                }
                if (!item.extendRight) {
                    extRight = Math.min(rightX, plotRight);
                }
                if (extRight < plotLeft || extLeft > plotRight) {
                    return true;
                }
                i = -1;
                for (Boolean enabled : item.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;

                    double percentage = item.levelValues.get(i).doubleValue();
                    // Extension levels mirror the retracement formula about the right anchor: 0%
                    // is rightY and 100% is 2*rightY - leftY. Example: leftY 100 and rightY 300
                    // put 100% at 500 and 161.8% at 623.6.
                    levelY = (float) (rightY - span * percentage / 100.0);
                    canvas.drawLine(extLeft + offsetX, levelY, extRight + offsetX, levelY, paint);
                    if (!Double.isNaN(currentTime)) {
                        textBuilder.delete(0, textBuilder.length());
                        if (extLeft < currentTime && extRight > currentTime) {
                            levelInfoList.add(new String[]{textBuilder.append(" L").append(barIndex).append(extLabel).append(percentage).append("%)").toString(),
                                    ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1]) + " "});
                        } else {
                            levelInfoList.add(new String[]{textBuilder.append(" L").append(barIndex).append(extLabel).append(percentage).append("%)").toString(),
                                    AppConfig2.context.getString(R.string.n_a) + " "});
                        }
                    }
                    if (item.showLevels && item.showPrices) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1])).append(" (").append(percentage).append("%)");
                        if (item.extendLeft) {
                            canvas.drawText(textBuilder.toString(), extLeft, levelY-4, p);
                        } else {
                            canvas.drawText(textBuilder.toString(), extRight, levelY-4, p);
                        }
                    } else if (item.showPrices) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(ChartUtils.formatValue(renderer.toRealPoint(0, levelY, width, height)[1]));
                        if (item.extendLeft) {
                            canvas.drawText(textBuilder.toString(), extLeft, levelY-4, p);
                        } else {
                            canvas.drawText(textBuilder.toString(), extRight, levelY-4, p);
                        }
                    } else if (item.showLevels) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(percentage).append("%");
                        if (item.extendLeft) {
                            canvas.drawText(textBuilder.toString(), extLeft, levelY-4, p);
                        } else {
                            canvas.drawText(textBuilder.toString(), extRight, levelY-4, p);
                        }
                    }
                }
                break;
            case 9: { // arcs around the end point
                // STROKE makes each oval an outline rather than a filled disc; after the loop the
                // shared paint is set back to FILL_AND_STROKE.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(item.color);
                p.setColor(item.color);
                p.setTextAlign(Paint.Align.CENTER);
                float textHeight = renderer.getAxisTitleTextSize();
                // The radius base is the straight screen distance between the anchors, and every
                // circle is centred on v2. Example: anchors 300 px apart horizontally and 400 px
                // vertically give 500, so a 38.2% level has radius 191.
                double distance = Math.sqrt(Math.pow(Math.abs(startX - endX), 2) + Math.pow(Math.abs(fibHeight), 2));
                // Extending either side turns the half arcs into full circles.
                final int arc = (item.extendLeft || item.extendRight) ? 360 : 180;
                i = -1;
                for (Boolean enabled : item.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;

                    double percentage = item.levelValues.get(i).doubleValue();
                    float radius = (float) Math.abs(distance * percentage / 100.0);
                    float top = fibBottom - radius;
                    float bottom = fibBottom + radius;
                    float labelY = bottom + textHeight + 4;
                    RectF oval = new RectF(endX - radius + offsetX, top, radius + endX + offsetX, bottom);
                    // Canvas arc angles run clockwise from the positive x axis and screen y grows
                    // downward, so a start of 0 sweeps the lower half and 180 the upper half. The
                    // half on v1's side is drawn. The label goes below the circle (baseline at
                    // bottom plus textHeight) in the first case and above it in the second.
                    if (fibBottom < fibTop) {
                        canvas.drawArc(oval, 0, arc, false, paint);
                    } else {
                        canvas.drawArc(oval, 180, arc, false, paint);
                        labelY = top;
                    }
                    // Arcs only show percentage labels; showPrices has no effect here.
                    if (item.showLevels) {
                        textBuilder.delete(0, textBuilder.length());
                        textBuilder.append("L").append(barIndex).append(": ").append(percentage).append("%");
                        canvas.drawText(textBuilder.toString(), endX, labelY-4, p);
                    }
                }
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;
            }
            // Ignores levelVisible and levelValues. Lines start at v1's x plus offsetX and
            // continue until they pass plotRight, so ppuX must be positive for the loop to end.
            case 10: { // vertical lines spaced by the Fibonacci sequence
                p.setTextAlign(Paint.Align.CENTER);
                paint.setColor(item.color);
                p.setColor(item.color);
                float lineX = startX + offsetX;
                double ppuX = renderer.ppuX;
                float textHeight = renderer.getAxisTitleTextSize();
                // Trace: labels 1, 2, 3, 5, 8 are drawn at startX plus 0, 2, 5, 10, 18 times ppuX,
                // because each step adds the current fibStep before the pair advances.
                int fibValue = 1;
                int fibStep = 2;
                while (lineX <= plotRight) {
                    float drawX = lineX;
                    float lineBottom = plotBottom;
                    // Lines stop textHeight short of the plot's top and bottom, leaving room for
                    // the number, whose baseline sits on plotBottom. Lines left of plotLeft are
                    // not skipped.
                    canvas.drawLine(drawX, plotTop + textHeight, drawX, lineBottom - textHeight, paint);
                    canvas.drawText(String.valueOf(fibValue), drawX, lineBottom, p);
                    lineX = (float) (lineX + fibStep * ppuX);
                    int next = fibValue + fibStep;
                    fibValue = fibStep;
                    fibStep = next;
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Reports whether screen point (x, y) lies within hitRadius of any visible part of a
     * FibDrawable; any other ChartItem gives false. It repeats drawLevels' anchor ordering and
     * level formulas, but reads offsetX and the plot bounds from host instead of taking them as
     * arguments.
     */
    public boolean hitTest(final ChartItem item, final int barIndex, final float hitRadius, final float x, final float y, final float[] v1, final float[] v2) {
        if (!(item instanceof FibDrawable))
            return false;

        final PointSelector pointSelector = host.getPointSelector();
        FibDrawable sItem = (FibDrawable)item;
        final double offsetX = host.getRenderer().offsetX;
        final float plotRight = host.getPlotBounds().bounds.right;
        final int plotLeft = host.getPlotBounds().bounds.left;
        final int plotTop = host.getPlotBounds().bounds.top;
        final int plotBottom = host.getPlotBounds().bounds.bottom;
        float fibTop = v1[1];
        float fibBottom = v2[1];
        float fibHeight = fibTop - fibBottom;
        float startX = v1[0];
        float endX = v2[0];
        // Order the two anchor points from left to right
        float leftX, rightX, leftY, rightY, span;
        float[] leftPoint;
        if (v1[0] > v2[0]) {
            leftPoint = v2;
            span = -fibHeight;
            rightX = startX;
            leftX = endX;
            leftY = fibBottom;
            rightY = fibTop;
        } else {
            leftPoint = v1;
            span = fibHeight;
            leftX = startX;
            rightX = endX;
            rightY = fibBottom;
            leftY = fibTop;
        }
        int i = -1;
        switch (sItem.type) {
            case 6: // fan lines
                // Only a fan starting at or right of the plot's right edge is ruled out; a fan
                // ending left of the plot is still tested.
                if (leftX >= plotRight)
                    return false;
                for (Boolean enabled : sItem.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;

                    float levelY = (float) (rightY + span * sItem.levelValues.get(i).doubleValue() / 100.0);
                    float levelX;
                    // The ray's far end is at rightX plus offsetX, or, when extended, at plotRight
                    // along the same line as drawn. The near end uses leftX and leftY as given.
                    if (!sItem.extendLeft && !sItem.extendRight) {
                        levelX = (float) (rightX + offsetX);
                    } else {
                        XYMultipleSeriesRenderer renderer = host.getRenderer();
                        levelY = renderer.getLineYAt(leftPoint, new float[]{rightX, levelY}, plotRight);
                        levelX = (float) (plotRight + offsetX);
                    }
                    // The first visible level whose segment is within hitRadius of the touch point
                    // ends the search with true.
                    double distance = pointSelector.distanceToSegment(new double[]{x, y},
                            new double[]{leftX, leftY}, new double[]{levelX, levelY});
                    if (distance <= hitRadius) {
                        return true;
                    }
                }
                break;
            case 7: { // retracement levels
                // Segment ends are the plot edge on an extended side and the anchor x otherwise,
                // with no offsetX added.
                float lineStart = sItem.extendLeft ? plotLeft : leftX;
                float lineEnd = sItem.extendRight ? plotRight : rightX;
                for (Boolean enabled : sItem.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;

                    double percentage = sItem.levelValues.get(i).doubleValue();
                    float levelY = (float) (rightY + span * percentage / 100.0);
                    double distance = pointSelector.distanceToSegment(new double[]{x, y}, new double[]{lineStart, levelY}, new double[]{lineEnd, levelY});
                    if (distance <= hitRadius) {
                        return true;
                    }
                }
                break;
            }
            case 8: { // extension levels
                float lineStart = sItem.extendLeft ? plotLeft : leftX;
                float lineEnd = sItem.extendRight ? plotRight : rightX;
                for (Boolean enabled : sItem.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;

                    double percentage = sItem.levelValues.get(i).doubleValue();
                    // Same extension formula as drawing: 0% at rightY, 100% at 2*rightY - leftY.
                    float levelY = (float) (rightY - span * percentage / 100.0);
                    double distance = pointSelector.distanceToSegment(new double[]{x, y}, new double[]{lineStart, levelY}, new double[]{lineEnd, levelY});
                    if (distance <= hitRadius) {
                        return true;
                    }
                }
                break;
            }
            case 9: { // arcs around the end point
                double distance = Math.sqrt(Math.pow(Math.abs(startX - endX), 2) + Math.pow(Math.abs(fibHeight), 2));
                for (Boolean enabled : sItem.levelVisible) {
                    i++;
                    if (!enabled)
                        continue;
                    // A hit is a point whose distance from the circle's centre v2 differs from the
                    // radius by less than hitRadius. Example: centre (200, 100), radius 50; a
                    // touch at (200, 155) is 55 away, and |55 - 50| = 5 counts for hitRadius 10 if
                    // that half is active.
                    final float radius = (float) Math.abs(sItem.levelValues.get(i).doubleValue() * distance / 100.0);
                    double distanceToCenter = Math.sqrt(pointSelector.squaredDistance(new double[]{x, y}, new double[]{endX, fibBottom}));
                    // Half arcs only react on the side they are drawn on
                    if ((sItem.extendLeft || sItem.extendRight
                            || !(fibBottom < fibTop && y < fibBottom) && !(fibBottom > fibTop && y > fibBottom))
                            && Math.abs(distanceToCenter - radius) < hitRadius) {
                        return true;
                    }
                }
                break;
            }
            case 10: { // vertical lines spaced by the Fibonacci sequence
                // Walks the same line positions as drawing, but tests segments spanning the full
                // plot height, so the strips kept for the number labels also count.
                double ppuX = host.getRenderer().ppuX;
                float linePosition = (float) (startX + offsetX);
                int fibValue = 1;
                int fibStep = 2;
                while (linePosition <= plotRight) {
                    double distanceToLine = pointSelector.distanceToSegment(new double[]{x, y}, new double[]{linePosition, plotTop}, new double[]{linePosition, plotBottom});
                    if (distanceToLine <= hitRadius) {
                        return true;
                    }
                    linePosition = (float) (linePosition + fibStep * ppuX);
                    int next = fibValue + fibStep;
                    fibValue = fibStep;
                    fibStep = next;
                }
                break;
            }
        }
        // Reached when no level was hit or the type is not one of 6 to 10.
        return false;
    }
}
