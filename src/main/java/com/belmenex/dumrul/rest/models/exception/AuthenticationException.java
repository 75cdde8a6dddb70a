/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.belmenex.dumrul.rest.models.exception;

public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }
}
