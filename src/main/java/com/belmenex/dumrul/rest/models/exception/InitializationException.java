/*
 * Wraps a failure together with the InitializationStep at which it happened, and reuses the
 * cause's message.
 */
package com.belmenex.dumrul.rest.models.exception;

public class InitializationException extends Exception {

    private InitializationStep initializationStep;

    public InitializationException(InitializationStep initializationStep, Throwable cause) {
        // The cause must be non-null, because its message is read here.
        super(cause.getMessage(), cause);
        this.initializationStep = initializationStep;
    }

    public InitializationStep getInitializationStep() {
        return initializationStep;
    }
}
