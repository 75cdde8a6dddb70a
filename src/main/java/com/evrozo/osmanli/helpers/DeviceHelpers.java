/*
 * Hides the soft keyboard for an activity through InputMethodManager, using the decor view's
 * window token.
 */
package com.evrozo.osmanli.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class DeviceHelpers {

    private DeviceHelpers() {

    }

    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager skips hiding; flag 0 hides the keyboard however it was shown.
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

        }
    }
}
