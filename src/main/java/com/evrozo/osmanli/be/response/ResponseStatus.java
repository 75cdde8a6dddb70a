/*
 * Status values a BaseResponse can carry; new responses default to OK.
 */
package com.evrozo.osmanli.be.response;

public enum ResponseStatus {
    OK,
    UNSUCCESSFUL,
    SESSION_ERROR,
    HTTP_ERROR,
    MISSING_ERROR,
    NO_INTERNET_ERROR,
    CANCELED
}
