/*
 * Fetches the agreement list through a single shared instance. It starts from the parameter map
 * and service URL built for a KURUM login with code C20, adds a fixed AccountID, and enqueues the
 * asynchronous call with an AgreementListCallback that can replay it.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.agreementlist.AgreementListResponse;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.retrofit_interfaces.AgreementListRetrofitInterface;

public class AgreementListRequest extends BaseRequests {

    private static AgreementListRequest instance;

    private AgreementListRequest() {
    }

    /**
     * Created lazily on first use and reused for every later call.
     */
    public static AgreementListRequest getInstance() {
        if (instance == null)
            instance = new AgreementListRequest();
        return instance;
    }


    public void agreementListRequest(MTXBridgeListener<AgreementListResponse> listener) {
        ReturnType loginReturnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "C20");

        // Only AccountID is added, unlike the confirm request, which also sends unit, parent and
        // exchange values.
        loginReturnType.getParametersMap().put("AccountID", "0");

        AgreementListCallback requestCallback = new AgreementListCallback(this, listener);
        getRetrofitInterface(AgreementListRetrofitInterface.class, loginReturnType.getServiceURL()).agreementList(loginReturnType.getParametersMap()).enqueue(requestCallback);
    }
}
