/*
 * Requests the BES fund definition index and stores the parsed BesFundDefinitionModel on a
 * response object supplied by the caller, which is then passed to a TaskHandler. The envelope
 * holds a random id, the getBESFundDefinitionIndex method and the account manager's request object
 * under params.requestData. getRequestParam turns the envelope into the JSON body. Unlike the
 * other tasks, this one takes its service address from a fixed string instead of an appConfig
 * server entry.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.BesFundDefinitionModel;
import com.evrozo.osmanli.be.response.BaseResponseError;
import com.evrozo.osmanli.be.response.BesFundDefinitionResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BesFundDefinitionTask extends HttpRequestTask<BesFundDefinitionResponse>{
    /**
     * The caller supplies the response instance, so any fields it set beforehand stay on the
     * object that handleResponse later fills and hands back.
     */
    public BesFundDefinitionTask(Context context, BesFundDefinitionResponse besFundDefinitionResponse, TaskHandler<BesFundDefinitionResponse> taskHandler) {
        super(context, besFundDefinitionResponse, taskHandler);
    }

    @Override
    protected RequestContentType getRequestContentType() {
        return RequestContentType.json;
    }

    /**
     * This override is declared protected here, while the sibling tasks make theirs public.
     */
    @Override
    protected JSONObject getRequestJsonObject() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", DefaultApplication.getRandomNumber());
            jsonObject.put("method","getBESFundDefinitionIndex");
            JSONObject jsonRequest = AccountManager.getInstance().getJSONRequest();
            JSONObject jsonRequestData = new JSONObject();
            jsonRequestData.put("requestData", jsonRequest);
            jsonObject.put("params", jsonRequestData);
            return jsonObject;
        } catch (JSONException e) {
            // A JSONException yields null instead of an envelope.
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected void handleResponse(BesFundDefinitionResponse response) {
        Gson gson = new Gson();
        response.besFundDefinitionModel = gson.fromJson(response.getResponseData(), BesFundDefinitionModel.class);
        // The outcome depends on result: null yields the default error string, errFlag true yields
        // the server's errMsg, and errFlag false leaves the prior status in place.
        BaseResponseError baseResponseError = response.besFundDefinitionModel.result;
        if (baseResponseError == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(ResourceLookup.getString(R.string.str_error_default_message));
        } else {
            if (baseResponseError.errFlag) {
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.besFundDefinitionModel.result.errMsg);
            }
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
    protected String getServiceUrl() {
        // The address is fixed in code, so changing servers through appConfig does not affect this
        // task.
        return "https://online.brokerage.example/FundService/ProcessBES.ashx ";

    }

    @Override
    protected int getTimeout() {
        // 1000 * 60 is 60000, matching the other 60-second fund tasks.
        return 1000*60;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }
}
