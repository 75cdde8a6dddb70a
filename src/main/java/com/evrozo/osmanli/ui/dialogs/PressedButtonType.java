/*
 * Tells a DialogClickListener which dialog button was pressed.
 */
package com.evrozo.osmanli.ui.dialogs;

public enum PressedButtonType {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
