/*
 * Exercises the two indicator screens against the persisted state of the IndicatorManager
 * singleton. ColorSelectionActivity edits one config, received as the "indicator" extra, and saves
 * it. IndicatorActivity lists the saved configs, deletes them and toggles the single bottom-chart
 * config. After each action the test clears the manager's in-memory state and reloads it from
 * preferences, so assertions see what was actually stored.
 */
package com.solrera.internal.charting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.indicator.IndicatorConfig;
import com.github.mikephil.charting.indicator.IndicatorManager;
import com.github.mikephil.charting.indicator.IndicatorType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndicatorScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A singleton, so its lists outlive each activity and are shared with the screens under test.
     */
    private final IndicatorManager manager = IndicatorManager.getInstance();

    @Before
    public void setUp() {
        // Reads stored settings before each test, so in-memory state matches preferences.
        manager.loadFromSharedPref(app);
    }

    private ColorSelectionActivity openEditor(IndicatorConfig config) {
        Intent intent = new Intent(app, ColorSelectionActivity.class).putExtra("indicator", config);
        // setup() creates, starts and resumes the editor with the config as a serializable extra.
        return Robolectric.buildActivity(ColorSelectionActivity.class, intent).setup().get();
    }

    private void reload() {
        // Clearing first means the reload shows only what was saved.
        manager.indicatorConfigs.clear();
        manager.bottomChartConfig = null;
        manager.loadFromSharedPref(app);
    }

    @Test
    public void indicatorsAreAddedListedDeletedAndKept() {
        ColorSelectionActivity editor = openEditor(new IndicatorConfig(IndicatorType.SMA));
        ((EditText) editor.findViewById(R.id.period1ET)).setText("9");
        editor.findViewById(R.id.addBTN).performClick();
        // A valid add saves the config and closes the editor.
        assertTrue(editor.isFinishing());
        reload();
        assertEquals(1, manager.indicatorConfigs.size());
        assertEquals(9, manager.indicatorConfigs.get(0).periods[0]);

        ActivityController<IndicatorActivity> screen = Robolectric.buildActivity(IndicatorActivity.class).setup();
        ViewGroup smaList = screen.get().findViewById(R.id.smaContainerLL);
        assertEquals(1, smaList.getChildCount());
        // Each saved SMA gets one row in the SMA list showing its first period.
        assertEquals("9", ((TextView) smaList.getChildAt(0).findViewById(R.id.periodValueTV)).getText().toString());

        smaList.getChildAt(0).findViewById(R.id.indicatorDeleteBTN).performClick();
        // Delete removes the row at once and also from storage, as the reload confirms.
        assertEquals(0, smaList.getChildCount());
        reload();
        assertTrue(manager.indicatorConfigs.isEmpty());
    }

    @Test
    public void theColourWheelEditsTheSelectedSlot() {
        IndicatorConfig bands = new IndicatorConfig(IndicatorType.BOLINGER);
        ColorSelectionActivity editor = openEditor(bands);
        // The wheel opens on the first colour slot, which is red for a new band config.
        assertEquals(Color.RED, editor.colorPicker.getColor());
        editor.findViewById(R.id.color2IV).performClick();
        // After the second slot is selected, a colour change goes to that slot only, so slot one
        // stays red.
        editor.onColorChanged(Color.MAGENTA);
        ((EditText) editor.findViewById(R.id.period2ET)).setText("3");
        editor.findViewById(R.id.addBTN).performClick();
        reload();
        IndicatorConfig saved = manager.indicatorConfigs.get(0);
        assertEquals(IndicatorType.BOLINGER, saved.type);
        assertEquals(Color.RED, saved.colors[0]);
        assertEquals(Color.MAGENTA, saved.colors[1]);
        // For bands, the second period field is stored as the deviation width, 3.
        assertEquals(3, saved.standartDeviation);
    }

    @Test
    public void aRecreatedEditorKeepsItsEditsAndSlot() {
        Intent intent = new Intent(app, ColorSelectionActivity.class).putExtra("indicator", new IndicatorConfig(IndicatorType.MACD));
        ActivityController<ColorSelectionActivity> editor = Robolectric.buildActivity(ColorSelectionActivity.class, intent).setup();
        editor.get().findViewById(R.id.color2IV).performClick();
        editor.get().colorPicker.setColor(Color.CYAN);
        // After recreation the editor is still on the second slot (index 1), and that slot still
        // shows the picked cyan.
        editor.recreate();
        assertEquals(1, editor.get().activeColorIndex);
        assertEquals(Color.CYAN, ((android.graphics.drawable.ColorDrawable) editor.get().findViewById(R.id.color2IV).getBackground()).getColor());
    }

    @Test
    public void aPeriodBelowTwoIsRefused() {
        ColorSelectionActivity editor = openEditor(new IndicatorConfig(IndicatorType.MACD));
        ((EditText) editor.findViewById(R.id.period3ET)).setText("1");
        editor.findViewById(R.id.addBTN).performClick();
        assertEquals("Periyod değerleri enaz 2 olmalıdır.", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        reload();
        assertNull(manager.bottomChartConfig);
    }

    @Test
    public void oneBottomChartAtATimeAndUncheckingClearsIt() {
        ColorSelectionActivity editor = openEditor(new IndicatorConfig(IndicatorType.RSI));
        ((EditText) editor.findViewById(R.id.period1ET)).setText("10");
        editor.findViewById(R.id.addBTN).performClick();

        IndicatorActivity screen = Robolectric.buildActivity(IndicatorActivity.class).setup().get();
        CheckBox rsi = screen.findViewById(R.id.rsiRB);
        // A saved RSI becomes the bottom chart; only its box is checked and its period is shown.
        assertTrue(rsi.isChecked());
        assertTrue(!((CheckBox) screen.findViewById(R.id.macdRB)).isChecked());
        assertEquals("10", ((TextView) screen.findViewById(R.id.rsiPeriodValueTV)).getText().toString());

        // Unchecking the active box clears the stored bottom-chart config.
        rsi.performClick();
        reload();
        assertNull(manager.bottomChartConfig);

        ((CheckBox) screen.findViewById(R.id.volumeRB)).performClick();
        // Checking volume opens the editor with a VOLUME config instead of saving straight away.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IndicatorType.VOLUME, ((IndicatorConfig) next.getSerializableExtra("indicator")).type);

        screen.onBackPressed();
        // Back finishes the list screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
