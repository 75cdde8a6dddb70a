package com.evrozo.osmanli.helpers;

import android.app.Activity;
import android.util.TypedValue;

public final class ViewHelpers {

    private ViewHelpers() {
    }

    /**
     * Uses the activity's display density, so 10dp at density 2 gives 20px.
     */
    public static float dpToPx(Activity activity, int dp) {
        // Convert the dps to pixels using the screen's display metrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) dp,
                activity.getResources().getDisplayMetrics());
    }
}
