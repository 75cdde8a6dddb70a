/*
 * Holds the maximum input lengths for price and quantity fields. They start from the public
 * constants and can be changed through the setters. Being a singleton, one shared instance per
 * injector component carries the current values to every user.
 */
package com.evrozo.mobile.uiframework;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UISettingsManager {

    public static final int INPUT_MAX_PRICE_LENGTH = 11;
    public static final int INPUT_MAX_QUANTITY_LENGTH = 9;

    private int inputMaxPriceLength = INPUT_MAX_PRICE_LENGTH;
    private int inputMaxQuantityLength = INPUT_MAX_QUANTITY_LENGTH;

    @Inject
    public UISettingsManager() {
    }

    public int getInputMaxPriceLength() {
        return inputMaxPriceLength;
    }

    public int getInputMaxQuantityLength() {
        return inputMaxQuantityLength;
    }

    /**
     * The value is stored as given, with no range check.
     */
    public void setInputMaxPriceLength(int inputMaxPriceLength) {
        this.inputMaxPriceLength = inputMaxPriceLength;
    }

    public void setInputMaxQuantityLength(int inputMaxQuantityLength) {
        this.inputMaxQuantityLength = inputMaxQuantityLength;
    }
}
