/*
 * Requests the list of fund types and passes the parsed FundTypeModel to a TaskHandler. Unlike the
 * other fund tasks, it builds requestData from AccountManager's getFundTypeJSONRequest and adds no
 * customer number or password of its own. That object is wrapped with a random id and the method
 * "getFundType" and sent to the fund server. handleResponse marks the response unsuccessful for a
 * missing result or a set errFlag, and then calls the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundTypeModel;
import com.evrozo.osmanli.be.response.FundTypeResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTypeTask extends HttpRequestTask<FundTypeResponse> {

    public FundTypeTask(Context context, TaskHandler<FundTypeResponse> taskHandler) {
        super(context, new FundTypeResponse(), taskHandler);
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
            rootJsonObject.put("method", "getFundType");

            // Used as returned, with no customer fields added here.
            requestJsonObject = AccountManager.getInstance().getFundTypeJSONRequest();
            requestDataJsonObject = new JSONObject();
            requestDataJsonObject.put("requestData", requestJsonObject);
            rootJsonObject.put("params", requestDataJsonObject);
            return rootJsonObject;
        } catch (JSONException e) {
            // A failed put gives null instead of an envelope.
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        // Posted to the same fund server as the portfolio and order tasks.
        return DefaultApplication.appConfig.getServers().getFund();
    }

    @Override
    protected void handleResponse(FundTypeResponse response) {

        response.fundTypeModel = new Gson().fromJson(response.getResponseData(), FundTypeModel.class);
        // A missing result gets the default error text and a set errFlag gets the server's errMsg.
        // Any other reply keeps its status and still reaches the handler.
        if (response.fundTypeModel.result == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(context.getString(R.string.str_error_default_message));
        } else if (response.fundTypeModel.result.errFlag) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(response.fundTypeModel.result.errMsg);
        }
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
        // 60000, as in the other fund tasks.
        return 60000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
