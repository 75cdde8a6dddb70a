/*
 * Fetches buy/sell information for one fund code and transaction type from the fund server and
 * decodes it into a FundDetailModel attached to the response. Both values given at construction go
 * into requestData. The base HttpRequestTask sends the body from getRequestParam to getServiceUrl
 * and passes the reply to handleResponse, which sets the failure status before calling
 * taskHandler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.ResponseModels.FundDetailModel;
import com.evrozo.osmanli.be.response.FundDetailResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FundDetailTask extends HttpRequestTask<FundDetailResponse> {

    /**
     * Sent unchanged as FundTransactionTypeValue, with no check on its value here.
     */
    private final String transactionType;
    private final String fundCode;

    public FundDetailTask(Context context, TaskHandler<FundDetailResponse> taskHandler, String transactionType, String fundCode) {
        super(context, new FundDetailResponse(), taskHandler);
        this.transactionType = transactionType;
        this.fundCode = fundCode;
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
            // The same method serves every transaction type, because the type travels in
            // requestData rather than in the method name.
            jsonObjectMain.put("method", "getBuySellInfoByFundCode");

            JSONObject internalRequestData = AccountManager.getInstance().getJSONRequest();
            internalRequestData.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            internalRequestData.put("Password", AccountManager.getInstance().getUserPass());
            internalRequestData.put("FundTransactionTypeValue", transactionType);
            internalRequestData.put("FundCode", fundCode);

            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("requestData", internalRequestData);
            jsonObjectMain.put("params", jsonObjectParams);

            return jsonObjectMain;
        } catch (JSONException ignored) {
        }
        // Returned only when a put throws JSONException.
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
    protected void handleResponse(FundDetailResponse fundDetailResponse) {
        Gson gson = new Gson();

        FundDetailModel fundDetailModel = gson.fromJson(fundDetailResponse.getResponseData(), FundDetailModel.class);
        fundDetailResponse.fundDetailModel = fundDetailModel;

        // A missing result gives failure with the default error text. errFlag gives failure with
        // the server's errMsg. Otherwise the status is left unchanged.
        if (fundDetailModel.result == null) {
            fundDetailResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundDetailResponse.setDescription(context.getString(R.string.str_error_default_message));
        } else if (fundDetailModel.result.errFlag) {
            fundDetailResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundDetailResponse.setDescription(fundDetailModel.result.errMsg);
        }
        // Called on every branch, with fundDetailModel attached.
        taskHandler.onTaskComplete(fundDetailResponse);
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
