/*
 * Stand-in for the org.alexd.jsonrpc client (android-json-rpc, not served by Maven Central): the HTTP transport,
 * one POST of the request's JSON per call, bounded by the connection and read timeouts.
 */
package org.alexd.jsonrpc;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JSONRPCThreadedClient extends JSONRPCClient {
    private final String uri;

    private JSONRPCThreadedClient(String uri, JSONRPCParams.Versions version) {
        super(version);
        this.uri = uri;
    }

    public static JSONRPCClient create(String uri, JSONRPCParams.Versions version) {
        return new JSONRPCThreadedClient(uri, version);
    }

    @Override
    protected JSONObject doJSONRequest(JSONObject request) throws JSONRPCException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(connectionTimeout);
            connection.setReadTimeout(soTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400 && !body.trim().startsWith("{")) {
                throw new JSONRPCException("HTTP error " + status);
            }
            return new JSONObject(body);
        } catch (IOException e) {
            throw new JSONRPCException("IO error", e);
        } catch (JSONException e) {
            throw new JSONRPCException("Invalid JSON response", e);
        }
    }
}
