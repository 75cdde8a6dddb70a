/*
 * Robolectric tests of the chart toolbar's theme and of the stepper preference used in chart
 * settings. The theme test reads the dark and light themes from the bundled chart API config,
 * applies dark and then light to an inflated toolbar, and checks the toolbar's colours against
 * light's. The preference tests attach a GradusViewPreference under the key fontSize to a fresh
 * PreferenceManager's screen, then check the value read from, or written to, shared preferences.
 */
package com.veldefen.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import app.chart.plot.ChartView;
import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.config.Themes;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;
import com.veldefen.ui.prefs.GradusViewPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;

/**
 * Themes: the chart view hands a changed theme to its toolbar (NDChartView.changeTheme), which recolours its bar and
 * labels with the theme's action-bar colours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolBarChartThemeTest {

    @Test
    public void aNewThemeRecoloursTheToolbar() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Themes themes;
        // Try-with-resources closes the config stream once it is parsed; only the themes are kept.
        try (InputStream in = NDChartFileHelper.instance(activity).openNDChartApiConfigStream()) {
            themes = new NdChartApiConfigParser().parse(in).getThemes();
        }
        NDChartTheme dark = themes.getTheme("dark");
        NDChartTheme light = themes.getTheme("light");
        // The chart-wide theme and the app configuration are set before the toolbar layout is
        // inflated, as in the other toolbar tests.
        ChartView.setTheme(dark);
        AppConfig2.configure(activity);
        ToolBarChart toolbar = (ToolBarChart) LayoutInflater.from(activity).inflate(R.layout.tool_bar_chart, null);
        toolbar.applyTheme(dark);
        // If the two colours were equal, the checks after applying light would pass even with no
        // recolouring at all.
        assertNotEquals(dark.getActionBarColor(), light.getActionBarColor());

        toolbar.applyTheme(light);

        // The cast throws if the holder's background is not a ColorDrawable.
        assertEquals(light.getActionBarColor(), ((ColorDrawable) toolbar.findViewById(R.id.holder).getBackground()).getColor());
        assertEquals(light.getActionBarTextColor(), toolbar.timeScaleText.getCurrentTextColor());
    }

    /** The chart settings' stepper preference starts from the value saved before. */
    @Test
    public void aStepperPreferenceStartsFromItsSavedValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceManager manager = new PreferenceManager(activity, 0);
        // commit writes synchronously, so 14 is stored before the preference reads it.
        manager.getSharedPreferences().edit().putInt("fontSize", 14).commit();
        GradusViewPreference preference = new GradusViewPreference(activity, null);
        preference.setKey("fontSize");
        // Adding the preference to the manager's screen attaches it, and that is when a Preference
        // reads its initial value.
        manager.createPreferenceScreen(activity).addPreference(preference);
        assertEquals(14, preference.initialValue);
    }

    /** A value stepped on the stepper preference is saved. */
    @Test
    public void aSteppedValueIsSaved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceManager manager = new PreferenceManager(activity, 0);
        GradusViewPreference preference = new GradusViewPreference(activity, null);
        preference.setKey("fontSize");
        manager.createPreferenceScreen(activity).addPreference(preference);
        preference.onValueChanged(15);
        // The default 0 differs from 15, so a missing write fails here.
        assertEquals(15, manager.getSharedPreferences().getInt("fontSize", 0));
    }
}
