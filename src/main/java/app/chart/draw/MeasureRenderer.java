/*
 * Draws a measurement box between two chart points, annotates it with bar count, time range, slope
 * and pip figures, and hit-tests that box. draw shades the rectangle and draws the diagonal plus
 * two legs at the end point. It then computes the figures from the model's start and end points
 * and the chart's first dataset series. Finally it places three label stacks with drawMultiLine,
 * according to which way the end point lies from the start. The caller's paint is saved at the
 * start of draw and restored at the end, while labelPaint keeps the alignment drawMultiLine last
 * set.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.format.Time;

import app.chart.ChartItem;
import app.chart.StudyConfig;
import app.chart.plot.ChartView;
import app.chart.data2.ChartUtils;
import app.chart.util.PriceFormatter;

import com.veldefen.finchart.DateUtils;

import java.util.ArrayList;

public class MeasureRenderer {

    public final ChartOverlayRenderer chart;

    public MeasureRenderer(ChartOverlayRenderer renderer) {
        chart = renderer;
    }

    public boolean draw(Canvas canvas, Paint paint, TextPaint labelPaint, MeasureLine model, int type, float[] coords, float[] points, int pStartIndex,
                        int pEndIndex, int nStartIndex, int nEndIndex, int startIndex, int endIndex, float offsetX, ArrayList<String[]> values, double pipValue) {
        // coords holds the start point and points holds the end point in screen space; offsetX
        // shifts only the x values.
        RectF rect = getRect(coords, points, offsetX);

        // Backup original paint state
        Paint.Style l_style = paint.getStyle();
        int l_alpha = paint.getAlpha();
        int l_color = paint.getColor();
        float l_width = paint.getStrokeWidth();

        int l_color_style = model.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(l_color_style);
        int l_alpha_temp = 80; // transparency

        // fill and outline the measured area
        paint.setAlpha(l_alpha_temp);
        Path rectPath = new Path();
        rectPath.addRect(rect, Path.Direction.CW);
        canvas.drawPath(rectPath, paint);

        // The outline and the diagonal are still drawn at alpha 80 in the model color. Alpha
        // returns to the caller's value only for the two legs.
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(rectPath, paint);

        // draw AB line
        canvas.drawLine(coords[0] + offsetX, coords[1], points[0] + offsetX, points[1], paint);

        // draw the vertical and horizontal legs meeting at the end point
        int pSize = 4;
        paint.setAlpha(l_alpha);
        paint.setStrokeWidth(pSize);
        // Vertical leg from the end point to the start's height, then a horizontal leg to the
        // start's x, forming a right angle at the end point.
        canvas.drawLine(points[0] + offsetX, points[1], points[0] + offsetX, coords[1], paint);
        canvas.drawLine(points[0] + offsetX, points[1], coords[0] + offsetX, points[1], paint);

        // empty marker rectangle at the end point
        Rect drawRect = new Rect();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLUE);
        paint.setTextAlign(Paint.Align.LEFT);

        int offsetLeft = 0;
        int offsetTop = 0;
        drawRect.offsetTo((int) points[0] - offsetLeft, (int) points[1] - offsetTop);
        canvas.drawRect(drawRect, paint);

        int color = ChartView.getTheme().getCrosshairBgColor();
        int lineColor = color;
        int textColor = Color.WHITE;

        double aDate = model.getStartPoint().getX();
        double bDate = model.getEndPoint().getX();
        // The start and end x values are truncated to bar indices. getPriceAt reads the first
        // series' value at each index, and formatTime then treats that value as a time in
        // milliseconds.
        int aLabelIndex = (int) aDate;
        double aPos = getPriceAt(aLabelIndex);
        int bLabelIndex = (int) bDate;
        double bPos = getPriceAt(bLabelIndex);
        String aLabelStr = formatTime(aPos);
        String bLabelStr = formatTime(bPos);
        String aLabelValue = ChartUtils.formatValue(model.getStartPoint().getY());
        String bLabelValue = ChartUtils.formatValue(model.getEndPoint().getY());

        double aValuePos = model.getStartPoint().getY();
        double bValuePos = model.getEndPoint().getY();
        Math.abs(bPos - aPos);
        String rangeDate = formatDateRange(aPos, bPos);
        // Counts both end bars: indices 10 and 14 give 5 bars.
        int barDistance = Math.abs(aLabelIndex - bLabelIndex) + 1;

        double percentChange = getPercentChange(aValuePos, bValuePos);
        // Passes the end position as a and the start as b. A NaN result leaves the extra scaled
        // percentage out of the text.
        double barSlope = getBarSlope(bPos, aPos, percentChange, barDistance);

        double aValue = model.getStartPoint().getY();
        double bValue = model.getEndPoint().getY();

        double pips = getPipValue(aValue, bValue, model.getType());
        int pipsDecimals = 0;
        // The pip figure is printed with one digit more than this count, so 4 pip decimals show 5
        // digits.
        if (model.getType() == -1)
            pipsDecimals = getPipDecimals();
        else
            pipsDecimals = model.getType();
        double dValue = model.getSlope();
        int nDigits = chart.getChartData().getInstrument().getAllDecimals();

        String strAppend = "";
        if (!Double.isNaN(barSlope))
            strAppend += ", " + ChartUtils.formatWithDigits(barSlope, 2) + "%";
        else
            strAppend += "";

        String dStr = ChartUtils.formatWithDigits(dValue, nDigits);

        // Slope as a percentage of the start value. A zero start makes this ratio infinite or NaN
        // before formatting.
        String percentStr = ChartUtils.formatWithDigits(dValue / java.lang.Math.abs(aValue) * 100, 2);

        // Three lines, split later by drawMultiLine. The first gives the bar count with the date
        // range, the second the slope with its percentage, and the third the pips with the percent
        // change plus the optional scaled rate.
        String descriptionMeasureStr = barDistance + " bars" + " (" + rangeDate + ')' +
                "\nslope " + dStr + " (" + percentStr + "%)" +
                "\npips " + ChartUtils.formatWithDigits(pips, pipsDecimals + 1) + " (" + ChartUtils.formatWithDigits(percentChange, 2) + "%" + strAppend + ')';

        float startX = coords[0] + offsetX;
        float startY = coords[1];
        float endX = points[0] + offsetX;
        float endY = points[1];

        // Each drawMultiLine call fixes one x and one y anchor and leaves the other pair NaN.
        // Example: with the end left of and below the start, the description hangs right and down
        // from the end point. The start and end labels then extend left of and above their points.
        if (endX < startX) {
            // text-box is on right
            if (endY > startY) {
                // text-box is under
                drawMultiLine(canvas, endX, endY, Float.NaN, Float.NaN, descriptionMeasureStr, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, Float.NaN, Float.NaN, startX, startY, aLabelStr + "\n" + aLabelValue, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, Float.NaN, Float.NaN, endX, endY, bLabelStr + "\n" + bLabelValue, labelPaint, paint, textColor, lineColor);

            } else {
                // text-box is above
                drawMultiLine(canvas, endX, Float.NaN, Float.NaN, endY, descriptionMeasureStr, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, Float.NaN, startY, startX, Float.NaN, aLabelStr + "\n" + aLabelValue, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, Float.NaN, endY, endX, Float.NaN, bLabelStr + "\n" + bLabelValue, labelPaint, paint, textColor, lineColor);

            }
        } else {
            if (endY > startY) {
                // text-box is under
                drawMultiLine(canvas, Float.NaN, endY, endX, Float.NaN, descriptionMeasureStr, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, startX, Float.NaN, Float.NaN, startY, aLabelStr + "\n" + aLabelValue, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, endX, Float.NaN, Float.NaN, endY, bLabelStr + "\n" + bLabelValue, labelPaint, paint, textColor, lineColor);

            } else {
                // text-box is above
                drawMultiLine(canvas, Float.NaN, Float.NaN, endX, endY, descriptionMeasureStr, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, startX, startY, Float.NaN, Float.NaN, aLabelStr + "\n" + aLabelValue, labelPaint, paint, textColor, lineColor);
                drawMultiLine(canvas, endX, endY, Float.NaN, Float.NaN, bLabelStr + "\n" + bLabelValue, labelPaint, paint, textColor, lineColor);
            }
        }

        // Restore user paint
        paint.setStyle(l_style);
        paint.setAlpha(l_alpha);
        paint.setColor(l_color);
        paint.setStrokeWidth(l_width);

        return false;
    }

    /**
     * Uses the instrument's pip decimals unless it reports -1. Then all decimals are used, with 3
     * and 5 reduced by one, so 5 gives 4 and 2 stays 2.
     */
    public int getPipDecimals() {
        int pValue = this.chart.getChartData().getInstrument().getPipDecimals();

        if (pValue == -1) {
            pValue = this.chart.getChartData().getInstrument().getAllDecimals();

            switch (pValue) {
                case 3:
                case 5:
                    pValue--;
                    break;
                default:
                    break;
            }
        }

        return pValue;
    }

    public double getPipValue(double a, double b, int type) {
        int nDigits = type;
        // A type of -1 defers to getPipDecimals; any other value is taken directly as the digit
        // count for PriceFormatter.
        if (nDigits == -1) {
            nDigits = getPipDecimals();
        }

        return PriceFormatter.scaledDifference(a, b, nDigits);
    }


    public double getPercentChange(double a, double b) {
        // Start values within 0.001 of zero yield NaN instead of a huge ratio. Otherwise a=100,
        // b=105 gives 5.0.
        if (Math.abs(a) > 0.001) {
            return ((b - a) / Math.abs(a)) * 100;
        } else {
            return Double.NaN;
        }
    }

    // Scales the percent change to a yearly rate for the current time scale, per bar
    public final double getBarSlope(double a, double b, double percentChange, int barDistance) {
        // Nothing is computed unless the first element of the date difference between a and b is
        // positive; otherwise the result is NaN.
        if (DateUtils.getDateDifference((long) a, (long) b)[0] > 0) {
            int timeScale = chart.getTimeScale();
            double periodsPerYear = 12.0;
            // Trace: timeScale 3600 gives 24 bars a day, so a 1% change over 10 bars becomes
            // 1*24*5*52/10 = 624. 604800 skips the daily step, giving
            // percentChange*52/barDistance. 2592000 skips both steps, giving
            // percentChange*12/barDistance. Unlisted scales return NaN.
            if (timeScale != 2592000) {
                if (timeScale != 604800) {
                    double barsPerDay;
                    switch (timeScale) {
                        case 86400:
                            barsPerDay = 1.0;
                            break;
                        case 28800:
                            barsPerDay = 3.0;
                            break;
                        case 14400:
                            barsPerDay = 6.0;
                            break;
                        case 7200:
                            barsPerDay = 12.0;
                            break;
                        case 3600:
                            barsPerDay = 24.0;
                            break;
                        default:
                            return Double.NaN;
                    }
                    // five trading days per week
                    percentChange = percentChange * barsPerDay * 5.0;
                }
                periodsPerYear = 52.0;
            }
            return percentChange * periodsPerYear / barDistance;
        }
        return Double.NaN;
    }

    public final String formatTime(double time) {
        // android.text.format.Time takes milliseconds here. It formats as abbreviated month, day
        // and two-digit year, followed by hours, minutes and seconds.
        Time timeFormatter = new Time();
        timeFormatter.set((long) time);
        String atTimePosition = timeFormatter.format("%b/%d/%y %H:%M:%S");
        return atTimePosition;
    }

    public final double getPriceAt(int pos) {
        // Series 0 must be a StudyConfig; otherwise the cast throws ClassCastException.
        return ((StudyConfig) chart.getDataset().getSeriesAt(0)).getValueAt(pos);
    }

    public final String formatDateRange(double start, double end) {
        // Puts the smaller value first, so the range reads the same whichever point was placed
        // first.
        if (end > start) {
            return DateUtils.formatRange((long) start, (long) end + 0L);
        } else {
            return DateUtils.formatRange((long) end, (long) start + 0L);
        }
    }

    /**
     * A non-NaN x1 left-aligns text starting at x1 plus padding; otherwise text is right-aligned,
     * ending at x2 minus padding. A non-NaN y1 stacks lines downward from y1; otherwise lines
     * stack upward so the last one ends at y2 minus padding. Each line gets its own background box
     * as wide as that line.
     */
    public final void drawMultiLine(Canvas canvas, float x1, float y1, float x2, float y2, String text, TextPaint labelPaint, Paint strokePaint, int textColor, int lineColor) {
        Paint.FontMetrics fm = labelPaint.getFontMetrics();

        float textHeight = fm.descent - fm.ascent;
        // Padding is twice the font descent, applied both horizontally and vertically.
        float rectPadding = 2 * fm.descent;

        // Split with \\n key
        String[] textList = text.split("\\n");
        int len = textList.length;

        float textX = 0;

        // Declare common variable for multi line
        if (!Float.isNaN(x1)) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            textX = x1 + rectPadding;
        } else {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            textX = x2 - rectPadding;
        }

        // Loop every line
        for (int i = 0; i < len; i++) {
            // Get text width and height
            String tempText = textList[i];
            float textWidth = labelPaint.measureText(tempText);
            // Declare dynamic variable for different draw state
            float rectLeft = 0;
            float rectRight = 0;
            if (!Float.isNaN(x1)) {
                rectLeft = x1 + rectPadding;
                rectRight = x1 + textWidth + rectPadding;
            } else {
                rectLeft = x2 - textWidth - rectPadding;
                rectRight = x2 - rectPadding;
            }

            float rectTop = 0;
            if (!Float.isNaN(y1)) {
                rectTop = y1 + i * textHeight + rectPadding;
            } else {
                rectTop = y2 - (len - i) * textHeight - rectPadding;
            }

            float rectBottom = rectTop + textHeight;
            // The baseline sits one descent above the box bottom, truncated to whole pixels.
            float textBaseY = (int) (rectBottom - fm.descent);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(lineColor);
            canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, strokePaint);

            // Draw text
            strokePaint.setStrokeWidth(0);
            strokePaint.setColor(textColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawText(tempText, textX, textBaseY, labelPaint);
        }
    }

    /**
     * Sorts the corners so the rectangle is valid whichever way the points lie. Start (50,80), end
     * (20,30) and offset 5 give RectF(25,30,55,80).
     */
    public final RectF getRect(float[] start, float[] end, float offsetX) {
        float left = Math.min(start[0], end[0]);
        float xRight = Math.max(start[0], end[0]);
        float bottom = Math.min(start[1], end[1]);
        float top = Math.max(start[1], end[1]);
        return new RectF(left + offsetX, bottom, xRight + offsetX, top);
    }

    public boolean hitTest(ChartItem item, int type, float radius, float x, float y, float[] start, float[] end) {
        if (!(item instanceof MeasureLine)) {
            return false;
        } else {
            // Tests without the horizontal offset. The touch becomes a square of side 2*radius
            // that only needs to overlap the box.
            RectF bbox = getRect(start, end, 0.0f);
            RectF clickBbox = new RectF(x - radius, y - radius, x + radius, y + radius);
            return RectF.intersects(bbox, clickBbox);
        }
    }
}
