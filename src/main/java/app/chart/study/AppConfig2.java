/*
 * Holds display and app settings in static fields that configure fills from a Context. Other
 * classes read these fields directly; TimeScaleSelector, for example, uses resources and
 * packageName to look up strings. configure must therefore run before those readers, because
 * resources stays null until it does.
 */
package app.chart.study;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;

public class AppConfig2
{
    public static float		density;
    public static float		scaledDensity;
    public static boolean	tablet;
    public static Resources	resources;
    public static String packageName;
    public static Handler	mainHandler;
    public static boolean	rtlEnabled;
    public static Context	context;
    // The names the callers use for the values above.
    public static float		strokeWidth, baseWidth, BASE_WIDTH, spacing;

    public static void		configure (final Context c)
    {
        // Falls back to c itself when it has no application context.
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        Resources r = c.getResources ();
        packageName = c.getPackageName();
        // The first call keeps r. Later calls push the new configuration and metrics into that
        // first Resources object, so callers holding the reference see the update.
        if (resources == null)
            resources = r;
        else
            resources.updateConfiguration(r.getConfiguration(), r.getDisplayMetrics());

        density = resources.getDisplayMetrics().density;
        scaledDensity = resources.getDisplayMetrics().scaledDensity;

        // Handler() binds to the calling thread's Looper, so the first configure call decides
        // which thread mainHandler posts to.
        if (mainHandler == null)
            mainHandler = new Handler();

        // FLAG_SUPPORTS_RTL exists only from API 17; on older versions rtlEnabled is false.
        if (android.os.Build.VERSION.SDK_INT >= 17)
        {
            rtlEnabled	= (c.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0;
        }
        else rtlEnabled = false;

        int w = resources.getDisplayMetrics().widthPixels;
        int h = resources.getDisplayMetrics().heightPixels;
        // For example, 1080x1920 at density 3.0 gives a smallest side of 360 dp, which is below
        // 552, so tablet is false.
        float smallestSide = (float)Math.min(w, h);
        float smallestSideDp = smallestSide / density;
        tablet = smallestSideDp >= 552f;

        // All four aliases hold density, the pixel size of one dp.
        strokeWidth = baseWidth = BASE_WIDTH = spacing = density;
    }

    public static Typeface	getDefaultTypeface ()
    {
        return Typeface.DEFAULT;
    }
}
