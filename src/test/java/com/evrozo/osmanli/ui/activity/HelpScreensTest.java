/*
 * Covers the help screens reached from MenuActivity after a login, and the contact form shown
 * inside MainActivity. Every outgoing mail, call or share is checked as the Intent Robolectric
 * records as the next started activity. helpMenu logs in through AccountJobsTest.logIn and opens
 * the help list, and shown idles the main looper and runs pending fragment transactions before
 * reading which fragment fills the container. The last test goes from a bridge error dialog to
 * SendLogActivity, builds that activity from the recorded intent, and checks the share intent and
 * the archive file found afterwards.
 */
package com.evrozo.osmanli.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.fragments.AboutFragment;
import com.evrozo.osmanli.ui.fragments.CustomerRepresentativeFragment;
import com.evrozo.osmanli.ui.views.ContactUsFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import standin.DeviceThreads;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HelpScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Before
    public void device() {
        DeviceThreads.mainThreadCallbacks();
    }

    /** Logs demo in through the login screen (agreement already accepted) and opens the help menu. */
    static MenuActivity helpMenu() throws Exception {
        StarterActivityTest.start();
        MenuActivity menu = AccountJobsTest.logIn("demo", "demo123");
        menu.findViewById(R.id.menu_help).performClick();
        // The menu is returned only once the help list view exists, so callers can read rv_help at
        // once.
        StarterActivityTest.settleUntil(() -> menu.findViewById(R.id.rv_help) != null);
        return menu;
    }

    static Fragment shown(MenuActivity menu) {
        // Clicks post their fragment work to the main looper; idling it and then executing pending
        // transactions makes the container hold the new fragment before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menu.getSupportFragmentManager().executePendingTransactions();
        return menu.getSupportFragmentManager().findFragmentById(R.id.flContainerView);
    }

    @Test
    public void theContactFormChecksItsFieldsAndMailsTheTypedSubjectAndText() throws Exception {
        // the device's mail app
        ResolveInfo mail = new ResolveInfo();
        // Registered with the shadow package manager, so a mailto ACTION_SENDTO intent resolves to
        // an activity.
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        StarterActivityTest.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.replaceFragment(ContactUsFragment.getInstance());
        StarterActivityTest.settleUntil(() -> home.findViewById(R.id.btn_send) != null);

        ((EditText) home.findViewById(R.id.et_customer_name)).setText("Ali Veli");
        ((EditText) home.findViewById(R.id.et_customer_subject_detail)).setText("Hesap açılışı için bilgi almak istiyorum.");
        // With a name and detail but no subject, pressing send shows the toast and starts no
        // activity.
        home.findViewById(R.id.btn_send).performClick();
        assertEquals("Lütfen konu giriniz.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        ((EditText) home.findViewById(R.id.et_customer_subject_title)).setText("Hesap açılışı");
        // The counter shows the subject's length against the limit of 60: the typed subject is 13
        // characters, counting the space.
        assertEquals("13/60", ((TextView) home.findViewById(R.id.tv_subject_count)).getText().toString());
        home.findViewById(R.id.btn_send).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("Hesap açılışı", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body joins the labelled name, three line breaks and the detail text, while the
        // subject travels in EXTRA_SUBJECT exactly as typed.
        assertEquals("Ad Soyad : Ali Veli\n\n\nHesap açılışı için bilgi almak istiyorum.", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theHelpMenuOpensEachOfItsPages() throws Exception {
        MenuActivity menu = helpMenu();
        RecyclerView items = menu.findViewById(R.id.rv_help);
        List<String> titles = new ArrayList<>();
        List<Class<?>> pages = new ArrayList<>();
        // Each row is clicked in turn; a row that replaces the help menu is undone with back, and
        // rv_help is looked up again from the activity after returning.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = items.findViewHolderForAdapterPosition(i);
            titles.add(((TextView) row.itemView.findViewById(R.id.text1)).getText().toString());
            row.itemView.performClick();
            Fragment page = shown(menu);
            pages.add(page.getClass());
            // A row that leaves the help menu showing, as the invite row does, needs no back
            // press.
            if (!(page instanceof com.evrozo.osmanli.ui.fragments.HelpMenuFragment)) {
                menu.onBackPressed();
                shown(menu);
                items = menu.findViewById(R.id.rv_help);
            }
        }
        assertEquals(List.of("Hakkımızda", "Müşteri Temsilcisi", "Hata Bildir", "Bize Ulaşın", "Arkadaşını Davet Et"), titles);
        assertEquals(List.of(AboutFragment.class, CustomerRepresentativeFragment.class, SendLogFragment.class, ContactUsFragment.class,
                com.evrozo.osmanli.ui.fragments.HelpMenuFragment.class), pages);
        // the invitation is shared
        Intent invite = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
    }

    @Test
    public void theRepresentativeComesFromTheBridgeAndIsCalledAndMailed() throws Exception {
        MenuActivity menu = helpMenu();
        menu.replaceFragment(CustomerRepresentativeFragment.getInstance());
        // The name view is found once the fragment is shown, and its text fills in after the
        // bridge replies, hence the wait on non-empty text.
        TextView name = (TextView) shown(menu).getView().findViewById(R.id.tv_name);
        StarterActivityTest.settleUntil(() -> name.getText().length() > 0);
        // broker.json's demo is customer 100234, whose representative in representatives.json is a call-centre one
        assertEquals("Zeynep Arslan", name.getText().toString());

        menu.findViewById(R.id.btn_phone).performClick();
        Intent call = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries the number as a tel: URI, spaces included.
        assertEquals("tel:+90 212 555 01 34", call.getData().toString());
        menu.findViewById(R.id.btn_email).performClick();
        // The mail goes through a chooser, so the mail intent is read from the chooser's
        // EXTRA_INTENT before its first recipient is checked.
        Intent mail = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("zeynep.arslan@brokerage.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aBridgeErrorDialogOpensTheSendLogScreenWhichSendsTheZippedLog() throws Exception {
        MenuActivity menu = helpMenu();
        // a bridge request that cannot reach the server
        ResponseHelper.handleError(new ConnectException("refused"), new OsmanliBridgeListener<Object>(menu, "BLUE") {
            @Override
            public void onSuccess(Object o) {
            }
        });
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Sunucuya ulaşılamadı.", ((TextView) error.findViewById(R.id.tvInfo)).getText().toString());
        // The dialog's OK button starts SendLogActivity, and the looper is idled so that the start
        // is recorded.
        error.findViewById(R.id.btnOk).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(SendLogActivity.class.getName(), open.getComponent().getClassName());

        // SendLogActivity is built from the recorded intent, so it receives whatever extras the
        // error path added.
        Activity sendLog = Robolectric.buildActivity(SendLogActivity.class, open).setup().get();
        ((EditText) sendLog.findViewById(R.id.et_send_log_desc)).setText("Temsilci yüklenmedi");
        sendLog.findViewById(R.id.btn_send_log).performClick();
        // The send button starts a chooser whose EXTRA_INTENT is the share, with text that opens
        // with the typed description.
        Intent chooser = shadowOf(sendLog).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Osmanlı Yatırım Log", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Açıklama:  Temsilci yüklenmedi"));
        // The only check here is that the archive file exists under PATH_ZIP after sending.
        assertTrue(new File(com.evrozo.osmanli.DefaultApplication.PATH_ZIP, "Log.zi").isFile());
    }
}
