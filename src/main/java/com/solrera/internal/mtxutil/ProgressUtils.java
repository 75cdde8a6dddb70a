/*
 * Creates ProgressDialog objects themed to the running API level and returns them without showing
 * them, so the caller must call show() and later dismiss(). Each overload repeats the same theme
 * choice, then sets a message from a resource ID or a plain String, sometimes a title, and makes
 * the dialog either non-cancelable, cancelable with a cancel listener, or cancelable with a
 * neutral close button.
 */
package com.solrera.internal.mtxutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

public class ProgressUtils {
	@SuppressWarnings("deprecation")
	public static ProgressDialog showProgress(final Context context, final int messageResourceId) {
		ProgressDialog pd;
		// API 21 and up wrap the context in the Material light dialog theme, API 11 to 20 in the
		// Holo light one, and older levels keep the context's own theme; the wrapper changes the
		// theme for this dialog only.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		} else {
			pd = new ProgressDialog(context);
		}
		// getText keeps any styling in the string resource; an ID with no string resource makes it
		// throw Resources.NotFoundException before the dialog is returned.
		pd.setMessage(context.getText(messageResourceId));
		// Not cancelable, so the back key cannot close it and the caller must dismiss it when the
		// work ends.
		pd.setCancelable(false);
		return pd;
	}

	@SuppressWarnings("deprecation")
	public static ProgressDialog showProgress(final Context context, final int messageResourceId, final int titleResourceId) {
		ProgressDialog pd;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		} else {
			pd = new ProgressDialog(context);
		}
		// Title and message both come from string resources, so both IDs must resolve.
		pd.setTitle(context.getText(titleResourceId));
		pd.setMessage(context.getText(messageResourceId));
		pd.setCancelable(false);
		return pd;
	}

	@SuppressWarnings("deprecation")
	public static ProgressDialog showProgress(final Context context, final String message, final String title, final DialogInterface.OnCancelListener onCancelListener) {
		ProgressDialog pd;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		} else {
			pd = new ProgressDialog(context);
		}
		pd.setTitle(title);
		pd.setMessage(message);
		// Cancelable, so the back key closes the dialog and then calls onCancelListener with it.
		pd.setCancelable(true);
		pd.setOnCancelListener(onCancelListener);
		return pd;
	}

	@SuppressWarnings("deprecation")
	public static ProgressDialog showProgress(final Context context, final String message, final String closeButtonText) {
		ProgressDialog pd;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		} else {
			pd = new ProgressDialog(context);
		}
		pd.setMessage(message);
		pd.setCancelable(true);
		pd.setIcon(android.R.drawable.ic_dialog_info);
		// The neutral close button only dismisses; no other listener is attached, so pressing it
		// gives the caller no callback from this method.
		pd.setButton(DialogInterface.BUTTON_NEUTRAL, closeButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return pd;
	}

	/**
	 * Same as the three-String overload above, but also sets a title.
	 */
	public static ProgressDialog showProgress(final Context context, final String message, final String title, final String closeButtonText) {
		ProgressDialog pd;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			pd = new ProgressDialog(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		} else {
			pd = new ProgressDialog(context);
		}
		pd.setTitle(title);
		pd.setMessage(message);
		pd.setCancelable(true);
		pd.setIcon(android.R.drawable.ic_dialog_info);
		pd.setButton(DialogInterface.BUTTON_NEUTRAL, closeButtonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return pd;
	}
}
