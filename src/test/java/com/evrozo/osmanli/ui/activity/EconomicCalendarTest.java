/*
 * Drives the economic calendar fragment inside MainActivity under Robolectric, against the server
 * StandInServer starts, with the device network switched through the static DeviceNetwork.off
 * flag. Each test opens the calendar through openCalendar, sets a country filter and a week
 * preset, then waits with StarterActivityTest.settleUntil until the list adapter reaches the count
 * it asserts. The last two tests turn the network off inside try/finally, so the shared flag is
 * cleared even when a wait or click fails. They check what the list, the toast and the progress
 * dialog do when a request cannot get through.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.ECalendarFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.DeviceNetwork;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EconomicCalendarTest {

    /**
     * Runs once for the class: the network hook is installed before the server starts, and neither
     * is stopped anywhere in this class.
     */
    @BeforeClass
    public static void servers() throws Exception {
        DeviceNetwork.install();
        StandInServer.start();
    }

    /** The calendar on the home screen, once its view is up. */
    private static ECalendarFragment openCalendar() throws Exception {
        // StarterActivityTest.start runs before MainActivity is built, and setup() takes the
        // activity through create, start and resume before the fragment is swapped in.
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ECalendarFragment calendar = ECalendarFragment.newInstance("BLUE");
        home.replaceFragment(calendar);
        // Callers find their views through calendar.getView(), so the helper returns only once the
        // fragment's view exists.
        StarterActivityTest.settleUntil(() -> calendar.getView() != null);
        return calendar;
    }

    @Test
    public void theWeeksEventsComeFromTheCalendarServiceAndTheCountryFilterNarrowsThem() throws Exception {
        ECalendarFragment calendar = openCalendar();
        StickyListHeadersListView events = calendar.getView().findViewById(R.id.ecoCalListView);
        // the stand-in's events fall on the weekdays of every week: ten in this week
        calendar.getView().findViewById(R.id.fastSearchThisWeekBTN).performClick();
        // The wait and the assertion check the same count of 10; waiting only for a non-null
        // adapter could pass on an empty or partly filled list.
        StarterActivityTest.settleUntil(() -> events.getAdapter() != null && events.getAdapter().getCount() == 10);
        assertEquals(10, events.getAdapter().getCount());

        // The country is passed as its display name in the JVM default locale, so the expected
        // count of 2 depends on that locale's name for DE. The immutable List.of is copied into an
        // ArrayList before it is handed over.
        calendar.onFilterSelected(1, new ArrayList<>(List.of(new Locale("", "DE").getDisplayCountry())));
        assertEquals(2, events.getAdapter().getCount());
        // Row 0 is inflated straight from the adapter with no convert view, so its text can be
        // read without the list laying it out.
        TextView row = events.getAdapter().getView(0, null, events).findViewById(R.id.calRowShortDescTV);
        assertEquals("DE - ZEW Ekonomik Guven", row.getText().toString());
    }

    @Test
    public void theNextWeekPresetFetchesThatOneWeeksEvents() throws Exception {
        ECalendarFragment calendar = openCalendar();
        StickyListHeadersListView events = calendar.getView().findViewById(R.id.ecoCalListView);
        // every country, then next week: the stand-in's ten events of a week
        calendar.onFilterSelected(1, new ArrayList<>());
        calendar.getView().findViewById(R.id.fastSearchNextWeekBTN).performClick();
        // The wait accepts at least 10 rather than exactly 10, so it still ends if more rows
        // arrive, and the next line then fails on the exact count.
        StarterActivityTest.settleUntil(() -> events.getAdapter() != null && events.getAdapter().getCount() >= 10);
        assertEquals(10, events.getAdapter().getCount());
    }

    @Test
    public void aRangeThatReachesNoServerShowsNoOldEventsAndSaysSo() throws Exception {
        ECalendarFragment calendar = openCalendar();
        StickyListHeadersListView events = calendar.getView().findViewById(R.id.ecoCalListView);
        calendar.onFilterSelected(1, new ArrayList<>());
        calendar.getView().findViewById(R.id.fastSearchThisWeekBTN).performClick();
        // The list is first filled with this week's 10 events, so the later count of 0 shows that
        // those rows were removed and not simply never loaded.
        StarterActivityTest.settleUntil(() -> events.getAdapter() != null && events.getAdapter().getCount() == 10);
        // DeviceNetwork.off is static and shared by every test in the JVM, hence the reset in
        // finally.
        DeviceNetwork.off = true;
        try {
            Thread.sleep(1500);
            calendar.getView().findViewById(R.id.fastSearchNextWeekBTN).performClick();
            StarterActivityTest.settleUntil(() -> events.getAdapter().getCount() == 0);
        } finally {
            DeviceNetwork.off = false;
        }
        // The count and the toast together show that the failed next-week request left none of
        // this week's rows behind and reported the failure with the asserted text.
        assertEquals(0, events.getAdapter().getCount());
        assertEquals("Sunucuya ulaşılamadı.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRangeLeftBeforeItsAnswerCameIsDroppedAndItsProgressCloses() throws Exception {
        ECalendarFragment calendar = openCalendar();
        MainActivity home = (MainActivity) calendar.getActivity();
        // Waits until no OsmanliProgress from the opening load is still showing, so
        // getLatestDialog after the click below returns the progress of the next-week request.
        StarterActivityTest.settleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof OsmanliProgress && d.isShowing()));
        DeviceNetwork.off = true;
        Dialog progress;
        try {
            Thread.sleep(1500);
            calendar.getView().findViewById(R.id.fastSearchNextWeekBTN).performClick();
            progress = ShadowDialog.getLatestDialog();
            // back leaves the calendar before its answer is handled
            home.onBackPressed();
            // Runs the back navigation's fragment transaction at once, so the calendar is detached
            // while its request is still unanswered.
            home.getSupportFragmentManager().executePendingTransactions();
            StarterActivityTest.settleUntil(() -> !progress.isShowing());
        } finally {
            DeviceNetwork.off = false;
        }
        // The fragment is gone and the progress it opened has been dismissed, even though the
        // answer never reached the fragment.
        assertFalse(calendar.isAdded());
        assertFalse(progress.isShowing());
    }
}
