/*
 * Starts the app and the logged-out home three times in one test and confirms each notice alert
 * that appears, checking which of the app config's two notices show on each start. confirmNotice
 * waits for a showing alert and summarises its title, the first 15 characters of its message and
 * its positive button's label. It then clicks that button and idles the main looper so a following
 * notice can appear. The risk notice must show on the first two starts only, while the fraud
 * notice shows on all three.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.evrozo.osmanli.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.DeviceThreads;
import standin.StandInServer;

/** The broker's notices of the app config on the logged-out home's watch list, over three starts of the app. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BrokerNoticesTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
        DeviceThreads.mainThreadCallbacks();
    }

    private static void startHome() throws Exception {
        StarterActivityTest.start();
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The notice on top of the home (its title, the start of its text, its button), confirmed with its button. */
    private static String confirmNotice() throws InterruptedException {
        StarterActivityTest.settleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        Button button = notice.getButton(AlertDialog.BUTTON_POSITIVE);
        // substring(0, 15) needs a message of at least 15 characters and keeps the check to its
        // opening words, such as Sermaye piyasas for the risk notice.
        String shown = shadowOf(notice).getTitle() + " | " + ((TextView) notice.findViewById(R.id.tv_message)).getText().toString().substring(0, 15) + " | " + button.getText();
        button.performClick();
        // Idling runs what the click posted, so the next notice, if there is one, is already
        // showing when confirmNotice is called again.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void theWatchListShowsTheNoticesInTurnTheCountedOneOnTheFirstTwoStartsOnly() throws Exception {
        String risk = "Risk Bildirimi | Sermaye piyasas | Okudum";
        String fraud = "Dolandırıcılık Uyarısı | Osmanlı Yatırım | Tamam";
        startHome();
        assertEquals(risk, confirmNotice());
        assertEquals(fraud, confirmNotice());
        // Once both notices are confirmed, no alert remains showing on this start.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        startHome();
        assertEquals(risk, confirmNotice());
        assertEquals(fraud, confirmNotice());
        startHome();
        // On the third start only the fraud notice appears, so the risk notice is limited to the
        // first two starts.
        assertEquals(fraud, confirmNotice());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
