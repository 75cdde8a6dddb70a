package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.Toast;

import com.veldefen.android.chart.R;

import app.chart.data2.ChartUtils;
import chart.style.SeriesStyle;
import app.chart.data.ChartData2;

import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;

/**
 * Common base for all the chart renderer objects.
 *
 */
public abstract class ChartPainter {

    /**
     * Draws the customizable background.
     *
     * @param renderer the single series renderer
     * @param canvas   the canvas
     * @param x        the left position
     * @param y        the top position
     * @param width    the region's width
     * @param height   the region's height
     * @param paint    the paint
     * @param newColor {@code true} to change the back color
     * @param color    the color
     */
    public final void drawBackground(DefaultRenderer renderer, Canvas canvas,
                                     int x, int y, int width, int height, Paint paint, boolean newColor,
                                     int color) {
        // The background is drawn when the renderer asks for it, or whenever newColor is set. In
        // that case the given color overrides the renderer's background color, even if the
        // renderer has background drawing turned off.
        if (renderer.isApplyBackgroundColor() || newColor) {
            if (newColor) {
                paint.setColor(color);
            } else {
                paint.setColor(renderer.getBackgroundColor());
            }
            paint.setStyle(Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }

    /**
     * Shades the given area while the data is stale and notifies the user once.
     */
    public final void drawStaleDataOverlay(Canvas canvas,
                                           float left, float right, float top, float bottom, Paint paint,
                                           ChartData2 chartData) {

        // The notice is shown once: clearing the complete flag stops later draws from posting it
        // again until complete is set back to true.
        if (chartData.getSubscribed() && chartData.getComplete()) {
            // Toast must be shown from the main thread, so it is posted to the main looper rather
            // than shown from whatever thread is drawing.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(ChartUtils.getContext(), ChartUtils.getContext().getString(R.string.data_too_old), Toast.LENGTH_SHORT).show();
                }
            });
            chartData.setComplete(false);
        }

