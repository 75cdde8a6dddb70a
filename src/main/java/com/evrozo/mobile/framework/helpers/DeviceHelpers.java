/*
 * Both overloads fetch InputMethodManager from the activity and ask it to hide the soft keyboard
 * for a window token. They do nothing when the service lookup returns null.
 */
package com.evrozo.mobile.framework.helpers;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Helper methods for hiding the soft keyboard.
 *
 */
public class DeviceHelpers {

    public static void closeKeyboard(Activity activity, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Uses the given field's window token; 0 passes no hide flags.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void closeKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The decor view's token lets callers hide the keyboard without knowing which view
            // holds focus.
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
