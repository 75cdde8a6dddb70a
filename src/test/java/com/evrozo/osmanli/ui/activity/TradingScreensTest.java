/*
 * Robolectric tests of the logged-in menu's trading screens, each driven by clicks as a user would
 * tap them. loggedIn runs the login and agreement flow and opens MenuActivity. Every screen
 * started for a result is built by hand with Robolectric.buildActivity and, where a test needs it,
 * its result is passed back with receiveResult. The screens handled this way are the agreement,
 * the selection lists and the confirm screen. settle runs the main looper one task at a time, with
 * a layout pass before each task, until a condition holds. find searches nested fragment managers
 * for a resumed form, and dialogText reads the latest dialog that is showing. Outcomes are checked
 * through dialog texts, form fields, order lists, and a fetched custom-order page.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.fragments.BistListFonFragment;
import com.evrozo.osmanli.ui.fragments.BistListFragment;
import com.evrozo.osmanli.ui.fragments.FundBuySellFragment;
import com.evrozo.osmanli.ui.fragments.TabFundFragment;
import com.evrozo.osmanli.ui.models.FundTab;
import com.evrozo.osmanli.ui.fragments.trading.BridgeNewBuySellConfirmActivity;
import com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment;
import com.evrozo.osmanli.ui.fragments.trading.ViopNewOrderFragment;
import com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment;
import com.evrozo.osmanli.ui.fragments.VarantNewOrderFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.DeviceThreads;
import standin.DeviceNetwork;
import standin.StandInServer;

/** The logged-in menu's trading screens against the bridge stand-in, as the person taps them. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TradingScreensTest {

    /**
     * These run once for the whole class, in this order: the network hook first, then the server,
     * then the main-thread callback setup.
     */
    @BeforeClass
    public static void servers() throws Exception {
        DeviceNetwork.install();
        StandInServer.start();
        DeviceThreads.mainThreadCallbacks();
    }

    /**
     * This returns null when there is no dialog, when the latest dialog is hidden, or when it has
     * no tvInfo view. That lets settle(..., () -> dialogText() != null) wait until a message is
     * actually showing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView info = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvInfo);
        return info == null ? null : info.getText().toString();
    }

    /** demo logs in from the launcher's start and accepts the agreement: the logged-in menu. */
    private static MenuActivity loggedIn() throws InterruptedException {
        StarterActivityTest.start();
        // The empty loop drains every start-for-result intent queued on the application during the
        // launcher's start, so later queue reads only see intents started by this flow.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult() != null) {
            // the launcher's starts are done with
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginUserCode)).setText("demo");
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText("demo123");
        login.findViewById(R.id.btnLoginSubmit).performClick();
        // Submitting the login starts the agreement screen for a result; the test waits until that
        // intent is queued on the login activity.
        StarterActivityTest.settleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult agreement = shadowOf(login).getNextStartedActivityForResult();
        // The agreement screen is built with the exact intent the login sent, so its result can be
        // matched back to that request.
        UserAgreementActivity agree = Robolectric.buildActivity(UserAgreementActivity.class, agreement.intent).setup().get();
        agree.findViewById(R.id.agreeBtn).performClick();
        // The agreement's result code and data are handed back to the login activity, as the
        // framework would deliver them to onActivityResult.
        shadowOf(login).receiveResult(agreement.intent, shadowOf(agree).getResultCode(), shadowOf(agree).getResultIntent());
        // After accepting, the login finishes itself, and by then it has started the menu, whose
        // intent the next line reads.
        StarterActivityTest.settleUntil(login::isFinishing);
        Intent menu = shadowOf(login).getNextStartedActivity();
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
        // The menu counts as ready once its stock entry view menu_ise exists.
        StarterActivityTest.settleUntil(() -> activity.findViewById(R.id.menu_ise) != null);
        return activity;
    }


    /**
     * Runs the main thread one task at a time with a layout pass before each, as a device lays out its
     * window between messages (a list is laid out before what was posted to it runs), until done.
     */
    private static void settle(MenuActivity menu, BooleanSupplier done) throws InterruptedException {
        // Layout is always done at a fixed 1080 by 2200 pixel size, with exact measure specs on
        // the window's decor view.
        View decor = menu.getWindow().getDecorView();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop gives up silently after 1500 rounds, and the caller's next assertion then fails
        // on the state it finds.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 2200);
            // When the looper is idle, the test sleeps 10 ms of real time so background threads
            // can post their results. It also advances the clock 16 ms, one frame, so delayed
            // messages come due. For example, a message delayed 100 ms runs after seven idle
            // rounds, since 7 × 16 = 112.
            if (looper.isIdle()) {
                Thread.sleep(10);
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            } else {
                // One task per round means each posted message runs only after a fresh layout
                // pass, so lists already have their children when code posted to them runs.
                looper.runOneTask();
            }
        }
    }

    /** Taps the form's row and picks the first choice of the selection screen it opens. */
    private static void chooseFirst(MenuActivity menu, View row) throws InterruptedException {
        row.performClick();
        // Clicking the row starts SelectionActivity for a result, and the test builds it from that
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class, pick.intent).setup().get();
        ListView choices = selection.findViewById(R.id.selectionLV);
        // Item 0 is clicked with its own view, then the selection's result is handed back to the
        // menu.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        shadowOf(menu).receiveResult(pick.intent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        // The test then runs queued work until the looper is idle, so the form has applied the
        // choice before the next row is tapped.
        settle(menu, () -> false || shadowOf(Looper.getMainLooper()).isIdle());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // Only a resumed fragment counts, so an instance that is paused on the back stack is
            // skipped in favour of the visible one.
            if (type.isInstance(f) && f.isResumed()) {
                return (T) f;
            }
            // The search is depth-first: each fragment's child manager is searched before moving
            // on to the next sibling, whether or not that fragment itself matched. null comes back
            // when no resumed instance exists anywhere.
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Sends the form's order through the confirm screen; the result dialog's text. */
    private static String confirm(MenuActivity menu) throws InterruptedException {
        // The form's OK button started the confirm screen for a result, and the test builds that
        // screen from the queued intent.
        ShadowActivity.IntentForResult next = shadowOf(menu).getNextStartedActivityForResult();
        BridgeNewBuySellConfirmActivity confirm = Robolectric.buildActivity(BridgeNewBuySellConfirmActivity.class, next.intent).setup().get();
        confirm.findViewById(R.id.btnConfirm).performClick();
        // The server's answer arrives asynchronously, so the test waits until a dialog with text
        // is showing.
        settle(menu, () -> dialogText() != null);
        String text = dialogText();
        // The dialog is dismissed so the next dialogText call does not return this old message.
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    @Test
    public void stockBuyIsRefusedWithoutQuantityAndOutsideTheDayLimitsThenSentAndListed() throws Exception {
        MenuActivity menu = loggedIn();
        // menu_ise opens the tabbed stock screen, and tab 1 holds the new-order form.
        menu.findViewById(R.id.menu_ise).performClick();
        settle(menu, () -> menu.findViewById(R.id.tabs) != null);
        ((TabLayout) menu.findViewById(R.id.tabs)).getTabAt(1).select();
        settle(menu, () -> find(menu.getSupportFragmentManager(), IseNewOrderFragment.class) != null);
        IseNewOrderFragment form = find(menu.getSupportFragmentManager(), IseNewOrderFragment.class);

        // GARAN from the symbol list
        form.getView().findViewById(R.id.rowStock).performClick();
        // The row click started the symbol selection screen, and the loop that follows scans its
        // adapter for GARAN's position.
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class, pick.intent).setup().get();
        ListView symbols = selection.findViewById(R.id.selectionLV);
        int garan = 0;
        while (!"GARAN".equals(symbols.getAdapter().getItem(garan))) {
            garan++;
        }
        symbols.performItemClick(symbols.getAdapter().getView(garan, null, symbols), garan, garan);
        shadowOf(menu).receiveResult(pick.intent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        // Picking the symbol fills the price from its quote, so the test waits until the price
        // field starts with 112.
        settle(menu, () -> form.etPrice.getText().toString().startsWith("112"));

        // With the quantity empty, the form shows its own message and opens no confirm screen,
        // which is why dialogText is read directly.
        form.etQuantity.setText("");
        form.btnOK.performClick();
        assertEquals("Lütfen miktar giriniz", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        form.etQuantity.setText("100");
        // A price of 130 lies above the day's upper limit of 121.90, so the refusal text comes
        // back through the confirm screen.
        form.etPrice.setText("130");
        form.btnOK.performClick();
        assertEquals("Emir fiyati gunluk fiyat limitleri disinda (taban 99.90, tavan 121.90)", confirm(menu));

        // A price of 111.5 lies within the 99.90 to 121.90 band, so this order is sent.
        form.etPrice.setText("111.5");
        form.btnOK.performClick();
        assertTrue(confirm(menu).startsWith("Emriniz iletildi"));

        // the order tracking tab lists it
        ((TabLayout) menu.findViewById(R.id.tabs)).getTabAt(2).select();
        // The order list is a ViewGroup whose first child only appears after a layout pass, which
        // settle provides.
        settle(menu, () -> menu.findViewById(R.id.rv_order_List) != null
                && ((ViewGroup) menu.findViewById(R.id.rv_order_List)).getChildAt(0) != null);
        TextView symbol = ((ViewGroup) menu.findViewById(R.id.rv_order_List)).getChildAt(0).findViewById(R.id.tv1);
        assertEquals("GARAN", symbol.getText().toString());
    }

    @Test
    public void viopOrderIsSentAndListedUnderTheWaitingOrders() throws Exception {
        MenuActivity menu = loggedIn();
        ViopNewOrderFragment form = viopForm(menu);
        // The order is for 2 contracts at 11250; the contract is the one the form opened on.
        form.etPrice.setText("11250");
        form.etQuantity.setText("2");
        form.btnOK.performClick();
        assertTrue(confirm(menu).startsWith("Emriniz iletildi"));

        form.getView().findViewById(R.id.llWaitingOrders).performClick();
        ListView waiting = form.getView().findViewById(R.id.lvWaitingOrders);
        // Opening the waiting orders loads them asynchronously, and the test waits for exactly one
        // row.
        settle(menu, () -> waiting.getAdapter() != null && waiting.getAdapter().getCount() == 1);
        TextView symbol = waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.tv1);
        assertEquals("F_XU0301224", symbol.getText().toString());
    }

    @Test
    public void optionPutIsChosenOnTheOptionsTabAndSent() throws Exception {
        MenuActivity menu = loggedIn();
        ViopNewOrderFragment form = viopForm(menu);
        View view = form.getView();
        // llListType switches the form to the options list, and the put/call row then picks the
        // first option offered.
        view.findViewById(R.id.llListType).performClick();
        chooseFirst(menu, view.findViewById(R.id.rowPutCall));
        assertEquals("O_XU0301224P11200", ((TextView) view.findViewById(R.id.rowStock).findViewById(R.id.tvRight)).getText().toString());

        form.etPrice.setText("372.75");
        form.etQuantity.setText("3");
        form.btnOK.performClick();
        // at the put's ask it fills at once
        assertTrue(confirm(menu).startsWith("Emriniz gerceklesti"));
    }

    @Test
    public void aViopMarketOrderForTheSessionIsRefusedBeforeTheConfirmScreen() throws Exception {
        MenuActivity menu = loggedIn();
        ViopNewOrderFragment form = viopForm(menu);
        // Order type key "1" is set straight on the form, followed by the time-in-force code "8",
        // with no selection screens involved.
        form.setOrderTypeByKey("1");
        // a market order valid for the session, as a server whose list holds "Seans" takes it
        form.orderItem.setTimeInForce("8");
        form.etQuantity.setText("2");
        form.btnOK.performClick();
        // The form itself refuses the combination before any confirm screen starts, so the message
        // is read from the form's dialog.
        assertEquals("Piyasa ve Piyasa-En iyi Fiyattan Fiyat Tipli Emirler, GIE ve KIE emir tipleri ile sadece Seanslık gönderilebilir!", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // Any work still queued is drained before the test ends.
        settle(menu, () -> shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The logged-in menu's VIOP order form, once it opens on the first underlying's nearest contract, priced from the price page. */
    private static ViopNewOrderFragment viopForm(MenuActivity menu) throws Exception {
        menu.findViewById(R.id.menu_viop).performClick();
        // menu_viop opens the tabbed VIOP screen, and tab 1 holds its order form.
        settle(menu, () -> menu.findViewById(R.id.tabs) != null);
        ((TabLayout) menu.findViewById(R.id.tabs)).getTabAt(1).select();
        // The form counts as ready only once its price field holds text, meaning the price page
        // has filled it.
        settle(menu, () -> find(menu.getSupportFragmentManager(), ViopNewOrderFragment.class) != null
                && find(menu.getSupportFragmentManager(), ViopNewOrderFragment.class).etPrice.length() > 0);
        return find(menu.getSupportFragmentManager(), ViopNewOrderFragment.class);
    }

    /** Opens GARAN's detail and presses its buy button; returns the stock order form it opens. */
    private static IseNewOrderFragment stockFormFromGaransDetail(MenuActivity menu) throws InterruptedException {
        // The GARAN detail is opened the same way as in the chart tests, through the application's
        // fragment responder.
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(TabSymbolDetailFragment.newInstance("GARAN", "GREEN"));
        settle(menu, () -> find(menu.getSupportFragmentManager(), TabSymbolDetailFragment.class) != null);
        // The detail's buy button replaces the detail with the stock order form, which the next
        // line waits for.
        find(menu.getSupportFragmentManager(), TabSymbolDetailFragment.class).getView().findViewById(R.id.btnBuy).performClick();
        settle(menu, () -> find(menu.getSupportFragmentManager(), IseNewOrderFragment.class) != null);
        return find(menu.getSupportFragmentManager(), IseNewOrderFragment.class);
    }

    @Test
    public void aSymbolDetailsBuyOpensTheStockOrderFormForItsSymbol() throws Exception {
        MenuActivity menu = loggedIn();
        IseNewOrderFragment form = stockFormFromGaransDetail(menu);
        // The form receives its symbol asynchronously, so the test waits for the stock row to read
        // GARAN.
        settle(menu, () -> "GARAN".contentEquals(((TextView) form.getView().findViewById(R.id.rowStock).findViewById(R.id.tvRight)).getText()));
        assertEquals("GARAN", ((TextView) form.getView().findViewById(R.id.rowStock).findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void theStockFormsSellSideReportsAnUnreachableServerAndStaysOpen() throws Exception {
        MenuActivity menu = loggedIn();
        IseNewOrderFragment form = stockFormFromGaransDetail(menu);
        TextView stock = form.getView().findViewById(R.id.rowStock).findViewById(R.id.tvRight);
        settle(menu, () -> "GARAN".contentEquals(stock.getText()));

        // DeviceNetwork.off is a static flag, so it affects every request made after this point
        // until it is cleared.
        DeviceNetwork.off = true;
        // Two seconds of real time pass before the clicks, with the network already off.
        Thread.sleep(2000);
        try {
            // the holdings can't be read: the sell side and then its stock row tell so
            form.btnSell.performClick();
            // The sell side needs the holdings; with no network it shows the unreachable-server
            // message, and the form stays open.
            settle(menu, () -> dialogText() != null);
            assertEquals("Sunucuya ulaşılamadı.", dialogText());
            ShadowDialog.getLatestDialog().dismiss();
            // The stock row also needs the holdings and shows the same message when clicked.
            form.getView().findViewById(R.id.rowStock).performClick();
            settle(menu, () -> dialogText() != null);
            assertEquals("Sunucuya ulaşılamadı.", dialogText());
        } finally {
            // The flag is cleared in finally, so later tests reach the server even if an assertion
            // here fails.
            DeviceNetwork.off = false;
        }
    }

    @Test
    public void aListsBuySwipeOnASymbolMissingFromTheSymbolListOpensTheStockOrderForm() throws Exception {
        MenuActivity menu = loggedIn();
        // The list is created for GARAN alone and opened through the fragment responder.
        BistListFragment list = BistListFragment.getInstance(new String[]{"GARAN"}, "BLUE", null);
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(list);
        settle(menu, list::isResumed);
        // a position the server lists but the stored symbol list does not hold
        list.OnBuySellClick(true, "XYZAB");
        settle(menu, () -> find(menu.getSupportFragmentManager(), IseNewOrderFragment.class) != null);
        assertTrue(find(menu.getSupportFragmentManager(), IseNewOrderFragment.class) != null);
    }

    @Test
    public void aWatchedFundsSellOpensTheFundOrderFormForThatFund() throws Exception {
        MenuActivity menu = loggedIn();
        // OSL is stored as a Fon page entry before the watched-fund tab opens, so that list has a
        // row to show.
        RealmHelper.insertSymbolPageList(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), SymbolListPageType.Fon.getValue(), "OSL");
        DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(TabFundFragment.newInstance(FundTab.FUND_WATCHED_LIST));
        settle(menu, () -> find(menu.getSupportFragmentManager(), BistListFonFragment.class) != null
                && ((ListView) find(menu.getSupportFragmentManager(), BistListFonFragment.class).getView().findViewById(R.id.swContent)).getChildCount() > 0);
        ListView funds = find(menu.getSupportFragmentManager(), BistListFonFragment.class).getView().findViewById(R.id.swContent);
        // The sell button of the first row, OSL, opens the fund order form, and the test waits
        // until its code field reads OSL.
        funds.getChildAt(0).findViewById(R.id.btnSell).performClick();
        settle(menu, () -> find(menu.getSupportFragmentManager(), FundBuySellFragment.class) != null
                && "OSL".contentEquals(((TextView) find(menu.getSupportFragmentManager(), FundBuySellFragment.class).getView().findViewById(R.id.tvBSCodeValue)).getText()));
        assertEquals("OSL", ((TextView) find(menu.getSupportFragmentManager(), FundBuySellFragment.class).getView().findViewById(R.id.tvBSCodeValue)).getText().toString());
    }

    @Test
    public void fastBuySellBuysAtTheMarket() throws Exception {
        MenuActivity menu = loggedIn();
        menu.findViewById(R.id.menu_fast_buy_sell).performClick();
        settle(menu, () -> find(menu.getSupportFragmentManager(), IseNewOrderFragment.class) != null);
        IseNewOrderFragment form = find(menu.getSupportFragmentManager(), IseNewOrderFragment.class);
        // The fast buy/sell form opens with the market order type, shown as Piyasa.
        assertEquals("Piyasa", ((TextView) form.getView().findViewById(R.id.rowOrderType).findViewById(R.id.tvRight)).getText().toString());

        form.getView().findViewById(R.id.rowStock).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class, pick.intent).setup().get();
        ListView symbols = selection.findViewById(R.id.selectionLV);
        // The first symbol in the selection list is picked, and the test expects it to be AKBNK.
        symbols.performItemClick(symbols.getAdapter().getView(0, null, symbols), 0, 0);
        shadowOf(menu).receiveResult(pick.intent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        settle(menu, () -> "AKBNK".contentEquals(((TextView) form.getView().findViewById(R.id.rowStock).findViewById(R.id.tvRight)).getText()));
        form.etQuantity.setText("10");
        form.btnOK.performClick();
        // A market order fills at once, so the reply reports it as filled.
        assertTrue(confirm(menu).startsWith("Emriniz gerceklesti"));
    }

    /** Opens the warrant order tab of the stock menu and returns its form. */
    private static VarantNewOrderFragment warrantForm(MenuActivity menu) throws InterruptedException {
        menu.findViewById(R.id.menu_ise).performClick();
        settle(menu, () -> menu.findViewById(R.id.tabs) != null);
        ((TabLayout) menu.findViewById(R.id.tabs)).getTabAt(4).select();
        settle(menu, () -> find(menu.getSupportFragmentManager(), VarantNewOrderFragment.class) != null);
        return find(menu.getSupportFragmentManager(), VarantNewOrderFragment.class);
    }

    @Test
    public void warrantIsChosenByUnderlyingKindMaturityAndStrikeWithItsRiskNoteAndSent() throws Exception {
        MenuActivity menu = loggedIn();
        VarantNewOrderFragment form = warrantForm(menu);
        View view = form.getView();
        // The five rows are filled in a fixed order: underlying, process type, maturity date,
        // strike, then symbol. Each one takes the first choice offered, and each choice narrows
        // what the next row offers.
        chooseFirst(menu, view.findViewById(R.id.rowUnderLying));
        chooseFirst(menu, view.findViewById(R.id.varant_new_order_layout_include_process_type));
        chooseFirst(menu, view.findViewById(R.id.varant_new_order_layout_include_date));
        chooseFirst(menu, view.findViewById(R.id.varant_new_order_layout_include_usage_price));
        chooseFirst(menu, view.findViewById(R.id.varant_new_order_layout_include_symbol_name));
        // Picking the warrant brings up its risk note as a dialog, which must be dismissed before
        // the order can go ahead.
        settle(menu, () -> dialogText() != null);
        assertTrue(dialogText(), dialogText().startsWith("Varantlar kaldiracli urunlerdir"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("GARANV1224", ((TextView) view.findViewById(R.id.varant_new_order_layout_include_symbol_name).findViewById(R.id.tvRight)).getText().toString());

        // The order is 1000 warrants at 3.1 and is sent through the confirm screen.
        form.etQuantity.setText("1000");
        form.etPrice.setText("3.1");
        form.btnOK.performClick();
        assertTrue(confirm(menu).startsWith("Emriniz iletildi"));
    }

    @Test
    public void aWarrantAmountStartedWithADecimalSeparatorSetsTheQuantityOnceItIsANumber() throws Exception {
        MenuActivity menu = loggedIn();
        VarantNewOrderFragment form = warrantForm(menu);
        form.etPrice.setText("3.1");
        EditText amount = form.getView().findViewById(R.id.rowCalculatedAmount).findViewById(R.id.etRight);
        // The amount field is focused before typing, as it would be when a user types into it.
        amount.requestFocus();
        // The lone "." is not yet a number, and the quantity is only set once the text becomes
        // "31". With the price at 3.1 that gives 31 / 3.1 = 10.
        amount.setText(".");
        amount.setText("31");
        assertEquals("10", form.etQuantity.getText().toString());
    }

    @Test
    public void customOrderPageOpensForTheLoggedInUser() throws Exception {
        MenuActivity menu = loggedIn();
        // The custom orders menu opens a submenu, and the timed-order entry there loads a WebView.
        menu.findViewById(R.id.menu_custom_orders).performClick();
        settle(menu, () -> menu.findViewById(R.id.menu_ll_time_order) != null);
        menu.findViewById(R.id.menu_ll_time_order).performClick();
        settle(menu, () -> menu.findViewById(R.id.wv_custom_order) != null
                && shadowOf((WebView) menu.findViewById(R.id.wv_custom_order)).getLastLoadedUrl() != null);

        String url = shadowOf((WebView) menu.findViewById(R.id.wv_custom_order)).getLastLoadedUrl();
        // The loaded URL must carry the logged-in user's MTO value as its Auth parameter.
        assertTrue(url, url.contains("Auth=" + AccountManager.getInstance().getMto()));
        // The URL's host gains a port taken from the standin.https.port system property,
        // defaulting to 443, and the page is then fetched directly.
        try (InputStream page = new URL(url.replace("online.trading.example", "online.trading.example:"
                + Integer.getInteger("standin.https.port", 443))).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            // The page must show the demo user's name and number, and an h3 heading reading SE.
            assertTrue(html, html.contains("DEMO KULLANICI (100234)") && html.contains("<h3>SE</h3>"));
        }
    }
}
