package com.veldefen.atas.framework.markets.exceptions;

/**
 * Thrown from an update when the kept values no longer match the source, so the study has to be
 * rebuilt. One shared instance, without a stack trace.
 */
public class DataRebuildException extends RuntimeException {

    public static final DataRebuildException INSTANCE = new DataRebuildException();

    private DataRebuildException() {
        super("Study data has to be rebuilt", null, false, false);
    }
}
