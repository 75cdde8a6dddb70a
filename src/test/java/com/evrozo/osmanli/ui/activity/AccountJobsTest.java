/*
 * Runs the logged-in account screens under Robolectric against the local server, which is started
 * once per class. Before every test, main-thread callbacks are set again and the app's start runs
 * through StarterActivityTest.start. Most tests begin with logIn, then follow each screen a click
 * launches by way of started and next. settleUntil waits for asynchronous answers, and dialogText
 * reads the message of the latest dialog only while it is still showing.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.requests.login.LoginRequests;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.fragments.AccountExtreFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import standin.DeviceThreads;
import standin.DeviceNetwork;
import standin.StandInServer;

/** The account jobs after the login, as a person does them: BorsaDirekt, password, settings, agreements, logout, idle timeout. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountJobsTest {

    /**
     * The network hook and server stay up for the whole class; the symbol-refresh test flips
     * DeviceNetwork.off so its request reaches no server.
     */
    @BeforeClass
    public static void servers() throws Exception {
        DeviceNetwork.install();
        StandInServer.start();
    }

    @Before
    public void launch() throws Exception {
        // Repeated before every test, so each one logs in from a freshly started app rather than
        // from where the previous test left it.
        DeviceThreads.mainThreadCallbacks();
        StarterActivityTest.start();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog yet, when the latest one was dismissed, or when it
        // has no tvInfo view; the settleUntil waits treat that null as nothing shown yet.
        TextView info = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvInfo);
        return info == null ? null : info.getText().toString();
    }

    /** The next screen of that class that the app started (the launcher's starts come before). */
    private static Intent started(Activity from, Class<?> expected) {
        // Consumes started intents in order and discards those before the match, so finding the
        // same class twice needs two starts; implicit intents without a component are skipped.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + expected.getSimpleName());
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // setup runs the activity through create, start and resume with the found intent, so its
        // views exist before the caller clicks them.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Logs in through the login screen (the agreement accepted before) and opens the logged-in menu it starts. */
    static MenuActivity logIn(String user, String password) throws Exception {
        Realm.getDefaultInstance().executeTransaction(r -> RealmHelper.getUserInfo(r).setUserAgreementAccepted(true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginUserCode)).setText(user);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
        login.findViewById(R.id.btnLoginSubmit).performClick();
        // Waits for both the login screen finishing and the bridge holding a configuration, so
        // callers that read MTXBridgeManager afterwards, such as the symbol-list count, see it
        // filled.
        StarterActivityTest.settleUntil(() -> login.isFinishing() && MTXBridgeManager.getInstance().getConfiguration() != null);
        return next(login, MenuActivity.class);
    }

    private static Object readField(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            // Turns the checked exception into an assertion failure so the read can sit inside a
            // settleUntil condition.
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in to the bridge directly, without the screens, and returns true only when the answer
     * is MTXBridgeLoginData; any RequestError gives false.
     */
    private static boolean kurumLogin(String user, String password) throws InterruptedException {
        MTXBridgeManager.getInstance().setUserName(user);
        MTXBridgeManager.getInstance().setPassWord(password);
        // The listener may answer on another thread, so the answer is handed over through an
        // AtomicReference that the wait below polls until it is non-null.
        AtomicReference<Object> answer = new AtomicReference<>();
        LoginRequests.getInstance().loginToKurum(new MTXBridgeListener<MTXBridgeLoginData>() {
            public void onSuccess(MTXBridgeLoginData data) {
                answer.set(data);
            }

            public void onError(RequestError error) {
                answer.set(error);
            }
        }, "");
        StarterActivityTest.settleUntil(() -> answer.get() != null);
        return answer.get() instanceof MTXBridgeLoginData;
    }

    @Test
    public void borsaDirektRefusesAWrongPasswordAndAsksTheUserForItsAgreement() throws Exception {
        LoginBorsaDirectActivity login = Robolectric.buildActivity(LoginBorsaDirectActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etBorsaDirectEmail)).setText("demo@mail.example");
        ((EditText) login.findViewById(R.id.etBorsaDirectPassword)).setText("wrong");
        login.findViewById(R.id.btnBorsaDirectLogin).performClick();
        StarterActivityTest.settleUntil(() -> dialogText() != null);
        assertEquals("E-posta adresiniz veya şifreniz hatalı.", dialogText());

        // Dismissing the error first keeps it off screen while the retry with the right password
        // runs.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) login.findViewById(R.id.etBorsaDirectPassword)).setText("demo123");
        login.findViewById(R.id.btnBorsaDirectLogin).performClick();
        // A successful login sets the user ID to 100234, so the wait ends on that value; only then
        // is the agreement screen looked for among the started intents.
        StarterActivityTest.settleUntil(() -> AccountManager.getInstance().getBorsaDirectUserID().equals("100234"));
        Intent agreement = started(login, UserAgreementActivity.class);
        assertTrue(agreement.getBooleanExtra("isFromBorsaLogin", false));
        assertEquals("100234", AccountManager.getInstance().getBorsaDirectUserID());
    }

    @Test
    public void thePasswordChangedFromTheMenuIsTheNextLoginsAndAWrongOrEmptyCurrentOneIsRefused() throws Exception {
        MenuActivity menu = logIn("ayse", "ayse2024");
        menu.findViewById(R.id.menu_change_password).performClick();
        ChangePasswordActivity screen = next(menu, ChangePasswordActivity.class);
        // The screen has two groups of current, new and repeated fields. The second group is
        // filled correctly and left alone, while the first group's current password is varied
        // below; its new value yeni2025 is the one kurumLogin later accepts.
        int[] fields = {R.id.et_current_password1, R.id.et_new_password1, R.id.et_new_password1_again,
                R.id.et_current_password2, R.id.et_new_password2, R.id.et_new_password2_again};
        String[] values = {"yanlis99", "yeni2025", "yeni2025", "ayse2024", "445566", "445566"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        screen.findViewById(R.id.btn_change_password).performClick();
        assertEquals("Mevcut şifreniz hatalı lütfen tekrar deneyiniz.", dialogText());
        ((EditText) screen.findViewById(R.id.et_current_password1)).setText("");
        screen.findViewById(R.id.btn_change_password).performClick();
        assertEquals("Geçerli şifreniz boş olamaz.", dialogText());

        ((EditText) screen.findViewById(R.id.et_current_password1)).setText("ayse2024");
        screen.findViewById(R.id.btn_change_password).performClick();
        // The wait matches the exact success text, because an earlier refusal dialog still showing
        // would also satisfy a plain non-null check.
        StarterActivityTest.settleUntil(() -> "Sifreniz degistirildi".equals(dialogText()));
        assertEquals("Sifreniz degistirildi", dialogText());
        // The old password is refused and the new one accepted, showing that the change reached
        // the server's login.
        assertFalse(kurumLogin("ayse", "ayse2024"));
        assertTrue(kurumLogin("ayse", "yeni2025"));
    }

    @Test
    public void theChosenTimeoutIsKeptAndTheIdleTimerLogsOutAfterIt() throws Exception {
        MenuActivity menu = logIn("demo", "demo123");
        menu.findViewById(R.id.menu_settings).performClick();
        SettingsActivity settings = next(menu, SettingsActivity.class);
        settings.findViewById(R.id.llTimeOut).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        choices.getAdapter().getView(0, null, choices).performClick();
        assertEquals("5 dakika", ((TextView) settings.findViewById(R.id.tvTradeTimeoutValue)).getText().toString());
        // a new start reads it from the app's store
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("5 dakika", ((TextView) again.findViewById(R.id.tvTradeTimeoutValue)).getText().toString());
        // The stored value is the minute count, and the idle check below uses 5 as its limit.
        assertEquals(5, RealmHelper.getSettings(Realm.getDefaultInstance()).getNewTraderTimeOut());

        // the once-a-minute check of the timer that the login scheduled
        TimerTask check = null;
        // Searches DefaultApplication's numbered nested classes $1, $2 and so on for the one
        // declared inside scheduleLogoutTimer. If the numbering runs out before a match,
        // Class.forName throws ClassNotFoundException.
        for (int i = 1; check == null; i++) {
            Class<?> c = Class.forName(DefaultApplication.class.getName() + "$" + i);
            if (c.getEnclosingMethod() != null && c.getEnclosingMethod().getName().equals("scheduleLogoutTimer")) {
                java.lang.reflect.Constructor<?> make = c.getDeclaredConstructors()[0];
                make.setAccessible(true);
                // The task is built with the menu as its one argument and then run directly, so no
                // real timer delay is involved.
                check = (TimerTask) make.newInstance(menu);
            }
        }
        // lastUserInteraction is in System.nanoTime units. Four idle minutes are under the
        // 5-minute limit, so the session stays, while the six minutes set next exceed it.
        DefaultApplication.lastUserInteraction = System.nanoTime() - TimeUnit.MINUTES.toNanos(4);
        check.run();
        assertTrue(AccountManager.getInstance().isLoggedIn());
        DefaultApplication.lastUserInteraction = System.nanoTime() - TimeUnit.MINUTES.toNanos(6);
        check.run();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // The logout notice appears asynchronously, so it is awaited even after the login flag
        // already reads false.
        StarterActivityTest.settleUntil(() -> dialogText() != null);
        assertEquals("5 dakika işlem yapılmadığı için oturumunuz kapatıldı.", dialogText());
    }

    @Test
    public void aSymbolRefreshThatReachesNoServerKeepsTheSymbolLists() throws Exception {
        MenuActivity menu = logIn("demo", "demo123");
        menu.findViewById(R.id.menu_settings).performClick();
        SettingsActivity settings = next(menu, SettingsActivity.class);
        // The stock list size loaded at login is kept for comparison after the refresh that cannot
        // reach the server.
        int stocks = MTXBridgeManager.getInstance().getIseSymbolList().size();
        DeviceNetwork.off = true;
        try {
            Thread.sleep(1500);
            settings.findViewById(R.id.llRefreshSymbolList).performClick();
            StarterActivityTest.settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The network is restored in finally even if the wait throws, so later tests in the
            // class reach the server.
            DeviceNetwork.off = false;
        }
        assertEquals(stocks, MTXBridgeManager.getInstance().getIseSymbolList().size());
    }

    @Test
    public void theStatementLeftBeforeItsAnswerCameDropsItQuietlyAndTheOneOpenedAgainListsItsRows() throws Exception {
        MenuActivity menu = logIn("demo", "demo123");
        // The first statement fragment is replaced at once, so its request is still unanswered
        // when its view goes away.
        menu.replaceFragment(AccountExtreFragment.newInstance("BLUE"));
        menu.getSupportFragmentManager().executePendingTransactions();
        // the person leaves it at once and opens the statement again
        menu.replaceFragment(AccountExtreFragment.newInstance("BLUE"));
        menu.getSupportFragmentManager().executePendingTransactions();
        View again = menu.getSupportFragmentManager().findFragmentById(R.id.flContainerView).getView();
        // The loading label turns GONE once the second fragment's answer is shown.
        StarterActivityTest.settleUntil(() -> again.findViewById(R.id.account_extract_textview_loading).getVisibility() == View.GONE);
        // a moment later the answer of the one left has come too: no error is shown for it
        long later = System.currentTimeMillis() + 1000;
        // Waiting a further second of wall-clock time gives the abandoned request's answer time to
        // arrive before the assertions.
        StarterActivityTest.settleUntil(() -> System.currentTimeMillis() > later);
        assertTrue(((android.view.ViewGroup) again.findViewById(R.id.account_extract_linearlayou_header_part)).getChildCount() > 0);
        assertEquals(null, dialogText());
    }

    @Test
    public void theStockAndCashStatementsLeftBeforeTheirAnswersCameDropThemQuietly() throws Exception {
        MenuActivity menu = logIn("demo", "demo123");
        // Each fragment is opened and immediately replaced by a statement fragment, then 1.5
        // seconds pass for its late answer; the fragment's class name labels the assertion so a
        // failure says which one showed a dialog.
        for (com.evrozo.osmanli.ui.fragments.BaseFragment left : new com.evrozo.osmanli.ui.fragments.BaseFragment[]{
                com.evrozo.osmanli.ui.fragments.IseExtreFragment.newInstance("BLUE"),
                com.evrozo.osmanli.ui.fragments.ReadyMoneyExtreFragment.newInstance("BLUE")}) {
            menu.replaceFragment(left);
            menu.getSupportFragmentManager().executePendingTransactions();
            menu.replaceFragment(AccountExtreFragment.newInstance("BLUE"));
            menu.getSupportFragmentManager().executePendingTransactions();
            long later = System.currentTimeMillis() + 1500;
            StarterActivityTest.settleUntil(() -> System.currentTimeMillis() > later);
            assertEquals(left.getClass().getSimpleName(), null, dialogText());
        }
    }

    @Test
    public void theAgreementsPdfIsHandedToItsViewOnTheMainThread() throws Exception {
        MenuActivity menu = logIn("demo", "demo123");
        menu.findViewById(R.id.menu_agreements).performClick();
        AgreementsActivity list = next(menu, AgreementsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_agreement_list);
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 2);
        // the threads that start the PDF view's decoding
        java.util.Set<Thread> starters = java.util.concurrent.ConcurrentHashMap.newKeySet();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(task -> {
            starters.add(Thread.currentThread());
            android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        });
        rows.getChildAt(0).performClick();
        Robolectric.buildActivity(AgreementConfirmActivity.class, started(list, AgreementConfirmActivity.class)).setup();
        StarterActivityTest.settleUntil(() -> !starters.isEmpty());
        // Only the main looper's thread may appear, so every submission must have come from the
        // main thread.
        assertEquals(java.util.Set.of(android.os.Looper.getMainLooper().getThread()), starters);
    }

    @Test
    public void anAgreementOpensWithItsPdfIsSavedToADocumentAndIsConfirmedAndTheMenuLogsOut() throws Exception {
        MenuActivity menu = logIn("demo", "demo123");
        menu.findViewById(R.id.menu_agreements).performClick();
        AgreementsActivity list = next(menu, AgreementsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_agreement_list);
        StarterActivityTest.settleUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Intent open = started(list, AgreementConfirmActivity.class);
        AgreementConfirmActivity confirm = Robolectric.buildActivity(AgreementConfirmActivity.class, open).setup().get();
        assertEquals("Risk Bildirim Formu", ((TextView) confirm.findViewById(R.id.tv_agreement_name)).getText().toString());

        // the PDF view is handed the document that the stand-in serves for the agreement
        Field pdf = AgreementConfirmActivity.class.getDeclaredField("pdfBytes");
        pdf.setAccessible(true);
        StarterActivityTest.settleUntil(() -> readField(pdf, confirm) != null);
        // ISO-8859-1 maps each byte to one char, so the %PDF header check works on the raw bytes.
        assertTrue(new String((byte[]) readField(pdf, confirm), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        confirm.findViewById(R.id.iv_download).performClick();
        // The download icon starts a create-document picker for a result instead of writing a file
        // itself.
        ShadowActivity.IntentForResult picker = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("RISK.pdf", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        // the document the person creates in the picker
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ARISK.pdf");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        // The shadow resolver hands this stream to whatever the activity opens for the uri,
        // capturing the bytes it writes.
        shadowOf(confirm.getContentResolver()).registerOutputStream(uri, document);
        // Delivering RESULT_OK with the uri is what leads the activity to write the PDF into the
        // registered stream.
        shadowOf(confirm).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(document.toString(StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        confirm.findViewById(R.id.btn_agree).performClick();
        StarterActivityTest.settleUntil(confirm::isFinishing);
        // The OK result is passed to the list screen by hand; the first row's confirm time filling
        // in afterwards shows the list reacted to it.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        StarterActivityTest.settleUntil(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.tv_agreement_confirm_time)).length() > 0);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_agreement_confirm_time)).getText().toString());

        menu.findViewById(R.id.menu_logout).performClick();
        // Logout first asks for confirmation; clicking the Evet button clears the login and
        // finishes the menu.
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.btnOk);
        assertEquals("Evet", ((TextView) yes).getText().toString());
        yes.performClick();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(menu.isFinishing());
    }
}
