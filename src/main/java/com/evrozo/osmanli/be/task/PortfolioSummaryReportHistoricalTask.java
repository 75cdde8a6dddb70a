/*
 * Fetches a historical portfolio summary report for the logged-in customer, chosen by the tip
 * string given at construction, and hands the parsed model to a TaskHandler. getRequestJsonObject
 * adds the customer number, password and that string under the key "Tip" to AccountManager's base
 * request. It wraps them under params.requestData with a random id and the method
 * "getSummaryReportHistorical", and getRequestParam sends the result as JSON to the fund server.
 * handleResponse parses into PortfolioSummaryReportHistoricalModel and marks failures.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.PortfolioSummaryReportHistoricalModel;
import com.evrozo.osmanli.be.response.PortfolioSummaryReportHistoricalResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioSummaryReportHistoricalTask extends HttpRequestTask<PortfolioSummaryReportHistoricalResponse> {
    /**
     * Passed through unchanged as the "Tip" request field; this class never checks its value.
     */
    String tip;

    public PortfolioSummaryReportHistoricalTask(Context context, TaskHandler<PortfolioSummaryReportHistoricalResponse> taskHandler, String tip) {
        super(context, new PortfolioSummaryReportHistoricalResponse(), taskHandler);
        this.tip = tip;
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
            rootJsonObject.put("method", "getSummaryReportHistorical");

            requestJsonObject = AccountManager.getInstance().getJSONRequest();
            requestJsonObject.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            requestJsonObject.put("Password", AccountManager.getInstance().getUserPass());
            // If tip is null, JSONObject.put removes the "Tip" key instead of sending a null
            // value, so the request simply lacks the field.
            requestJsonObject.put("Tip", tip);

            requestDataJsonObject = new JSONObject();
            requestDataJsonObject.put("requestData", requestJsonObject);
            rootJsonObject.put("params", requestDataJsonObject);
            return rootJsonObject;
        } catch (JSONException e) {
            // A failed put returns null rather than a partial envelope.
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
    protected void handleResponse(PortfolioSummaryReportHistoricalResponse response) {
        response.portfolioSummaryReportHistoricalModel = new Gson().fromJson(response.getResponseData(), PortfolioSummaryReportHistoricalModel.class);
        // A missing result gets the default error text, and errFlag true gets the server's errMsg.
        // Otherwise the status is left as it was.
        if (response.portfolioSummaryReportHistoricalModel.result == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(context.getString(R.string.str_error_default_message));
        } else if (response.portfolioSummaryReportHistoricalModel.result.errFlag) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(response.portfolioSummaryReportHistoricalModel.result.errMsg);
        }
        // Reached on every branch, so the handler gets exactly one callback per reply.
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
        // 20 * 1000, the same as the non-historical summary report.
        return 20 * 1000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
