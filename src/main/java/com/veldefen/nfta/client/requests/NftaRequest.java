package com.veldefen.nfta.client.requests;

import com.veldefen.common.NDChartAnalysisTimeFrame;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the analyses provider: its type, the application's request id and its parameters.
 * The chart's analyses requests use the time frame as the request id, so replies come back under
 * their time frame. The session key (the request as JSON) names the SWS topic of the replies.
 */
public abstract class NftaRequest {

    /**
     * The request types; getCode() is the "rt" code the session key carries.
     */
    public enum Type {
        OTHER(0), MONITOR_ANALYSES(1), SNAPSHOT_ANALYSES(2), MONITOR_ANALYSES_HEADLINES(3), SNAPSHOT_ANALYSES_HEADLINES(4),
        GET_ANALYSIS_STORY(5), GET_ANALYSIS(6), GET_SIGNALS_STORY(7), GET_SIGNAL(8), MONITOR_SIGNALS(9), SNAPSHOT_SIGNALS(10),
        MONITOR_SIGNALS_HEADLINES(11), SNAPSHOT_SIGNALS_HEADLINES(12), GET_ANALYSES_INSTRUMENTS(13);

        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Type type;
    private final int appReqId;
    private final Map<Field, Object> values = new EnumMap<>(Field.class);

    protected NftaRequest(Type type, int appReqId) {
        this.type = type;
        this.appReqId = appReqId;
    }

    /**
     * The analysis time frames, ascending: the ids under which the monitor keeps its results.
     */
    public static int[] getTimeFrameIds() {
        NDChartAnalysisTimeFrame[] timeFrames = NDChartAnalysisTimeFrame.values();
        int[] ids = new int[timeFrames.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = timeFrames[i].value();
        }
        return ids;
    }

    /**
     * Sets a parameter; null removes it.
     */
    public final void setValue(Field field, Object value) {
        if (value == null) {
            values.remove(field);
        } else {
            values.put(field, value);
        }
    }

    public final Object getValue(Field field) {
        return values.get(field);
    }

    public Type getType() {
        return type;
    }

    public int getRequestId() {
        return appReqId;
    }

    public int getTimeframe() {
        return appReqId;
    }

    /**
     * {"rt":type,"tf":request id, then the parameters}, e.g. {"rt":1,"tf":2,"partner":"p","ric":"X.IS"}.
     */
    public JSONObject getSessionKey() {
        JSONObject key = new JSONObject();
        try {
            if (type != null) {
                key.put("rt", type.getCode());
            }
            key.put(Field.TF.getJsonKey(), appReqId);
            for (Map.Entry<Field, Object> value : values.entrySet()) {
                key.put(value.getKey().getJsonKey(), value.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NftaRequest that = (NftaRequest) o;
        return type == that.type && appReqId == that.appReqId && values.equals(that.values);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (type != null ? type.hashCode() : 0) + appReqId) + values.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + getSessionKey();
    }
}
