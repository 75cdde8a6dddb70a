/*
 * Stand-in for the org.alexd.jsonrpc client (android-json-rpc, not served by Maven Central): a JSON-RPC client
 * over HTTP POST. A single JSONObject argument is sent as the named params object, other arguments as the
 * positional params array; an "error" member of the reply throws JSONRPCException, else "result" is returned.
 */
package org.alexd.jsonrpc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONRPCClient {
    protected final JSONRPCParams.Versions version;
    private int nextId = 1;
    protected int connectionTimeout = 15000;
    protected int soTimeout = 15000;
    protected boolean debug;

    protected JSONRPCClient(JSONRPCParams.Versions version) {
        this.version = version;
    }

    protected abstract JSONObject doJSONRequest(JSONObject request) throws JSONRPCException;

    public Object call(String method, Object... params) throws JSONRPCException {
        JSONObject request = new JSONObject();
        try {
            if (version == JSONRPCParams.Versions.VERSION_2) {
                request.put("jsonrpc", "2.0");
            }
            synchronized (this) {
                request.put("id", nextId++);
            }
            request.put("method", method);
            if (params.length == 1 && params[0] instanceof JSONObject) {
                request.put("params", params[0]);
            } else {
                JSONArray array = new JSONArray();
                for (Object param : params) {
                    array.put(param);
                }
                request.put("params", array);
            }
        } catch (JSONException e) {
            throw new JSONRPCException("Invalid JSON request", e);
        }
        if (debug) {
            android.util.Log.d("JSONRPCClient", "request: " + request);
        }
        JSONObject response = doJSONRequest(request);
        if (debug) {
            android.util.Log.d("JSONRPCClient", "response: " + response);
        }
        Object error = response.opt("error");
        if (error != null && error != JSONObject.NULL) {
            throw new JSONRPCException(error instanceof JSONObject ? ((JSONObject) error).optString("message", error.toString()) : error.toString());
        }
        return response.opt("result");
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }

    /** With debug on, each request and reply is written to the log. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
