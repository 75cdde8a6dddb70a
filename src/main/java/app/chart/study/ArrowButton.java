package app.chart.study;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * draw does nothing and isInteractive always returns false here. The class only keeps bounds and
 * the selected flag for hit-testing.
 */
public class ArrowButton
{
    public Rect bounds = new Rect();
    public boolean selected;

    public boolean contains(int x, int y)
    {
        return this.bounds.contains(x, y);
    }

    /**
     * Returns the live Rect, so changing it moves the hit region.
     */
    public Rect getBounds()
    {
        return this.bounds;
    }

    public void setBounds(int left, int top, int right, int bottom)
    {
        this.bounds.set(left, top, right, bottom);
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isInteractive()
    {
        return false;
    }

    public void draw(Canvas c, Paint paint)
    {
        // Do Nothing...
    }

    /**
     * A tap on the button (GestureHandler). This base button takes no action and reports the tap as not handled.
     */
    public boolean toggle()
    {
        return false;
    }
}
