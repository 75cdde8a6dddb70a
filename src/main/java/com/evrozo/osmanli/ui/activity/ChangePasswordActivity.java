/*
 * Lets the user change two secrets in one request: a password and a second one held in
 * `savedParola`. The old values of both arrive as intent extras and are compared with what the
 * user types. `validateAndChangePassword` checks the password fields first, then the second set.
 * Only when every check passes does it call `changePassword`, which sends both new values through
 * the bridge request helper. `onClick` sends each tapped view to that validation, to a show/hide
 * toggle for one of the six fields, or to an info dialog.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrera.internal.mtxutil.StringUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.DialogClickListener;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.PressedButtonType;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.exceptions.RequestError;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends RealmActivity implements View.OnClickListener {


    private EditText currentPasswordField;
    private EditText newPasswordField;
    private EditText newPasswordAgainField;
    private EditText currentPassword2Field;
    private EditText newPassword2Field;
    private EditText newPassword2AgainField;
    private ImageView showHideIcon;
    private ImageView showHideIcon1;
    private ImageView showHideIcon2;
    private ImageView showHideCurrent2Icon;
    private ImageView showHideNew2Icon;
    private ImageView showHideAgainIcon;
    /**
     * Old password from the "password" extra. If the extra is missing this stays null, and
     * `String.equals` with null returns false, so every entered current password is then rejected.
     */
    private String savedPassword;
    /**
     * Old second secret from the "password1" extra, checked against `currentPassword2` in the same
     * way; a missing extra makes that check fail every time.
     */
    private String savedParola;
    /**
     * Twelve Turkish-specific letters in lower and upper case. `containsTurkishChars` matches them
     * with case-sensitive `String.contains`, so both cases have to be listed.
     */
    private final String[] turkishChars = {"ç", "ş", "ğ", "ü", "ö", "ı", "İ", "Ç", "Ğ", "Ş", "Ü", "Ö"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarColor(R.color.style_bg_blue);
        // The extras are only stored here; they are read again when the change button is tapped
        // and validation runs.
        savedPassword = getIntent().getStringExtra("password");
        savedParola = getIntent().getStringExtra("password1");
        setContentView(R.layout.activity_change_password);
        currentPasswordField = findViewById(R.id.et_current_password1);
        newPasswordField = findViewById(R.id.et_new_password1);
        newPasswordAgainField = findViewById(R.id.et_new_password1_again);
        currentPassword2Field = findViewById(R.id.et_current_password2);
        newPassword2Field = findViewById(R.id.et_new_password2);
        newPassword2AgainField = findViewById(R.id.et_new_password2_again);
        showHideIcon = findViewById(R.id.iv_show_hide);
        showHideIcon1 = findViewById(R.id.iv_show_hide_1);
        showHideIcon2 = findViewById(R.id.iv_show_hide_2);
        showHideCurrent2Icon = findViewById(R.id.iv_show_hide_current2);
        showHideNew2Icon = findViewById(R.id.iv_show_hide_new2);
        showHideAgainIcon = findViewById(R.id.iv_show_hide_again);
        Button changePasswordButton = findViewById(R.id.btn_change_password);
        LinearLayout infoCurrentLayout = findViewById(R.id.ll_show_hide_icon);
        LinearLayout infoCurrentLayout1 = findViewById(R.id.ll_show_hide_icon_1);
        LinearLayout infoNewLayout = findViewById(R.id.ll_show_hide_icon_2);
        LinearLayout infoCurrent2Layout = findViewById(R.id.ll_show_hide_icon_current2);
        LinearLayout infoNew2Layout = findViewById(R.id.ll_show_hide_icon_new2);
        LinearLayout infoAgainLayout = findViewById(R.id.ll_show_hide_icon_again);
        LinearLayout passwordNewLayout = findViewById(R.id.ll_new_password);
        LinearLayout passwordNewLayout1 = findViewById(R.id.ll_new_password1);
        // The six show/hide wrappers, the change button and the two new-password rows all share
        // this activity as their listener, and `onClick` tells them apart by view id.
        infoCurrentLayout.setOnClickListener(this);
        infoCurrentLayout1.setOnClickListener(this);
        infoNewLayout.setOnClickListener(this);
        infoCurrent2Layout.setOnClickListener(this);
        infoNew2Layout.setOnClickListener(this);
        infoAgainLayout.setOnClickListener(this);
        changePasswordButton.setOnClickListener(this);
        passwordNewLayout.setOnClickListener(this);
        passwordNewLayout1.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();

        // Each branch only picks a `Runnable`. Ids with no branch leave it null, so such a click
        // does nothing.
        Runnable clickOps = null;

        if (buttonId == R.id.btn_change_password) {
            // The six field texts are read inside the lambda, so validation sees the field
            // contents at the moment of the click.
            clickOps = () -> validateAndChangePassword(
                    currentPasswordField.getText().toString(),
                    newPasswordField.getText().toString(),
                    newPasswordAgainField.getText().toString(),
                    currentPassword2Field.getText().toString(),
                    newPassword2Field.getText().toString(),
                    newPassword2AgainField.getText().toString()
            );

        } else if (buttonId == R.id.ll_show_hide_icon) {
            // Each show/hide wrapper pairs one fixed icon with one field; adding another field
            // means adding another branch with its own icon.
            clickOps = () -> togglePasswordVisibility(showHideIcon, currentPasswordField);

        } else if (buttonId == R.id.ll_show_hide_icon_1) {
            clickOps = () -> togglePasswordVisibility(showHideIcon1, newPasswordField);

        } else if (buttonId == R.id.ll_show_hide_icon_2) {
            clickOps = () -> togglePasswordVisibility(showHideIcon2, newPasswordAgainField);

        } else if (buttonId == R.id.ll_show_hide_icon_current2) {
            clickOps = () -> togglePasswordVisibility(showHideCurrent2Icon, currentPassword2Field);

        } else if (buttonId == R.id.ll_show_hide_icon_new2) {
            clickOps = () -> togglePasswordVisibility(showHideNew2Icon, newPassword2Field);

        } else if (buttonId == R.id.ll_show_hide_icon_again) {
            clickOps = () -> togglePasswordVisibility(showHideAgainIcon, newPassword2AgainField);

        } else if (buttonId == R.id.ll_new_password) {
            // Info dialogs for the two new-value rows; they differ only in the message string they
            // show.
            clickOps = () -> DialogHelpers.showDialogWithDifferentGravity(
                    ChangePasswordActivity.this,
                    getString(R.string.info_header_str),
                    getString(R.string.str_password_change_info),
                    getString(R.string.ok),
                    R.color.style_bg_blue,
                    true
            );
        } else if (buttonId == R.id.ll_new_password1) {
            clickOps = () -> DialogHelpers.showDialogWithDifferentGravity(
                    ChangePasswordActivity.this,
                    getString(R.string.info_header_str),
                    getString(R.string.str_password_change_info1),
                    getString(R.string.ok),
                    R.color.style_bg_blue,
                    true
            );
        }
        if (clickOps != null) {
            clickOps.run();
        }
    }

    /**
     * The second secret is the first argument and the password the second, matching the call at
     * the end of validation. Progress is shown before the request is sent with the fixed "OPTCP:0"
     * and "0" arguments, and it is stopped on both the success and the error path.
     */
    private void changePassword(String newPassword2, String newPassword) {

        showProgress();
        MTXBridgeRequestHelper.getInstance().requestChangePassword(
                newPassword2, newPassword, "OPTCP:0", "0",
                new OsmanliBridgeListener<BaseResponse>(ChangePasswordActivity.this, getString(R.string.color_blue)) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ChangePasswordActivity.this.stopProgress();

                        // Shows the description carried by the response. Only the positive button
                        // reacts: it dismisses the dialog, returns `RESULT_OK` with an empty
                        // intent and closes the screen.
                        DialogHelpers.showMessageDialog(
                                ChangePasswordActivity.this,
                                ChangePasswordActivity.this.getString(R.string.dialog_title),
                                response.getDescription(),
                                ChangePasswordActivity.this.getString(R.string.dialog_btn_ok),
                                null,
                                DialogHelpers.getColorIDFromString(ChangePasswordActivity.this,
                                        ChangePasswordActivity.this.getString(R.string.color_blue)),
                                false,
                                new DialogClickListener() {
                                    @Override
                                    public void buttonClicked(Dialog dismissedDialog, PressedButtonType pressedButtonType) {
                                        if (pressedButtonType.equals(PressedButtonType.POSITIVE)) {
                                            dismissedDialog.dismiss();

                                            Intent returnIntent = new Intent();
                                            ChangePasswordActivity.this.setResult(RESULT_OK, returnIntent);
                                            ChangePasswordActivity.this.finish();
                                        }
                                    }
                                });


                    }

                    @Override
                    public void onError(RequestError requestError) {
                        ChangePasswordActivity.this.stopProgress();
                        // Progress is stopped before the base listener handles the error, so the
                        // spinner is gone before whatever that handler shows.
                        super.onError(requestError);
                    }
                });

    }

    /**
     * Flips one field between masked and plain text and swaps the icon to match. The casts require
     * the callers to pass an `ImageView` and an `EditText`.
     */
    private void togglePasswordVisibility(View imageView, View editText) {
        ImageView imageViewRes = (ImageView) imageView;
        EditText editTextRes = (EditText) editText;

        // Compares by identity with the shared singleton. A masked field is unmasked with
        // `HideReturnsTransformationMethod` and gets the hide icon. Any other method, null
        // included, falls to the else branch and is masked.
        if (editTextRes.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            editTextRes.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Replacing the transformation moves the cursor, so it is put back after the last
            // character.
            editTextRes.setSelection(editTextRes.getText().length());
            imageViewRes.setBackgroundResource(R.drawable.icon_hide_password);
        } else {
            editTextRes.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editTextRes.setSelection(editTextRes.getText().length());
            imageViewRes.setBackgroundResource(R.drawable.icon_show_password);
        }
    }

    /**
     * Runs checks in a fixed order and stops at the first failure, showing one warning and sending
     * nothing. The order is: blank fields, old password, length, Turkish letters, allowed
     * characters, letters plus digits, differs from old, confirmation match. The second secret
     * then gets blank, old-value, length, differs and match checks.
     */
    void validateAndChangePassword(String currentPassword, String newPassword, String newPasswordAgain, String currentPassword2, String newPassword2, String newPassword2Again) {
        if (StringUtils.isBlank(currentPassword)) {
            showWarning("Geçerli şifreniz boş olamaz.");
            return;
        }

        if (StringUtils.isBlank(newPassword)) {
            showWarning("Yeni şifreniz boş olamaz.");
            return;
        } else if (StringUtils.isBlank(newPasswordAgain)) {
            showWarning("Şifre tekrarı boş olamaz.");
            return;
        } else {
            // Runs only once all three password fields are non-blank. A null `savedPassword` lands
            // here as a mismatch.
            if (!currentPassword.equals(savedPassword)) {
                showWarning("Mevcut şifreniz hatalı lütfen tekrar deneyiniz.");
                return;
            } else {
                // The range is inclusive: "abc12" (5 characters) fails and "abc123" (6) passes; 13
                // or more characters fail.
                if (newPassword.length() < 6 || newPassword.length() > 12) {
                    showWarning("Şifreniz en az 6 en fazla 12 karakter olabilir.");
                    return;
                } else if (containsTurkishChars(newPassword)) {
                    showWarning("Şifrenizde Türkçe karakter kullanmayınız.");
                    return;
                } else if (containsInvalidChars(newPassword)) {
                    showWarning("Şifrenizde sadece bu özel karakterleri +*-_#!. kullanabilirsiniz.");
                    return;
                } else if (!hasLettersAndDigits(newPassword)) {
                    showWarning("Şifreniz harf ve rakamlardan oluşmalı.");
                    return;
                } else if (currentPassword.equals(newPassword)) {
                    showWarning("Şifreniz bir önceki şifrenizden farklı olmalıdır.");
                    return;
                } else if (!newPassword.equals(newPasswordAgain)) {
                    showWarning("Girilen şifreler eşleşmedi. Kontrol ediniz.");
                    return;
                }
            }
        }

        // The second section is reached only when every password check has passed without a
        // warning.
        if (StringUtils.isBlank(currentPassword2)) {
            showWarning("Geçerli parolanız boş olamaz.");
            return;
        }

        if (StringUtils.isBlank(newPassword2)) {
            showWarning("Yeni parolanız boş olamaz.");
            return;
        } else if (StringUtils.isBlank(newPassword2Again)) {
            showWarning("Parola tekrarı boş olamaz.");
        } else {

            if (!currentPassword2.equals(savedParola)) {
                showWarning("Mevcut parolanız hatalı lütfen tekrar deneyiniz.");
                return;
            } else {

                // The second secret gets only length, differs-from-old and match checks; no
                // character rules are applied to it.
                if (newPassword2.length() < 6 || newPassword2.length() > 12) {
                    showWarning("Parolanız en az 6 en fazla 12 rakamdan oluşmalıdır.");
                    return;
                } else if (currentPassword2.equals(newPassword2)) {
                    showWarning("Parolanız bir önceki parolanızdan farklı olmalıdır.");
                    return;
                } else if (!newPassword2.equals(newPassword2Again)) {
                    showWarning("Girilen parolalar eşleşmedi. Kontrol ediniz.");
                    return;
                }
            }


            // Reached only when every check on both sets has passed.
            changePassword(newPassword2, newPassword);

        }

    }

    /**
     * Needs at least one ASCII digit and one ASCII letter anywhere in the string. The digit test
     * runs first and returns false early.
     */
    private boolean hasLettersAndDigits(String input) {

        Pattern digitPattern = Pattern.compile("[0-9]+");
        Matcher digitMatcher = digitPattern.matcher(input);
        if (!digitMatcher.find()) {
            return false;
        }

        Pattern letterPattern = Pattern.compile("[a-zA-Z]+");
        Matcher letterMatcher = letterPattern.matcher(input);
        return letterMatcher.find();
    }

    private boolean containsInvalidChars(String input) {
        // True when any character falls outside ASCII letters, digits and + * - _ # ! . — the
        // hyphen is escaped so it is not read as a range. For example "abc 12" is true because of
        // the space.
        Pattern invalidCharPattern = Pattern.compile("[^0-9a-zA-Z+*\\-_#!.]+");
        Matcher invalidCharMatcher = invalidCharPattern.matcher(input);
        return invalidCharMatcher.find();
    }

    /**
     * Returns on the first listed letter found in the input, or false after all twelve are tried.
     */
    private boolean containsTurkishChars(String input) {
        for (String turkishChar : turkishChars) {
            if (input.contains(turkishChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every validation failure ends here. It builds the base-class message dialog with the warning
     * title and blue colour, shows it at once, and the caller then returns.
     */
    private void showWarning(String message) {
        getMessageDialog(
                ChangePasswordActivity.this,
                getString(R.string.str_warning),
                message,
                getString(R.string.color_blue),
                false
        ).show();
    }


}
