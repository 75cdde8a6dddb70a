package com.evrozo.osmanli.ui.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.R;

/**
 * Progress dialog that cannot be cancelled. Only dialogs created through open are tracked, one at
 * a time, for close.
 */
public class OsmanliProgress extends ProgressDialog {

    private static OsmanliProgress currentDialog;
    private OsmanliProgress(Context context, final int color, String progressText) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessage(progressText);
        // The progress bar exists only once the dialog is shown, so the tint is applied in onShow.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ProgressBar bar = OsmanliProgress
                        .this.findViewById(android.R.id.progress);
                bar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(OsmanliProgress.this.getContext(), color),
                        PorterDuff.Mode.MULTIPLY);
            }
        });
    }

    public static void close() {
        if (currentDialog != null)
            currentDialog.dismiss();
    }

    /**
     * Creates a new dialog on every call and does not store it in currentDialog, so close() will
     * not dismiss it.
     */
    public static OsmanliProgress getUnique(Activity activity, int color, String progressText) {
        return new OsmanliProgress(activity, color, progressText);
    }

    public static void open(Activity activity, String color) {
        open(activity, color, "L\u00fctfen Bekleyiniz...");
    }

    @Override
    public void dismiss() {
        // Catches the IllegalArgumentException thrown when the window is no longer attached.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Dismissing the tracked instance clears currentDialog; untracked instances leave it as is.
        if (currentDialog == this)
            currentDialog = null;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Same as {@link #getUnique(Activity, int, String)}, but takes a {@link String}
     * object representing the ProgressBar color instead of a color resource ID.
     *
     * @param activity     the {@link Activity} used to access resources.
     * @param progressText the progress dialog text to display.
     * @param color        the string naming the color
     * @return an instance of this class with the themed progress text.
     */
    public static OsmanliProgress getUnique(Activity activity, String color, String progressText) {
        // A null or unrecognized name gives green.
        if (color != null && color.equals(activity.getString(R.string.color_blue))) {
            return getUnique(activity, R.color.style_bg_blue, progressText);
        } else if (color != null && color.equals(activity.getString(R.string.color_lavender))) {
            return getUnique(activity, R.color.style_bg_lavender, progressText);
        }
        return getUnique(activity, R.color.style_bg_green, progressText);
    }

    /**
     * Same as {@link #open(Activity, int, String)}, but takes a string naming the color
     * of the progress bar instead of a color resource ID.
     *
     * @param activity     the {@link Activity} used to access resources.
     * @param color        the string naming the color
     * @param progressText the progress dialog text to display.
     */
    public static void open(Activity activity, String color, String progressText) {
        if (color != null && color.equals(activity.getString(R.string.color_blue))) {
            open(activity, R.color.style_bg_blue, progressText);
        } else if (color != null && color.equals(activity.getString(R.string.color_lavender))) {
            open(activity, R.color.style_bg_lavender, progressText);
        } else {
            open(activity, R.color.style_bg_green, progressText);
        }
    }

    /**
     * Opens a ProgressDialog with the given color for the progress bar and progress text.
     */
    public static void open(Activity activity, final int color, String progressText) {
        // Dismisses the previous dialog first, so at most one tracked dialog is showing.
        if (currentDialog != null)
            currentDialog.dismiss();
        currentDialog = OsmanliProgress.getUnique(activity, color, progressText);
        currentDialog.show();
    }

    /**
     * Opens a ProgressDialog with the given color for the progress bar and a default
     * progress text (not specified by the user).
     *
     * @param activity the {@link Activity} the progress bar will be bound to and used to access resources.
     * @param color    the resource ID of the progress bar color.
     */
    public static void open(Activity activity, final int color) {
        open(activity, color, "L\u00fctfen Bekleyiniz...");
    }

}
