package com.evrozo.osmanli.be.models;

/**
 * One fund category of the active funds reply: its id and its name.
 */
public class FundCategory {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
