/*
 * Logs a user into the Borsadirect server from appConfig with an email and password, and passes
 * the parsed BorsaDirectLoginModel to a TaskHandler. The constructor keeps the credentials.
 * getRequestJsonObject places them, with fixed application and OS tags, under params.requestData
 * next to a random id and the getUserLogin method, and getRequestParam sends that JSON text.
 * handleResponse marks the response unsuccessful when the reply has no result block or has its
 * errFlag set, then notifies the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.ResponseModels.BorsaDirectLoginModel;
import com.evrozo.osmanli.be.response.BaseResponseError;
import com.evrozo.osmanli.be.response.BorsaDirectLoginResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BorsaDirectLoginTask extends HttpRequestTask<BorsaDirectLoginResponse> {

    /**
     * These values are kept exactly as given at construction and read only when the body is built;
     * the username is sent under the UserEmail key.
     */
    String username,password;
    public BorsaDirectLoginTask(Context context, TaskHandler<BorsaDirectLoginResponse> taskHandler, String username, String password) {
        super(context, new BorsaDirectLoginResponse(), taskHandler);
        this.username = username;
        this.password = password;
    }

    @Override
    protected RequestContentType getRequestContentType() {
        return RequestContentType.json;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", DefaultApplication.getRandomNumber());
            jsonObject.put("method","getUserLogin");
            JSONObject jsonRequest =new JSONObject();
            jsonRequest.put("UserEmail",username);
            jsonRequest.put("Password",password);
            // The application and OS tags are constants, so every login from this task identifies
            // itself the same way on every device.
            jsonRequest.put("ApplicationID","EXAMPLEAPP");
            jsonRequest.put("OperatingSystem","Android");

            JSONObject jsonRequestData = new JSONObject();
            jsonRequestData.put("requestData", jsonRequest);
            jsonObject.put("params", jsonRequestData);
            return jsonObject;
        } catch (JSONException e) {
            // If building the envelope throws a JSONException, null is returned in its place.
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        return DefaultApplication.appConfig.getServers().getBorsadirect();
    }

    @Override
    protected String getRequestEncoding() {
        return "UTF-8";
    }

    @Override
    protected String getResponseEncoding() {
        return "UTF-8";
    }

    @Override
    protected int getTimeout() {
        // 20 * 1000 gives 20000, shorter than the 60000 used by the fund and portfolio tasks.
        return 20 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

    @Override
    protected void handleResponse(BorsaDirectLoginResponse response) {
        Gson gson = new Gson();
        response.borsaDirectLoginModel = gson.fromJson(response.getResponseData(), BorsaDirectLoginModel.class);
        // A null result gets the default error text, and a result with errFlag true passes the
        // server's errMsg on as the description.
        BaseResponseError baseResponseError = response.borsaDirectLoginModel.result;
        if (baseResponseError == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(ResourceLookup.getString(R.string.str_error_default_message));
        } else {
            if (baseResponseError.errFlag) {
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.borsaDirectLoginModel.result.errMsg);
            }
        }
        // This call is reached on success and failure alike, so the handler has to check the
        // status itself.
        taskHandler.onTaskComplete(response);

    }
}
