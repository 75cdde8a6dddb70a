package com.evrozo.mobile.framework.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Create a Toast with specified resId, using system default time duration of LENGTH_SHORT
	 *
	 * @param pContext
	 * @param pResId
	 */
	public static void show(Context pContext, int pResId) {
		// getText keeps the styling of the resource text, unlike getString in the formatting
		// overloads.
		Toast.makeText(pContext, pContext
				.getResources()
				.getText(pResId), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Create a Toast with specified resId, using specified time duration
	 *
	 * @param pContext
	 * @param pResId
	 * @param pDuration
	 */
	public static void show(Context pContext, int pResId, int pDuration) {
		// A call with a resource id and one int binds here, so that int is taken as the duration,
		// not a format argument.
		Toast.makeText(pContext, pContext
				.getResources()
				.getText(pResId), pDuration)
				.show();
	}

	/**
	 * Create a Toast with specified message, using system default time duration of LENGTH_SHORT
	 *
	 * @param pContext
	 * @param pMessage
	 */
	public static void show(Context pContext, CharSequence pMessage) {
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Create a Toast with specified message, using specified time duration
	 *
	 * @param pContext
	 * @param pMessage
	 * @param pDuration
	 */
	public static void show(Context pContext, CharSequence pMessage, int pDuration) {
		// A String followed by one int binds here rather than to the format overload, so the int
		// is taken as the duration.
		Toast.makeText(pContext, pMessage, pDuration)
				.show();
	}

	/**
	 * Create a Toast with specified resId, using system default time duration of LENGTH_SHORT
	 *
	 * @param pContext
	 * @param pResId
	 * @param pArgs
	 */
	public static void show(Context pContext, int pResId, Object... pArgs) {
		// Arguments are formatted with the default locale. Placeholders that do not fit pArgs
		// throw an IllegalFormatException.
		Toast.makeText(pContext, String
				.format(pContext
						.getResources()
						.getString(pResId), pArgs), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Create a Toast with specified format string, using system default time duration of LENGTH_SHORT
	 *
	 * @param pContext
	 * @param pFormat
	 * @param pArgs
	 */
	public static void show(Context pContext, String pFormat, Object... pArgs) {
		// pFormat is a format pattern, so a literal '%' must be written as "%%".
		Toast.makeText(pContext, String
				.format(pFormat, pArgs), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Create a Toast with specified resId and time duration
	 *
	 * @param pContext
	 * @param pResId
	 * @param pDuration
	 * @param pArgs
	 */
	public static void show(Context pContext, int pResId, int pDuration, Object... pArgs) {
		Toast.makeText(pContext, String
				.format(pContext
						.getResources()
						.getString(pResId), pArgs), pDuration)
				.show();
	}

	/**
	 * Create a Toast with specified format string and time duration
	 *
	 * @param pContext
	 * @param pFormat
	 * @param pDuration
	 * @param pArgs
	 */
	public static void show(Context pContext, String pFormat, int pDuration, Object... pArgs) {
		Toast.makeText(pContext, String
				.format(pFormat, pArgs), pDuration)
				.show();
	}
}
