/*
 * Drives the login screen under Robolectric against the server that StandInServer starts. Each
 * test first runs the launcher through StarterActivityTest.start, then fills the user code and
 * password fields and clicks submit. Outcomes are read from the info text of the latest dialog and
 * from the activities the screen starts, as recorded by its shadow. Replies arrive off the main
 * thread, so every wait goes through StarterActivityTest.settleUntil, which gives up silently
 * after 30 s and leaves the next assertion to report it. A successful login starts
 * UserAgreementActivity for a result, and only the accepted result leads on to MenuActivity.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.realm.helper.RealmHelper;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.DeviceThreads;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginActivityTest {

    /**
     * Runs once for the class, before any test.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
        DeviceThreads.mainThreadCallbacks();
    }

    /**
     * Builds a new login screen through the whole setup lifecycle on each call, types both fields
     * and clicks submit without waiting, so the caller settles on whatever the click causes; the
     * screen is returned so the caller can read the starts it makes.
     */
    private static LoginActivity submit(String userCode, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginUserCode)).setText(userCode);
        ((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
        login.findViewById(R.id.btnLoginSubmit).performClick();
        return login;
    }

    /**
     * Gives null unless the most recent dialog is still showing and has a tvInfo view, so a
     * dismissed dialog reads as null and the next wait can only end on a newly shown one.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView info = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvInfo);
        return info == null ? null : info.getText().toString();
    }

    /** Logs in from the launcher's start (the app config names the bridge): refused, then accepted through the agreement. */
    @Test
    public void theBridgeRefusesAnEmptyFieldAndAWrongPasswordAndTheAcceptedAgreementStartsTheLoggedInMenu() throws Exception {
        StarterActivityTest.start();
        // Throws away the starts-for-result the launcher left queued, so the agreement start read
        // later is the first one in line.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult() != null) {
            // the launcher's starts are done with
        }
        // The empty password is asserted right after the click with no settling, so the
        // missing-field dialog has to appear synchronously, before any request goes out.
        LoginActivity empty = submit("demo", "");
        assertEquals(empty.getString(R.string.str_login_missing), dialogText());
        // Dismissing makes dialogText return null until the dialog of the next attempt shows.
        ShadowDialog.getLatestDialog().dismiss();

        LoginActivity wrong = submit("demo", "wrong1");
        // The refusal text comes from the server's reply, so the assertion has to wait for it.
        StarterActivityTest.settleUntil(() -> "Kullanici adi veya sifre hatali".equals(dialogText()));
        assertEquals("Kullanici adi veya sifre hatali", dialogText());
        // A refused login must start no activity.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        LoginActivity login = submit("demo", "demo123");
        // Peek leaves the record queued, so the get on the next line still finds it.
        StarterActivityTest.settleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult agreement = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(UserAgreementActivity.class.getName(), agreement.intent.getComponent().getClassName());

        // The agreement screen is built from the very intent the login screen sent.
        Activity agree = Robolectric.buildActivity(UserAgreementActivity.class, agreement.intent).setup().get();
        agree.findViewById(R.id.agreeBtn).performClick();
        assertTrue(agree.isFinishing());
        // Hands the agreement's own result code and result intent back to the login screen as the
        // answer to that start.
        shadowOf(login).receiveResult(agreement.intent, shadowOf(agree).getResultCode(), shadowOf(agree).getResultIntent());
        // After the accepted result the login screen starts the menu and finishes itself.
        StarterActivityTest.settleUntil(login::isFinishing);

        Intent menu = shadowOf(login).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    /** The login screen is rebuilt (turned) while the agreement is open; accepting it still starts the menu. */
    @Test
    public void theAgreementAcceptedAfterTheLoginScreenIsRebuiltStartsTheLoggedInMenu() throws Exception {
        StarterActivityTest.start();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult() != null) {
            // the launcher's starts are done with
        }
        // Stores the agreement as not accepted, inside a transaction, so the successful login
        // below has to route through the agreement screen.
        Realm.getDefaultInstance().executeTransaction(r -> RealmHelper.getUserInfo(r).setUserAgreementAccepted(false));
        // Kept as a controller rather than an activity because recreate is needed further down.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.etLoginUserCode)).setText("demo");
        ((EditText) screen.get().findViewById(R.id.etLoginPassword)).setText("demo123");
        screen.get().findViewById(R.id.btnLoginSubmit).performClick();
        StarterActivityTest.settleUntil(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult agreement = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(UserAgreementActivity.class.getName(), agreement.intent.getComponent().getClassName());

        // recreate replaces the instance the way a configuration change does; the result then goes
        // to the new instance, keyed by the request code the old one used.
        LoginActivity login = screen.recreate().get();
        // The result is built by hand: RESULT_OK plus AGREEMENT_ACCEPTED set to true.
        shadowOf(login).callOnActivityResult(agreement.requestCode, Activity.RESULT_OK, new Intent().putExtra(UserAgreementActivity.AGREEMENT_ACCEPTED, true));
        StarterActivityTest.settleUntil(login::isFinishing);
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
