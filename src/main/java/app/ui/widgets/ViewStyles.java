/*
 * Static helpers that style views from the chart theme and AppConfig2: font colors, measure specs,
 * bulk adapter refills, the RTL check, and StateListDrawables that color a view or list row when
 * pressed, focused, selected or checked. Colors come from ChartView.getTheme() or the caller, and
 * sizes are scaled by AppConfig2.density.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.common.DrawableLoader;

import app.chart.plot.ChartView;
import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import java.util.List;
import java.util.Locale;

public class ViewStyles {
    public static void applyNormalFont(TextView textView) {
        textView.setTextColor(ChartView.getTheme().getNormalFontColor());
    }

    public static void applyBoldFont(TextView textView) {
        textView.setTextColor(ChartView.getTheme().getNormalFontColor());
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static int buildMeasureSpec(int size, int mode) {
        // Above API 17 the platform builds the spec; otherwise mode goes in the top two bits and
        // size in the low 30, since shift binds tighter than &. Size 100 with mode EXACTLY (1 <<
        // 30) gives 0x40000064.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.MeasureSpec.makeMeasureSpec(size, mode);
        } else {
            return (size & ~(3 << 30)) | (mode & 3 << 30);
        }
    }

    /**
     * Clears the adapter and then adds the given items.
     * Calls notifyDataSetChanged once.
     */
    public static <E> void replaceItems(final ArrayAdapter<E> adapter, final List<E> items) {
        // With auto notify off, clear and each add stay silent; the final notifyDataSetChanged
        // also resets the flag to true, per ArrayAdapter.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for(final E item : items) {
            adapter.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    public static boolean isRtlLayout() {
        // True only when the app setting is on, the device is API 17 or newer, and the default
        // locale lays out right to left; older devices always get false.
        if(!AppConfig2.rtlEnabled) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                return true;
            }
        }
        return false;
    }

    public static void setIconBackground(final ImageView imageView, final int icon, int tag, final int color) {
        final Drawable iconDrawable = DrawableLoader.loadIcon(icon, tag);
        imageView.setImageDrawable(iconDrawable);
        imageView.setBackgroundDrawable(ViewStyles.createStateDrawable(color));
    }

    public static Drawable getTintedDrawable(int resource, int postTintColor, int preTintColor) {
        return createSelectorDrawable(AppConfig2.resources.getDrawable(resource), postTintColor, preTintColor);
    }

    public static Drawable createSelectorDrawable(
            Drawable original, int postTintColor, int preTintColor) {
        Drawable image = original;

        image.setAlpha(255);

        StateListDrawable drawable = new StateListDrawable();

        ColorDrawable pressed = new ColorDrawable(preTintColor);
        ColorDrawable focused = new ColorDrawable(preTintColor);
        ColorDrawable selected = new ColorDrawable(preTintColor);

        LayerDrawable pressedDr = new LayerDrawable(new Drawable[] { pressed, image });
        LayerDrawable focusedDr = new LayerDrawable(new Drawable[] { focused, image });
        LayerDrawable selectedDr = new LayerDrawable(new Drawable[] { selected, image });

        // StateListDrawable takes the first entry whose states match, so a pressed view uses
        // pressedDr even when also focused; the wildcard last shows the bare image with no color
        // behind it.
        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedDr);
        drawable.addState(new int[] { android.R.attr.state_focused }, focusedDr);
        drawable.addState(new int[] { android.R.attr.state_selected }, selectedDr);
        drawable.addState(StateSet.WILD_CARD, original);

        // The filter on the selector applies postTintColor with SRC_ATOP to whichever state is
        // drawn, while preTintColor only fills the layer behind the image.
        drawable.setColorFilter(postTintColor, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }
    
    public static void applyListSelector(final ListView view) {
    	if (view == null) return;
    	
    	view.setDrawSelectorOnTop(true);
    	
    	final ShapeDrawable sd = new ShapeDrawable(new RectShape());
    	NDChartTheme theme = ChartView.getTheme();
    	sd.getPaint().setColor(theme.getColorSelectedState());
    	
    	final StateListDrawable selectorDrawable = new StateListDrawable();
    	// Pressed and checked rows share one rectangle in the theme's selected-state color;
    	// selected rows get a ColorDrawable of the same color.
    	selectorDrawable.addState( new int[] {android.R.attr.state_pressed}, sd);
    	selectorDrawable.addState( new int[] {android.R.attr.state_checked}, sd);
    	selectorDrawable.addState( new int[] {android.R.attr.state_selected}, new ColorDrawable(theme.getColorSelectedState()));
    	
    	view.setSelector(selectorDrawable);
    }

    // creates a StateListDrawable for UI Elements with a different color on specific states (focused, etc...)
    public static Drawable createStateDrawable(final int color) {
        // Order matters: pressed, focused and selected are tested before enabled, so an enabled
        // view only gets the transparent drawable when none of them apply.
        StateListDrawable drawable = new StateListDrawable();

        // normal state has no color
        final Drawable normalDrawable = null;

        // colored states for special clicks and focus
        Drawable disabledDrawable = new ColorDrawable(0);
        Drawable pressedDrawable = new ColorDrawable(color);
        Drawable focusedDrawable = new ColorDrawable(color);
        Drawable selectedDrawable = new ColorDrawable(color);

        drawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        drawable.addState(new int[] { android.R.attr.state_focused }, focusedDrawable);
        drawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
        // The drawable named disabledDrawable is the transparent one, used for enabled views;
        // views without state_enabled get gray. One of these two always matches, so the null
        // wildcard entry is never reached.
        drawable.addState(new int[] { android.R.attr.state_enabled }, disabledDrawable);
        drawable.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(Color.GRAY));
        drawable.addState(StateSet.WILD_CARD, normalDrawable);
        return drawable;
    }

    public static IcsLinearLayout createButtonBar(final Context context, final NDChartTheme theme, final int tabCount) {
        // A horizontal bar in the action bar color with separators between children only and a
        // weight sum of tabCount, so children of weight 1 split the width equally; with 4 tabs
        // each gets a quarter.
        final IcsLinearLayout res = new IcsLinearLayout(context, R.attr.vpiIconPageIndicatorStyle);
        res.setBackgroundColor(theme.getActionBarColor());
        res.setOrientation(IcsLinearLayout.HORIZONTAL);

        final ShapeDrawable drawable = new ShapeDrawable();
        drawable.setColorFilter(theme.getActionBarSeparatorColor(), PorterDuff.Mode.SRC);
        // Width is 1dp in pixels, truncated: density 2 gives 2 px, 1.5 gives 1 px; the bar height
        // below is 48dp, 96 px at density 2.
        drawable.setIntrinsicWidth((int) (AppConfig2.density * 1.0f));
        res.setDividerDrawable(drawable);
        res.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        res.setWeightSum(tabCount);

        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(48 * AppConfig2.density));
        res.setLayoutParams(params);

        res.setTag("buttonsLayout");
        return res;
    }
}
