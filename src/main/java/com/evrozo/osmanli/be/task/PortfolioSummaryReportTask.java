/*
 * Fetches the current portfolio summary report for the logged-in customer and passes the parsed
 * PortfolioSummaryReportModel to a TaskHandler. getRequestJsonObject adds the customer number and
 * password to AccountManager's base request and wraps them under params.requestData with a random
 * id and the method "getSummaryReport". getRequestParam serialises this for the fund server.
 * handleResponse marks the response unsuccessful when the result is missing or flagged, then
 * notifies the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.PortfolioSummaryReportModel;
import com.evrozo.osmanli.be.response.PortfolioSummaryReportResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioSummaryReportTask extends HttpRequestTask<PortfolioSummaryReportResponse> {
    /**
     * Takes no report selector, unlike the historical variant, whose constructor also stores a
     * tip.
     */
    public PortfolioSummaryReportTask(Context context, TaskHandler<PortfolioSummaryReportResponse> taskHandler) {
        super(context, new PortfolioSummaryReportResponse(), taskHandler);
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
            rootJsonObject.put("method", "getSummaryReport");

            // The base request is filled in place with the same credentials the historical task
            // sends, but without a "Tip" field.
            requestJsonObject = AccountManager.getInstance().getJSONRequest();
            requestJsonObject.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            requestJsonObject.put("Password", AccountManager.getInstance().getUserPass());
            requestDataJsonObject = new JSONObject();
            requestDataJsonObject.put("requestData", requestJsonObject);
            rootJsonObject.put("params", requestDataJsonObject);
            return rootJsonObject;
        } catch (JSONException e) {
            // Returns null instead of throwing when a put fails.
            return null;
        }
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        // Same fund server as the historical variant. Only the method name and the absent Tip
        // field set the two requests apart.
        return DefaultApplication.appConfig.getServers().getFund();
    }

    @Override
    protected void handleResponse(PortfolioSummaryReportResponse response) {
        response.portfolioSummaryReportModel = new Gson().fromJson(response.getResponseData(), PortfolioSummaryReportModel.class);
        // Checked before errFlag, because errFlag cannot be read from a missing result. A missing
        // result gets the default error string and a flagged one gets the server's errMsg.
        if (response.portfolioSummaryReportModel.result == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(context.getString(R.string.str_error_default_message));
        } else if (response.portfolioSummaryReportModel.result.errFlag) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(response.portfolioSummaryReportModel.result.errMsg);
        }
        // Runs once the status is settled, whether the reply succeeded or failed.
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
        // 20 * 1000, a third of the 60000 given to the fund order and portfolio tasks.
        return 20 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
