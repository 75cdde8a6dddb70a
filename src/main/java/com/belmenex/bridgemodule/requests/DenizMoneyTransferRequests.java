/*
 * Sends the account list and money transfer calls through a shared Retrofit interface. Each method
 * fetches a parameter map and a service URL for LoginType.KURUM with its own code, then adds fixed
 * and caller-supplied fields. It then creates the Retrofit call and enqueues it with a callback
 * that captures every argument, so the request can be resent unchanged.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.DenizMoneyTransferRetrofitInterface;

import retrofit2.Call;

public class DenizMoneyTransferRequests extends BaseRequests {
    
    private static DenizMoneyTransferRequests instance = null;
    
    private DenizMoneyTransferRequests() {}
    
    /**
     * Returns one lazily created instance shared by all callers.
     */
    public static DenizMoneyTransferRequests getInstance() {
        if (instance == null) {
            instance = new DenizMoneyTransferRequests();
        }
        return instance;
    }
    
    public void accountListRequest(MTXBridgeListener<MoneyTransferResponse> listener) {
        ReturnType type = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "t10");

        // moneyTransferRequest sends these same fixed AccountID and ExchangeID values.
        type.getParametersMap().put("AccountID", "0");
        type.getParametersMap().put("ExchangeID", "4");

        Call<MoneyTransferResponse> call = getRetrofitInterface(DenizMoneyTransferRetrofitInterface.class, type.getServiceURL()).accountAndBalanceList(type.getParametersMap());
        AccountListCallback callbackToExecute = new AccountListCallback(this, listener);
        call.enqueue(callbackToExecute);
    }

    public void moneyTransferRequest(String targetAccountNo, String transferType, double quantity, MTXBridgeListener<BaseResponse> listener) {
        ReturnType type = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "t3");

        // String.valueOf on a double gives Java's decimal form, so 150 is sent as "150.0" and
        // 0.0001 as "1.0E-4".
        type.getParametersMap().put("Quantity", String.valueOf(quantity));
        type.getParametersMap().put("TransferType", transferType);
        type.getParametersMap().put("TargetAccountNo", targetAccountNo);
        type.getParametersMap().put("AccountID", "0");
        type.getParametersMap().put("ExchangeID", "4");

        Call<MoneyTransferResponse> call = getRetrofitInterface(DenizMoneyTransferRetrofitInterface.class, type.getServiceURL()).accountAndBalanceList(type.getParametersMap());
        // The callback stores all four transfer arguments so that a resend repeats the transfer
        // with the same target, type and quantity.
        MoneyTransferCallback callbackToExecute = new MoneyTransferCallback(this, listener, targetAccountNo, transferType, quantity);
        call.enqueue(callbackToExecute);
    }
}
