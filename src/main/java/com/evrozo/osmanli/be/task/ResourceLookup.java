package com.evrozo.osmanli.be.task;

import com.evrozo.osmanli.DefaultApplication;

/**
 * Reads string resources for the background tasks, which hold no context of their own.
 */
public class ResourceLookup {

    public static String getString(int resId) {
        return DefaultApplication.instance.getString(resId);
    }
}
