/*
 * Fetches risk and performance figures for one fund code and builds a list of
 * FundRiskAndPerformanceItem, one for each code the server lists. Request building and server
 * choice follow the isFund flag, as in the basic-info task. handleResponse parses the reply by
 * hand with org.json instead of a model class, because each item's value keys are formed from
 * codes found in the same reply. Parse failures are folded into the response's error state before
 * the handler is called.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.FundRiskAndPerformanceItem;
import com.evrozo.osmanli.be.response.FundRiskPerformanceResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import belmenex.com.dataservice.MTXStreamManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunRiskAndPerformanceTask extends HttpRequestTask<FundRiskPerformanceResponse> {

    private final boolean isFund;
    private final String fundCode;
    private final String appVersion = DefaultApplication.getVersionCode();

    public FunRiskAndPerformanceTask(Context context, TaskHandler<FundRiskPerformanceResponse> taskHandler, boolean isFund, String fundCode) {
        super(context, new FundRiskPerformanceResponse(), taskHandler);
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
            // isFund picks getRiskAndPerformance on the fund server; otherwise it picks
            // getBESRiskAndPerformance on the BES server.
            jsonObjectMain.put("method", isFund ? "getRiskAndPerformance" : "getBESRiskAndPerformance");

            JSONObject internalRequestData = AccountManager.getInstance().getJSONRequest();
            internalRequestData.put("LicenceNumber", MTXStreamManager.getInstance().getMtxStreamUserID());
            internalRequestData.put("ApplicationID", "YOUR_APPLICATION_ID");
            internalRequestData.put("ApplicationVersion", appVersion);
            internalRequestData.put("OperatingSystem", "Android");
            internalRequestData.put("PinNumber", MTXStreamManager.getInstance().getPhoneKey());
            internalRequestData.put("OsmanliCustomerNo", AccountManager.getInstance().getCustomerNo());
            internalRequestData.put("Password", AccountManager.getInstance().getUserPass());
            internalRequestData.put("FundCode", fundCode);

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
        // Must agree with the method name that getRequestJsonObject chooses for the same isFund
        // value.
        return isFund ? DefaultApplication.appConfig.getServers().getFund() : DefaultApplication.appConfig.getServers().getBes();
    }

    @Override
    protected void handleResponse(FundRiskPerformanceResponse fundRiskPerformanceResponse) {
        try {
            JSONObject jsonObject = new JSONObject(fundRiskPerformanceResponse.getResponseData());
            JSONObject resultObject = jsonObject.getJSONObject("result");
            JSONArray jsonArrayMain = resultObject.getJSONArray("items");
            // Only the first element of result.items is read. An empty array throws JSONException
            // and ends up in the catch.
            JSONObject jsonObjectItem = jsonArrayMain.getJSONObject(0);
            // sHOWDATA holds the value codes and sHOWTITLE holds the display names at the same
            // index, so the loop walks both arrays in parallel.
            JSONArray jsonCodeDataArray = jsonObjectItem.getJSONArray("sHOWDATA");
            JSONArray jsonNameArray = jsonObjectItem.getJSONArray("sHOWTITLE");

            ArrayList<FundRiskAndPerformanceItem> fundRiskAndPerformanceItems = new ArrayList<>();
            String code;
            FundRiskAndPerformanceItem fundRiskAndPerformanceItem;
            // The loop is bounded by sHOWDATA alone. If sHOWTITLE is shorter, getString(i) throws
            // and parsing stops.
            for (int i = 0; i < jsonCodeDataArray.length(); i++) {
                code = jsonCodeDataArray.getString(i);
                fundRiskAndPerformanceItem = new FundRiskAndPerformanceItem();
                fundRiskAndPerformanceItem.setCode(code);
                fundRiskAndPerformanceItem.setName(jsonNameArray.getString(i));
                // Keys are built from the code. For code "X" the best value is read from "bEST_X"
                // and the worst from "wORST_X". A missing or non-numeric key throws JSONException.
                fundRiskAndPerformanceItem.setBestMonthValue(jsonObjectItem.getDouble("bEST_" + code));
                fundRiskAndPerformanceItem.setWorstMonthValue(jsonObjectItem.getDouble("wORST_" + code));
                fundRiskAndPerformanceItems.add(fundRiskAndPerformanceItem);
            }

            // Set only after the whole loop succeeds, so any JSONException leaves the items unset
            // rather than partly filled.
            fundRiskPerformanceResponse.setFundRiskAndPerformanceItems(fundRiskAndPerformanceItems);
        } catch (JSONException e) {
            // Records response code 6 on the response result and prints the stack trace.
            fundRiskPerformanceResponse.getResponseResult().setResponseCode(6);
            e.printStackTrace();
        }

        // getError() is checked after parsing whether or not an exception occurred, and its
        // message becomes the description.
        if (fundRiskPerformanceResponse.getError() != null) {
            fundRiskPerformanceResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundRiskPerformanceResponse.setDescription(fundRiskPerformanceResponse.getError().message);
        }
        // Called on every path, with or without parsed items.
        taskHandler.onTaskComplete(fundRiskPerformanceResponse);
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
