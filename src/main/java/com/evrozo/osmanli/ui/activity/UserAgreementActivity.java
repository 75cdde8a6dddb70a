/*
 * Shows a fixed risk-disclosure PDF through Google Drive's embedded viewer and records the user's
 * acceptance in Realm. onCreate reads which login flow opened the screen and starts the load.
 * onResume fetches the UserInfo that the agree handler later changes, so a click relies on
 * onResume having run first. Accepting writes one flag in a Realm transaction, returns RESULT_OK
 * with AGREEMENT_ACCEPTED set to true, and closes the screen.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

import io.realm.Realm;

public class UserAgreementActivity extends RealmActivity {

    private WebView webView;
    private UserInfo userInfo;
    /**
     * Set from the launching intent; together with fromBorsaLogin it picks which acceptance flag
     * is written.
     */
    private boolean fromLogin;
    private boolean fromBorsaLogin;
    /**
     * Result extra key that the caller reads to learn the agreement was accepted.
     */
    public static final String AGREEMENT_ACCEPTED = "AGREEMENT_ACCEPTED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        fromBorsaLogin = getIntent().getBooleanExtra("isFromBorsaLogin", false);
        webView = findViewById(R.id.aggrementWV);
        Button agreeBtn = findViewById(R.id.agreeBtn);
        RelativeLayout layout = findViewById(R.id.toolbar);
        layout.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_green));
        // The progress indicator is shown before loading starts; the WebViewClient's
        // onPageFinished hides it again.
        showProgress();
        openUserAgreement();
        if (agreeBtn != null) {
            agreeBtn.setOnClickListener(this::onAgreeClicked);
        }
    }

    /**
     * Runs inside the transaction opened by onAgreeClicked, which is why it can change userInfo.
     * If both flags are true, only the normal login flag is set. If neither is set, nothing is
     * written, but the caller still gets RESULT_OK.
     */
    private void applyAcceptance(Realm realm) {
        if (fromLogin) {
            userInfo.setUserAgreementAccepted(true);
        } else if (fromBorsaLogin) {
            userInfo.setUserBorsaAgreementAccepted(true);
        }
    }

    private void onAgreeClicked(View v) {
        realm.executeTransaction(this::applyAcceptance);

        Intent resultIntent = new Intent();
        resultIntent.putExtra(AGREEMENT_ACCEPTED, true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling for this key, so
        // the agree button is the expected way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFirebasePageTitle(FirebaseEnums.KullaniciSozlesmesi.getEventName());
        // Re-read on every resume so the object the agree handler changes comes from this
        // activity's current Realm.
        userInfo = RealmHelper.getUserInfo(realm);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void openUserAgreement() {
        String url = "https://www.brokerage.example/sozlesme/risk-bildirim.pdf";
        // The PDF address is placed in the viewer's url query parameter as it is, without
        // encoding.
        url = String.format("https://drive.google.com/viewerng/viewer?embedded=true&url=%s", url);

        // The embedded viewer needs JavaScript to render the document.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public void onPageCommitVisible(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
            }

        });
        webView.loadUrl(url);
    }
}
