package com.veldefen.core.chart.exceptions;

/**
 * The chart API cannot start or go on with its configuration: files, themes or the licence.
 */
public class ChartConfigurationException extends Exception {

    public ChartConfigurationException(String message) {
        super(message);
    }

    public ChartConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
