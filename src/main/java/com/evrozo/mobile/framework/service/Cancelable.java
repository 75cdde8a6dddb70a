/*
 * Contract for objects that can be stopped, with cancel() returning a boolean outcome.
 */
package com.evrozo.mobile.framework.service;

public interface Cancelable {
    boolean cancel();
}
