/*
 * Robolectric tests of the symbol detail screen, checking its chart, tab count, rotation
 * behaviour, and depth and order-book lists. Each test calls detail, which builds MainActivity
 * with a shadow accelerometer, swaps in a TabSymbolDetailFragment and idles the main looper. The
 * test then checks the chart, the tab count, the activity started on rotation, or list rows. Data
 * that arrives later from the server is awaited with StarterActivityTest.settleUntil. hold feeds
 * tilt readings through the shadow SensorManager. depthRows looks through the detail fragment's
 * child fragments for the DepthFragment page with the wanted ORDER_BOOK argument.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.fragments.DepthFragment;
import com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileReader;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SymbolDetailChartTest {
    /**
     * One sensor per test instance: detail registers this exact object with the shadow
     * SensorManager, and hold builds every event for it, so listeners registered for the
     * accelerometer receive those events.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /**
     * Runs once before any test in the class; the chart, depth and order-book data all come from
     * this server.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    /** The home of a phone with an accelerometer, showing a symbol's detail as a watch-list row opens it. */
    private MainActivity detail(String symbol) throws InterruptedException {
        StarterActivityTest.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The sensor is added before setup() runs the activity's lifecycle, so any accelerometer
        // lookup made while the activity is created or resumed already finds it.
        shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        MainActivity home = controller.setup().get();
        // The detail is opened through the application's fragment responder, the same path the
        // watch-list row uses; the colour string is passed through unchanged.
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(TabSymbolDetailFragment.newInstance(symbol, "GREEN"));
        // Runs the posted fragment transaction so the detail's views exist by the time callers
        // look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Readings of the phone held still, turned by angle degrees (90: on its side). */
    private void hold(MainActivity home, int angle) {
        // The offsets 1, -1, 2, -2, 1, -1 add up to zero, so the six readings wobble by up to two
        // degrees but average exactly to the requested angle.
        for (int shake : new int[]{1, -1, 2, -2, 1, -1}) {
            // Gravity is split across x and y as (-g·sin a, g·cos a, 0). At 0 degrees this gives
            // (0, 9.81, 0), the phone upright. At 91 degrees it gives about (-9.81, -0.17, 0), the
            // phone on its side.
            double a = Math.toRadians(angle + shake);
            shadowOf((SensorManager) home.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[]{(float) (-SensorManager.GRAVITY_EARTH * Math.sin(a)), (float) (SensorManager.GRAVITY_EARTH * Math.cos(a)), 0}).build());
            // Each reading is followed by 200 ms of main-looper time, so the six readings cover
            // 1.2 s and any delayed main-thread handling of them comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void theDetailDrawsTheStreamsThirtyDaysOfTheSymbol() throws Exception {
        MainActivity home = detail("GARAN");
        LineChart chart = home.findViewById(R.id.chartView);
        // The chart's data is filled in asynchronously, so the test waits until it is set rather
        // than reading it straight away.
        StarterActivityTest.settleUntil(() -> chart.getData() != null);

        double last = 0;
        // The expected last price is read from the JSON file under the working directory; if GARAN
        // is not listed, last stays 0.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/standin/symbols.json")).getAsJsonObject().getAsJsonArray("symbols")) {
            if (e.getAsJsonObject().get("code").getAsString().equals("GARAN")) {
                last = e.getAsJsonObject().get("last").getAsDouble();
            }
        }
        // the request asks for 30 daily closes; they come in two packets and are drawn once all are in
        assertEquals(30, chart.getData().getDataSetByIndex(0).getEntryCount());
        // Index 29 is the newest of the 30 entries, and it must match the symbol's last price
        // within 0.01.
        assertEquals(last, chart.getData().getDataSetByIndex(0).getEntryForIndex(29).getY(), 0.01);
    }

    @Test
    public void aSymbolMissingFromTheStoredSymbolListOpensItsDetailWithTheFourPagesOfANonTradeable() throws Exception {
        MainActivity home = detail("XYZAB");
        // XYZAB is absent from the stored symbol list, and the detail then builds four tabs.
        assertEquals(4, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void turningThePhoneOnTheDetailOpensTheLandscapeChartWhenAutoRotateIsOn() throws Exception {
        MainActivity home = detail("GARAN");
        // At this point auto-rotate has never been enabled, so turning the phone on its side must
        // start no activity.
        hold(home, 90);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Turns the system auto-rotate setting on through the shadow content resolver.
        Settings.System.putInt(home.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // Holding the phone upright first makes the following 90-degree hold a fresh change from
        // portrait to landscape.
        hold(home, 0);
        hold(home, 90);
        // The rotation starts the landscape chart, and the intent carries the detail's symbol
        // under SYMBOL_NAME.
        Intent chart = shadowOf(home).getNextStartedActivity();
        assertEquals(LandscapeChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("GARAN", chart.getStringExtra("SYMBOL_NAME"));
    }

    @Test
    public void theDepthTabOfTheDetailShowsTheSymbolsDepthRows() throws Exception {
        MainActivity home = detail("GARAN");
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab 2 is the Derinlik page, whose DepthFragment has ORDER_BOOK set to false; the test
        // waits until that page has data rows.
        StarterActivityTest.settleUntil(() -> depthRows(home, false) != null);
        ListView depth = depthRows(home, false);
        // the first row shows the best bid's price (the stream moves it from symbols.json's 112.30)
        assertTrue(((TextView) depth.getAdapter().getView(0, null, depth).findViewById(R.id.tvRowId2)).getText().toString().matches("11\\d\\.\\d\\d"));
    }

    /** The rows of the detail's Derinlik (false) or Emir Defteri (true) page, once it is shown. */
    private static ListView depthRows(MainActivity home, boolean orderBook) {
        // Every fragment in the list is checked and the last TabSymbolDetailFragment found is
        // kept.
        TabSymbolDetailFragment detail = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            detail = f instanceof TabSymbolDetailFragment ? (TabSymbolDetailFragment) f : detail;
        }
        for (Fragment page : detail.getChildFragmentManager().getFragments()) {
            // A page matches only when it is a DepthFragment with the wanted ORDER_BOOK flag and
            // its view has been created.
            if (page instanceof DepthFragment && page.getArguments().getBoolean("ORDER_BOOK") == orderBook && page.getView() != null) {
                ListView rows = page.getView().findViewById(R.id.detphListView);
                // The method returns null while the list holds only footer views, so settleUntil
                // keeps polling until data rows arrive. It returns at the first matching page and
                // does not go on to look at other pages.
                return rows != null && rows.getCount() > rows.getFooterViewsCount() ? rows : null;
            }
        }
        return null;
    }

    @Test
    public void theOrderBookTabOfTheDetailListsTheOrdersOfTheDepthsBestBidOneByOne() throws Exception {
        MainActivity home = detail("GARAN");
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        StarterActivityTest.settleUntil(() -> depthRows(home, false) != null);
        ListView depth = depthRows(home, false);
        // Row 0 of the depth list is the best bid, and its price and quantity become the reference
        // for the order-book check.
        View best = depth.getAdapter().getView(0, null, depth);
        String price = ((TextView) best.findViewById(R.id.tvRowId2)).getText().toString();
        int quantity = Integer.parseInt(((TextView) best.findViewById(R.id.tvRowId1)).getText().toString());

        // Tab 3 is the Emir Defteri page, the DepthFragment whose ORDER_BOOK argument is true.
        tabs.getTabAt(3).select();
        StarterActivityTest.settleUntil(() -> depthRows(home, true) != null);
        ListView book = depthRows(home, true);
        // a row an order: the best bid's orders each on their own row, their quantities the depth's
        int count = 0;
        int sum = 0;
        // The loop bound stops before the footer rows, so only order rows are read.
        for (int i = 0; i < book.getCount() - book.getFooterViewsCount(); i++) {
            View row = book.getAdapter().getView(i, null, book);
            // Only order-book rows whose price text equals the best bid's price are counted and
            // summed.
            if (price.contentEquals(((TextView) row.findViewById(R.id.tvRowId2)).getText())) {
                count++;
                sum += Integer.parseInt(((TextView) row.findViewById(R.id.tvRowId1)).getText().toString());
            }
        }
        // There must be more than one order at the best price, and their quantities together must
        // equal the depth row. For example, a depth quantity of 500 could split into orders of 200
        // and 300.
        assertTrue(count > 1);
        assertEquals(quantity, sum);
    }
}
