package com.veldefen.swsapi;

/**
 * Which quote updates the streaming server sends, with the code the stream URL carries (qup).
 */
public enum QuoteUpdatePolicy {
    ALL(0);

    private final int code;

    QuoteUpdatePolicy(int code) {
        this.code = code;
    }

    /** The code in the stream URL. */
    public int getCode() {
        return code;
    }
}
