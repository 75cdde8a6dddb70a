/*
 * Realm record holding app-level state: a push token, a first-run flag and the symbol list
 * download date, which is kept as a plain string.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;

/**
 * There is no primary key, so Realm enforces no uniqueness here, and nothing in this class limits
 * the table to a single row.
 */
public class AppInfo extends RealmObject {

    private String googlePushToken;
    /**
     * A new object starts with this flag false, the Java default for a boolean field.
     */
    private boolean firstRunning;
    private String symbolListDownloadDate;

    public String getGooglePushToken() {
        return googlePushToken;
    }

    public String getSymbolListDownloadDate() {
        return symbolListDownloadDate;
    }

    public boolean isFirstRunning() {
        return firstRunning;
    }

    public void setFirstRunning(boolean firstRunning) {
        this.firstRunning = firstRunning;
    }

    public void setGooglePushToken(String googlePushToken) {
        this.googlePushToken = googlePushToken;
    }

    public void setSymbolListDownloadDate(String symbolListDownloadDate) {
        this.symbolListDownloadDate = symbolListDownloadDate;
    }
}
