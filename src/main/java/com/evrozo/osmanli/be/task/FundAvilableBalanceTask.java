/*
 * Asks the fund server for the customer's available balance and decodes the reply into a
 * FundAvilableBalanceModel attached to the response. The base HttpRequestTask calls getServiceUrl
 * and getRequestParam to send the call, then calls handleResponse. handleResponse sets the failure
 * status and text before handing the response to taskHandler. Unlike the fund-code tasks, the
 * request carries only account fields and the constructor takes no request arguments.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundAvilableBalanceModel;
import com.evrozo.osmanli.be.response.FundAvilableBalanceResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAvilableBalanceTask extends HttpRequestTask<FundAvilableBalanceResponse> {

    public FundAvilableBalanceTask(Context context, TaskHandler<FundAvilableBalanceResponse> taskHandler) {
        super(context, new FundAvilableBalanceResponse(), taskHandler);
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
            // Fixed method name with no per-call parameters.
            jsonObjectMain.put("method", "getAvilableBalance");

            JSONObject internalRequestData = AccountManager.getInstance().getJSONRequest();
            // Only the customer number and password are added to the object AccountManager
            // supplies.
            internalRequestData.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            internalRequestData.put("Password", AccountManager.getInstance().getUserPass());

            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("requestData", internalRequestData);
            jsonObjectMain.put("params", jsonObjectParams);

            return jsonObjectMain;
        } catch (JSONException ignored) {
        }
        // Reached only when building the request throws JSONException.
        return null;
    }

    @Override
    protected String getRequestParam() throws UnsupportedEncodingException {
        return getRequestJsonObject().toString();
    }

    @Override
    protected String getServiceUrl() {
        // Always the fund server, since there is no BES variant here.
        return DefaultApplication.appConfig.getServers().getFund();
    }

    @Override
    protected void handleResponse(FundAvilableBalanceResponse fundAvilableBalanceResponse) {
        Gson gson = new Gson();

        FundAvilableBalanceModel fundAvilableBalanceModel = gson.fromJson(fundAvilableBalanceResponse.getResponseData(), FundAvilableBalanceModel.class);
        fundAvilableBalanceResponse.fundAvilableBalanceModel = fundAvilableBalanceModel;

        // No result block means failure with the app's default error text. errFlag set means
        // failure with the server's errMsg. Otherwise the status is left as the base class set it.
        if (fundAvilableBalanceModel.result == null) {
            fundAvilableBalanceResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundAvilableBalanceResponse.setDescription(context.getString(R.string.str_error_default_message));
        } else if (fundAvilableBalanceModel.result.errFlag) {
            fundAvilableBalanceResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundAvilableBalanceResponse.setDescription(fundAvilableBalanceModel.result.errMsg);
        }
        // Reached on every branch, and the model stays attached even when the call failed.
        taskHandler.onTaskComplete(fundAvilableBalanceResponse);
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
