package com.veldefen.atas.framework.markets.exceptions;

/**
 * A market data request, interest or study could not be served.
 */
public class MarketDataException extends Exception {

    public MarketDataException(String message) {
        super(message);
    }

    public MarketDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
