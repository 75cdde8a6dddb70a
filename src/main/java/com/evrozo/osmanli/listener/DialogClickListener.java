/*
 * Callback that receives the dialog and which of its buttons was pressed.
 */
package com.evrozo.osmanli.listener;

import android.app.Dialog;

import com.evrozo.osmanli.ui.dialogs.PressedButtonType;

public interface DialogClickListener {
    void buttonClicked(final Dialog dialog, final PressedButtonType buttonType);
}
