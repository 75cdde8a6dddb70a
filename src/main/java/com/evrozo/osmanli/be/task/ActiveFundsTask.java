/*
 * Sends a getActiveFunds request to the fund server from appConfig and passes the parsed
 * ActiveFund reply to a TaskHandler. The envelope holds a random id, the method name and the
 * account manager's request object under params.requestData, and getRequestParam posts its JSON
 * text. handleResponse reads the result block and turns a missing block or a set errFlag into an
 * unsuccessful response before handing it on. The method name is the same as ActiveBesTask's; the
 * two tasks differ in the server they target and in logging.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.ActiveFund;
import com.evrozo.osmanli.be.response.ActiveFundsResponse;
import com.evrozo.osmanli.be.response.BaseResponseError;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveFundsTask extends HttpRequestTask<ActiveFundsResponse> {
    public ActiveFundsTask(Context context, TaskHandler<ActiveFundsResponse> taskHandler) {
        super(context, new ActiveFundsResponse(), taskHandler);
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
            jsonObject.put("method","getActiveFunds");
            JSONObject jsonRequest = AccountManager.getInstance().getJSONRequest();
            JSONObject jsonRequestData = new JSONObject();
            jsonRequestData.put("requestData", jsonRequest);
            jsonObject.put("params", jsonRequestData);
            return jsonObject;
        } catch (JSONException e) {
            // A JSONException produces null here rather than a half-built envelope.
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        // The fund server entry is used here, while ActiveBesTask sends the same method name to
        // the BES entry.
        return DefaultApplication.appConfig.getServers().getFund();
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
        // 60 * 1000 gives 60000, three times the 20000 used by the login and banner tasks.
        return 60 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        // This is the only task in this group that returns false here; every sibling returns true.
        return false;
    }

    @Override
    protected void handleResponse(ActiveFundsResponse response) {
        Gson gson = new Gson();
        response.activeFundModel = gson.fromJson(response.getResponseData(), ActiveFund.class);
        BaseResponseError baseResponseError = response.activeFundModel.result;
        // A missing result falls back to the default error text, errFlag true passes the server's
        // errMsg on, and errFlag false keeps the status the response already had.
        if (baseResponseError == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(ResourceLookup.getString(R.string.str_error_default_message));
        } else {
            if (baseResponseError.errFlag) {
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.activeFundModel.result.errMsg);
            }
        }
        // The handler is reached on both success and failure, so it has to inspect the status
        // itself.
        taskHandler.onTaskComplete(response);

    }
}
