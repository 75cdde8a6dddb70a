/*
 * Saves a price alarm for GARAN on PriceAlarmActivity, then opens PriceAlarmListActivity to see it
 * listed and deletes it from there. Both tests share addListAndDelete, which expects the row to
 * read 12.5 whether the price was typed with a point or a comma. Toasts and list updates follow
 * server replies, so the waits go through StarterActivityTest.settleUntil, which returns silently
 * after 30 s.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.fragments.PriceAlarmListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PriceAlarmTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Test
    public void anAlarmIsAddedListedAndDeletedAndAnEmptyPriceIsRefused() throws Exception {
        PriceAlarmActivity alarm = garanAlarm();
        // With the price field still empty, the click is refused at once with a toast, asserted
        // with no wait.
        alarm.findViewById(R.id.btnAddChangePriceAlarm).performClick();
        assertEquals("Lütfen fiyat bilgisi giriniz", ShadowToast.getTextOfLatestToast());

        addListAndDelete(alarm, "12.5");
    }

    @Test
    public void aPriceWithACommaIsSavedAsItsNumber() throws Exception {
        addListAndDelete(garanAlarm(), "12,5");
    }

    /** GARAN's price alarm screen, opened after the start. */
    private static PriceAlarmActivity garanAlarm() throws Exception {
        StarterActivityTest.start();
        // The home is set up after the launcher and before the alarm screen, though its instance
        // is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The extras carry the symbol GARAN, compare type 3 and the colour name BLUE.
        Intent symbol = new Intent().putExtra("SYMBOL_NAME_TAG", "GARAN").putExtra("SYMBOL_PRICE_COMPARE_TYPE_TAG", 3).putExtra("color_name", "BLUE");
        return Robolectric.buildActivity(PriceAlarmActivity.class, symbol).setup().get();
    }

    /** Types the price, saves it, finds it listed as 12.5 and deletes it. */
    private static void addListAndDelete(PriceAlarmActivity alarm, String typed) throws Exception {
        ((EditText) alarm.findViewById(R.id.edtPriceAlarm)).setText(typed);
        alarm.findViewById(R.id.btnAddChangePriceAlarm).performClick();
        StarterActivityTest.settleUntil(() -> "Fiyat alarmi kaydedildi".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Fiyat alarmi kaydedildi", ShadowToast.getTextOfLatestToast());

        // A new list screen, given the same colour extra, loads the saved alarms.
        PriceAlarmListActivity alarms = Robolectric.buildActivity(PriceAlarmListActivity.class, new Intent().putExtra("color_name", "BLUE")).setup().get();
        ListView list = alarms.findViewById(R.id.genericListLV);
        StarterActivityTest.settleUntil(() -> list.getAdapter().getCount() == 1);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.detailTV);
        // The row joins the symbol, the price as 12.5, the word altında and the detail format
        // string, so typing 12,5 must give this same text.
        assertEquals("GARAN 12.5 altında " + alarms.getString(R.string.str_price_alarm_detail_format), row.getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.deleteIV).performClick();
        // After the delete click, the wait needs the same adapter to report no rows.
        StarterActivityTest.settleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
    }
}
