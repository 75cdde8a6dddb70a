/*
 * Loads the customer's fund portfolio and adds a value from the app's active-fund list to each
 * held item before notifying a TaskHandler. The request puts the customer number and password
 * under params.requestData with the method "getPortfoy" and sends them as JSON to the fund server.
 * handleResponse parses the reply into FundPortfolioModel. It then either marks a failure or walks
 * result.items, copying fund_montly from the ActiveFunds entry that matches each item's fON_KODU.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundPortfolioModel;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.response.FundPortfolioResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundPortfolioTask extends HttpRequestTask<FundPortfolioResponse> {
    public FundPortfolioTask(Context context, TaskHandler<FundPortfolioResponse> taskHandler) {
        super(context, new FundPortfolioResponse(), taskHandler);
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
            rootJsonObject.put("method", "getPortfoy");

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
    protected void handleResponse(FundPortfolioResponse response) {

        response.fundPortfolioModel = new Gson().fromJson(response.getResponseData(), FundPortfolioModel.class);
        // Three cases end as UNSUCCESSFUL. A missing result uses the default message, a set
        // errFlag uses the server message, and a result with no items is handled further down.
        if (response.fundPortfolioModel.result == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(context.getString(R.string.str_error_default_message));
        } else if (response.fundPortfolioModel.result.errFlag) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(response.fundPortfolioModel.result.errMsg);
        } else {
            if (response.fundPortfolioModel.result.items != null) {
                // Items are changed in place inside the parsed model, so the handler sees the
                // merged values. Example: with three items where only the second code has no
                // ActiveFunds entry, items 0 and 2 take fund_montly from their entries and item 1
                // keeps whatever Gson parsed.
                for (int i = 0; i < response.fundPortfolioModel.result.items.length; i++) {
                    ActiveFunds act = DefaultApplication.getFunds(response.fundPortfolioModel.result.items[i].fON_KODU);
                    // A code the app's fund list does not contain gives null and is skipped,
                    // rather than failing the whole response.
                    if (act != null) {
                        response.fundPortfolioModel.result.items[i].fund_montly = act.fund_montly;
                    }
                }
            } else {
                // A null items array counts as a failure even though errFlag is false. The
                // description is then the server's errMsg exactly as parsed.
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.fundPortfolioModel.result.errMsg);
            }
        }
        // Runs after the merge loop, so the handler only ever sees items whose fund_montly has
        // already been copied.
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
        // 60000, like the other fund tasks, and three times the 20 * 1000 used by the summary
        // reports.
        return 60000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

}
