/*
 * Holds one message in two languages, a Turkish text and an English text, behind plain accessors.
 */
package com.evrozo.osmanli.appconfig;

public class MarketOrderExpireTypeMsg {
    private String TR;
    private String EN;

    public String getEN() {
        return EN;
    }

    public String getTR() {
        return TR;
    }

    public void setEN(String EN) {
        this.EN = EN;
    }

    public void setTR(String TR) {
        this.TR = TR;
    }
}
