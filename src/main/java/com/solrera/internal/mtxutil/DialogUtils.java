/*
 * Builds Android dialogs in a few styles and hands them back to the caller. The create methods
 * build AlertDialogs with the MyAlertDialogStyle theme and return them without showing them. The
 * show methods display the dialog before returning it. createErrorDialog, createInfoDialog and
 * createWarningDialog all pass through the private createAlertDialog, differing only in the header
 * string resource they supply. createCustomDialog inflates the custom_dialog layout instead of
 * using an AlertDialog. No state is kept between calls: each call builds a fresh dialog bound to
 * the given Context.
 */
package com.solrera.internal.mtxutil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

public class DialogUtils {

    /**
     * Shared base for the error, info and warning dialogs: title and message as given, a single OK
     * button whose label comes from the dialog_ok resource, and no dismissal by back key or
     * outside touch, so the button is the only way out.
     */
    private static AlertDialog createAlertDialog(final Context context, String title, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        // The OK handler only cancels the dialog and runs no caller code, so these dialogs cannot
        // report back when they close.
        builder.setMessage(message).setTitle(title).setCancelable(false).setPositiveButton(context.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        return builder.create();
    }

    /**
     * Shows a dialog built from the custom_dialog layout, filling its header, info, optional
     * title, image and up to two buttons, and returns it already visible. Each of the three
     * listeners is called directly after the dialog is dismissed, so each must be non-null even
     * when its button is hidden.
     */
    public static Dialog createCustomDialog(Context context, String header, String info, String okBtnStr, String cancelBtnStr, boolean hasCancelBtn, boolean hasTitle, String title, int imageRes, final View.OnClickListener okClickListener, final View.OnClickListener cancelClickListener, final View.OnClickListener closeClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame; getWindow can return null, hence the check.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.tvInfo)).setText(info);
        ((TextView) dialog.findViewById(R.id.tvHeader)).setText(header);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        if (hasTitle) {
            // A hidden title is GONE, so it takes no space in the layout.
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setText(okBtnStr);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setVisibility(hasCancelBtn ? View.VISIBLE : View.GONE);
        // The label is set even when the button is GONE, so toggling visibility later needs no
        // extra setup.
        btnCancel.setText(cancelBtnStr);
        ((ImageView) dialog.findViewById(R.id.ivInfo)).setImageResource(imageRes);
        ((ImageView) dialog.findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the dialog already
                // closing, so it can safely open another dialog.
                dialog.dismiss();
                closeClickListener.onClick(v);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                okClickListener.onClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                cancelClickListener.onClick(v);
            }
        });
        // Unlike the create methods, this one shows the dialog before returning it.
        dialog.show();
        return dialog;
    }

    public static AlertDialog createDialog(Context context, String title, String message, String buttonText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(message).setTitle(title).setCancelable(false).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        return builder.create();
    }

    /**
     * Title and message are both parsed as HTML, so tags such as b or br render as styling instead
     * of appearing as literal text.
     */
    public static AlertDialog createDialogHtml(Context context, String title, String message, String buttonText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(Html.fromHtml(message)).setTitle(Html.fromHtml(title)).setCancelable(false).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        return builder.create();
    }

    /**
     * Both listeners go straight to the builder; AlertDialog closes itself after either button is
     * pressed, and a null listener just closes it.
     */
    public static AlertDialog createDialogTwoBtn(Context context, String title, String message, String acceptButtonText, String cancelButtonText, DialogInterface.OnClickListener acceptClick, DialogInterface.OnClickListener cancelClick) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setMessage(message).setTitle(title).setCancelable(false).setPositiveButton(acceptButtonText, acceptClick).setNegativeButton(cancelButtonText, cancelClick);
        return builder.create();
    }

    /**
     * The info and warning variants below differ only in which header resource becomes the title.
     */
    public static AlertDialog createErrorDialog(Context context, String message) {
        return createAlertDialog(context, context.getString(R.string.error_header_str), message);
    }

    public static AlertDialog createInfoDialog(Context context, String message) {
        return createAlertDialog(context, context.getString(R.string.info_header_str), message);
    }

    public static AlertDialog createWarningDialog(Context context, String message) {
        return createAlertDialog(context, context.getString(R.string.warning_header_str), message);
    }

    /**
     * Shows an ActionSheet with a cancel button and one button per entry of otherButtonTitles;
     * touching outside closes it, and choices are reported through actionSheetListener.
     */
    public static ActionSheet showActionSheetDialog(Context context, FragmentManager fragmentManager, String cancelButtonTitle, String[] otherButtonTitles, ActionSheet.ActionSheetListener actionSheetListener) {
        return ActionSheet.createBuilder(context, fragmentManager).setCancelButtonTitle(cancelButtonTitle).setOtherButtonTitles(otherButtonTitles).setCancelableOnTouchOutside(true).setListener(actionSheetListener).show();
    }

    public static AlertDialog showEmailAlertDialog(Context context, String title, String message, String actionText, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIcon(android.R.drawable.ic_dialog_email);
        alertDialog.setPositiveButton(actionText, onClickListener);
        AlertDialog alert = alertDialog.create();
        // Cancelable is set on the built dialog rather than the builder, which still blocks
        // back-key and outside-touch dismissal before show.
        alert.setCancelable(false);
        alert.show();
        return alert;
    }

    public static AlertDialog showErrorAlertDialog(Context context, String title, String message, String actionText, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(actionText, onClickListener);
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
        return alert;
    }

    public static AlertDialog showInfoAlertDialog(Context context, String title, String message, String actionText, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setPositiveButton(actionText, onClickListener);
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
        return alert;
    }

    /**
     * checkedItem is the index pre-selected among items. A tap passes the tapped index to
     * onClickListener, and the dialog stays open until that listener dismisses it.
     */
    public static AlertDialog showSelectableListDialog(Context context, String title, String[] items, int checkedItem, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setSingleChoiceItems(items, checkedItem, onClickListener);
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
        return alert;
    }
}
