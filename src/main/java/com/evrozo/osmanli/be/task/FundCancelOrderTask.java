/*
 * Sends a cancel request for one order to the fund server and decodes the reply into a
 * FundCancelOrderModel attached to the response. The order id given at construction is sent as
 * OrderId. The base HttpRequestTask drives the call through getServiceUrl, getRequestParam and
 * handleResponse, which marks failures before notifying taskHandler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundCancelOrderModel;
import com.evrozo.osmanli.be.response.FundCancelOrderResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundCancelOrderTask extends HttpRequestTask<FundCancelOrderResponse> {

    /**
     * Package-visible and not final, so the value sent is whatever the field holds when the
     * request body is built.
     */
    String orderId;

    public FundCancelOrderTask(Context context, TaskHandler<FundCancelOrderResponse> taskHandler, String orderId) {
        super(context, new FundCancelOrderResponse(), taskHandler);
        this.orderId = orderId;
    }

    @Override
    protected RequestContentType getRequestContentType() {
        return RequestContentType.json;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        try {
            JSONObject jsonObjectMain = new JSONObject();
            jsonObjectMain.put("id", DefaultApplication.getRandomNumber());
            // The envelope matches the other fund tasks: a random id, the method name, and
            // params.requestData.
            jsonObjectMain.put("method", "FundCancelOrder");

            JSONObject internalRequestData = AccountManager.getInstance().getJSONRequest();
            internalRequestData.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            internalRequestData.put("Password", AccountManager.getInstance().getUserPass());
            // Passed through as given, with no check on null or empty ids.
            internalRequestData.put("OrderId", orderId);

            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("requestData", internalRequestData);
            jsonObjectMain.put("params", jsonObjectParams);
            return jsonObjectMain;
        } catch (JSONException ignored) {
        }
        return null;
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        // Always the fund server.
        return DefaultApplication.appConfig.getServers().getFund();
    }

    @Override
    protected void handleResponse(FundCancelOrderResponse fundCancelOrderResponse) {
        Gson gson = new Gson();

        FundCancelOrderModel cancelOrderModel = gson.fromJson(fundCancelOrderResponse.getResponseData(), FundCancelOrderModel.class);
        fundCancelOrderResponse.cancelOrderModel = cancelOrderModel;

        // Failure rules match the other Gson-based tasks: a missing result gives the default error
        // text, errFlag gives the server's errMsg, and otherwise the status is untouched.
        if (cancelOrderModel.result == null) {
            fundCancelOrderResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundCancelOrderResponse.setDescription(context.getString(R.string.str_error_default_message));
        } else if (cancelOrderModel.result.errFlag) {
            fundCancelOrderResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundCancelOrderResponse.setDescription(cancelOrderModel.result.errMsg);
        }
        // Always called, with cancelOrderModel set even on failure.
        taskHandler.onTaskComplete(fundCancelOrderResponse);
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
        return 60000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
