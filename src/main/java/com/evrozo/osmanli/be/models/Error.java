/*
 * Error payload with a message, a name and an array of ErrorItem details. Inside this package the
 * simple name Error refers to this class, not java.lang.Error.
 */
package com.evrozo.osmanli.be.models;

public class Error {

    public ErrorItem[] errors;
    public String message;
    public String name;
}
