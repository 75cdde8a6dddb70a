/*
 * Gson target for a JSON-RPC reply; a missing id reads as 0, and result, typed Object, holds
 * Gson's generic maps, lists or primitives.
 */
package com.evrozo.osmanli.be.requests.retrofit.jsonrequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsonRPCResponse implements Serializable {

    @SerializedName("id")
    private int responseId;

    @SerializedName("result")
    private Object result;

    public int getId() {
        return responseId;
    }

    public Object getResult() {
        return result;
    }
}
