/*
 * Describes one order expiry option: a key, a value sent to a service, Turkish and English titles
 * and a visibility flag, with one check on the key.
 */
package com.evrozo.osmanli.appconfig;

import java.io.Serializable;

public class ExpireType implements Serializable {
    private String serviceValue;
    private String key;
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
     * Returns true only for the keys KIE, GIE and DEN. The key must be set first, because calling
     * equals on a null key throws NullPointerException.
     */
    public boolean isAvailableForPYS() {
        return key.equals("KIE") || key.equals("GIE") || key.equals("DEN");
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
