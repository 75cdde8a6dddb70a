/*
 * Checked exception that carries one fixed message and takes no arguments.
 */
package com.belmenex.bridgemodule.data.models.exceptions;

public class ResponseStateException extends Exception {
    public ResponseStateException() {
        super("RESPONSE STATE IS NOT TRUE =(");
    }
}
