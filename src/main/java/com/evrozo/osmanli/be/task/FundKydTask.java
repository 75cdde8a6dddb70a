/*
 * Fetches per-period figures for one fund code and builds a list of FunKydItem, one for each code
 * the server lists. Each item holds five values read under the suffixes _D, _W, _M, _TY and _Y.
 * The isFund flag picks the method name and the server together, and the request carries the same
 * account and device fields as the basic-info task. handleResponse parses by hand because the
 * value keys are derived from codes in the same reply. It then takes the failure state from
 * getError() before calling taskHandler.
 */
package com.evrozo.osmanli.be.task;

import android.content.Context;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.be.models.FunKydItem;
import com.evrozo.osmanli.be.response.FundKydResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.listener.TaskHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import belmenex.com.dataservice.MTXStreamManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundKydTask extends HttpRequestTask<FundKydResponse> {

    private final boolean isFund;
    private final String fundCode;
    private final String appVersion = DefaultApplication.getVersionCode();

    public FundKydTask(Context context, TaskHandler<FundKydResponse> taskHandler, boolean isFund, String fundCode) {
        super(context, new FundKydResponse(), taskHandler);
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
            // true gives getKydData on the fund server, and false gives getBESKydData on the BES
            // server, matching getServiceUrl.
            jsonObjectMain.put("method", isFund ? "getKydData" : "getBESKydData");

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
        return isFund ? DefaultApplication.appConfig.getServers().getFund() : DefaultApplication.appConfig.getServers().getBes();
    }

    @Override
    protected void handleResponse(FundKydResponse fundKydResponse) {

        try {
            // The list is created before any parsing, so a JSONException partway through leaves it
            // holding the items built so far rather than null.
            fundKydResponse.funKydItems = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(fundKydResponse.getResponseData());
            JSONObject resultObject = jsonObject.getJSONObject("result");
            JSONArray jsonArrayMain = resultObject.getJSONArray("items");
            // Only the first element of result.items is used. An empty array throws and falls to
            // the catch.
            JSONObject jsonObjectItem = jsonArrayMain.getJSONObject(0);
            JSONArray jsonCodeDataArray = jsonObjectItem.getJSONArray("sHOWDATA");
            JSONArray jsonNameArray = jsonObjectItem.getJSONArray("sHOWTITLE");

            String code;
            String firstLowerCaseCode;
            char c[];
            FunKydItem funKydItem;
            // sHOWDATA and sHOWTITLE are read at the same index. If sHOWTITLE is shorter,
            // getString(i) throws and parsing stops.
            for (int i = 0; i < jsonCodeDataArray.length(); i++) {
                code = jsonCodeDataArray.getString(i);

                // value keys use the code with a lowercase first letter
                c = code.toCharArray();
                // Each code must be non-empty, since c[0] is read unconditionally.
                c[0] = Character.toLowerCase(c[0]);
                firstLowerCaseCode = new String(c);

                funKydItem = new FunKydItem();
                funKydItem.setCode(code);
                funKydItem.setName(jsonNameArray.getString(i));
                // For code "Abc" the keys are "abc_D", "abc_W", "abc_M", "abc_TY" and "abc_Y".
                // Each must hold a number, or getDouble throws JSONException.
                funKydItem.setDaily(jsonObjectItem.getDouble(firstLowerCaseCode + "_D"));
                funKydItem.setWeekly(jsonObjectItem.getDouble(firstLowerCaseCode + "_W"));
                funKydItem.setMonthly(jsonObjectItem.getDouble(firstLowerCaseCode + "_M"));
                funKydItem.setFromNewYear(jsonObjectItem.getDouble(firstLowerCaseCode + "_TY"));
                funKydItem.setLastOneYear(jsonObjectItem.getDouble(firstLowerCaseCode + "_Y"));
                fundKydResponse.funKydItems.add(funKydItem);
            }

        } catch (JSONException e) {
            // Records response code 6 on the response result. getError() below decides which
            // failure is reported.
            fundKydResponse.responseResult.setResponseCode(6);
            e.printStackTrace();
        }

        if (fundKydResponse.getError() != null) {
            fundKydResponse.setStatus(ResponseStatus.UNSUCCESSFUL);
            fundKydResponse.setDescription(fundKydResponse.getError().message);
        }
        // Called on every path, with whatever items were parsed.
        taskHandler.onTaskComplete(fundKydResponse);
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
