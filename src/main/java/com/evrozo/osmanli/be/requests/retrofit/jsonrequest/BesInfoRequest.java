/*
 * Gson request body that nests one auth string, producing JSON shaped as
 * {"requestData":{"Auth":...}}.
 */
package com.evrozo.osmanli.be.requests.retrofit.jsonrequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BesInfoRequest implements Serializable {

    @SerializedName("requestData")
    private final RequestData requestData;

    public BesInfoRequest(RequestData requestData) {
        this.requestData = requestData;
    }

    public RequestData getRequestData() {
        return requestData;
    }

    /**
     * The inner class is static, so it can be built without an outer BesInfoRequest; its only
     * field serializes as Auth.
     */
    public static class RequestData {

        @SerializedName("Auth")
        private final String auth;

        public RequestData(String auth) {
            this.auth = auth;
        }
    }
}
