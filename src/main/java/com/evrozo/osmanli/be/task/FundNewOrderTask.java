/*
 * Sends one fund buy or sell order for the logged-in customer and reports the server's answer to a
 * TaskHandler. The constructor stores the FundOrder. getRequestJsonObject builds an envelope with
 * a random id, the method "fundBuyOrSell" and a params.requestData object holding the customer
 * number, password and the order's fields, and getRequestParam turns it into the request body.
 * handleResponse parses the reply with Gson into FundNewOrdersModel, marks the response
 * unsuccessful when the result is missing or flags an error, then passes it to the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundNewOrdersModel;
import com.evrozo.osmanli.be.models.FundOrder;
import com.evrozo.osmanli.be.response.FundNewOrdersResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundNewOrderTask extends HttpRequestTask<FundNewOrdersResponse> {

    /**
     * Set once in the constructor; its type value, fund id, code, nominal and amount are read
     * again each time the request is built.
     */
    FundOrder fundOrder;

    public FundNewOrderTask(Context context, TaskHandler<FundNewOrdersResponse> taskHandler, FundOrder newFundOrder) {
        // Each task gets a fresh FundNewOrdersResponse, so the model and status written by
        // handleResponse belong to this order alone.
        super(context, new FundNewOrdersResponse(), taskHandler);
        fundOrder = newFundOrder;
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
            rootJsonObject.put("method", "fundBuyOrSell");

            // The object from AccountManager is filled in place with credentials and order fields
            // before it is wrapped under requestData.
            requestJsonObject = AccountManager.getInstance().getJSONRequest();
            requestJsonObject.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            requestJsonObject.put("Password", AccountManager.getInstance().getUserPass());
            requestJsonObject.put("FundTransactionTypeValue", fundOrder.getFundTransactionTypeValue());

            requestJsonObject.put("FundId", fundOrder.getFundId());
            requestJsonObject.put("FundCode", fundOrder.getFundCode());
            requestJsonObject.put("FundNominal", fundOrder.getFundNominal());
            requestJsonObject.put("FundAmount", fundOrder.getFundAmount());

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
        // Same fund server URL that the portfolio and summary-report tasks use.
        return DefaultApplication.appConfig.getServers().getFund();
    }

    @Override
    protected void handleResponse(FundNewOrdersResponse response) {

        response.fundNewOrdersModel = new Gson().fromJson(response.getResponseData(), FundNewOrdersModel.class);
        // The null check comes first because reading errFlag on a missing result would throw. A
        // missing result, such as a reply without a result key, gets the app's default error text.
        // A result with errFlag true gets the server's errMsg. Any other reply keeps the status it
        // already had.
        if (response.fundNewOrdersModel.result == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(context.getString(R.string.str_error_default_message));
        } else if (response.fundNewOrdersModel.result.errFlag) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(response.fundNewOrdersModel.result.errMsg);
        }
        // Reached on every branch, so the handler hears about each reply exactly once, whether it
        // failed or not.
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
        // 60000, three times the 20 * 1000 used by the option and summary-report tasks.
        return 60000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
