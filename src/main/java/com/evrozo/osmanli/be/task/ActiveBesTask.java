/*
 * Asks the BES server from appConfig for active funds and hands the parsed ActiveBes reply to a
 * TaskHandler. getRequestJsonObject builds an envelope from a random id, the getActiveFunds method
 * and the account manager's request object, which is nested under params.requestData.
 * getRequestParam sends that envelope as JSON text. handleResponse parses the reply with Gson and
 * marks the response unsuccessful when the result block is missing or has its error flag set, then
 * notifies the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.ActiveBes;
import com.evrozo.osmanli.be.response.ActiveFundBesResponse;
import com.evrozo.osmanli.be.response.BaseResponseError;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveBesTask extends HttpRequestTask<ActiveFundBesResponse> {
    public ActiveBesTask(Context context, TaskHandler<ActiveFundBesResponse> taskHandler) {
        super(context, new ActiveFundBesResponse(), taskHandler);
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
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        // The body is the envelope's compact JSON text, which matches the json content type
        // declared above.
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        return DefaultApplication.appConfig.getServers().getBes();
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
        // 60 * 1000 gives 60000, the same figure ActiveFundsTask and FunAssetDataTask use; the
        // login and banner tasks use 20000.
        return 60 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

    @Override
    protected void handleResponse(ActiveFundBesResponse response) {
        Gson gson = new Gson();
        response.besModel = gson.fromJson(response.getResponseData(), ActiveBes.class);
        // The outcome depends only on result: null yields the default error string, errFlag true
        // copies the server's errMsg, and errFlag false leaves the earlier status unchanged.
        BaseResponseError baseResponseError = response.besModel.result;
        if (baseResponseError == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(ResourceLookup.getString(R.string.str_error_default_message));
        } else {
            if (baseResponseError.errFlag) {
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.besModel.result.errMsg);
            }
        }
        // The handler is called on the failure paths as well as on success, so callers must check
        // the status rather than assume success.
        taskHandler.onTaskComplete(response);

    }
}
