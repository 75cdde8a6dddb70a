/*
 * Exercises BannerFormActivity under Robolectric against the local server and its CRM service. The
 * form is reached either from the home's open-account button or through the home banner's
 * JavaScript interface. send fills the four fields, clicks send, waits for a new dialog, then
 * presses its OK and returns its tvInfo text, so no dialog stands in the way of the next call. The
 * tests cover the missing-field and bad-email refusals, one new CRM lead with RESULT_OK on a valid
 * send, the banner's UTM source on the lead, and the listener hearing an off-main-thread click on
 * the main thread.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.views.BannerView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.CrmService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BannerFormActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    /** Fills the form, sends it and returns the message of the dialog that answers. */
    private static String send(BannerFormActivity form, String name, String email) throws InterruptedException {
        ((EditText) form.findViewById(R.id.etBannerFormName)).setText(name);
        ((EditText) form.findViewById(R.id.etBannerFormSurname)).setText("Kaya");
        ((EditText) form.findViewById(R.id.etBannerFormEmail)).setText(email);
        ((EditText) form.findViewById(R.id.etBannerFormPhone)).setText("5551112233");
        // The previous dialog is kept so the wait ends only on a different dialog object, even
        // when a new answer has the same text as an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.btnBannerFormSend).performClick();
        StarterActivityTest.settleUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog answer = ShadowDialog.getLatestDialog();
        String message = ((TextView) answer.findViewById(R.id.tvInfo)).getText().toString();
        // Pressing OK closes the answer so the form is free for the next send.
        answer.findViewById(R.id.btnOk).performClick();
        return message;
    }

    @Test
    public void theOpenAccountFormAsksForTheFieldsAndTheCrmTakesTheLeadOrRefusesItsEmail() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_open_account).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        BannerFormActivity form = Robolectric.buildActivity(BannerFormActivity.class, opened).setup().get();

        assertEquals(form.getString(R.string.str_banner_form_missing), send(form, "", "ali@example.com"));
        // The address with a doubled dot is refused with a message that quotes the address.
        assertEquals("Geçersiz e-posta adresi: ali..kaya@example.com", send(form, "Ali", "ali..kaya@example.com"));
        // The lead count is taken after the two refusals, so the increase of one counts only the
        // valid send.
        int leads = CrmService.leads().size();
        assertEquals(form.getString(R.string.str_banner_form_sent), send(form, "Ali", "ali@example.com"));
        assertEquals(leads + 1, CrmService.leads().size());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** The banner page's click calls the interface the view registered; the form it opens sends the banner's UTM. */
    @Test
    public void aTapOnTheHomesBannerOpensTheFormThatSendsItsUtm() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner is a WebView; the object it registered as WebViewInterface is fetched from
        // its shadow, and bannerClicked is called on it as the page script would.
        Object page = shadowOf((android.webkit.WebView) home.findViewById(R.id.banner)).getJavascriptInterface("WebViewInterface");
        Method clicked = page.getClass().getMethod("bannerClicked");
        // getMethod finds only public methods, but the interface object's class itself may not be
        // accessible from here, hence setAccessible.
        clicked.setAccessible(true);
        clicked.invoke(page);
        // the click reaches the banner's listener through the main thread's queue
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BannerFormActivity.class.getName(), opened.getComponent().getClassName());

        BannerFormActivity form = Robolectric.buildActivity(BannerFormActivity.class, opened).setup().get();
        assertEquals(form.getString(R.string.str_banner_form_sent), send(form, "Ayşe", "ayse@example.com"));
        List<JsonObject> leads = CrmService.leads();
        // The newest lead is the one just sent; its utmSource shows that opening the form from the
        // banner passed the banner's UTM along.
        JsonObject lead = leads.get(leads.size() - 1);
        assertEquals("ayse@example.com", lead.get("Email").getAsString());
        assertEquals("app_banner_1", lead.get("utmSource").getAsString());
    }

    /** The page's script calls the interface on the web view's own thread; the banner's listener hears it on the main thread. */
    @Test
    public void theBannersClickFromThePagesThreadReachesItsListenerOnTheMainThread() throws Exception {
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerView banner = home.findViewById(R.id.banner);
        AtomicReference<Thread> heard = new AtomicReference<>();
        banner.setBannerClickListener(() -> heard.set(Thread.currentThread()));
        Object page = shadowOf((android.webkit.WebView) banner).getJavascriptInterface("WebViewInterface");
        Method clicked = page.getClass().getMethod("bannerClicked");
        clicked.setAccessible(true);
        // A plain thread calls the interface off the main thread, as a page script does. Joining
        // it before idling the looper makes sure the posted callback is already queued when the
        // looper runs.
        Thread script = new Thread(() -> {
            try {
                clicked.invoke(page);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        // If the interface called the listener directly, heard would hold the script thread
        // instead of the main thread.
        assertEquals(Looper.getMainLooper().getThread(), heard.get());
    }
}
