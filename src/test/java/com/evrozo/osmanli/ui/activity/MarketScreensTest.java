/*
 * Opens market screens as fragments inside a home MainActivity that is rebuilt before each test,
 * after the launcher has run. open commits a fragment at once and returns its view, and texts
 * reads one TextView from every row by having the adapter build each row. Server data arrives
 * asynchronously, so the tests wait with StarterActivityTest.settleUntil, which gives up silently
 * after 30 s and leaves the next assertion to fail. Saved symbols are checked in Realm through
 * RealmHelper.getSymbolPageList, keyed by a SymbolListPageType value.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.fragments.ASymbolAddFragment;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.evrozo.osmanli.ui.fragments.CapitalExtendFragment;
import com.evrozo.osmanli.ui.fragments.CurrencyConverterFragment;
import com.evrozo.osmanli.ui.fragments.SymbolAddFragment;
import com.evrozo.osmanli.ui.fragments.SymbolDetailFragment;
import com.evrozo.osmanli.ui.fragments.trading.ListYurtdisiFragment;
import com.belmenex.bridgemodule.MTXBridgeManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import standin.DeviceThreads;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** The market screens from the launcher's start, each on the logged-out home as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MarketScreensTest {

    private MainActivity home;

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
        DeviceThreads.mainThreadCallbacks();
    }

    @Before
    public void startHome() throws Exception {
        // The launcher has to finish first, so that its setup, such as the default watch list, is
        // in place before the home is built.
        StarterActivityTest.start();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View open(BaseFragment fragment) {
        home.replaceFragment(fragment);
        // Forces the replace to run now; without it, getView would still be null when returned.
        home.getSupportFragmentManager().executePendingTransactions();
        return fragment.getView();
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter rows = list.getAdapter();
        // A null adapter yields an empty list instead of a failure.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Each row is built fresh with a null convertView, and the TextView with the given id
            // is read from it.
            texts.add(((TextView) rows.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theAddScreenListsTheFuturesOfAnUnderlyingAndTheStocksAndFindsNothingUnknown() throws Exception {
        // the underlying picker reads underlying names by group; the futures come from the market-data symbol list
        StarterActivityTest.settleUntil(() -> DefaultApplication.instance.futureUnderlyingList.containsKey("Endeks")
                && MTXBridgeManager.getInstance().getViopSymbolList() != null && !MTXBridgeManager.getInstance().getViopSymbolList().isEmpty());
        // Only one underlying, XU030, is expected in the Endeks group.
        assertEquals(List.of("XU030"), DefaultApplication.instance.futureUnderlyingList.get("Endeks"));
        int vadeli = SymbolListPageType.Vadeli.getValue();
        View futures = open(ASymbolAddFragment.newInstance(SymbolAddFragment.class, "XU030", vadeli, 2, "GREEN", true));
        ListView rows = futures.findViewById(R.id.lvAddSymbol);
        // Two futures are expected for XU030.
        StarterActivityTest.settleUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals(List.of("F_XU0301224", "X30YVADE"), texts(rows, R.id.tvSymbolAddName));
        // Clicking a row's llMain adds that symbol; Realm is read right afterwards with no wait,
        // so the add must be stored synchronously.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.llMain).performClick();
        Realm realm = home.getRealmInstance();
        List<String> page = new ArrayList<>();
        for (SymbolPage p : RealmHelper.getSymbolPageList(realm, vadeli)) {
            page.add(p.getStockName());
        }
        assertTrue(page.contains("F_XU0301224"));

        // The stock list is opened with false as its last argument, where the futures list used
        // true.
        View stocks = open(ASymbolAddFragment.newInstance(SymbolAddFragment.class, "BIST Hisse Senedi", SymbolListPageType.Ise.getValue(), 2, "GREEN", false));
        ListView stockRows = stocks.findViewById(R.id.lvAddSymbol);
        // Read with no wait, so the stock rows must already be filled when the view is created.
        assertEquals("GARANTI BANKASI", texts(stockRows, R.id.tvSymbolAddDescription).get(0));
        ((EditText) stocks.findViewById(R.id.edtSymbolAddFilter)).setText("QQQ");
        // QQQ matches no stock, so the filtered adapter has to drop to zero rows.
        StarterActivityTest.settleUntil(() -> stockRows.getAdapter().getCount() == 0);
        assertEquals(0, stockRows.getAdapter().getCount());
    }

    @Test
    public void theDetailShowsTheStreamsFieldsAndTheCapitalIncreasesOfTheSymbol() throws Exception {
        ListView fields = open(SymbolDetailFragment.newInstance("GARAN", "GREEN")).findViewById(R.id.lvDetail);
        // Eight rows are expected, labelled as listed below in this order.
        StarterActivityTest.settleUntil(() -> fields.getAdapter() != null && fields.getAdapter().getCount() == 8);
        assertEquals(List.of("Son", "Alis", "Satis", "Yuksek", "Dusuk", "Onceki Kapanis", "Hacim", "Fark"), texts(fields, R.id.tvDetailRow1));
        // The first row, Son, must show 112.40 as its value.
        assertEquals("112.40", texts(fields, R.id.tvDetailRow2).get(0));

        ListView increases = open(CapitalExtendFragment.newInstance("GARAN", "GREEN")).findViewById(R.id.capitalExtendList);
        // Waits only for the adapter to exist; the dates asserted below run newest first.
        StarterActivityTest.settleUntil(() -> increases.getAdapter() != null);
        assertEquals(List.of("2025-04-10", "2024-04-12"), texts(increases, R.id.FirstText));
    }

    @Test
    public void theConverterConvertsADollarAmountAndBackAndAsksForAMissingAmount() throws Exception {
        // The fragment is kept so that its list-selection callback can be called directly later
        // on.
        CurrencyConverterFragment fragment = new CurrencyConverterFragment();
        View converter = open(fragment);
        TextView buy = converter.findViewById(R.id.tvBuyCost);
        // the first run converts from the dollar (the list's 16th entry) to the lira (its first, USDTRY)
        StarterActivityTest.settleUntil(() -> "34.51".equals(buy.getText().toString()));
        assertEquals("Dolar", ((TextView) converter.findViewById(R.id.tvPriceName)).getText().toString());
        EditText amount = converter.findViewById(R.id.etAmountValue);
        // Typing 100 recomputes at once: 34.51 × 100 = 3451, shown with a thousands separator and
        // two decimals as 3,451.00, and asserted with no wait.
        amount.setText("100");
        assertEquals("3,451.00", buy.getText().toString());
        // the other way: from the lira to the dollar
        fragment.onSelectedListPosition(true, false, 0);
        fragment.onSelectedListPosition(false, true, 15);
        // 100 / 34.51 ≈ 2.8977, shown rounded to two decimals.
        assertEquals("2.90", buy.getText().toString());

        amount.setText("");
        // An emptied amount followed by Enter must be refused with a toast that asks for an
        // amount.
        amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Lütfen Tutar giriniz", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theForeignMarketsListTheStandInsQuotesWithoutTheUsBond() throws Exception {
        ListView quotes = open(ListYurtdisiFragment.newInstance("GREEN", true, "Dünya Piyasaları")).findViewById(R.id.lvList);
        StarterActivityTest.settleUntil(() -> quotes.getAdapter().getCount() > 0);
        List<String> symbols = texts(quotes, R.id.tv1);
        // Exact equality fixes both the order and the count, so any extra row, such as a US bond,
        // would fail it.
        assertEquals(List.of("DJI", "SPX", "NDX", "DAX", "FTSE", "NIKKEI", "GERBOND10Y", "XAUUSD", "EURUSD", "GBPUSD"), symbols);
    }

    @Test
    public void theEditScreensHandleMovesARowToTheTopAndDoneSavesThatOrder() throws Exception {
        // The add-symbol button opens the edit screen; the wait requires more than four laid-out
        // rows so that the fifth, XU100, has a view.
        home.findViewById(R.id.btn_add_symbol).performClick();
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.recyclerview) != null && ((RecyclerView) home.findViewById(R.id.recyclerview)).getChildCount() > 4);
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        // a finger on XU100's handle (the fifth row) moves it, frame by frame, onto USDTRY's row (the first), and lifts
        // as it pushes on past that row's middle (held past the list's top, the touch helper would scroll on every frame)
        View handle = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.adjust_symbol_imageview_re_order);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // The touch point is the handle's centre in window coordinates, the same frame as the
        // activity's dispatchTouchEvent.
        float x = at[0] + handle.getWidth() / 2f;
        float from = at[1] + handle.getHeight() / 2f;
        // pitch is the distance between two row tops, that is, one row's height plus any gap.
        float pitch = rows.getChildAt(1).getTop() - rows.getChildAt(0).getTop();
        // Every event of the gesture shares this down time.
        long down = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Sixteen moves of a quarter pitch each carry the finger up four rows, from XU100's row to
        // USDTRY's; with a 100 px pitch, step 1 is 25 px up and step 16 is 400 px up. Idling 16 ms
        // before each move lets a frame's work run in between.
        for (int step = 1; step <= 16; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from - pitch * step / 4, 0));
        }
        // A final quarter pitch, 4.25 pitches in all, takes the finger past the first row's
        // middle, and it lifts at that point.
        home.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from - pitch * 4.25f, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, from - pitch * 4.25f, 0));

        // ivOk saves the order to Realm, which is read back with no wait.
        home.findViewById(R.id.ivOk).performClick();
        List<String> saved = new ArrayList<>();
        for (SymbolPage p : RealmHelper.getSymbolPageList(home.getRealmInstance(), SymbolListPageType.MyPage.getValue())) {
            saved.add(p.getStockName());
        }
        // XU100 was fifth, so the saved list before the drag was USDTRY, EURTRY, EURUSD, TAHVIL,
        // XU100, XU030, GLDGR; moving it to the top shifts the four rows above it down by one.
        assertEquals(List.of("XU100", "USDTRY", "EURTRY", "EURUSD", "TAHVIL", "XU030", "GLDGR"), saved);
    }
}
