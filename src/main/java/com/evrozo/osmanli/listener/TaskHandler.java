/*
 * Base for handlers that receive a BaseResponse result from a task. On a session error it shows a
 * warning dialog, and when the user taps its button it asks the responder activity to handle the
 * error.
 */
package com.evrozo.osmanli.listener;

import android.content.Context;
import android.content.DialogInterface;

import com.solrera.internal.mtxutil.DialogUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.response.BaseResponse;

public abstract class TaskHandler<T extends BaseResponse> {

    private final FragmentResponderActivity responderActivity;
    /**
     * Must be set with setContext before onSessionError runs, or the dialog call fails on null.
     */
    private Context context;

    protected TaskHandler(FragmentResponderActivity responderActivity) {
        this.responderActivity = responderActivity;
    }

    public abstract void onTaskComplete(final T result);

    public void onSessionError(final T params) {
        DialogUtils.showErrorAlertDialog(context, context.getString(R.string.str_warning), context.getString(R.string.str_session_error), context.getString(R.string.str_ok_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (responderActivity != null) {
                    responderActivity.handleSessionError();
                }
            }
        });
        // Runs right after the dialog is shown, without waiting for the user to tap its button.
        this.onTaskComplete(params);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
