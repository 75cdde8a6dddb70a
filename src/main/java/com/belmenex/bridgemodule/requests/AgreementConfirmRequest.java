/*
 * Sends the agreement confirmation request through a single shared instance. It takes the base
 * parameter map and service URL built for a KURUM login with code C21, adds the unit number,
 * parent reference and fixed account and exchange ids, then posts the map asynchronously with an
 * AgreementConfirmCallback that remembers its arguments for a retry.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.AgreementConfirmRetrofitInterface;

public class AgreementConfirmRequest extends BaseRequests {

    private static AgreementConfirmRequest instance;

    private AgreementConfirmRequest() {
    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static AgreementConfirmRequest getInstance() {
        if (instance == null)
            instance = new AgreementConfirmRequest();
        return instance;
    }

    public void agreementConfirmRequest(String unitNumber, String parentRef, MTXBridgeListener<BaseResponse> listener) {
        ReturnType loginReturnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "C21");

        loginReturnType.getParametersMap().put("UnitNumber", unitNumber);
        loginReturnType.getParametersMap().put("ParentRef", parentRef);
        loginReturnType.getParametersMap().put("AccountID", "0");
        loginReturnType.getParametersMap().put("ExchangeID", "4");

        // The callback holds this request and the arguments, so a resend repeats them unchanged.
        AgreementConfirmCallback requestCallback = new AgreementConfirmCallback(this, listener, unitNumber, parentRef);
        getRetrofitInterface(AgreementConfirmRetrofitInterface.class, loginReturnType.getServiceURL()).agreementConfirm(loginReturnType.getParametersMap()).enqueue(requestCallback);
    }
}
