package com.veldefen.nfta.client.responses;

/**
 * A reply of the analyses (NFTA) service, of one kind.
 */
public abstract class Response {

    /** The kinds of reply. */
    public enum Type {
        GET_ANALYSIS, GET_ANALYSIS_STORY, GET_SIGNAL, GET_SIGNALS_STORY, SNAPSHOT_ANALYSES, MONITOR_ANALYSES,
        SNAPSHOT_ANALYSES_HEADLINES, MONITOR_ANALYSES_HEADLINES, SNAPSHOT_SIGNALS, MONITOR_SIGNALS,
        SNAPSHOT_SIGNALS_HEADLINES, MONITOR_SIGNALS_HEADLINES
    }

    private final Type type;

    public Response(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
