/*
 * Contract for objects that return their values as an Object array for display.
 */
package com.evrozo.osmanli.be.models;

public interface Displayable {
    public Object[] getDisplayData();
}
