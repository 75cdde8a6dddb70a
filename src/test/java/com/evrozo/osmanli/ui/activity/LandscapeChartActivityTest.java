/*
 * Opens LandscapeChartActivity under the land resource qualifier, against the server StandInServer
 * starts, with a symbol and a colour passed as extras. One test waits for the first dialog and
 * checks its header, its message, the chart SDK's licence status and that the chart frame stays
 * empty. The other test switches the qualifiers to portrait and drives a configuration change on
 * the same activity controller, expecting the chart to finish.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartLicenseStatus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "land")
public class LandscapeChartActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    /** The chart SDK asks its vendor's server for the licence before anything else; the stand-in refuses, and the screen says so. */
    @Test
    public void aSymbolsChartStopsAtTheRefusedLicence() throws Exception {
        // The app start runs first in both tests, and the extras name the symbol and colour the
        // chart is opened with.
        StarterActivityTest.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeChartActivity.class)
                .putExtra("SYMBOL_NAME", "GARAN").putExtra("COLOR", "color_blue");
        LandscapeChartActivity chart = Robolectric.buildActivity(LandscapeChartActivity.class, intent).setup().get();
        // The wait ends at the first dialog shown, which is then expected to be the error dialog.
        StarterActivityTest.settleUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(chart.getString(R.string.error_header_str), ((TextView) dialog.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals("Bilinmeyen bir hata oluştu, lütfen tekrar deneyiniz.", ((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString());
        assertEquals(NDChartLicenseStatus.INVALID, NDChartAPI.getInstance().getLicenseStatus());
        // An empty frame shows that no chart view was attached after the refusal.
        assertEquals(0, ((ViewGroup) chart.findViewById(R.id.landscapeChart_frameLayout)).getChildCount());
    }

    /** The phone turned back upright: the chart takes the configuration change (its manifest entry) and closes. */
    @Test
    public void turningBackToPortraitClosesTheChart() throws Exception {
        StarterActivityTest.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandscapeChartActivity.class)
                .putExtra("SYMBOL_NAME", "GARAN").putExtra("COLOR", "color_blue");
        ActivityController<LandscapeChartActivity> chart = Robolectric.buildActivity(LandscapeChartActivity.class, intent).setup();
        assertFalse(chart.get().isFinishing());
        // "+port" changes only the orientation qualifier and keeps the rest of the configuration.
        RuntimeEnvironment.setQualifiers("+port");
        // Robolectric calls onConfigurationChanged instead of recreating the activity when the
        // manifest declares the change as handled, so chart.get() still returns the same instance,
        // which is now finishing.
        chart.configurationChange();
        assertTrue(chart.get().isFinishing());
    }
}
