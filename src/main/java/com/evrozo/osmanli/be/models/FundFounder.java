package com.evrozo.osmanli.be.models;

/**
 * One fund founder (portfolio manager) of the active funds reply: its id and its name.
 */
public class FundFounder {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
