/*
 * Identifies which kind of input field a KeyboardBackPressListener call refers to.
 */
package com.evrozo.osmanli.ui.views;

public enum EditTextType {
    QUANTITY,
    PRICE,
    CALCULATED_AMOUNT
}
