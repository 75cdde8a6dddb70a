/*
 * Provides stateless Android helpers: height and width expand or collapse animations, dp and pixel
 * conversions, number formats with a chosen decimal mark and comma grouping, date-to-text
 * conversions, a numeric check, opening a link and rotating an image. Each method works only on
 * its arguments and the device display metrics, with no shared state. The expand and collapse
 * pairs are meant to be used together, since expand resets the size to zero before growing and
 * collapse ends with the view GONE.
 */
package com.evrozo.osmanli.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {

    public static void collapse(final View view) {
        // The current measured height is the starting point, so the view must already have been
        // laid out.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of being given height 0; its layout
                // height keeps the last value set, and expand overwrites it on the next call.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Each frame shrinks the height in proportion to elapsed time, so halfway
                    // through a 300 px view is 150 px tall.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        // The duration is measured in ms: 300 px at density 2 gives 150 ms.
        view.startAnimation(a);
    }

    public static void collapseHorizontal(final View view) {
        final int initialWidth = view.getMeasuredWidth();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Same linear shrink as collapse, applied to the width.
                    view.getLayoutParams().width = initialWidth - (int) (initialWidth * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialWidth / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * densityDpi / 160 is the scale from dp to pixels: 10 dp at 480 dpi gives 30 px, and
     * convertPixelsToDp reverses it.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Same pattern as TradeUtil.createDecimalFormatWithGrouping: comma grouping, '.' decimals,
     * exactly frac digits.
     */
    public static DecimalFormat createDecimalFormatWithGrouping(int frac) {
        char decimalChar = '.';
        char groupingChar = ',';
        DecimalFormatSymbols sym = new DecimalFormatSymbols();
        sym.setDecimalSeparator(decimalChar);
        sym.setGroupingSeparator(groupingChar);

        String format = "###,###,##0";

        if (frac > 0) {
            format = format + ".";
        }

        for (int i = 0; i < frac; i++) {
            format += "0";
        }

        return new DecimalFormat(format, sym);
    }

    /**
     * Produces year-month-day with a zero-padded month and day in the default time zone, so month
     * 3 and day 7 become "-03-07".
     */
    public static String dateConvertToString(Date date) {

        Calendar dtStart = Calendar.getInstance();
        dtStart.setTime(date);

        return "" + dtStart.get(Calendar.YEAR) + "-" +
                ((dtStart.get(Calendar.MONTH) + 1 < 10) ? "0" + (dtStart.get(Calendar.MONTH) + 1) : dtStart.get(Calendar.MONTH) + 1) + "-" +
                ((dtStart.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + dtStart.get(Calendar.DAY_OF_MONTH) : dtStart.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Produces day/month/year with the day and month zero-padded.
     */
    public static String dateConvertToString2(Date date) {

        Calendar dtStart = Calendar.getInstance();
        dtStart.setTime(date);

        return ((dtStart.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + dtStart.get(Calendar.DAY_OF_MONTH) : dtStart.get(Calendar.DAY_OF_MONTH)) + "/" +
                ((dtStart.get(Calendar.MONTH) + 1 < 10) ? "0" + (dtStart.get(Calendar.MONTH) + 1) : dtStart.get(Calendar.MONTH) + 1) + "/" +
                dtStart.get(Calendar.YEAR);
    }

    public static void expand(final View view) {
        // Measuring at the parent's exact width with no height limit gives the natural height of
        // the content, which becomes the target; the parent must already have its width.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targtetHeight = view.getMeasuredHeight();

        // Height 0 is set before VISIBLE so the view appears at zero size and grows from there.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height switches to WRAP_CONTENT, so later changes in
                // content still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targtetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (targtetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    public static void expandHorizontal(final View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The measured width becomes the target; the width is then set to 0 and grows to it,
        // ending at WRAP_CONTENT.
        final int targetWidth = view.getMeasuredWidth();

        view.getLayoutParams().width = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().width = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetWidth * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (targetWidth / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Like createDecimalFormatWithGrouping, but the caller picks the decimal character while
     * grouping stays ','.
     */
    public static DecimalFormat getDeciamlFormat(int frac, char decimalChar) {
        char groupingChar = ',';
        DecimalFormatSymbols sym = new DecimalFormatSymbols();
        sym.setDecimalSeparator(decimalChar);
        sym.setGroupingSeparator(groupingChar);

        String format = "###,###,##0";


        if (frac > 0) {
            format = format + ".";
        }

        for (int i = 0; i < frac; i++) {
            format += "0";
        }

        return new DecimalFormat(format, sym);
    }

    /**
     * Parses text shaped like "yyyyMMdd HH:mm:ss.SSS" and reformats it with formatTo; any parse or
     * pattern failure returns the input unchanged.
     */
    public static String getFormattedDateString(String date, String formatTo) {

        String result = date;

        String formatFrom = "yyyyMMdd HH:mm:ss.SSS";

        try {
            SimpleDateFormat dateFrom = new SimpleDateFormat(formatFrom, new Locale("tr"));
            result = new SimpleDateFormat(formatTo, new Locale("tr")).format(dateFrom.parse(result));
        } catch (Exception ignored) {

        }

        return result;
    }

    public static boolean isNumeric(String string) {
        // Accepts "7" and "-12.5" but rejects "+3", ".5", "1,5" and "1e3"; a null string throws
        // NullPointerException.
        return string.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    public static void openWebAdressInBrowser(Context context, String pharse) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pharse));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity;
        // with no app to handle the URI, startActivity throws ActivityNotFoundException.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Returns midnight of the same day in the default time zone.
     */
    public static Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static void rotateView(ImageView displayView, int fromDegree, int ToDegree, int duration) {
        // Pivots at the view's center, half its width and half its height.
        RotateAnimation rotate = new RotateAnimation(fromDegree, ToDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        // fillAfter keeps the end angle after the animation finishes, instead of snapping back to
        // the start.
        rotate.setFillAfter(true);
        displayView.startAnimation(rotate);

    }

    /**
     * The pattern "0.00" always shows at least two decimals, and each frac above 2 adds one more,
     * so 3.14159 with frac 4 and ',' gives "3,1416"; frac below 2 still shows two decimals, and
     * there is no grouping.
     */
    public static String toOtomasyonRegional(double itemprice, int frac, char decimalChar) {
        DecimalFormatSymbols sym = new DecimalFormatSymbols();
        sym.setDecimalSeparator(decimalChar);

        String format = "0.00";

        for (int i = 2; i < frac; i++) {
            format += "0";
        }

        DecimalFormat df = new DecimalFormat(format, sym);
        return df.format(itemprice);
    }

    /**
     * Groups thousands with ',' and shows exactly frac decimals after decimalChar: 1234.5 with
     * frac 2 and '.' gives "1,234.50".
     */
    public static String toOtomasyonRegionalWithGroup(double itemprice, int frac, char decimalChar) {
        char groupingChar = ',';
        DecimalFormatSymbols sym = new DecimalFormatSymbols();
        sym.setDecimalSeparator(decimalChar);
        sym.setGroupingSeparator(groupingChar);

        String format = "###,###,##0";

        if (frac > 0) {
            format = format + ".";
        }

        for (int i = 0; i < frac; i++) {
            format += "0";
        }

        DecimalFormat df = new DecimalFormat(format, sym);
        return df.format(itemprice);
    }
}
