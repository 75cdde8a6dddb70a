/*
 * Dialog-style screen that shows a timeout message filled in with the new-trader timeout from the
 * stored Realm settings, and closes when the OK text is tapped.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.helper.RealmHelper;

import io.realm.Realm;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        findViewById(R.id.okTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The default Realm instance is closed in finally, so it is released even if reading the
        // settings or formatting the message throws.
        Realm instance = Realm.getDefaultInstance();
        try {
            Settings settings = RealmHelper.getSettings(instance);
            ((TextView) findViewById(R.id.message)).setText(getString(R.string.str_time_out_msg_format,
                    String.valueOf(settings.getNewTraderTimeOut())));
        } finally {
            instance.close();
        }

    }
}
