/*
 * Fetches asset data for one fund code, in either the fund or the BES variant, and passes the
 * parsed FunAssetDataModel to a TaskHandler. The isFund flag given to the constructor picks both
 * the method name in the envelope and the server the envelope is posted to, so the two always
 * agree. getRequestJsonObject adds licence, application, version, PIN, customer, password and
 * fund-code fields to the account manager's request object and nests it under params.requestData.
 * handleResponse maps a missing or flagged result to UNSUCCESSFUL before notifying the handler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.FunAssetDataModel;
import com.evrozo.osmanli.be.response.BaseResponseError;
import com.evrozo.osmanli.be.response.FundAssetDataResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import belmenex.com.dataservice.MTXStreamManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FunAssetDataTask extends HttpRequestTask<FundAssetDataResponse> {
    /**
     * The version is read once, when the task is created, because field initializers run before
     * the constructor body; every request from this instance therefore carries the same version.
     */
    private final String applicationVersion = DefaultApplication.getVersionCode();
    private final boolean isFund;
    private final String fundCode;
    public FunAssetDataTask(Context context, TaskHandler<FundAssetDataResponse> taskHandler, boolean isFund, String fundCode) {
        super(context, new FundAssetDataResponse(), taskHandler);
        this.isFund = isFund;
        this.fundCode = fundCode;
    }

    @Override
    protected RequestContentType getRequestContentType() {
        return RequestContentType.json;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", DefaultApplication.getRandomNumber());
            // isFund true sends getFundAssetData to the fund server, and false sends
            // getBESFundAssetData to the BES server, as getServiceUrl mirrors.
            jsonObject.put("method",isFund ? "getFundAssetData" : "getBESFundAssetData");
            // The extra keys are put straight onto the object that getJSONRequest returns, not
            // onto a new one. Any key it already holds under the same name is overwritten.
            final JSONObject jsonRequest = AccountManager.getInstance().getJSONRequest();
            jsonRequest.put("LicenceNumber",MTXStreamManager.getInstance().getMtxStreamUserID());
            jsonRequest.put("ApplicationID","EXAMPLEAPPAND");
            jsonRequest.put("ApplicationVersion", applicationVersion);
            jsonRequest.put("OperatingSystem","Android");
            // The licence number and PIN both come from the MTXStreamManager singleton and are
            // read when the body is built.
            jsonRequest.put("PinNumber", MTXStreamManager.getInstance().getPhoneKey());

            jsonRequest.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            jsonRequest.put("Password", AccountManager.getInstance().getUserPass());

            // fundCode is sent as given; if it is null, JSONObject.put removes the key instead of
            // adding it.
            jsonRequest.put("FundCode",fundCode);
            JSONObject jsonRequestData = new JSONObject();
            jsonRequestData.put("requestData", jsonRequest);
            jsonObject.put("params", jsonRequestData);
            return jsonObject;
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
        return isFund ? DefaultApplication.appConfig.getServers().getFund() : DefaultApplication.appConfig.getServers().getBes();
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
        // 60000 is the same figure the other tasks write as 60 * 1000.
        return 60000;
    }

    @Override
    protected boolean isLogActive() {
        return true;
    }

    @Override
    protected void handleResponse(FundAssetDataResponse response) {
        Gson gson = new Gson();
        response.funAssetDataModel = gson.fromJson(response.getResponseData(), FunAssetDataModel.class);
        // A null result gives the default error string, errFlag true gives the server's errMsg,
        // and errFlag false keeps the earlier status.
        BaseResponseError baseResponseError = response.funAssetDataModel.result;
        if (baseResponseError == null) {
            response.setStatus(ResponseStatus.UNSUCCESSFUL);
            response.setDescription(ResourceLookup.getString(R.string.str_error_default_message));
        } else {
            if (baseResponseError.errFlag) {
                response.setStatus(ResponseStatus.UNSUCCESSFUL);
                response.setDescription(response.funAssetDataModel.result.errMsg);
            }
        }
        // The response reaches the handler whatever the outcome, and the status is what
        // distinguishes success from failure.
        taskHandler.onTaskComplete(response);

    }
}