        // The shading depends only on the subscribed flag. It is drawn on every pass while that
        // flag holds, whether or not the notice was just posted.
        if (chartData.getSubscribed()) {
            paint.setColor(Color.LTGRAY);
            paint.setStyle(Style.FILL);
            // setColor also replaces the alpha, so the alpha must be set after it. 10 out of 255
            // gives a faint light-gray tint.
            paint.setAlpha(10);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Draws the legend.
     *
     * @param canvas               the canvas
     * @param renderer             the series renderer
     * @param titles               the series titles
     * @param left                 the left position
     * @param right                the right position
     * @param y                    the y position
     * @param width                the width
     * @param height               the height
     * @param legendSize           the legend size
     * @param paint                the paint used for drawing
     * @param calculateVerticalPos calc vertical position
     * @return the height of the drawing
     */
    public int drawLegend(Canvas canvas, DefaultRenderer renderer,
                          String[] titles, int left, int right, int y, int width, int height,
                          int legendSize, Paint paint, boolean calculateVerticalPos) {
        // verticalPos is the legend's height budget. It starts at 32 and grows by one legend text
        // size per wrapped row. The return adds one more text size: with text size 12, no wrap
        // returns 44 and one wrap returns 56.
        float verticalPos = 32;
        if (renderer.isShowLegend()) {
            int sLength = titles.length;
            float currentX = left;
            float currentY = y - legendSize + height + verticalPos;// started y coord
            paint.setTextAlign(Align.LEFT);
            paint.setTextSize(renderer.getLegendTextSize());
            // Only as many items as there are both titles and series renderers are laid out.
            int seriesCnt = Math.min(sLength, renderer.getSeriesRendererCount());
            for (int i = 0; i < seriesCnt; i++) {
                float legendShapeWidth = getItemWidth(i);
                String text = titles[i];
                // Series colors are used only when the titles match the series renderers one to
                // one; otherwise every item is light gray.
                if (titles.length == renderer.getSeriesRendererCount()) {
                    SeriesStyle r = renderer.getSeriesRendererAt(i);
                    paint.setColor(r.getSelectedValue());
                } else {
                    paint.setColor(Color.LTGRAY);
                }
                int nr = text.length();
                float[] widths = new float[nr];
                paint.getTextWidths(text, widths);
                float legendItemWidth = 0;
                for (float width1 : widths) {
                    legendItemWidth += width1;
                }
                // Item width is the shape width plus 10 pixels of gap plus the summed glyph widths
                // of the title.
                legendItemWidth = legendShapeWidth + 10 + legendItemWidth;
                float nextPosX = currentX + legendItemWidth;
                // The first item never wraps, so a row always holds at least one item.
                if (i > 0 && isBeyondBounds(nextPosX, renderer, right, width)) {
                    currentX = left;
                    currentY += renderer.getLegendTextSize();
                    verticalPos += renderer.getLegendTextSize();
                    nextPosX = currentX + legendItemWidth;
                }
                // An item that still does not fit after wrapping is cut to the characters that fit
                // in the remaining width, then "..." is appended. The ellipsis itself is not
                // measured.
                if (isBeyondBounds(nextPosX, renderer, right, width)) {
                    float maxW = right - currentX - legendShapeWidth - 10;
                    if (isVertical(renderer)) {
                        maxW = width - currentX - legendShapeWidth - 10;
                    }
                    int delta = paint.breakText(text, true, maxW, widths);
                    text = text.substring(0, delta) + "...";
                }
                // With calculateVerticalPos set, the pass only measures and draws nothing. The
                // returned height is the same either way.
                if (!calculateVerticalPos) {
                    drawLegendShape(canvas, renderer.getSeriesRendererAt(i),
                            currentX, currentY, i, paint);
                    drawMultilineText(canvas, text, currentX + legendShapeWidth + 5,
                            currentY + 5, paint);
                }
                currentX += legendItemWidth;
            }
        }

        return Math.round(verticalPos + renderer.getLegendTextSize());

    }

    /**
     * Draws the current shape in the legend area.
     *
     * @param canvas   the canvas
     * @param renderer the series renderer
     * @param x        the x axis position of the legend
     * @param y        the y axis position of the legend
     * @param i        the current series index
     * @param paint    the paint used for drawing
     */
    public abstract void drawLegendShape(Canvas canvas, SeriesStyle renderer,
                                         float x, float y, int i, Paint paint);


    /**
     * Draws each newline-separated line below the previous one. The step is the measured height of
     * that line plus 5, so an empty line advances by only 5.
     */
    public void drawMultilineText(Canvas canvas, String text, float x, float y, Paint paint) {

        String[] split = text.split("\n");
        int yOffset = 0;
        Rect rect = new Rect();

        for (int i = 0; i < split.length; i++) {
            canvas.drawText(split[i], x, y + yOffset, paint);
            paint.getTextBounds(split[i], 0, split[i].length(), rect);
            yOffset = yOffset + rect.height() + 5;
        }

    }


    /**
     * StaticLayout draws at the canvas origin, so the canvas is shifted to (x, y) and shifted back
     * afterwards. The layout wraps at maxWidth.
     */
    public void drawStaticText(Canvas canvas, CharSequence text, float x, float y, TextPaint paint, int maxWidth) {

        StaticLayout staticLayout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.translate(-x, -y);
    }


    /**
     * Draws a text label.
     *
     * @param canvas       the canvas
     * @param text         the text
     * @param x            the x axis position for the text
     * @param y            the y axis position for the text
     * @param paint        the paint
     * @param extraSpacing extra spacing to add between the text lines
     */
    public void drawSpacedText(Canvas canvas, String text, float x, float y,
                               Paint paint, int extraSpacing) {
        String[] split = text.split("\n");
        int yOffset = 0;

        // Unlike drawMultilineText, the step between lines is fixed at extraSpacing + 5, whatever
        // the text height.
        for (int i = 0; i < split.length; i++) {
            canvas.drawText(split[i], x, y + yOffset, paint);
            yOffset = yOffset + extraSpacing + 5;
        }
    }

    /**
     * Formats a value, by possibly rounding it if it's integer.
     *
     * @param value the value
     * @return the formatted string, without trailing .0 if it's an integer
     */
    public String formatValue(double value) {
        // Whole values drop the ".0": 3.0 gives "3", 2.5 gives "2.5". NaN and infinities fail the
        // check and keep their String.valueOf form. So do magnitudes beyond the long range, such
        // as 1e20, which gives "1.0E20".
        if (Math.round(value) == value) {
            return String.valueOf(Math.round(value));
        }
        return String.valueOf(value);
    }

    /**
     * Returns if the legend shape width exceeds the image boundaries.
     *
     * @param nextXPos the next x position to draw in the legend
     * @return if the legend shape width limit is exceeded
     */
    public boolean isBeyondBounds(float nextXPos, DefaultRenderer renderer,
                                  int right, int width) {
        // Vertical renderers measure against the full width instead of the right edge.
        boolean result = nextXPos > right;
        if (isVertical(renderer)) {
            result = nextXPos > width;
        }
        return result;
    }

    /**
     * Returns the legend shape width.
     *
     * @param series the series index
     * @return the legend shape width
     */
    public abstract int getItemWidth(int series);

    /**
     * Returns if the renderer is a vertical one.
     *
     * @param renderer the series renderer
     * @return true if the renderer is vertical, false otherwise
     */
    public boolean isVertical(DefaultRenderer renderer) {
        // Only an XYMultipleSeriesRenderer can be vertical; any other renderer counts as
        // horizontal.
        return renderer instanceof XYMultipleSeriesRenderer
                && ((XYMultipleSeriesRenderer) renderer).getOrientation() == Orientation.VERTICAL;
    }

}
