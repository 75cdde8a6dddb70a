package com.veldefen.nfta.client.responses;

/**
 * A parsed reply of the analyses provider, typed by the request it answers.
 */
public abstract class Response {

    public enum Type {
        MONITOR_ANALYSES, SNAPSHOT_ANALYSES, MONITOR_ANALYSES_HEADLINES, SNAPSHOT_ANALYSES_HEADLINES,
        GET_ANALYSIS, GET_ANALYSIS_STORY, MONITOR_SIGNALS, SNAPSHOT_SIGNALS, MONITOR_SIGNALS_HEADLINES,
        SNAPSHOT_SIGNALS_HEADLINES, GET_SIGNAL, GET_SIGNALS_STORY
    }

    private final Type type;

    protected Response(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
