/*
 * Each constant carries a settable exception, which every user of that constant shares.
 */
package com.veldefen.common;

public enum NDChartLicenseStatus {
    VALID, INVALID, UNAVAILABLE;

    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
