/*
 * Shared base for the app's screens. Subclasses call the two- or four-argument onCreate helper to
 * set the layout, window flags and orientation, then use the helpers for analytics, the dialer,
 * styled message, list and progress dialogs, and a Play Services check. Between onResume and
 * onPause the activity is registered on the default EventBus and for the local
 * "trade_session_timeout" broadcast, so only a resumed screen reacts to either. A
 * NetworkDisconnectEvent opens a single reused no-internet dialog, and the timeout broadcast shows
 * an info dialog whose OK closes the screen.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solrera.internal.mtxutil.DialogUtils;
import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.NetworkUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.event.NetworkDisconnectEvent;
import com.evrozo.osmanli.listener.CustomDialogAdapter;
import com.evrozo.osmanli.listener.DialogListener;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.views.FirebaseEnums;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the last dialog built by getProgressDialog. applyProgressColor finds its bar through
     * this field, so the tint always follows the most recent call.
     */
    private ProgressDialog progressDialog;
    /**
     * Built on the first disconnect and reused after that, so repeated disconnect events show the
     * same window instead of stacking new ones.
     */
    private Dialog noInternetDialog;

    /**
     * Receives the local broadcast registered in onResume. It reads the timeout value from the
     * stored Settings, then shows a blue one-button info dialog.
     */
    private final BroadcastReceiver timeoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Realm is closed in finally, so the message string is built before the instance
            // is released and the dialog work below touches no Realm data.
            Realm realm = Realm.getDefaultInstance();
            String dialogMsg;
            try {
                Settings settings = RealmHelper.getSettings(realm);
                // Puts the stored timeout number into the string resource's format; for example, a
                // stored value of 5 appears as "5" in the message.
                dialogMsg = getString(R.string.str_time_out_msg_format, String.valueOf(settings.getNewTraderTimeOut()));
                LogUtils.i(dialogMsg);
            } finally {
                realm.close();
            }

            final Dialog dialog = BaseActivity.this.getMessageDialog(BaseActivity.this, getString(R.string.str_info_title), dialogMsg, getString(R.string.color_blue), false);
            dialog.show();
            Button button = dialog.findViewById(R.id.btnOk);

            button.setText("Tamam");
            // Replaces the listener set by getMessageDialog, so tapping OK dismisses the dialog
            // and also finishes this activity.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    };

    /**
     * Shortcut for subclasses that need no window-feature or orientation change.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState, int contentViewId) {
        onCreate(savedInstanceState, contentViewId, null, null);
    }

    /**
     * Both nullable options are skipped when null. requestWindowFeature must come before
     * setContentView or Android throws, which is why the full-screen branch runs first.
     */
    protected void onCreate(Bundle savedInstanceState, int contentViewId, Integer requestOrientiosRotation, Boolean hideFullScreen) {
        super.onCreate(savedInstanceState);

        if (hideFullScreen != null && hideFullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(contentViewId);

        if(requestOrientiosRotation != null) {
            setRequestedOrientation(requestOrientiosRotation);
        }
    }

    protected void changeStatusBarColor(int colorId) {
        Window window = getWindow();
        // setStatusBarColor only takes effect when the status bar is not translucent and the
        // window draws the system bar backgrounds, hence the two flag changes first. colorId is a
        // color resource id, resolved through getResources.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(colorId));
    }

    public void setFirebasePageTitle(final String screenName) {
        LogUtils.i("A\u00e7\u0131lan Sayfa " + screenName);
        FirebaseAnalytics.getInstance(BaseActivity.this).setCurrentScreen(BaseActivity.this, screenName, null);
    }


    /**
     * Only the first non-empty value among symbol, process and from, in that order, becomes a
     * parameter. For example, symbol "", process "buy", from "home" logs the event with
     * process=buy, and the log line is the event name followed by "process =buy". If all three are
     * empty the event is logged with no parameters. symbol must be non-null; process is read only
     * when symbol is empty, and from only when both are.
     */
    public void setFirebaseEvent(FirebaseEnums firebaseEnums, String symbol, String process, String from) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(firebaseEnums.getEventName());
        Bundle bundle = new Bundle();
        if (!symbol.equals("")) {
            stringBuilder.append("symbol =");
            stringBuilder.append(symbol);
            bundle.putString("symbol", symbol);
        } else if (!process.equals("")) {
            stringBuilder.append("process =");
            stringBuilder.append(process);
            bundle.putString("process", process);
        } else if (!from.equals("")) {
            stringBuilder.append("from =");
            stringBuilder.append(from);
            bundle.putString("from", from);
        }
        if (bundle.size() > 0) {
            FirebaseAnalytics.getInstance(BaseActivity.this).logEvent(firebaseEnums.getEventName(), bundle);
        } else {
            FirebaseAnalytics.getInstance(BaseActivity.this).logEvent(firebaseEnums.getEventName(), null);
        }
        LogUtils.i(stringBuilder.toString());
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to start the
     * call.
     */
    public void sendCallCenter(String phoneNumber) {
        String uri = "tel:" + phoneNumber;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        startActivity(intent);
    }

    // region "Dialogs"
    public Dialog getMessageDialog(Context context, String title, String message, String color, boolean isTwoButton) {
        // Variant with no extra OK callback, so both OK and Cancel only dismiss.
        return getMessageDialog(context, title, message, color, isTwoButton, null);
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap, so a button is the only way out.
     * The transparent window background lets the custom layout's own shape show. context is used
     * for the Dialog, but strings and colors are resolved through this activity.
     */
    public Dialog getMessageDialog(final Context context, String title, String message, String color, boolean isTwoButton, View.OnClickListener onOkButton) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.tvInfo)).setText(message);
        ((TextView) dialog.findViewById(R.id.tvHeader)).setText(title);

        ImageView circleIV = dialog.findViewById(R.id.ivCircle);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        final Button btnCancel = dialog.findViewById(R.id.btnCancel);

        // When isTwoButton is false the cancel button is GONE, leaving only OK.
        btnCancel.setVisibility(isTwoButton ? View.VISIBLE : View.GONE);

        // The ivCircle background in custom_dialog must be a GradientDrawable or this cast throws.
        // A color string that matches none of the four branches keeps the layout's default button
        // and circle colors.
        GradientDrawable gradientDrawable = (GradientDrawable) circleIV.getBackground();
        if (color.equals(getString(R.string.color_lavender))) {
            btnOk.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            btnCancel.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
        } else if (color.equals(getString(R.string.color_blue))) {
            btnOk.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            btnCancel.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_blue));
        } else if (color.equals(getString(R.string.color_green))) {
            btnOk.setBackgroundResource(R.drawable.selector_rectangle_bg_green);
            btnCancel.setBackgroundResource(R.drawable.selector_rectangle_bg_green);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_green));
        } else if (color.equals(getString(R.string.color_gray))) {
            btnOk.setBackgroundResource(R.drawable.selector_rectangle_bg_gray);
            btnCancel.setBackgroundResource(R.drawable.selector_rectangle_bg_gray);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_gray));
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then runs the optional callback; with a null callback the tap
                // only closes the dialog.
                dialog.dismiss();

                if (onOkButton != null) {
                    onOkButton.onClick(v);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Two-button variant with caller-given titles. The btnOk view becomes the left button and
     * btnCancel the right one, which is forced visible. Each listener is called unconditionally
     * after dismissal, so neither may be null.
     */
    public Dialog getMessageDialog(final Context context, String title, String message, String color, String leftBtnTitle, String rightBtnTitle, View.OnClickListener leftButtonListener, View.OnClickListener rightButtonListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.tvInfo)).setText(message);
        ((TextView) dialog.findViewById(R.id.tvHeader)).setText(title);

        ImageView circleIV = dialog.findViewById(R.id.ivCircle);
        Button leftButton = dialog.findViewById(R.id.btnOk);
        leftButton.setText(leftBtnTitle);
        final Button rightButton = dialog.findViewById(R.id.btnCancel);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(rightBtnTitle);

        GradientDrawable gradientDrawable = (GradientDrawable) circleIV.getBackground();
        if (color.equals(getString(R.string.color_lavender))) {
            leftButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            rightButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
        } else if (color.equals(getString(R.string.color_blue))) {
            leftButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            rightButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_blue));
        } else if (color.equals(getString(R.string.color_green))) {
            leftButton.setBackgroundResource(R.drawable.selector_rectangle_bg_green);
            rightButton.setBackgroundResource(R.drawable.selector_rectangle_bg_green);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_green));
        } else if (color.equals(getString(R.string.color_gray))) {
            leftButton.setBackgroundResource(R.drawable.selector_rectangle_bg_gray);
            rightButton.setBackgroundResource(R.drawable.selector_rectangle_bg_gray);
            gradientDrawable.setColor(ContextCompat.getColor(this, R.color.style_bg_gray));
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                leftButtonListener.onClick(v);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rightButtonListener.onClick(v);
            }
        });

        return dialog;
    }

    /**
     * Returns true only when Play Services reports SUCCESS, and otherwise returns false at once.
     * For an error the user can resolve, it also shows a warning dialog whose confirm button opens
     * the Play Services store page. For any other error it only logs.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                DialogUtils.createDialogTwoBtn(this, getString(R.string.str_warning), getString(R.string.str_error_google_play), getString(R.string.str_done), getString(R.string.str_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The market: URI needs a store app to handle it; if starting it throws,
                        // the same page opens as a web URL instead.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                LogUtils.v("Play Services : ", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Each call builds a new dialog and stores it in progressDialog, and the caller must show it.
     * progressColor is a color resource id that defaults to the green style color when null.
     * cancelable also controls dismissal by touching outside.
     */
    public ProgressDialog getProgressDialog(Integer progressColor, String message, boolean cancelable) {
        this.progressDialog = new ProgressDialog(this);

        final int color = progressColor != null ? progressColor : R.color.style_bg_green;

        this.progressDialog.setMessage(message);
        this.progressDialog.setCancelable(cancelable);
        this.progressDialog.setCanceledOnTouchOutside(cancelable);

        // The tint is applied on show, once the dialog's layout exists and its ProgressBar can be
        // found.
        this.progressDialog.setOnShowListener(dialog -> {
            applyProgressColor(color, dialog);
        });

        return this.progressDialog;
    }

    /**
     * Finds the bar through the progressDialog field, not the dialog parameter; if no bar is
     * found, nothing changes. MULTIPLY combines the resolved color with the indeterminate
     * drawable's own colors.
     */
    private void applyProgressColor(int progressColor, DialogInterface dialog) {

        if (progressDialog != null && progressDialog.findViewById(android.R.id.progress) != null) {

            ProgressBar pb = progressDialog.findViewById(android.R.id.progress);
            pb.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(this, progressColor),
                    PorterDuff.Mode.MULTIPLY);
        }
    }


    /**
     * The dialog is non-cancelable, so the user must tap OK. Each OK tap dismisses it and checks
     * connectivity again; while the network is still unavailable the same dialog is shown again,
     * so it stays until a connection returns.
     */
    private void showNoInternetDialog() {
        if (this.noInternetDialog == null) {
            this.noInternetDialog = getMessageDialog(this, getString(R.string.dialog_error_title), getString(R.string.str_no_internet_error), getString(R.string.color_green), false);
        }
        // The text and listener are reset on every call, overriding the default OK handler set by
        // getMessageDialog.
        Button btnOk = this.noInternetDialog.findViewById(R.id.btnOk);
        btnOk.setText(getString(R.string.dialog_btn_ok));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noInternetDialog.dismiss();
                if (!NetworkUtils.isNetworkAvailable(BaseActivity.this.getApplicationContext())) {
                    showNoInternetDialog();
                }
            }
        });
        noInternetDialog.setCancelable(false);
        this.noInternetDialog.show();
    }

    // region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkDisconnectEvent(NetworkDisconnectEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, which the dialog calls need.
        showNoInternetDialog();
    }
    // endregion

    @Override
    protected void onPause() {
        // Mirrors onResume: after this the screen gets neither disconnect events nor timeout
        // broadcasts until it resumes again.
        super.onPause();
        DefaultApplication.activityPaused();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timeoutReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DefaultApplication.activityResumed();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(timeoutReceiver, new IntentFilter("trade_session_timeout"));
    }

    /**
     * System.nanoTime is monotonic and only meaningful as the difference between two readings, so
     * the stored value must be compared with another nanoTime reading.
     */
    @Override
    public void onUserInteraction() {
        DefaultApplication.lastUserInteraction = System.nanoTime();
    }

    // region "Dialog"
    public void showDialog(String title, final String items[], Context context, final int selectedIndex, String color, final DialogListener dialogListener) {
        // Shows a dialog without a title bar, built from dialog_listview. The toolbar is blue or
        // lavender when color matches those resources, and green for any other value, including
        // gray. The adapter gets the items, the selected index, the dialog and the listener;
        // context goes only to the adapter.
        final Dialog dialog = new Dialog(BaseActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dialog_listview, null);
        ListView listView = convertView.findViewById(R.id.listView);
        RelativeLayout toolbarRL = convertView.findViewById(R.id.toolbar);

        if (color.equals(getString(R.string.color_blue))) {
            toolbarRL.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.style_bg_blue));
        } else if (color.equals(getString(R.string.color_lavender))) {
            toolbarRL.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.style_bg_lavender));
        } else {
            toolbarRL.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, R.color.style_bg_green));
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(title);
        CustomDialogAdapter adapter = new CustomDialogAdapter(items, context, selectedIndex, color, dialog, dialogListener);
        listView.setAdapter(adapter);
        dialog.setContentView(convertView);
        dialog.show();
    }
    // endregion
}
