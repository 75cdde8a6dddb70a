/*
 * Shows a four-field form whose title comes from the "title" extra or a default string. Send trims
 * the fields and checks that name, surname and phone are filled and that the e-mail matches
 * Android's address pattern. If a check fails, a missing-field dialog appears; otherwise
 * BannerFormTask is started with the four values. On OK, a confirmation dialog closes the screen
 * with RESULT_OK once dismissed. On UNSUCCESSFUL, the reply's own description is shown; any other
 * status gets a generic server error.
 */
package com.evrozo.osmanli.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.response.BannerFormResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.BannerFormTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

/**
 * The lead form opened from a banner ("isFromBanner") or from the home's open-account button:
 * name, surname, e-mail and phone go to the CRM through BannerFormTask (createZohoUser). On success
 * the form closes with RESULT_OK after the confirmation.
 */
public class BannerFormActivity extends BaseActivity {

    private EditText nameEdit;
    private EditText surnameEdit;
    private EditText emailEdit;
    private EditText phoneEdit;
    private String colorName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_banner_form);
        // Read once and reused by every dialog this screen shows.
        colorName = getString(R.string.color_green);

        TextView titleText = findViewById(R.id.tvBannerFormTitle);
        String title = getIntent().getStringExtra("title");
        titleText.setText(title != null ? title : getString(R.string.str_get_information));

        nameEdit = findViewById(R.id.etBannerFormName);
        surnameEdit = findViewById(R.id.etBannerFormSurname);
        emailEdit = findViewById(R.id.etBannerFormEmail);
        phoneEdit = findViewById(R.id.etBannerFormPhone);
        Button sendButton = findViewById(R.id.btnBannerFormSend);
        sendButton.setOnClickListener(v -> send());
        findViewById(R.id.ivBannerFormClose).setOnClickListener(v -> finish());
    }

    private void send() {
        String name = nameEdit.getText().toString().trim();
        String surname = surnameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();

        // An empty e-mail fails the address pattern, so it needs no isEmpty check of its own. The
        // phone is checked only for presence, not for format.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(surname) || TextUtils.isEmpty(phone)
                || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            DialogHelpers.showInfoDialog(this, getString(R.string.str_banner_form_missing), colorName, (dialog, buttonType) -> dialog.dismiss());
            return;
        }

        new BannerFormTask(this, new TaskHandler<BannerFormResponse>(null) {
            @Override
            public void onTaskComplete(BannerFormResponse result) {
                // The reply may arrive after the user has closed the form; in that case no dialog
                // is shown.
                if (isFinishing()) {
                    return;
                }
                if (result.getStatus() == ResponseStatus.OK) {
                    DialogHelpers.showInfoDialog(BannerFormActivity.this, getString(R.string.str_banner_form_sent), colorName, (dialog, buttonType) -> {
                        dialog.dismiss();
                        // RESULT_OK is set inside the dismiss callback, so the caller learns of
                        // success only after the user has seen the confirmation.
                        setResult(RESULT_OK);
                        finish();
                    });
                } else if (result.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                    DialogHelpers.showInfoDialog(BannerFormActivity.this, result.getDescription(), colorName, (dialog, buttonType) -> dialog.dismiss());
                } else {
                    // Any status other than OK and UNSUCCESSFUL gets the generic server error
                    // dialog instead of a message from the reply.
                    DialogHelpers.showServerErrorDialog(BannerFormActivity.this, colorName);
                }
            }
        }, name, surname, email, phone).execute();
    }
}
