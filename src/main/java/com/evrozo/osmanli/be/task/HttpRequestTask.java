/*
 * Runs one HTTP request off the main thread and hands a filled response object to a TaskHandler.
 * Subclasses supply the URL, parameters, encodings, timeout and content type. doInBackground
 * builds the URL, opens the connection, and either writes a POST body or appends GET parameters;
 * it reads the body only on HTTP 200. Failures and cancellation are recorded as a status on the
 * shared response object. onPostExecute then passes a non-empty successful body to handleResponse,
 * or calls onTaskComplete directly.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.solrera.internal.mtxutil.LogUtils;
import com.solrera.internal.mtxutil.NetworkUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.response.BaseResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;
import com.belmenex.basewebconnection.BaseConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

// URL RequestTask
public abstract class HttpRequestTask<T extends BaseResponse> extends AsyncTask<String, Void, String> {

    /**
     * Written on the background thread (status, description) and read in onPostExecute. Its status
     * must already be OK for a successful body to reach handleResponse, since no code here sets
     * OK.
     */
    private final T response;
    TaskHandler<T> taskHandler;
    Context context;

    HttpRequestTask(Context context, T response, TaskHandler<T> taskHandler) {
        this.taskHandler = taskHandler;
        this.context = context;
        this.response = response;
        // Gives the handler the context before any request runs.
        this.taskHandler.setContext(context);
    }

    /**
     * For GET the value is appended verbatim to the service URL; for non-JSON POSTs its first
     * character is dropped before sending.
     */
    protected abstract String getRequestParam() throws UnsupportedEncodingException;

    protected abstract String getServiceUrl();

    protected abstract JSONObject getRequestJsonObject();

    /**
     * Only "POST" and "GET" are acted on; any other value sends no body and sets only
     * Accept-Charset.
     */
    protected String getRequestType() {
        return "POST";
    }

    protected abstract int getTimeout();

    protected abstract String getRequestEncoding();

    protected abstract String getResponseEncoding();

    protected abstract RequestContentType getRequestContentType();

    protected abstract boolean isLogActive();

    enum RequestContentType {json};

    private void processResponse(T response) {
        if (response.getResponseData() != null) {
            handleResponse(response);
        } else {
            response.setStatus(ResponseStatus.SESSION_ERROR);
            response.setDescription("Sunucu ile ba\u011flant\u0131 kurulamad\u0131.");
            taskHandler.onTaskComplete(response);
        }
    }

    protected abstract void handleResponse(T response);

    // Logs the request JSON with the password masked
    private void logRequest() {
        // Masks the password only in the object returned here; the POST body was already built
        // from getRequestParam, so the sent bytes are unchanged.
        JSONObject jsonRequestObject = getRequestJsonObject();

        if (jsonRequestObject != null) {
            JSONObject params = jsonRequestObject.optJSONObject("params");
            JSONObject requestData = null;

            if (params != null) {
                requestData = params.optJSONObject("requestData");
            }

            // Only params.requestData.Password is masked; a password stored elsewhere in the JSON
            // is logged as is.
            if (requestData != null && requestData.has("Password")) {
                try {
                    requestData.put("Password", "xxxxxx");
                } catch (JSONException e) {
                }
            }

            LogUtils.i("Request: " + jsonRequestObject.toString());
        }
    }

    private String readResponse(InputStream is) {
        StringBuilder buffer = new StringBuilder();
        InputStreamReader reader = null;
        try {
            try {
                // Falls back to the platform default charset if the subclass names an unsupported
                // encoding.
                reader = new InputStreamReader(is, getResponseEncoding());
            } catch (UnsupportedEncodingException e) {
                DefaultApplication.logException(e);
                reader = new InputStreamReader(is);
            }

            char[] temp = new char[1024];

            while (true) {
                int read = reader.read(temp, 0, temp.length);
                if (read < 0) {
                    break;
                }
                buffer.append(temp, 0, read);
            }
            // Trimmed, so a whitespace-only body becomes empty and onPostExecute then skips
            // handleResponse.
            return buffer.toString().trim();
        } catch (IOException e) {
            DefaultApplication.logException(e);
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
            }
        }
        // Reached only after an IOException; the HTTP_ERROR status and the null result make
        // onPostExecute go straight to onTaskComplete.
        response.setStatus(ResponseStatus.HTTP_ERROR);
        response.setDescription(context.getString(R.string.server_error));
        return null;
    }

    private void disableKeepAlive(HttpURLConnection urlConnection) {
        try {
            // Asks the server to close the connection after this response rather than keep it open
            // for reuse; any failure is ignored.
            urlConnection.setRequestProperty("Connection", "close");
        } catch (Exception e) {
        }
    }

    @Override
    protected String doInBackground(String params) {
        String result = null;

        // Checked here before connecting and again after reading, so a task cancelled mid-download
        // still ends as CANCELED with no message shown.
        if (isCancelled()) {
            LogUtils.i(this.getClass().getName(), "TASK CANCELLED!");
            response.setStatus(ResponseStatus.CANCELED);
            response.setShowMessage(false);
            return null;
        }

        HttpURLConnection urlConnection = null;
        InputStream is = null;
        OutputStream os = null;

        try {
            String urlAddress = getServiceUrl();
            String requestParam = getRequestParam();

            if ("GET".equals(getRequestType())) {
                urlAddress += requestParam;
            }

            if (!urlAddress.startsWith("http")) {
                urlAddress = "http://" + urlAddress;
            }

            URL url = new URL(urlAddress);

            if (urlAddress.startsWith("https")){
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                urlConnection = httpsURLConnection;
                // TLS setup is delegated to BaseConnection, for https connections only.
                BaseConnection.enableTLS(httpsURLConnection);
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            // Only the read timeout comes from getTimeout (milliseconds); the connect timeout
            // keeps the connection's default.
            urlConnection.setReadTimeout(getTimeout());
            disableKeepAlive(urlConnection);

            if ("POST".equals(getRequestType())) {
                urlConnection.setDoOutput(true);

                // An empty parameter string sends no body, even though output is enabled.
                if (!requestParam.isEmpty()) {

                    logRequest();

                    byte[] postData;

                    // JSON bodies declare their length in a header; the other branch uses
                    // fixed-length streaming mode instead.
                    if (getRequestContentType() == RequestContentType.json) {
                        postData = requestParam.getBytes(getRequestEncoding());
                        urlConnection.setRequestProperty("User-Agent", "Android");
                        urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                        urlConnection.setRequestProperty("Content-Length", "" + postData.length);
                        urlConnection.setRequestProperty("Content-Encoding", getRequestEncoding());
                    } else {
                        // Drops the first character, so a one-character param posts an empty body.
                        postData = requestParam.substring(1).getBytes(getRequestEncoding());
                        urlConnection.setFixedLengthStreamingMode(postData.length);
                    }

                    os = urlConnection.getOutputStream();
                    os.write(postData);
                    os.flush();
                    os.close();
                }
            } else {
                urlConnection.setRequestProperty("Accept-Charset", getRequestEncoding());
            }

            int responseCode = urlConnection.getResponseCode();

            // Any code but 200, e.g. 201 or 304, is treated as an HTTP error and the body is not
            // read.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = urlConnection.getInputStream();

                result = readResponse(is);

                if (isCancelled()) {
                    LogUtils.i(this.getClass().getName(), "TASK CANCELLED!");
                    response.setStatus(ResponseStatus.CANCELED);
                    response.setShowMessage(false);
                    return null;
                } else if (isLogActive()) {
                    LogUtils.v("Response : " + result);
                }

            } else {
                response.setStatus(ResponseStatus.HTTP_ERROR);
                response.setDescription(context.getString(R.string.server_error));
                LogUtils.e(this.getClass().getName(), "response code NOTOK :" + responseCode);
                LogUtils.e("Sunucuyla ba\u011flant\u0131 kurulamad\u0131.");
            }

        } catch (IOException e) {
            // Also catches encoding and malformed-URL errors, since both are IOExceptions; the
            // status reflects only whether the network is up at this moment.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                response.setStatus(ResponseStatus.NO_INTERNET_ERROR);
                response.setDescription(context.getString(R.string.str_no_internet_error));
                LogUtils.e("\u0130nternet ba\u011flant\u0131 hatas\u0131");
            } else {
                response.setStatus(ResponseStatus.MISSING_ERROR);
                response.setDescription(context.getString(R.string.missing_error));
            }
            DefaultApplication.logException(e);
        } finally {
            // Runs on every path, including the cancellation return after reading.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Stores the result even when it is null or the request failed, before the status decides
        // the route.
        response.setResponseData(result);
        if (response.getStatus() == ResponseStatus.OK) {
            if (result != null && !result.isEmpty()) {
                if (isLogActive())
                    LogUtils.i(this.getClass().getName(), "Response: " + result.replaceAll("\\r\\n", ""));

                processResponse(response);
            } else {
                taskHandler.onTaskComplete(response);
            }
        } else {
            taskHandler.onTaskComplete(response);
        }
    }
}
