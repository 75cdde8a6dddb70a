/*
 * Requests fund extre data for a date range from the fund server and decodes it into a
 * FundExtreModel attached to the response. The start and end dates given at construction are sent
 * unchanged as StartDate and EndDate. The base HttpRequestTask sends the body from getRequestParam
 * and passes the reply to handleResponse, which marks failures before calling taskHandler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundExtreModel;
import com.evrozo.osmanli.be.response.FundExtreResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundExtreTask extends HttpRequestTask<FundExtreResponse> {

    /**
     * Plain strings passed through as they are, with no check here on their format or order.
     */
    String startDate, endDate;

    public FundExtreTask(Context context, TaskHandler<FundExtreResponse> taskHandler, String startDate,
            String endDate) {
        super(context, new FundExtreResponse(), taskHandler);
        this.startDate = startDate;
        this.endDate = endDate;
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
            jsonObjectMain.put("method", "getFundExtre");

            // Account fields come from AccountManager, and the range comes from the fields above.
            JSONObject internalRequestData = AccountManager.getInstance().getJSONRequest();
            internalRequestData.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            internalRequestData.put("Password", AccountManager.getInstance().getUserPass());
            internalRequestData.put("StartDate", startDate);
            internalRequestData.put("EndDate", endDate);

            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("requestData", internalRequestData);
            jsonObjectMain.put("params", jsonObjectParams);

            return jsonObjectMain;
        } catch (JSONException ignored) {
        }
        // Returned only if building the request throws JSONException.
        return null;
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
    protected void handleResponse(FundExtreResponse fundExtreResponse) {
        Gson gson = new Gson();

        FundExtreModel fundExtreModel = gson.fromJson(fundExtreResponse.getResponseData(),
                FundExtreModel.class);
        fundExtreResponse.fundExtreModel = fundExtreModel;

        // A missing result means failure with the default error text. errFlag set means failure
        // with the server's errMsg. Otherwise the status stays as the base class left it.
        if (fundExtreModel.result == null) {
            fundExtreResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundExtreResponse.setDescription(context.getString(R.string.str_error_default_message));
        } else if (fundExtreModel.result.errFlag) {
            fundExtreResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundExtreResponse.setDescription(fundExtreModel.result.errMsg);
        }
        // Always called, with the model attached.
        taskHandler.onTaskComplete(fundExtreResponse);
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
