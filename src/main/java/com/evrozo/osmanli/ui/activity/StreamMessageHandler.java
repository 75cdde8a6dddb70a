/*
 * Static callbacks for stream socket events that show dialogs and, for some errors, clear stored
 * credentials and reconnect. Each UI step is posted to a Handler on the main looper, so the
 * methods can be called from any thread. onOldVersion and onPinError disconnect the socket first.
 * Version dialogs hand the user's choice to an OldVersionHandler. Pin errors either reset the user
 * id and password in both the stream manager and Realm and reconnect, or, for type 2, show one
 * dialog whose OK button reconnects. The static openDialog flag is shared across calls.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.solrera.internal.mtxutil.DialogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.OldVersionHandler;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;

import io.realm.Realm;

import belmenex.com.dataservice.MTXStreamManager;
import belmenex.com.dataservice.socket.MTXSocketConnection;

public class StreamMessageHandler {
    public static int VERSION_TYPE1 = 53;
    /**
     * Set when the type-2 pin dialog is shown and cleared when its OK button is pressed; while it
     * is set, further type-2 errors show nothing. It is read and written only inside runnables
     * posted to the main thread.
     */
    public static boolean openDialog = false;

    /**
     * Shows only str_err_msg in a warning dialog on the main thread and leaves the connection as
     * it is.
     */
    public static void onMessage(MTXSocketConnection socketConnection, Context activityContext, String strMSG, String str_err_msg) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.createWarningDialog(activityContext, str_err_msg).show();
            }
        });
    }

    /**
     * Disconnects right away, then posts the dialog. versionType 52 gets a cancelable dialog whose
     * two buttons go to the store or continue into the app. Any other value gets a dialog that
     * back can't dismiss, so its one button, which opens the store, is the only way out.
     */
    public static void onOldVersion(final MTXSocketConnection socketConnection, final int versionType, final Context activityContext, OldVersionHandler oldVersionHandler) {
        socketConnection.disconnect();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (versionType == 52) {
                    Dialog alertDialog = DialogUtils.createDialogTwoBtn(activityContext, activityContext.getString(R.string.strNewVersionAccessTitle), activityContext.getString(R.string.strOldVersionType0), activityContext.getString(R.string.str_done), activityContext.getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            oldVersionHandler.openAppStore();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            oldVersionHandler.continueToApp();
                        }
                    });

                    alertDialog.setCancelable(true);
                    alertDialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext, R.style.MyAlertDialogStyle);
                    builder.setMessage(activityContext.getString(R.string.strOldVersionType1))
                            .setTitle(activityContext.getString(R.string.strNewVersionAccessTitle))
                            .setCancelable(false)
                            .setPositiveButton(activityContext.getString(R.string.str_done),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            oldVersionHandler.openAppStore();
                                        }
                                    });

                    builder.show();
                }
            }
        });
    }

    /**
     * Disconnects first, then picks a message for types 1 to 4; any other type leaves the message
     * empty.
     */
    public static void onPinError(final MTXSocketConnection socketConnection, int pinErrorType, final Context context, Realm realm) {
        socketConnection.disconnect();
        // A one-element array lets the posted runnable read a message chosen after the
        // declaration, since a captured local must be effectively final.
        final String[] messageText = {""};

        switch (pinErrorType) {
            case 1:
                messageText[0] = context.getString(R.string.strPinErrorCode1_PasswordNotVerified);
                break;
            case 2:
                messageText[0] = context.getString(R.string.strPinErrorCode2_SamePasswordDifferentUser);
                break;
            case 3:
                messageText[0] = context.getString(R.string.strPinErrorCode3_PasswordExpired);
                break;
            case 4:
                messageText[0] = context.getString(R.string.strPinErrorCode4_PasswordInUse);
                break;
            // Type 5 clears the id and password in the stream manager and in the stored UserInfo,
            // then returns with the socket still disconnected and no dialog.
            case 5:
                MTXStreamManager.getInstance().setMtxStreamUserID("0");
                MTXStreamManager.getInstance().setMtxStreamUserPassword("");
                UserInfo info = RealmHelper.getUserInfo(realm);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        info.setMatriksId("0");
                        info.setMatriksPassword("");
                    }
                });

                return;
            default:
                break;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // Only type 2 shows a dialog; types 1, 3, 4 and any other value go to the else branch,
        // which resets credentials and reconnects with no dialog.
        if (pinErrorType == 2) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!openDialog) {
                        try {
                            // When the app isn't visible, nothing is shown and the flag stays
                            // clear, so a later type-2 error can try again. The context must be a
                            // RealmActivity; any exception here, including a failed cast, is
                            // caught and ignored.
                            if (DefaultApplication.isActivityVisible()) {
                                RealmActivity baseActivity = (RealmActivity) context;
                                Dialog messageDialog = baseActivity.getMessageDialog(context, context.getString(R.string.str_error), messageText[0], context.getString(R.string.color_green), false);
                                messageDialog.show();
                                openDialog = true;
                                Button okButton = messageDialog.findViewById(R.id.btnOk);
                                okButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openDialog = false;
                                        messageDialog.dismiss();

                                        // The socket reconnects only after the user confirms.
                                        socketConnection.connect();
                                    }
                                });
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            });
        } else {
            MTXStreamManager.getInstance().setMtxStreamUserID("0");
            MTXStreamManager.getInstance().setMtxStreamUserPassword("");
            UserInfo info = RealmHelper.getUserInfo(realm);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    info.setMatriksId("0");
                    info.setMatriksPassword("");
                    // connect runs inside the transaction body, after the fields are set but
                    // before the write is committed.
                    socketConnection.connect();
                }
            });
        }
    }
}
