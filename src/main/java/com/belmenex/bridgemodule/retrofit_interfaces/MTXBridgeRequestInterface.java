/*
 * Declares the bulk of the bridge's Retrofit endpoints. Nearly every method posts the caller's map
 * as URL-encoded form fields to the same relative path. Each reply is parsed into a model type, a
 * Gson JsonElement or JsonObject, or a plain BaseResponse. Two methods differ: priceRequest is a
 * GET with two query parameters, and requestGeneralStringFullUrl takes its target URL on each
 * call. Each method returns an unexecuted Call that runs once, through execute or enqueue, and
 * must be cloned to run again.
 */
package com.belmenex.bridgemodule.retrofit_interfaces;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belmenex.bridgemodule.data.models.DateResponse;
import com.belmenex.bridgemodule.data.models.accountfx.MTXBridgeFXAccountListResponse;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;
import com.belmenex.bridgemodule.data.models.batch.MTXBridgeBatchData;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;
import com.belmenex.bridgemodule.data.models.countorcitylist.CountryOrCityList;
import com.belmenex.bridgemodule.data.models.customerrepresentative.CustomerRepresentativeResponse;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBanks;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBranchs;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTLimitParams;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTList;
import com.belmenex.bridgemodule.data.models.marketlist.MTXBridgeMarketList;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.data.models.namelist.MtxSymbolNameList;
import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation at runtime from these annotations. A null params map, or a
 * null key or value inside it, makes Retrofit throw when the request is built, not when the
 * interface is created.
 */
public interface MTXBridgeRequestInterface {

    /**
     * Parsed as a raw Gson JsonElement rather than a model, so callers must walk the tree
     * themselves and handle both array and object replies.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<JsonElement> requestTopPlayerList(@FieldMap Map<String, String> params);

    /**
     * Shares CountryOrCityList with requestCityList, so the form fields, not the return type,
     * decide whether countries or cities come back.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<CountryOrCityList> requestCountryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<CountryOrCityList> requestCityList(@FieldMap Map<String, String> params);

    /**
     * Parses the same MTXBridgeLoginData as LoginRetrofitInterface.login and accountList.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeLoginData> requestLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestEcho(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeConfiguration> requestMTXBridgeConfiguration(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeBalanceList> requestBalanceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeOrderList> requestOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeSecurityList> requestSecurityList(@FieldMap Map<String, String> params);

    /**
     * Reuses MTXBridgeSecurityList, so market data replies go through the same model as
     * requestSecurityList.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeSecurityList> requestMarketData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MtxSymbolNameList> requestSymbolNameList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgePositionList> requestPositionList(@FieldMap Map<String, String> params);

    /**
     * This is the only GET here. name and company go into the query string as Sembol and Firma,
     * URL-encoded by Retrofit, and a null argument drops that parameter from the URL entirely.
     */
    @GET(" ")
    Call<JsonElement> priceRequest (@Query("Sembol") String name, @Query("Firma") String company);

    /**
     * Typed as JsonObject, so a reply whose top level is a JSON array fails to parse, and the Call
     * reports an error instead of a body.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<JsonObject> requestEntityGroups(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> requestGeneralStringFullUrl (@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeReports> requestReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeMarketList> requestMarketList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<UserResult> requestNewUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestPhoneVerification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestSmsVerification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeEFTLimitParams> requestEFTLimitParams(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeBanks> requestEFTBankList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeBranchs> requestBankBranchList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeEFTList> requestEFTList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestEFT(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestFXTransfer(@FieldMap Map<String, String> params);

    /**
     * Returns an untyped JsonObject, so callers read the outcome by key rather than through a
     * model.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<JsonObject> requestSendingExtractAsAnEmail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<JsonObject> getExtract(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<CustomerRepresentativeResponse> requestCustomerRepresentative(@FieldMap Map<String, String> params);

    /**
     * The new, modify and cancel order calls all parse MTXBridgeOrderResponseData, so callers read
     * the outcome of each through one model.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeOrderResponseData> requestNewOrderProcess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeOrderResponseData> requestOrderModifyProcess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeOrderResponseData> requestOrderCancelProcess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<DateResponse> requestDateInformation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeBatchData> requestBatchQuery(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestHashKey(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeFXAccountListResponse> requestFXAccountList(@FieldMap Map<String, String> params);

    /**
     * Parses the same MoneyTransferResponse as
     * DenizMoneyTransferRetrofitInterface.accountAndBalanceList.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<MoneyTransferResponse> requestMoneyTransferRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestMoneyTransferCancel(@FieldMap Map<String, String> params);

    /**
     * The collateral, FX collateral and initial collateral calls all parse
     * MTXBridgeCollateralList, so which list arrives depends on the method's own form fields.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeCollateralList> requestCollateral_Inquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeCollateralList> requestFXCollateral_Inquiry(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeCollateralList> requestInitialCollateral(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<MTXBridgeTokenListResponse> requestTokenList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> transferViopGuarantee(@FieldMap Map<String, String> params);

    /**
     * Has the same shape as ChangePasswordRetrofitInterface.changePassword: form fields in,
     * BaseResponse out.
     */
    @FormUrlEncoded
    @POST(" ")
    Call<BaseResponse> requestChangePassword(@FieldMap Map<String, String> params);
}
