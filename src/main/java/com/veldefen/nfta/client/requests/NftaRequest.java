package com.veldefen.nfta.client.requests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the analyses (NFTA) service for one time frame: its kind and its fields, sent as JSON on the
 * streaming server ({"rt": kind, "tf": time frame, ...}).
 */
public abstract class NftaRequest {

    /** The kinds of request, with the code sent as "rt". */
    public enum Type {
        OTHER(0), SNAPSHOT_ANALYSES(1), MONITOR_ANALYSES(2), SNAPSHOT_ANALYSES_HEADLINES(3),
        MONITOR_ANALYSES_HEADLINES(4), GET_ANALYSES_INSTRUMENTS(5), GET_ANALYSIS(6), GET_ANALYSIS_STORY(7),
        GET_SIGNAL(8), GET_SIGNALS_STORY(9), SNAPSHOT_SIGNALS(10), MONITOR_SIGNALS(11),
        SNAPSHOT_SIGNALS_HEADLINES(12), MONITOR_SIGNALS_HEADLINES(13);

        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** The analysis time frames, ascending. */
    private static final int[] TIMEFRAMES = { 1, 2, 3 };
    private static int sequence;

    private final Type type;
    /** The application's request id, which is the analysis time frame it asks for. */
    private int timeframe;
    private final int requestId;
    private final JSONObject fields = new JSONObject();

    public NftaRequest(Type type, int appReqId) {
        this.type = type;
        this.timeframe = appReqId;
        synchronized (NftaRequest.class) {
            this.requestId = ++sequence;
        }
    }

    /** The analysis time frames, ascending. */
    public static int[] a_5() {
        return TIMEFRAMES.clone();
    }

    public static int[] getInstrumentId() {
        return a_5();
    }

    public Type getType() {
        return type;
    }

    public int getRequestId() {
        return requestId;
    }

    /** The time frame. */
    public int a_6() {
        return timeframe;
    }

    public int getTimeframe() {
        return timeframe;
    }

    public int getTimestamp() {
        return timeframe;
    }

    public void setAppReqId(int appReqId) {
        this.timeframe = appReqId;
    }

    /** Sets a field; null removes it. */
    public void a(Field field, Object value) {
        try {
            fields.putOpt(field.a(), value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (value == null) {
            fields.remove(field.a());
        }
    }

    /** A field's value, or null. */
    public Object a(Field field) {
        return fields.opt(field.a());
    }

    /** The request as the streaming server's topic: its kind, time frame and fields. */
    public JSONObject getSessionKey() {
        try {
            JSONObject key = new JSONObject(fields.toString());
            key.put("rt", type == null ? Type.OTHER.getCode() : type.getCode());
            key.put(Field.TF.a(), timeframe);
            return key;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
