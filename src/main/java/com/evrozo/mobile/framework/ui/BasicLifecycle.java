package com.evrozo.mobile.framework.ui;

import android.content.Context;
import android.os.Bundle;

/**
 * CustomView implements this and calls onCreate at the end of initialization.
 */
public interface BasicLifecycle {

    /**
     * @param context       Context of the ui element
     * @param savedInstance saved instance state
     */
    void onCreate(Context context, Bundle savedInstance);

    void resumed();

    void destroyed();

    void paused();
}
