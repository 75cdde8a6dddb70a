/*
 * Fetches basic information for one fund code and decodes the reply into a FunBasicInfoModel
 * attached to the response. The base HttpRequestTask drives the exchange through the overridden
 * hooks. getServiceUrl and getRequestParam shape the call, and handleResponse decodes the reply
 * and reports through taskHandler. The isFund flag given at construction picks both the remote
 * method name and the server, so the two always agree.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.google.gson.Gson;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.FunBasicInfoModel;
import com.evrozo.osmanli.be.response.FundBasicInfoResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;

import belmenex.com.dataservice.MTXStreamManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FunBasicInfoTask extends HttpRequestTask<FundBasicInfoResponse> {

    private final boolean isFund;
    private final String fundCode;
    /**
     * Read once, when the task instance is created, and sent as ApplicationVersion.
     */
    private final String appVersion = DefaultApplication.getVersionCode();

    /**
     * The empty FundBasicInfoResponse handed to the base class is the object later passed back
     * into handleResponse and on to the handler.
     */
    public FunBasicInfoTask(Context context, TaskHandler<FundBasicInfoResponse> taskHandler, boolean isFund, String fundCode) {
        super(context, new FundBasicInfoResponse(), taskHandler);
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
            JSONObject jsonObjectMain = new JSONObject();
            jsonObjectMain.put("id", DefaultApplication.getRandomNumber());
            // true asks for getFundBasicInfo on the fund server, and false asks for
            // getBESFundBasicInfo on the BES server, matching getServiceUrl.
            jsonObjectMain.put("method", isFund ? "getFundBasicInfo" : "getBESFundBasicInfo");

            // Starts from the object AccountManager supplies, then adds the device, app, account
            // and fund fields to it.
            JSONObject internalRequestData = AccountManager.getInstance().getJSONRequest();
            internalRequestData.put("LicenceNumber", MTXStreamManager.getInstance().getMtxStreamUserID());
            internalRequestData.put("ApplicationID", "YOUR_APPLICATION_ID");
            internalRequestData.put("ApplicationVersion", appVersion);
            internalRequestData.put("OperatingSystem", "Android");
            internalRequestData.put("PinNumber", MTXStreamManager.getInstance().getPhoneKey());
            internalRequestData.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            internalRequestData.put("Password", AccountManager.getInstance().getUserPass());
            internalRequestData.put("FundCode", fundCode);

            // Nests requestData under params, giving the shape {id, method, params: {requestData:
            // {...}}}.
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
        return isFund ? DefaultApplication.appConfig.getServers().getFund() : DefaultApplication.appConfig.getServers().getBes();
    }

    @Override
    protected void handleResponse(FundBasicInfoResponse fundBasicInfoResponse) {
        Gson gson = new Gson();

        FunBasicInfoModel funBasicInfoModel = gson.fromJson(fundBasicInfoResponse.getResponseData(), FunBasicInfoModel.class);
        fundBasicInfoResponse.funBasicInfoModel = funBasicInfoModel;

        // A reply with no result block is a failure reported with the app's default error text. A
        // result with errFlag set is a failure reported with the server's errMsg. In any other
        // case the status is left as it was.
        if (funBasicInfoModel.result == null) {
            fundBasicInfoResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundBasicInfoResponse.setDescription(context.getString(R.string.str_error_default_message));
        } else if (funBasicInfoModel.result.errFlag) {
            fundBasicInfoResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundBasicInfoResponse.setDescription(funBasicInfoModel.result.errMsg);
        }
        // The handler is called on every branch, and the decoded model stays attached even when
        // the call failed.
        taskHandler.onTaskComplete(fundBasicInfoResponse);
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
