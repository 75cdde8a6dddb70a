/*
 * Callback for a back press, given the EditTextType of the field it concerns.
 */
package com.evrozo.osmanli.ui.views;

public interface KeyboardBackPressListener {
    void onBackPress(EditTextType type);
}
