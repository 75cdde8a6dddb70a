/*
 * Builds and sends money-transfer requests for the confirm, execute, receipt and withdraw
 * operations. Each method starts from the KURUM login parameter map and service URL returned by
 * ParameterMapHelpers, adds fixed fields and its own arguments, and enqueues the call
 * asynchronously on an IngMoneyTransferRetrofitInterface method. Every call gets its own callback
 * that keeps the original arguments, so the token listener created on response can call the same
 * method again to resend. Results and errors reach the caller only through the MTXBridgeListener
 * passed in.
 */
package com.belmenex.bridgemodule.requests;

import com.google.gson.Gson;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.MTXBridgeParameters;
import com.belmenex.bridgemodule.data.models.login.account.Account;
import com.belmenex.bridgemodule.enums.IngMoneyTransferType;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.IngMoneyTransferRetrofitInterface;

import retrofit2.Callback;

public class IngMoneyTransferRequests extends BaseRequests {

    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static IngMoneyTransferRequests instance;

    private IngMoneyTransferRequests() {
        super();
    }

    public static IngMoneyTransferRequests getInstance() {
        if (instance == null)
            instance = new IngMoneyTransferRequests();
        return instance;
    }

    /**
     * Sends the confirm step of a transfer. Both Account objects are serialized to JSON text with
     * Gson and sent as form values. Quantity goes through String.valueOf, so 150.0 is sent as
     * "150.0" and 1e7 as "1.0E7".
     */
    public void transferConfirm(double quantity, Account account,
                                Account targetAccount,
                                IngMoneyTransferType type,
                                String notification,
                                MTXBridgeListener<BaseResponse> listener) {
        // All four methods here use the same login type and the key "t3"; only the action code and
        // the extra fields differ.
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "t3");
        returnType.getParametersMap().put("ExchangeID", "4");
        // The SMS action value selects the operation, and confirm, execute, receipt and withdraw
        // each send a different one.
        returnType.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, "MT:C");
        returnType.getParametersMap().put("Quantity", String.valueOf(quantity));
        returnType.getParametersMap().put("AccountID", new Gson().toJson(account));
        returnType.getParametersMap().put(MTXBridgeParameters.Param_EFT_TargetAccountNo, new Gson().toJson(targetAccount));
        returnType.getParametersMap().put("TransferType", type.getTypeString());
        returnType.getParametersMap().put("Notification", notification);
        // The callback captures every argument so ConfirmTokenListener.resend can rebuild this
        // exact request.
        Callback<BaseResponse> replyCallback = new ConfirmCallback(this, listener, quantity, account, targetAccount, type, notification);
        getRetrofitInterface(IngMoneyTransferRetrofitInterface.class, returnType.getServiceURL())
                .moneyTransferConfirm(returnType.getParametersMap())
                .enqueue(replyCallback);
    }

    /**
     * Sends the execute step for an order, identified by orderId under the key OrderID2; AccountID
     * is fixed to "0" here rather than taken from an argument.
     */
    public void transferExecute(String orderId, MTXBridgeListener<BaseResponse> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "t3");
        returnType.getParametersMap().put("AccountID", "0");
        returnType.getParametersMap().put("ExchangeID", "4");
        returnType.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, "MT:E");
        returnType.getParametersMap().put("OrderID2", orderId);
        Callback<BaseResponse> replyCallback = new ExecuteCallback(this, listener, orderId);
        getRetrofitInterface(IngMoneyTransferRetrofitInterface.class, returnType.getServiceURL())
                .moneyTransferExecute(returnType.getParametersMap())
                .enqueue(replyCallback);
    }

    /**
     * Requests a receipt for an order to be sent to emailAddress; the arguments are kept in a
     * ReceiptCallback for resending.
     */
    public void transferReceipt(String orderId,
                                String emailAddress,
                                MTXBridgeListener<BaseResponse> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "t3");
        returnType.getParametersMap().put("AccountID", "0");
        returnType.getParametersMap().put("ExchangeID", "4");
        returnType.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, "MT:R");
        returnType.getParametersMap().put("OrderID2", orderId);
        returnType.getParametersMap().put("EmailAddress", emailAddress);
        Callback<BaseResponse> replyCallback = new ReceiptCallback(this, listener, orderId, emailAddress);
        getRetrofitInterface(IngMoneyTransferRetrofitInterface.class, returnType.getServiceURL())
                .moneyTransferExecute(returnType.getParametersMap())
                .enqueue(replyCallback);
    }

    /**
     * Sends a withdraw request with quantity and leavesQty, both converted by String.valueOf, so
     * 25.5 is sent as "25.5".
     */
    public void withdrawMoney(double quantity, double leavesQty, MTXBridgeListener<BaseResponse> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "t3");
        returnType.getParametersMap().put("AccountID", "0");
        returnType.getParametersMap().put("ExchangeID", "4");
        returnType.getParametersMap().put(MTXBridgeParameters.Param_SMS_Action, "MT:W");
        returnType.getParametersMap().put("Quantity", String.valueOf(quantity));
        returnType.getParametersMap().put("LeavesQty", String.valueOf(leavesQty));
        Callback<BaseResponse> replyCallback = new WithdrawCallback(this, listener, quantity, leavesQty);
        getRetrofitInterface(IngMoneyTransferRetrofitInterface.class, returnType.getServiceURL())
                .withdraw(returnType.getParametersMap())
                .enqueue(replyCallback);
    }
}
