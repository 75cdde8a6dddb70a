package com.evrozo.osmanli.appconfig;

/**
 * A column title of the app config's "columns" lists, in Turkish.
 */
public class BridgeTitle {
    private String tr;

    public String getTr() {
        return tr;
    }
}
