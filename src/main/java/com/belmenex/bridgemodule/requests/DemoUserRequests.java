/*
 * Builds and sends the request that asks the server to resend an SMS code to a phone number.
 * ParameterMapHelpers supplies a parameter map and a service URL. Fixed fields plus the push ID
 * and the phone number are added to the map, and the Retrofit call is enqueued with a
 * DemoUserResendCallback that remembers the phone number for resending.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.DemoUserRetrofitInterface;

import retrofit2.Call;

public class DemoUserRequests extends BaseRequests {
    
    private static DemoUserRequests instance = null;
    
    private DemoUserRequests() {}
    
    /**
     * Lazily creates the single instance on first use and returns that same instance afterwards.
     */
    public static DemoUserRequests getInstance() {
        if (instance == null) {
            instance = new DemoUserRequests();
        }
        return instance;
    }
    
    public void resendSMSCode(String phoneNumber, MTXBridgeListener<BaseResponse> callback) {
        ReturnType type = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.HAVUZ, "D4");

        type.getParametersMap().put("PushID", MTXBridgeManager.getInstance().getPushId());
        type.getParametersMap().put("Action", "D");
        type.getParametersMap().put("ExchangeID", "4");
        type.getParametersMap().put("PhoneNumber", phoneNumber);
        
        Call<BaseResponse> call = getRetrofitInterface(DemoUserRetrofitInterface.class, type.getServiceURL()).resendSMSCode(type.getParametersMap());
        DemoUserResendCallback callbackToExecute = new DemoUserResendCallback(this, callback, phoneNumber);
        // enqueue returns immediately, and the outcome arrives later on the callback.
        call.enqueue(callbackToExecute);
    }
}
