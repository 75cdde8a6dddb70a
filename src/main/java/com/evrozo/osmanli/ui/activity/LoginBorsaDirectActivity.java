/*
 * onCreate fills the e-mail field from the stored UserInfo record, login checks the fields and
 * runs BorsaDirectLoginTask, and onLoggedIn saves the remember choice and the user ID. The screen
 * closes with RESULT_OK only through startLiveData. That happens at once when the agreement was
 * accepted before, or after UserAgreementActivity returns with AGREEMENT_ACCEPTED set. If the
 * agreement is refused or cancelled, the user stays on this screen.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.BorsaDirectUserLoginItem;
import com.evrozo.osmanli.be.response.BorsaDirectLoginResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.BorsaDirectLoginTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

/**
 * The BorsaDirect (live data) login: e-mail and password go to getUserLogin. A user who logged in
 * watches live data; the home's login button then leads to the institution login. The
 * BorsaDirect agreement is asked for once.
 */
public class LoginBorsaDirectActivity extends RealmActivity {

    /**
     * onActivityResult uses this request code to recognise the reply from the agreement screen.
     */
    private static final int REQUEST_AGREEMENT = 2;

    private EditText emailField;
    private EditText passwordField;
    private CheckBox rememberBox;
    private String colorName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_borsa_direct);
        // Colour name passed to every dialog and progress indicator this screen shows.
        colorName = getString(R.string.color_blue);

        emailField = findViewById(R.id.etBorsaDirectEmail);
        passwordField = findViewById(R.id.etBorsaDirectPassword);
        rememberBox = findViewById(R.id.cbBorsaDirectRemember);

        UserInfo userInfo = RealmHelper.getUserInfo(realm);
        // The checkbox shows the stored flag, and the e-mail is filled in only when that flag is
        // set.
        rememberBox.setChecked(userInfo.isRememberUserCodeBorsaDirect());
        if (userInfo.isRememberUserCodeBorsaDirect()) {
            emailField.setText(userInfo.getUserEmailBorsaDirect());
        }

        findViewById(R.id.btnBorsaDirectLogin).setOnClickListener(v -> login());
        findViewById(R.id.ivBorsaDirectClose).setOnClickListener(v -> finish());
    }

    private void login() {
        // The e-mail is trimmed, but the password is sent exactly as typed, spaces included.
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // An empty field stops here with an info dialog and no request. This includes an e-mail of
        // only spaces, because it was trimmed.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            DialogHelpers.showInfoDialog(this, getString(R.string.str_login_missing), colorName, (dialog, buttonType) -> dialog.dismiss());
            return;
        }

        showProgress(colorName);
        new BorsaDirectLoginTask(this, new TaskHandler<BorsaDirectLoginResponse>(null) {
            @Override
            public void onTaskComplete(BorsaDirectLoginResponse result) {
                stopProgress();
                // The screen may have closed while the request ran; in that case no dialog or
                // navigation starts.
                if (isFinishing()) {
                    return;
                }
                // OK signs the user in, UNSUCCESSFUL shows the server's own description, and any
                // other status shows the generic server error dialog.
                if (result.getStatus() == ResponseStatus.OK) {
                    onLoggedIn(result.borsaDirectLoginModel.result.item, email);
                } else if (result.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    DialogHelpers.showInfoDialog(LoginBorsaDirectActivity.this, result.getDescription(), colorName, (dialog, buttonType) -> dialog.dismiss());
                } else {
                    DialogHelpers.showServerErrorDialog(LoginBorsaDirectActivity.this, colorName);
                }
            }
        }, email, password).execute();
    }

    private void onLoggedIn(BorsaDirectUserLoginItem item, String email) {
        UserInfo userInfo = RealmHelper.getUserInfo(realm);
        boolean remember = rememberBox.isChecked();
        realm.executeTransaction(r -> {
            userInfo.setRememberUserCodeBorsaDirect(remember);
            // Without remember, the stored e-mail is set to an empty string, so the next onCreate
            // fills in nothing.
            userInfo.setUserEmailBorsaDirect(remember ? email : "");
        });
        // The user ID is stored before the agreement check, so it stays set even if the agreement
        // is never accepted.
        AccountManager.getInstance().setBorsaDirectUserID(item.crmUsername);

        if (userInfo.isUserBorsaAgreementAccepted()) {
            startLiveData();
        } else {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("isFromBorsaLogin", true);
            startActivityForResult(intent, REQUEST_AGREEMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass. A cancel, missing data or a false AGREEMENT_ACCEPTED leaves
        // the user here without the logged-in flag.
        if (requestCode == REQUEST_AGREEMENT && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra(UserAgreementActivity.AGREEMENT_ACCEPTED, false)) {
            startLiveData();
        }
    }

    private void startLiveData() {
        // The flag is set before RESULT_OK, so a caller such as LoginMainActivity already sees it
        // when its onActivityResult runs.
        AccountManager.getInstance().setLoggedInBorsaDirect(true);
        setResult(RESULT_OK);
        finish();
    }
}
