/*
 * Two fixed values, each carrying the label that getText returns.
 */
package com.belmenex.dumrul.rest.models;

public enum SwapType {

    BRUT("BRUT"), NONE("");

    private String text;

    SwapType(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
