/*
 * Asks the option server for top symbol data and delivers the parsed OptionTopSymbolDataModel to a
 * TaskHandler. The request puts AccountManager's base object, with no customer number or password
 * added, under params.requestData next to a random id and the method "getTopSymbolData".
 * handleResponse sets UNSUCCESSFUL with a default or server message when the result is missing or
 * flagged. In either case it then calls the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.OptionTopSymbolDataModel;
import com.evrozo.osmanli.be.response.OptionTopSymbolDataResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionTopSymbolDataTask extends HttpRequestTask<OptionTopSymbolDataResponse> {
    public OptionTopSymbolDataTask(Context context, TaskHandler<OptionTopSymbolDataResponse> taskHandler) {
        super(context, new OptionTopSymbolDataResponse(), taskHandler);
    }

    @Override
    protected RequestContentType getRequestContentType() {
        return RequestContentType.json;
    }


    @Override
    public JSONObject getRequestJsonObject() {
        JSONObject rootJsonObject;
        JSONObject requestDataJsonObject;
        JSONObject requestJsonObject;
        try {
            rootJsonObject = new JSONObject();
            rootJsonObject.put("id", DefaultApplication.getRandomNumber());
            rootJsonObject.put("method", "getTopSymbolData");

            // Sent without customer fields, unlike the fund and summary-report tasks.
            requestJsonObject = AccountManager.getInstance().getJSONRequest();
            requestDataJsonObject = new JSONObject();
            requestDataJsonObject.put("requestData", requestJsonObject);
            rootJsonObject.put("params", requestDataJsonObject);
            return rootJsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        // The only task here that uses getOption instead of getFund.
        return DefaultApplication.appConfig.getServers().getOption();
    }

    @Override
    protected void handleResponse(OptionTopSymbolDataResponse response) {
        response.optionTopSymbolDataModel = new Gson().fromJson(response.getResponseData(), OptionTopSymbolDataModel.class);
        // A reply with no result key leaves result null and gets
        // R.string.str_error_default_message. A result with errFlag true carries its own errMsg
        // instead.
        if (response.optionTopSymbolDataModel.result == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(context.getString(R.string.str_error_default_message));
        } else if (response.optionTopSymbolDataModel.result.errFlag) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(response.optionTopSymbolDataModel.result.errMsg);
        }

        // Called for success and failure alike, after the status is decided.
        taskHandler.onTaskComplete(response);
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
        // 20 * 1000, a third of the 60000 used by the fund tasks.
        return 20 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
