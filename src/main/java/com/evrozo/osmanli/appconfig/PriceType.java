/*
 * Describes one price type option with a key, service value, Turkish and English titles and
 * visibility. Its checks sort the key into overlapping groups.
 */
package com.evrozo.osmanli.appconfig;

import java.io.Serializable;

public class PriceType implements Serializable {
    private String key;
    private String serviceValue;
    private String titleTR;
    private String titleEN;
    private boolean visible;

    public String getKey() {
        return key;
    }

    public String getServiceValue() {
        return serviceValue;
    }

    /**
     * True for MLM and MPY. MPY also counts as a market type below, so the groups overlap.
     */
    public boolean isMidPoint() {
        return key.equals("MLM") || key.equals("MPY");
    }

    public boolean isPYS() {
        return key.equals("PYS");
    }

    /**
     * Covers PYS, MPY, PLM and PKP, so any key for which isPYS is true is also a market type. All
     * three checks throw NullPointerException when the key is unset.
     */
    public boolean isTypeMarket() {
        return key.equals("PYS") || key.equals("MPY") || key.equals("PLM") || key.equals("PKP");
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleTR() {
        return titleTR;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setServiceValue(String serviceValue) {
        this.serviceValue = serviceValue;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleTR(String titleTR) {
        this.titleTR = titleTR;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
