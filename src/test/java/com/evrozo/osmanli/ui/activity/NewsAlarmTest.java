/*
 * Adds a news alarm for GARAN from the symbol picker, then checks that the news alarm list shows
 * it and that its delete button removes it. The confirmation dialog's message and the list
 * contents depend on server replies, so each step waits with StarterActivityTest.settleUntil,
 * which returns silently after 30 s and leaves the assertion to report it.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.fragments.ASymbolAddFragment;
import com.evrozo.osmanli.ui.fragments.MtxNewsAlertListFragment;
import com.evrozo.osmanli.ui.fragments.SymbolNewsAddFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewsAlarmTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aSymbolPickedForNewsIsListedAsAnAlarmAndDeleted() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened with page type 0 and BLUE as the colour name.
        SymbolNewsAddFragment add = ASymbolAddFragment.newInstance(SymbolNewsAddFragment.class, "BIST Hisse Senedi", 0, 2, "BLUE", false);
        home.replaceFragment(add);
        StarterActivityTest.settleUntil(() -> add.getView() != null && ((ListView) add.getView().findViewById(R.id.lvAddSymbol)).getCount() > 0);
        ListView symbols = add.getView().findViewById(R.id.lvAddSymbol);
        // Looks for the GARAN row one position at a time; the loop has no bound of its own, so the
        // symbol must be in the list.
        int garan = 0;
        while (!"GARAN".equals(((TextView) symbols.getAdapter().getView(garan, null, symbols).findViewById(R.id.tvSymbolAddName)).getText().toString())) {
            garan++;
        }
        symbols.getAdapter().getView(garan, null, symbols).findViewById(R.id.llMain).performClick();

        // Only created here; it is shown once the confirmation dialog has appeared.
        MtxNewsAlertListFragment alarms = MtxNewsAlertListFragment.newInstace("BLUE");
        // Waits until the latest dialog has a non-empty message TextView, which the confirmation
        // fills.
        StarterActivityTest.settleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) instanceof TextView
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
        assertEquals("GARAN için haber alarmı eklendi.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        home.replaceFragment(alarms);
        StarterActivityTest.settleUntil(() -> alarms.getView() != null && ((ListView) alarms.getView().findViewById(R.id.genericListLV)).getCount() == 1);
        ListView list = alarms.getView().findViewById(R.id.genericListLV);
        ListAdapter rows = list.getAdapter();
        // This adapter's items are plain symbol strings.
        assertEquals("GARAN", rows.getItem(0));

        rows.getView(0, null, list).findViewById(R.id.rlNewsAlarmDelete).performClick();
        // rows is the adapter captured before the click, so this wait needs that same adapter to
        // shrink to zero.
        StarterActivityTest.settleUntil(() -> rows.getCount() == 0);
        assertEquals(0, rows.getCount());
    }
}
