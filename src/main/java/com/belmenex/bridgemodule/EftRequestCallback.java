/*
 * Receives the Retrofit result of an EFT request and hands failures and responses to
 * ResponseHelper. It keeps every argument of the original requestEFT call, from the two accounts
 * through the amount text, approve type and exchange ID. EftRequestRetryListener passes these back
 * to requestEFT unchanged and in the same order.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.enums.EnumEFTAccountType;
import com.belmenex.bridgemodule.enums.EnumEFTApproveType;
import com.belmenex.bridgemodule.enums.EnumEFTType;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EftRequestCallback implements Callback<BaseResponse> {

    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String fromAccount;
    final String toAccount;
    final String bankCode;
    final String iban;
    final EnumEFTAccountType accountType;
    final String ownerName;
    final String description;
    /**
     * The Calendar is stored as the same object the caller passed, not a copy, so any change made
     * to it before a resend carries into the repeated request.
     */
    final Calendar valueDate;
    final EnumEFTType eftType;
    /**
     * The amount is kept as the text that was received, and a resend sends that same string again.
     */
    final String amountText;
    final EnumEFTApproveType approveType;
    final EnumExchangeID exchangeId;

    EftRequestCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String fromAccount, String toAccount, String bankCode, String iban, EnumEFTAccountType accountType, String ownerName, String description, Calendar valueDate, EnumEFTType eftType, String amountText, EnumEFTApproveType approveType, EnumExchangeID exchangeId) {
        this.helper = helper;
        this.listener = listener;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.bankCode = bankCode;
        this.iban = iban;
        this.accountType = accountType;
        this.ownerName = ownerName;
        this.description = description;
        this.valueDate = valueDate;
        this.eftType = eftType;
        this.amountText = amountText;
        this.approveType = approveType;
        this.exchangeId = exchangeId;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ResponseHelper.handleError(t, listener);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // A new retry listener wraps this callback on every response, giving it all fourteen
        // stored values.
        ResponseHelper.handleResponse(response, listener, new EftRequestRetryListener(this));
    }
}
