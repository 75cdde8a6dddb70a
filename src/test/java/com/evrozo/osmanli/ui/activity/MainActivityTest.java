/*
 * Checks the home screen after the launcher has run. Its watch list table must show the symbols of
 * DefaultApplication.myPageList in that order, each with a last price close to the one in
 * stubs/standin/symbols.json. The info button must then open the drawer with one menu row per
 * MenuItemEnum value. Waits go through StarterActivityTest.settleUntil, which returns silently
 * after 30 s, so the assertions after it report a timeout.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.adapters.menu.MenuItemEnum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import belmenex.com.mtxtable.swipe.SwipeListView;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theHomeListsTheWatchListFromTheStreamAndOpensItsDrawer() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeListView table = home.findViewById(R.id.swSymbolWithOutExp);
        // The adapter is set only once stream data has come in, hence the null check before the
        // rows are counted.
        StarterActivityTest.settleUntil(() -> table.getAdapter() != null && table.getAdapter().getCount() == DefaultApplication.myPageList.length);

        // the stream stand-in knows the default watch list, with the prices of its symbols.json (a tick moves them a few steps)
        JsonObject known = new JsonObject();
        // The path is relative to the test run's working directory; each symbol object is indexed
        // by its code so that rows can be matched by name.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/standin/symbols.json")).getAsJsonObject().getAsJsonArray("symbols")) {
            known.add(e.getAsJsonObject().get("code").getAsString(), e);
        }
        ListAdapter rows = table.getAdapter();
        List<String> symbols = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = rows.getView(i, null, table);
            String symbol = ((TextView) row.findViewById(R.id.item_mtx_table_textview_first_column)).getText().toString();
            String last = ((TextView) row.findViewById(R.id.item_mtx_table_textview_second_column)).getText().toString();
            // The allowed delta is 1% of the shown price, so a shown 112.40 may be up to 1.124 off
            // the file's value; the text must parse as a plain Java double.
            assertEquals(known.getAsJsonObject(symbol).get("last").getAsDouble(), Double.parseDouble(last), Double.parseDouble(last) / 100);
            symbols.add(symbol);
        }
        assertEquals(List.of(DefaultApplication.myPageList), symbols);

        // the info button slides the drawer with the menu open (the frames a device draws move it)
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.iv_info).performClick();
        View window = home.getWindow().getDecorView();
        // One bitmap sized to the decor view is reused for every draw in the loop below.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        StarterActivityTest.settleUntil(() -> {
            // The whole window is drawn on each poll, before the drawer's open state is checked.
            window.draw(new Canvas(frame));
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView menu = drawer.findViewById(R.id.rv_menu);
        assertEquals(MenuItemEnum.values().length, menu.getAdapter().getItemCount());
    }
}
