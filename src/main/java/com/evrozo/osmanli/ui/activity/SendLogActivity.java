/*
 * Activity that only shows the activity_send_log layout and adds no behavior beyond its base
 * class.
 */
package com.evrozo.osmanli.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;

public class SendLogActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_log);
    }
}
