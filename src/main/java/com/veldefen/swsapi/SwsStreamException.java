package com.veldefen.swsapi;

import java.io.IOException;

/**
 * The streaming server's reply cannot be used: unsupported protocol, no session, or a switch to polling.
 */
public class SwsStreamException extends IOException {

    public SwsStreamException(String message) {
        super(message);
    }
}
