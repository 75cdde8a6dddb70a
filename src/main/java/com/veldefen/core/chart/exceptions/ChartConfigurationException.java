package com.veldefen.core.chart.exceptions;

/**
 * The chart API could not be set up: a bad configuration or licence, or a failed start.
 */
public class ChartConfigurationException extends Exception {

    public ChartConfigurationException(String message) {
        super(message);
    }

    public ChartConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
