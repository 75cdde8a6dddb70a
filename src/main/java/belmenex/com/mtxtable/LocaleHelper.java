/*
 * Stores the chosen language code in the default SharedPreferences under a fixed key, and applies
 * it by changing both the JVM default Locale and the configuration of the context's Resources.
 * Both onCreate variants read the saved code, falling back to the device language or to a given
 * default, and pass it to setLocale, which saves the code again and then applies it. getLanguage
 * only reads the saved value and applies nothing.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper
{
    private static String getSavedLanguage(Context context, String defaultLanguage)
    {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The same key string is used in saveLanguage; if either copy changes alone, the saved
        // choice is no longer found.
        return defaultPrefs.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    private static void saveLanguage(Context context, String language)
    {
        // get default SharedPreferences object
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // put string
        defaultPrefs.edit().putString("Locale.Helper.Selected.Language", language).apply();
    }

    /**
     * @return Current language using Locale
     */
    public static String getLanguage(Context context)
    {
        // With no saved value this falls back to Locale.getDefault(), which updateResources itself
        // overwrites, so after any setLocale in this process the fallback already equals the last
        // applied language.
        return getSavedLanguage(context, Locale.getDefault().getLanguage());
    }

    public static void onCreate(Context context)
    {
        String lang = getSavedLanguage(context, Locale.getDefault().getLanguage());
        setLocale(context, lang);
    }

    public static void onCreate(Context context, String defaultLanguage)
    {
        String lang = getSavedLanguage(context, defaultLanguage);
        setLocale(context, lang);
    }

    public static void setLocale(Context context, String language)
    {
        saveLanguage(context, language);
        updateResources(context, language);
    }

    public static void updateResources(Context context, String language) {
        // The code is used as the language alone, with no country or variant, so "en" gives a
        // Locale with an empty country.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Only resource lookups made after this call use the new locale; text that views have
        // already loaded stays as it was until those views are inflated again.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
