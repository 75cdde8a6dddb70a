/*
 * Builds a JSON-RPC 2.0 envelope that Gson writes as the jsonrpc, method, id and params members;
 * params may be any object Gson can serialize.
 */
package com.evrozo.osmanli.be.requests.retrofit.jsonrequest;

import com.google.gson.annotations.SerializedName;

public class JsonRPCRequest {

    @SerializedName("jsonrpc")
    private final String jsonRpcVersion;

    @SerializedName("method")
    private final String method;

    /**
     * Both constructors overwrite this initial 0.
     */
    @SerializedName("id")
    private int requestId = 0;

    @SerializedName("params")
    private final Object params;

    public JsonRPCRequest(final String METHOD, int requestId, Object params) {
        jsonRpcVersion = "2.0";
        method = METHOD;
        this.requestId = requestId;
        this.params = params;
    }

    /**
     * Shorthand that fixes the id at 1.
     */
    public JsonRPCRequest(final String METHOD, Object params) {
        this(METHOD, 1, params);
    }
}
