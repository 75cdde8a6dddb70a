/*
 * Callback that carries a list position and whether it was for the source or the target button.
 */
package com.evrozo.osmanli.listener;

public interface MtxCurrencyConverterSelectedListener {
    public void onSelectedListPosition(boolean isButtonSource, boolean isButtonTarget, int position);
}
