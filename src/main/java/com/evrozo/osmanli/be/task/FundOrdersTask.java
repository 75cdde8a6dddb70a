/*
 * Fetches the logged-in customer's fund order transactions and hands the parsed result to a
 * TaskHandler. getRequestJsonObject adds the customer number and password to AccountManager's base
 * request. It wraps them in an envelope with a random id and the method "getOrderTransactions",
 * which getRequestParam turns into the body sent to the fund server. handleResponse parses the
 * reply into FundOrdersModel and changes the status only when the result is absent or carries an
 * error flag.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundOrdersModel;
import com.evrozo.osmanli.be.response.FundOrdersResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundOrdersTask extends HttpRequestTask<FundOrdersResponse> {
    /**
     * Needs nothing beyond the context and handler, because the request is built only from the
     * account data held by AccountManager.
     */
    public FundOrdersTask(Context context, TaskHandler<FundOrdersResponse> taskHandler) {
        super(context, new FundOrdersResponse(), taskHandler);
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
            // A new random id is drawn on each build, so two calls to getRequestJsonObject give
            // two different ids.
            rootJsonObject.put("id", DefaultApplication.getRandomNumber());
            rootJsonObject.put("method", "getOrderTransactions");

            requestJsonObject = AccountManager.getInstance().getJSONRequest();
            requestJsonObject.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            requestJsonObject.put("Password", AccountManager.getInstance().getUserPass());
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
        return DefaultApplication.appConfig.getServers().getFund();
    }

    @Override
    protected void handleResponse(FundOrdersResponse response) {

        response.fundOrdersModel = new Gson().fromJson(response.getResponseData(), FundOrdersModel.class);
        // Checked before errFlag, since errFlag cannot be read from a missing result. That case
        // falls back to the default error string, while a flagged result shows the server's
        // errMsg.
        if (response.fundOrdersModel.result == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(context.getString(R.string.str_error_default_message));
        } else if (response.fundOrdersModel.result.errFlag) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(response.fundOrdersModel.result.errMsg);
        }
        // Called once the status is settled, for success and failure alike.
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
        // 60000, the same as the order-sending task.
        return 60000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
