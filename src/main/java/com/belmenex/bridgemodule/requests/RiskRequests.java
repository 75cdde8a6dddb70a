/*
 * Builds and sends the risk message request under the KURUM login type, reached through a lazily
 * created shared instance. getRiskMessage fills the query, looks up the account for the exchange
 * from MTXBridgeManager, and enqueues the call with a RiskMessageCallback that remembers its
 * arguments for a later replay.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.RiskMessageResponseItem;
import com.belmenex.bridgemodule.retrofit_interfaces.RiskMessagesRequestInterface;

public class RiskRequests extends BaseRequests {
    private static RiskRequests instance;

    private RiskRequests() {}

    /**
     * Created on the first call and reused afterwards.
     */
    public static RiskRequests getInstance(){
        if (instance == null)
            instance = new RiskRequests();
        return instance;
    }

    public void getRiskMessage(String symbol, String exchangeId, String side, final MTXBridgeListener<RiskMessageResponseItem> listener){
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "Q");
        returnType.getParametersMap().put("ExchangeID", exchangeId);

        // The account is resolved at send time, so a replay through RiskSessionListener.resend
        // uses whatever account is then selected for the exchange.
        String accountId = MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId);
        returnType.getParametersMap().put("AccountID", accountId);

        returnType.getParametersMap().put("Symbol", symbol);
        returnType.getParametersMap().put("Side", side);

        RiskMessageCallback callback = new RiskMessageCallback(this, listener, symbol, exchangeId, side);
        getRetrofitInterface(RiskMessagesRequestInterface.class, returnType.getServiceURL()).getRiskMessages(returnType.getParametersMap()).enqueue(callback);
    }
}
