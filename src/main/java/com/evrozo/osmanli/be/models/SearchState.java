/*
 * Gives each constant a fixed int through getValue, equal to its ordinal, 0 through 3.
 */
package com.evrozo.osmanli.be.models;

public enum SearchState {
    SYMBOLNAME(0), SYMBOLDESC(1), SYMBOLDESCANDNAME(2), FUNDFOUNDER(3);

    int value;

    SearchState(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
