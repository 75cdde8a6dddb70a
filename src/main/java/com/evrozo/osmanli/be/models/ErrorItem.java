/*
 * One error detail holding a message and a name.
 */
package com.evrozo.osmanli.be.models;

public class ErrorItem {

    public String message;
    public String name;
}
