/*
 * Builds and sends the customer-apply request. A KURUM login parameter map is filled with the
 * caller's values and some fixed fields, then posted through LoginRetrofitInterface with a
 * CustomerApplyCallback that handles the reply. getInstance creates a single instance on first
 * use, and the callbacks keep a reference to it so they can repeat the request.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.MTXBridgeParameters;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.LoginRetrofitInterface;

import retrofit2.Callback;

public class CustomerApplyRequests extends BaseRequests {

    private static CustomerApplyRequests instance;

    private CustomerApplyRequests() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CustomerApplyRequests getInstance() {
        if (instance == null) {
            instance = new CustomerApplyRequests();
        }
        return instance;
    }

    /**
     * @param customerNo - (String) customer number
     * @param phoneNumber - Phone Number of the user
     * @param targetAccountNo - (String) target account number
     * @param unitNumber - (String) unit number
     * @param callback - (MTXBridgeListener<BaseResponse>)
     */
    public void customerApply(String customerNo, String phoneNumber, String targetAccountNo, String unitNumber,
                                  MTXBridgeListener<BaseResponse> callback) {
        // ParameterMapHelpers supplies both the map and the service URL for the KURUM login type;
        // the caller's values are added to that same map before it is sent.
        ReturnType jsonAndUrl = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "CRM");
        jsonAndUrl.getParametersMap().put("CustomerNo", customerNo);
        jsonAndUrl.getParametersMap().put("PhoneNumber", phoneNumber);
        jsonAndUrl.getParametersMap().put("UnitNumber", unitNumber);

        jsonAndUrl.getParametersMap().put(MTXBridgeParameters.Param_EFT_TargetAccountNo, targetAccountNo);
        // ExchangeID and SubType carry the same fixed values on every call, including repeats made
        // through resend.
        jsonAndUrl.getParametersMap().put("ExchangeID", "4");
        jsonAndUrl.getParametersMap().put("SubType", "c01");

        // All four arguments and the listener are kept in the callback, so a repeat sends exactly
        // the same values.
        Callback<BaseResponse> retrofitCallback = new CustomerApplyCallback(this, callback, customerNo, phoneNumber, targetAccountNo, unitNumber);
        getRetrofitInterface(LoginRetrofitInterface.class, jsonAndUrl.getServiceURL())
                .customerApply(jsonAndUrl.getParametersMap())
                .enqueue(retrofitCallback);
    }
}
