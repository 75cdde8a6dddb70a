/*
 * Static helpers that read and write single keys in one private SharedPreferences file, which is
 * looked up again on every call. Getters return false, 0, 0L or an empty string when a key is
 * absent, so a missing key cannot be told apart from a stored default. Writes use apply(), which
 * updates the in-memory values at once and saves them to disk in the background.
 */
package com.evrozo.osmanli.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public final class RDASharedHelpers {

	/**
	 * Instances should NOT be constructed in standard programming.
	 */
	private RDASharedHelpers() {
	}

	/**
	 * The file name is the application label as resolved at call time. A label that resolves to
	 * different text would therefore select a different preferences file.
	 */
	private static SharedPreferences getPreferences(Context c) {

		String prefName = c.getApplicationInfo().loadLabel(c.getPackageManager()).toString();
		return c.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public static void delete(Context c, String key) {

		getPreferences(c).edit().remove(key).apply();
	}

	/**
	 * Removes every key in this preferences file, not only keys written through this class.
	 */
	public static void deleteAll(Context c) {

		getPreferences(c).edit().clear().apply();
	}

	public static boolean getBoolean(Context c, String key) {

		return getPreferences(c).getBoolean(key, false);
	}

	public static int getInt(Context c, String key) {

		return getPreferences(c).getInt(key, 0);
	}

	public static long getLong(Context c, String key) {

		return getPreferences(c).getLong(key, 0);
	}

	public static String getString(Context c, String key) {

		return getPreferences(c).getString(key, "");
	}

	public static void putBoolean(Context c, String key, boolean value) {

		getPreferences(c).edit().putBoolean(key, value).apply();
	}

	public static void putInt(Context c, String key, int value) {

		getPreferences(c).edit().putInt(key, value).apply();
	}

	public static void putLong(Context c, String key, long value) {

		getPreferences(c).edit().putLong(key, value).apply();
	}

	public static void putString(Context c, String key, String value) {

		getPreferences(c).edit().putString(key, value).apply();
	}
}
