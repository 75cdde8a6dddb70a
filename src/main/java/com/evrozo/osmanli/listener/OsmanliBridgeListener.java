/*
 * Base for bridge request listeners that handles only errors and leaves the other callbacks to
 * subclasses. Each error is logged and then shown in a dialog tagged with dialogTag. The dialog
 * appears only while the activity exists, is not finishing, and the network is available, so with
 * no network the error is only logged.
 */
package com.evrozo.osmanli.listener;

import android.app.Activity;

import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.NetworkUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.exceptions.RequestError;

import retrofit2.Response;

public abstract class OsmanliBridgeListener<T> implements MTXBridgeListener<T> {

    private final String dialogTag;
    private final Activity activity;

    public OsmanliBridgeListener(Activity activity, String tag) {
        this.dialogTag = tag;
        this.activity = activity;

    }

    @Override
    public void onError(final RequestError error) {
        LogUtils.e(error);

        Response response = error.getResponse();

        if (activity != null && !activity.isFinishing()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // A successful HTTP response that still failed shows the error's own message,
                // while a missing or failed response shows the generic server error dialog.
                if (response != null && response.isSuccessful()) {
                    DialogHelpers.showInfoDialog(activity, activity.getString(R.string.dialog_error_title), error.getMessage(), activity.getString(R.string.dialog_btn_ok), dialogTag);
                } else {
                    DialogHelpers.showServerErrorDialog(activity, dialogTag);
                }
            }
        }
    }
}
