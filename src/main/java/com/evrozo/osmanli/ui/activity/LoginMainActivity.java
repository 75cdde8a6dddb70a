/*
 * Lets the user choose one of two login screens and passes their success on. open starts the
 * chosen screen under REQUEST_LOGIN and forwards the fromStarterActivity flag; onActivityResult
 * closes this screen with RESULT_OK when that login returns RESULT_OK.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;

/**
 * Asks which login to use: the institution's (LoginActivity) or BorsaDirect's
 * (LoginBorsaDirectActivity). A login that succeeds ends this screen with RESULT_OK too.
 */
public class LoginMainActivity extends BaseActivity {

    private static final int REQUEST_LOGIN = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_login_main);

        findViewById(R.id.btnLoginMainInstitution).setOnClickListener(v -> open(LoginActivity.class));
        findViewById(R.id.btnLoginMainBorsaDirect).setOnClickListener(v -> open(LoginBorsaDirectActivity.class));
        findViewById(R.id.ivLoginMainClose).setOnClickListener(v -> finish());
    }

    private void open(Class<?> loginActivity) {
        Intent intent = new Intent(this, loginActivity);
        // The flag is copied from this screen's own intent, defaulting to false, so the login
        // screen sees the same origin.
        intent.putExtra("fromStarterActivity", getIntent().getBooleanExtra("fromStarterActivity", false));
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or closed login leaves this chooser open for another choice.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
