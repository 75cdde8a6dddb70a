package app.common;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

import app.chart.study.AppConfig2;

/**
 * Loads the chart SDK's icons tinted in a theme colour, and draws the toolbar's frame line.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /** A fresh copy of an icon, tinted in color. */
    public static Drawable tint(int resId, int color) {
        Drawable drawable = AppConfig2.resources.getDrawable(resId).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static Drawable load(int resId, int color) {
        return tint(resId, color);
    }

    public static Drawable loadTinted(int resId, int color) {
        return tint(resId, color);
    }

    public static Drawable loadIcon(int resId, int color) {
        return tint(resId, color);
    }

    /** A one-pixel grey line along the top (top true) or the bottom of a view. */
    public static Drawable border(boolean top) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.TRANSPARENT);
        line.setStroke(1, Color.GRAY);
        return new InsetDrawable(line, -2, top ? 0 : -2, -2, top ? -2 : 0);
    }
}
