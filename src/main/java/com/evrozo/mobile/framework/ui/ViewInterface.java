/*
 * Injects dependencies into a CustomView at the start of its initialization.
 */
package com.evrozo.mobile.framework.ui;

public interface ViewInterface {
    <CV extends CustomView> void inject(CV customView);
}
