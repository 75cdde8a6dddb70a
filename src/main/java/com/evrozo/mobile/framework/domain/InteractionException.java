/*
 * Abstract checked exception for interaction failures. Subclasses supply the concrete type, and
 * each constructor passes its message and cause to Exception.
 */
package com.evrozo.mobile.framework.domain;

public abstract class InteractionException extends Exception {
    public InteractionException() {
    }

    public InteractionException(String message) {
        super(message);
    }

    public InteractionException(String message, Throwable cause) {
        super(message, cause);
    }

    public InteractionException(Throwable cause) {
        super(cause);
    }

}
