/*
 * Builds and sends the bridge service's HTTP requests through Retrofit and delivers each parsed
 * result, or an error, to an MTXBridgeListener. Each request method starts from a default query
 * map for a request type code, adds the exchange, the account and request-specific parameters, and
 * enqueues the call with a callback. The call goes through an interface built for the main service
 * URL, the Havuz URL, the price-info URL or a URL the caller gives. Selected account IDs, the
 * session key, the configuration and the entity groups live in the MTXBridgeManager singleton.
 * Many methods read the account for an exchange before sending and store the session key that a
 * successful response returns. Some callbacks are inline anonymous classes; the rest are named
 * callback classes that receive this helper plus the original arguments.
 */
package com.belmenex.bridgemodule;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belmenex.bridgemodule.data.ExtractItem;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.MTXBridgeParameters;
import com.belmenex.bridgemodule.data.models.DateResponse;
import com.belmenex.bridgemodule.data.models.ExtractType;
import com.belmenex.bridgemodule.data.models.accountfx.MTXBridgeFXAccountListResponse;
import com.belmenex.bridgemodule.data.models.balance.MTXBridgeBalanceList;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.countorcitylist.AreaCodeList;
import com.belmenex.bridgemodule.data.models.countorcitylist.CountryOrCityList;
import com.belmenex.bridgemodule.data.models.customerrepresentative.CustomerRepresentativeResponse;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBanks;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeBranchs;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTLimitParams;
import com.belmenex.bridgemodule.data.models.eft.MTXBridgeEFTList;
import com.belmenex.bridgemodule.data.models.entitygroup.EntityGroupType;
import com.belmenex.bridgemodule.data.models.entitygroup.MTXEntityGroup;
import com.belmenex.bridgemodule.data.models.entitygroup.MTXEntityGroupUnderlyingSymbol;
import com.belmenex.bridgemodule.data.models.entitygroup.MTXEntitySubGroup;
import com.belmenex.bridgemodule.data.models.marketlist.MTXBridgeMarketList;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.data.models.namelist.MtxSymbolNameList;
import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.enums.AccountInfoActionType;
import com.belmenex.bridgemodule.enums.EnumEFTAccountType;
import com.belmenex.bridgemodule.enums.EnumEFTApproveType;
import com.belmenex.bridgemodule.enums.EnumEFTType;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumFXActionType;
import com.belmenex.bridgemodule.enums.EnumFXCurrType;
import com.belmenex.bridgemodule.enums.EnumFXTransferType;
import com.belmenex.bridgemodule.enums.EnumTimeInForceType;
import com.belmenex.bridgemodule.enums.ViopTransferType;
import com.belmenex.bridgemodule.exceptions.ServiceMessageError;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.requests.ChangePasswordRequests;
import com.belmenex.bridgemodule.requests.ClientConfigurationResquests;
import com.belmenex.bridgemodule.requests.DefaultUserSettingRequests;
import com.belmenex.bridgemodule.requests.DemoUserRequests;
import com.belmenex.bridgemodule.requests.IngMoneyTransferRequests;
import com.belmenex.bridgemodule.requests.LogoutRequests;
import com.belmenex.bridgemodule.requests.NotificationCenterRequests;
import com.belmenex.bridgemodule.requests.ParkOrderRequests;
import com.belmenex.bridgemodule.requests.ReportRequests;
import com.belmenex.bridgemodule.requests.RiskRequests;
import com.belmenex.bridgemodule.requests.login.LoginRequests;
import com.belmenex.bridgemodule.retrofit_interfaces.MTXBridgeRequestInterface;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton entry point for sending requests. It holds only the CDS value, and the network
 * settings it receives are forwarded to BridgeRetrofitInstanceManager.
 */
public class MTXBridgeRequestHelper {
    /**
     * Stays null until the first getInstance call creates the shared helper.
     */
    private static MTXBridgeRequestHelper instance = null;
    
    /**
     * Sent as the CDS parameter by requestCollateral_Inquiry, and setCds replaces it for later
     * calls. requestReport does not read this field; it sends its own cdsCode argument.
     */
    private String cds = ".";

    /**
     * Reads the service URL from the manager on every call, so a URL changed in the manager
     * applies to the next request without rebuilding this helper.
     */
    private MTXBridgeRequestInterface getServiceInterface() {
        String serviceURL = MTXBridgeManager.getInstance().getServiceUrl();
        return createInterface(serviceURL);
    }

    /**
     * Gets the Retrofit instance that BridgeRetrofitInstanceManager holds for this URL and creates
     * an implementation of the request interface from it. All interceptor, timeout and encoding
     * settings forwarded by the setters below therefore come from that manager.
     */
    private MTXBridgeRequestInterface createInterface(String serviceURL) {
        return BridgeRetrofitInstanceManager.INSTANCE.getRetrofit(serviceURL).create(MTXBridgeRequestInterface.class);
    }

    /**
     * Same as getServiceInterface but for the Havuz URL. requestCountryList,
     * requestSmsVerification and the non-KURUM branch of requestDateInformation send through it.
     */
    private MTXBridgeRequestInterface getHavuzServiceInterface() {
        String serviceURL = MTXBridgeManager.getInstance().getHavuzServiceURL();
        return createInterface(serviceURL);
    }

    /**
     * Appends each element followed by the separator, so a non-empty separator also follows the
     * last element: ["A","B"] with "," gives "A,B,". With "" the elements are simply concatenated
     * ("AB"), and an empty list gives "". requestOrderList calls it with "".
     */
    private String joinList(ArrayList<String> list, String seperatorTag) {
        StringBuilder sbTemp = new StringBuilder();

        for (String s : list) {

            sbTemp.append(s);
            sbTemp.append(seperatorTag.length() > 0 ? seperatorTag : "");
        }

        return sbTemp.toString();
    }

    public static MTXBridgeRequestHelper getInstance() {
        // The first call creates the helper and also touches MTXBridgeManager.getInstance(), so
        // the manager singleton exists before any request method reads accounts or the session key
        // from it.
        if (instance == null) {
            instance = new MTXBridgeRequestHelper();
            MTXBridgeManager.getInstance();
        }
        return instance;
    }

    /**
     * These accessors hand out the shared singletons of the other request groups. This helper
     * holds no state for them.
     */
    public ClientConfigurationResquests getClientConfigurationResquests() {
        return ClientConfigurationResquests.getInstance();
    }

    public DefaultUserSettingRequests getDefaultUserSettingRequests() {
        return DefaultUserSettingRequests.getInstance();
    }

    public DemoUserRequests getDemoUserRequests() {
        return DemoUserRequests.getInstance();
    }

    public void getExtract(Calendar startDateCalendar, Calendar endDateCalendar, EnumExchangeID exchangeId, ExtractType extractType, String symbol, MTXBridgeListener<ExtractItem> listener) {
        // Both dates are formatted as yyyyMMdd with the default locale, and only the date part of
        // each Calendar is sent. The AccountID is whichever account the manager has selected for
        // the given exchange.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String stringStartDate = sdf.format(startDateCalendar.getTime());
        String stringEndDate = sdf.format(endDateCalendar.getTime());
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("R");
        queryMap.put("SubType", extractType.getReportType());
        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));
        queryMap.put("StartDate", stringStartDate);
        queryMap.put("EndDate", stringEndDate);

        // Symbol is optional: a null symbol omits the key, while an empty string is still sent.
        if (symbol != null) {
            queryMap.put("Symbol", symbol);
        }

        // The report rows are generic, so the body is read as raw JSON rather than a model class.
        // A missing body, Result or State field throws inside the try and reaches the listener
        // through handleError.
        Callback<JsonObject> reportCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jsonObject = response.body();
                    JsonObject targetObject = jsonObject.get("Result").getAsJsonObject();
                    boolean state = targetObject.get("State").getAsBoolean();
                    // A true State means success. A false State sends the Result's Description to
                    // the listener as a ServiceMessageError.
                    if (state) {
                        // Stores the refreshed session key from the Result object before parsing
                        // the rows, so later requests use it even if row parsing then fails.
                        String sessionKey = jsonObject.get("Result").getAsJsonObject().get("SessionKey").getAsString();
                        MTXBridgeManager.getInstance().setSessionKey(sessionKey);
                        JsonArray jsonArray = jsonObject.get("Item").getAsJsonArray();
                        ExtractItem extractItem = new ExtractItem();
                        ArrayList<ArrayList<String>> bodyData = new ArrayList<>();
                        // Each element of the Item array carries a Fields array of strings that
                        // becomes one row. With three items, the first becomes the headers and the
                        // other two become body rows. An empty Item array leaves the headers unset
                        // and the row data empty.
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JsonArray fields = jsonArray.get(j).getAsJsonObject().get("Fields").getAsJsonArray();
                            ArrayList<String> singleRow = new ArrayList<>();
                            for (int i = 0; i < fields.size(); i++) {
                                // getAsString needs a primitive field. An object, array or JSON
                                // null inside Fields throws, and the whole extract is reported as
                                // an error.
                                String fieldData = fields.get(i).getAsString();
                                singleRow.add(fieldData);
                            }
                            // The first row holds the column headers
                            if (j == 0) {
                                extractItem.setHeaders(singleRow);
                            } else {
                                bodyData.add(singleRow);
                            }

                        }
                        extractItem.setRowData(bodyData);
                        listener.onSuccess(extractItem);
                    } else {
                        String message = targetObject.get("Description").getAsString();
                        ResponseHelper.handleError(new ServiceMessageError(message, response), listener);
                    }
                } catch (Exception e) {
                    ResponseHelper.handleError(e, listener);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport-level failures, such as no connection or a timeout, go straight to the
                // error handler.
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().getExtract(queryMap).enqueue(reportCallback);
    }

    public IngMoneyTransferRequests getIngMoneyTransferRequests() {
        return IngMoneyTransferRequests.getInstance();
    }

    public LoginRequests getLoginRequests() {
        return LoginRequests.getInstance();
    }

    public LogoutRequests getLogoutRequests() {
        return LogoutRequests.getInstance();
    }

    public void getMarketData(String symbol, MTXBridgeListener<MTXBridgeSecurityList> listener) {
        // The market-data query carries the current session key explicitly. It always uses the
        // account selected for ISE_Futures, whatever the symbol.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("x");
        queryMap.put("Symbol", symbol);
        queryMap.put("SessionKey", MTXBridgeManager.getInstance().getSessionKey());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(EnumExchangeID.ISE_Futures.getStringValue()));
        Callback<MTXBridgeSecurityList> marketDataCallback = new Callback<MTXBridgeSecurityList>() {
            @Override
            public void onResponse(Call<MTXBridgeSecurityList> call, Response<MTXBridgeSecurityList> response) {
                // The lambda stores the session key from the parsed result and returns the same
                // object unchanged.
                ResponseHelper.handleResponse(response, listener, (marketBridgeItem) -> {
                    MTXBridgeManager.getInstance().setSessionKey(marketBridgeItem.getResult().getSessionKey());
                    return marketBridgeItem;
                });
            }

            @Override
            public void onFailure(Call<MTXBridgeSecurityList> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestMarketData(queryMap).enqueue(marketDataCallback);
    }

    public NotificationCenterRequests getNotificationCenterRequests() {
        return NotificationCenterRequests.getInstance();
    }

    public ParkOrderRequests getParkOrderRequests() {
        return ParkOrderRequests.getInstance();
    }

    public ChangePasswordRequests getPasswordRequests() {
        return ChangePasswordRequests.getInstance();
    }

    public ReportRequests getReportRequests() {
        return ReportRequests.getInstance();
    }

    public RiskRequests getRiskRequests() {
        return RiskRequests.getInstance();
    }

    public void request40DaysOrderList(MTXBridgeListener<MTXBridgeOrderList> listener) {
        // The 40-day list always targets ISE_Shares: both the account and the ExchangeID come from
        // that exchange, under request type "AFp".
        String accountId = MTXBridgeManager.getInstance().findSelectedExchangeAccountId(EnumExchangeID.ISE_Shares.getStringValue());

        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("AFp");
        queryMap.put("AccountID", accountId);
        queryMap.put("ExchangeID", EnumExchangeID.ISE_Shares.getStringValue());


        Callback<MTXBridgeOrderList> orderListCallback = new Order40DaysCallback(this, listener);

        getServiceInterface().requestOrderList(queryMap).enqueue(orderListCallback);
    }

    public void requestBalanceList(EnumExchangeID exchangeId, MTXBridgeListener<MTXBridgeBalanceList> listener) {


        // The exchange is also passed to BalanceListCallback, so that callback knows which
        // exchange the request was for.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t6");
        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));
        Callback<MTXBridgeBalanceList> balanceListCallback = new BalanceListCallback(this, listener, exchangeId);

        getServiceInterface().requestBalanceList(queryMap).enqueue(balanceListCallback);
    }


    public void requestBankBranchList(int filter, EnumExchangeID exchangeId, MTXBridgeListener<MTXBridgeBranchs> listener) {
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t2");
        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));
        // Filter is the decimal text of the int, so 12 is sent as "12". The callback also receives
        // the filter and the exchange.
        queryMap.put("Filter", String.valueOf(filter));
        Callback<MTXBridgeBranchs> bankBranchListCallback = new BankBranchListCallback(this, listener, filter, exchangeId);

        getServiceInterface().requestBankBranchList(queryMap).enqueue(bankBranchListCallback);
    }

    /**
     * Şifre değiştirme isteğini gönderen method
     *
     * @param newPassword Yeni şifre
     * @param listener    Şifre değişim isteğini handle edecek listener
     */
    public void requestChangePassword(String newPassword, MTXBridgeListener<BaseResponse> listener) {
        // Delegates with a null username, action and HandlInst. The full overload then sends
        // Action "OPTCP:1", HandlInst "0" and an empty new username.
        requestChangePassword(null, newPassword, null, null, listener);
    }


    public void requestCityList(int filter, MTXBridgeListener<CountryOrCityList> listener) {
        // City lists go to the main service, while requestCountryList uses the Havuz service. Both
        // fix ExchangeID to ISE_Shares and send no AccountID.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t9");

        queryMap.put("Filter", String.valueOf(filter));
        queryMap.put("ExchangeID", EnumExchangeID.ISE_Shares.getStringValue());

        Callback<CountryOrCityList> cityListCallback = new Callback<CountryOrCityList>() {
            @Override
            public void onResponse(Call<CountryOrCityList> call, Response<CountryOrCityList> response) {
                ResponseHelper.handleResponse(response, listener, (countryOrCityList) -> {
                    // Keep only the entries of type "G"
                    Iterator<AreaCodeList> iterator = countryOrCityList.getAreaCodeList().iterator();
                    // Removing through the iterator is needed here, because removing from the list
                    // inside a for-each loop would throw ConcurrentModificationException. Entries
                    // of types G, X, G leave two entries in the list.
                    while (iterator.hasNext()) {
                        AreaCodeList data = iterator.next();
                        if (!data.getType().equals("G")) {
                            iterator.remove();
                        }
                    }
                    return countryOrCityList;
                });
            }

            @Override
            public void onFailure(Call<CountryOrCityList> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestCityList(queryMap).enqueue(cityListCallback);
    }


    public void requestCollateral_Inquiry(String exchangeId, AccountInfoActionType action, MTXBridgeListener<MTXBridgeCollateralList> listener) {

        // The exchange comes in as a raw string here, and the same string is used to look up the
        // selected account.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("BB");
        queryMap.put("ExchangeID", exchangeId);
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        queryMap.put("CDS", cds);
        // When no action is given, "F" is sent. The callback still receives the original action,
        // which may be null.
        if (action != null) {
            queryMap.put("Action", action.getCode());
        } else {
            queryMap.put("Action", "F");
        }


        Callback<MTXBridgeCollateralList> collateralInquiryCallback = new InquiryCollateralCallback(this, listener, exchangeId, action);

        getServiceInterface().requestCollateral_Inquiry(queryMap).enqueue(collateralInquiryCallback);
    }

    public void requestConfiguration(MTXBridgeListener<MTXBridgeConfiguration> listener) {

        // The configuration request sends only the defaults for "C1". On success the result is
        // stored in the manager before it is returned, so code reading the manager's configuration
        // sees the new value.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("C1");
        Callback<MTXBridgeConfiguration> configurationCallback = new Callback<MTXBridgeConfiguration>() {
            @Override
            public void onResponse(Call<MTXBridgeConfiguration> call, Response<MTXBridgeConfiguration> response) {
                ResponseHelper.handleResponse(response, listener, (finalResponse) ->{
                    MTXBridgeManager.getInstance().setConfiguration(finalResponse);
                    return finalResponse;
                });
            }

            @Override
            public void onFailure(Call<MTXBridgeConfiguration> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestMTXBridgeConfiguration(queryMap).enqueue(configurationCallback);
    }

    public void requestCountryList(MTXBridgeListener<CountryOrCityList> listener) {
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t8");

        // ExchangeID is fixed to ISE_Shares and no AccountID is added. The request goes to the
        // Havuz service, and the result is passed on unchanged.
        queryMap.put("ExchangeID", EnumExchangeID.ISE_Shares.getStringValue());

        Callback<CountryOrCityList> countryListCallback = new Callback<CountryOrCityList>() {
            @Override
            public void onResponse(Call<CountryOrCityList> call, Response<CountryOrCityList> response) {
                ResponseHelper.handleResponse(response, listener, (countryOrCityList) -> {
                    return countryOrCityList;
                });
            }

            @Override
            public void onFailure(Call<CountryOrCityList> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getHavuzServiceInterface().requestCountryList(queryMap).enqueue(countryListCallback);
    }

    public void requestCustomerRepresentative(MTXBridgeListener<CustomerRepresentativeResponse> listener) {
        // ExchangeID "4" and ETX "1" are fixed literals, and no AccountID or exchange lookup is
        // involved.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("Id");
        queryMap.put("ExchangeID", "4");
        queryMap.put("ETX", "1");
        Callback<CustomerRepresentativeResponse> customerRepresentativeResponseCallback = new CustomerRepresentativeCallback(this, listener);

        getServiceInterface().requestCustomerRepresentative(queryMap).enqueue(customerRepresentativeResponseCallback);
    }

    public void requestDateInformation(LoginType loginType, MTXBridgeListener<DateResponse> listener) {
        // The parameter map depends on the login type and uses request type "U". Only the map from
        // the returned ReturnType is sent.
        ReturnType parametersMapAndUrl = ParameterMapHelpers.getLoginParameterMapAndUrl(loginType, "U");
        Callback<DateResponse> dateResponseCallback = new Callback<DateResponse>() {
            @Override
            public void onResponse(Call<DateResponse> call, Response<DateResponse> response) {
                ResponseHelper.handleResponse(response, listener, (dateResponse -> {
                    return dateResponse;
                }));
            }

            @Override
            public void onFailure(Call<DateResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        // A KURUM login sends to the main service URL. Every other LoginType sends the same
        // parameters to the Havuz URL.
        if (loginType == LoginType.KURUM) {
            getServiceInterface().requestDateInformation(parametersMapAndUrl.getParametersMap()).enqueue(dateResponseCallback);
        } else {
            getHavuzServiceInterface().requestDateInformation(parametersMapAndUrl.getParametersMap()).enqueue(dateResponseCallback);
        }
    }

    public void requestEFT(String quantity, String targetBankCode, String targetBranchCode, String targetAccountNo, EnumEFTAccountType bankAccountType, String lastName, String subType, Calendar expireDate, EnumEFTType transferType, String notification, EnumEFTApproveType approveType, EnumExchangeID exchangeId, MTXBridgeListener<BaseResponse> listener) {


        // The EFT order collects the amount, target bank, branch, account, account type, last
        // name, transfer type, notification and approval action. The account comes from the
        // exchange selection.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t3");


        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));
        queryMap.put(MTXBridgeParameters.Param_EFT_Quantitiy, quantity);
        queryMap.put(MTXBridgeParameters.Param_EFT_TargetBankCode, targetBankCode);
        queryMap.put(MTXBridgeParameters.Param_EFT_TargetBankBranchCode, targetBranchCode);
        queryMap.put(MTXBridgeParameters.Param_EFT_TargetAccountNo, targetAccountNo);
        queryMap.put(MTXBridgeParameters.Param_EFT_TargetAccountType, bankAccountType.getStringValue());
        queryMap.put(MTXBridgeParameters.Param_EFT_LastName, lastName);
        // SubType is added only when it is non-null and non-empty; otherwise the key is left out
        // entirely.
        if (subType != null && !subType.isEmpty()) {
            queryMap.put("SubType", subType);
        }
        // A null expiry omits ExpireDate. Otherwise only the year, month and day of the Calendar
        // are sent, as yyyyMMdd.
        if (expireDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR"));
            String dateString = sdf.format(expireDate.getTime());
            queryMap.put("ExpireDate", dateString);
        }


        queryMap.put("TransferType", transferType.getStringValue());
        queryMap.put(MTXBridgeParameters.Param_EFT_Notification, notification);
        queryMap.put(MTXBridgeParameters.Param_EFT_Action, approveType.getStringValue());

        // The callback receives every original argument alongside the listener.
        Callback<BaseResponse> callbackEFTRequest = new EftRequestCallback(this, listener, quantity, targetBankCode, targetBranchCode, targetAccountNo, bankAccountType, lastName, subType, expireDate, transferType, notification, approveType, exchangeId);

        getServiceInterface().requestEFT(queryMap).enqueue(callbackEFTRequest);
    }

    public void requestEFTBankList(EnumExchangeID exchangeId, MTXBridgeListener<MTXBridgeBanks> listener) {
        // Bank list ("t1"), limit parameters ("t5") and EFT list ("t4") share the same shape: the
        // exchange plus its selected account, with a callback that also receives the exchange.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t1");
        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));


        Callback<MTXBridgeBanks> bankListCallback = new EftBankListCallback(this, listener, exchangeId);

        getServiceInterface().requestEFTBankList(queryMap).enqueue(bankListCallback);

    }

    public void requestEFTLimitParams(EnumExchangeID exchangeId, MTXBridgeListener<MTXBridgeEFTLimitParams> listener) {
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t5");
        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));


        Callback<MTXBridgeEFTLimitParams> eftLimitParamsCallback = new EftLimitParamsCallback(this, listener, exchangeId);

        getServiceInterface().requestEFTLimitParams(queryMap).enqueue(eftLimitParamsCallback);

    }

    public void requestEFTList(EnumExchangeID exchangeId, MTXBridgeListener<MTXBridgeEFTList> listener) {

        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t4");
        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));


        Callback<MTXBridgeEFTList> eftListCallback = new EFTListCallback(this, listener, exchangeId);

        getServiceInterface().requestEFTList(queryMap).enqueue(eftListCallback);

    }

    /**
     * Echo isteğini gönderen method
     *
     * @param clOrdId   Order numarası
     * @param listener  Listener
     */
    public void requestEcho(String clOrdId, MTXBridgeListener<BaseResponse> listener) {

        // The echo request carries only the client order ID on top of the defaults for "echo".
        // Whatever the service returns is passed on unchanged.
        LinkedHashMap<String, String> orderMap = ParameterMapHelpers.getDefaultQueryMap("echo");
        orderMap.put("ClOrdID", clOrdId);

        Callback<BaseResponse> orderCallback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ResponseHelper.handleResponse(response, listener, (finalItem) -> {
                    return finalItem;
                });
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestEcho(orderMap).enqueue(orderCallback);
    }

    public void requestEntityGroups(EnumExchangeID exchangeId, MTXBridgeListener<ArrayList<MTXEntityGroup>> listener) {

        // Only the exchange is sent for "x1"; no account ID is added. The response is parsed by
        // hand from raw JSON.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("x1");
        queryMap.put("ExchangeID", exchangeId.getStringValue());


        Callback<JsonObject> groupsCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject groupsJson = response.body();
                    JsonObject targetObject = groupsJson.get("Result").getAsJsonObject();
                    boolean state = targetObject.get("State").getAsBoolean();
                    ArrayList<MTXEntityGroup> entityGroups = new ArrayList<>();
                    if (state) {

                        // One MTXEntityGroup is built per EntityGroupType constant, in declaration
                        // order, each filled from the same response. The resulting list therefore
                        // always has one entry per constant.
                        for (int i = 0; i < EntityGroupType.values().length; i++) {
                            MTXEntityGroup entityGroup = new MTXEntityGroup();
                            entityGroup.setEntityGroupEnum(EntityGroupType.values()[i]);
                            entityGroups.add(parseEntitySubGroups(groupsJson, entityGroup));
                        }


                        // The groups are stored in the manager before the listener is told. If any
                        // group fails to parse, the exception skips both steps and the listener
                        // gets an error instead.
                        MTXBridgeManager.getInstance().setEntityGroups(entityGroups);
                        listener.onSuccess(entityGroups);


                    } else {
                        String message = targetObject.get("Description").getAsString();
                        ResponseHelper.handleError(new ServiceMessageError(message, response), listener);
                    }
                } catch (Exception e) {
                    ResponseHelper.handleError(e, listener);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestEntityGroups(queryMap).enqueue(groupsCallback);
    }

    private MTXEntityGroup parseEntitySubGroups(JsonObject groupsJson, MTXEntityGroup entityGroup) {
        // Item holds the underlying symbols of every group. They are matched to subgroups by
        // GroupCode below.
        JsonArray underlyingSymbolResult = groupsJson.getAsJsonArray("Item");
        ArrayList<MTXEntitySubGroup> entitySubGroupList = new ArrayList<>();


        // Each group type's code names its own top-level array. If that key is missing,
        // getAsJsonArray returns null, the size call throws, and the caller's catch reports the
        // error.
        JsonArray entityGroups = groupsJson.getAsJsonArray(entityGroup.getEntityGroupEnum().getCode());
        // Every array element becomes a subgroup with an int GroupCode and a description. The
        // whole Item array is then scanned for symbols that carry the same code.
        for (int i = 0; i < entityGroups.size(); i++) {
            MTXEntitySubGroup entitySubGroup = new MTXEntitySubGroup();
            entitySubGroup.setGroupCode(entityGroups.get(i).getAsJsonObject().get("GroupCode").getAsInt());
            entitySubGroup.setGroupDescription(entityGroups.get(i).getAsJsonObject().get("GroupDescription").getAsString());
            ArrayList<MTXEntityGroupUnderlyingSymbol> unserlyingSymbolList = new ArrayList<>();
            for (int j = 0; j < underlyingSymbolResult.size(); j++) {
                JsonObject jsonObject = underlyingSymbolResult.get(j).getAsJsonObject();
                int groupCode = jsonObject.get("GroupCode").getAsInt();
                // The match is by code only, so subgroups with codes 1 and 2 and items with codes
                // 1, 1 and 2 get two symbols and one symbol. An item whose code matches no
                // subgroup is dropped. An item can land in subgroups of several group types that
                // share its code.
                if (groupCode == entitySubGroup.getGroupCode()) {
                    Gson gson = new Gson();
                    // The matched element is serialised to text and read back by Gson into the
                    // symbol model, so field mapping follows that class's Gson rules.
                    MTXEntityGroupUnderlyingSymbol unserlyingSymbol = gson.fromJson(jsonObject.toString(), MTXEntityGroupUnderlyingSymbol.class);

                    unserlyingSymbolList.add(unserlyingSymbol);
                }
            }

            entitySubGroup.setUnderlyingSymbolArrayList(unserlyingSymbolList);
            entitySubGroupList.add(entitySubGroup);
        }

        entityGroup.setMtxEntitySubGroups(entitySubGroupList);
        return entityGroup;
    }

    /**
     * Fx hesaplarını listeleyen isteği gönderen method
     *
     * @param listener Fx hesaplarını handle edecek listener
     */
    public void requestFXAccountList(MTXBridgeListener<MTXBridgeFXAccountListResponse> listener) {

        // The FX account list sends the fixed Filter "MDT:0" and adds no exchange or account.
        // FxAccountListCallback handles the result.
        LinkedHashMap<String, String> fxListMap = ParameterMapHelpers.getDefaultQueryMap("Afx");
        fxListMap.put("Filter", "MDT:0");

        Callback<MTXBridgeFXAccountListResponse> fxAccountListCallback = new FxAccountListCallback(this, listener);

        getServiceInterface().requestFXAccountList(fxListMap).enqueue(fxAccountListCallback);

    }

    public void requestFXCollateral_Inquiry(String exchangeId, String epkAccountId, MTXBridgeListener<MTXBridgeCollateralList> listener) {
        // The FX query map is built from the given account ID rather than the default map.
        // AccountID is also that given ID, not the manager's selection for the exchange.
        LinkedHashMap<String, String> balanceMap = ParameterMapHelpers.getFXQueryMap("BB", epkAccountId);
        balanceMap.put("ExchangeID", exchangeId);
        balanceMap.put("AccountID", epkAccountId);


        Callback<MTXBridgeCollateralList> fxCollateralCallback = new FXCollateralCallback(this, listener, exchangeId, epkAccountId);

        getServiceInterface().requestFXCollateral_Inquiry(balanceMap).enqueue(fxCollateralCallback);
    }

    public void requestFXTransfer(EnumFXTransferType transferType, EnumFXActionType actionType, String quantity, EnumFXCurrType fromCurr, String accountId, EnumExchangeID exchangeId, @Nullable String notification, @Nullable String bankCode, @Nullable String branchCode, @Nullable String accountNo, @Nullable String lastName, MTXBridgeListener<BaseResponse> listener) {

        // The FX transfer sends no AccountID. The account goes out as UnitNumber, and the source
        // currency goes out as SubType.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("t7");

        queryMap.put("ExchangeID", exchangeId.getStringValue());
        queryMap.put(MTXBridgeParameters.Param_EFT_Quantitiy, quantity);
        // Filter "T" and HandlInst "1" are fixed for every FX transfer.
        queryMap.put("Filter", "T");

        queryMap.put("TransferType", transferType.getStringValue());
        queryMap.put("Action", actionType.getStringValue());

        queryMap.put(MTXBridgeParameters.Param_HandlInst, "1");

        queryMap.put("SubType", fromCurr.getStringValue());
        queryMap.put("UnitNumber", accountId);

        // Each optional target field is added only when non-null. An empty string is still sent as
        // an empty value.
        if (notification != null) {
            queryMap.put(MTXBridgeParameters.Param_EFT_Notification, notification);
        }
        if (bankCode != null) {
            queryMap.put(MTXBridgeParameters.Param_EFT_TargetBankCode, bankCode);
        }
        if (branchCode != null) {
            queryMap.put(MTXBridgeParameters.Param_EFT_TargetBankBranchCode, branchCode);
        }
        if (accountNo != null) {
            queryMap.put(MTXBridgeParameters.Param_EFT_TargetAccountNo, accountNo);
        }
        if (lastName != null) {
            queryMap.put("LastName", lastName);
        }
        // The callback receives every original argument, including the nullable ones.
        Callback<BaseResponse> callbackFxTransferRequest = new FXTransferCallback(this, listener, transferType, actionType, quantity, fromCurr, accountId, exchangeId, notification, bankCode, branchCode, accountNo, lastName);

        getServiceInterface().requestFXTransfer(queryMap).enqueue(callbackFxTransferRequest);
    }

    public void requestGeneralFullUrl(MTXBridgeListener listener,Class responseClass, Map<String, String> parameterMap, String url) {
        // The interface is built for the caller's URL, and the same URL is passed to the call. The
        // parameter map is sent as given, without the default query entries, and the body is
        // received as a plain String.
        MTXBridgeRequestInterface serviceInterface = createInterface(url);

        Callback<String> fullUrlCallback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any class other than String is produced by Gson from the raw body. An HTTP
                // error status or a body that cannot be parsed is reported as an error.
                if (!response.isSuccessful()) {
                    listener.onError(ResponseHelper.checkError(response));
                    return;
                }
                try {
                    // A String result class skips Gson and passes the body as it is. For other
                    // classes, Gson returns null for a null body, so onSuccess can receive null.
                    // Malformed JSON throws and goes to the catch.
                    if(!responseClass.equals(String.class)){
                        listener.onSuccess(new Gson().fromJson(response.body(),responseClass));
                    }else{
                        listener.onSuccess(response.body());
                    }
                } catch (Exception e) {
                    ResponseHelper.handleError(e, listener);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        serviceInterface.requestGeneralStringFullUrl(url,parameterMap).enqueue(fullUrlCallback);

    }

    /**
     * Anahtar almak için istek gönderen method
     *
     * @param exchangeId Hesabın borsası
     */
    public void requestHashKey(EnumExchangeID exchangeId, String accountId, MTXBridgeListener<BaseResponse> listener) {
        // The caller supplies the account ID directly, so no lookup by exchange is made.
        LinkedHashMap<String, String> threeKeyMap = ParameterMapHelpers.getDefaultQueryMap("C8");
        threeKeyMap.put("ExchangeID", exchangeId.getStringValue());
        threeKeyMap.put("AccountID", accountId);
        Callback<BaseResponse> respCallback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ResponseHelper.handleResponse(response, listener, (finalResponse) -> {
                    // On success the session key is stored through the two-argument setSessionKey
                    // with true, the same call the synchronous variant makes.
                    MTXBridgeManager.getInstance().setSessionKey(finalResponse.getResult().getSessionKey(),true);
                    return finalResponse;
                });
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestHashKey(threeKeyMap).enqueue(respCallback);
    }

    /**
     * Anahtar almak için istek gönderen method
     *
     * @param exchangeId Hesabın borsası
     */
    public BaseResponse requestHashKeySync(EnumExchangeID exchangeId, String accountId) throws IOException {
        // Builds the same "C8" request as requestHashKey, but sends it on the calling thread.
        LinkedHashMap<String, String> threeKeyMap = ParameterMapHelpers.getDefaultQueryMap("C8");
        threeKeyMap.put("ExchangeID", exchangeId.getStringValue());
        threeKeyMap.put("AccountID", accountId);
        Call<BaseResponse> responseCall = getServiceInterface().requestHashKey(threeKeyMap);
        // execute blocks until the response arrives, and any IOException, such as a timeout,
        // propagates to the caller. Call this off the main thread.
        Response<BaseResponse> execute = responseCall.execute();
        BaseResponse body = execute.body();
        // The session key is stored only for a non-null body with a true state. Otherwise the body
        // is returned untouched, and it may be null, so callers must check it.
        if (body != null && body.getState()) {
            MTXBridgeManager.getInstance().setSessionKey(body.getSessionKey(),true );
        }
        return body;

    }

    public void requestInitialCollateral(String exchangeId, String collateralListFilter, MTXBridgeListener<MTXBridgeCollateralList> listener) {


        // The collateral filter string is sent as Filter without change. The callback receives
        // both the exchange and the filter.
        LinkedHashMap<String, String> queryMap = ParameterMapHelpers.getDefaultQueryMap("C9");
        queryMap.put("ExchangeID", exchangeId);
        queryMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        queryMap.put("Filter", collateralListFilter);


        Callback<MTXBridgeCollateralList> collateralListCallback = new CollateralListCallback(this, listener, exchangeId, collateralListFilter);

        getServiceInterface().requestInitialCollateral(queryMap).enqueue(collateralListCallback);

    }

    public void requestMarketList(String exchangeId, MTXBridgeListener<MTXBridgeMarketList> marketListMTXBridgeListener) {

        // The market list for the given exchange string uses request type "x0". On success the
        // result's session key replaces the stored one.
        LinkedHashMap<String, String> marketListMap = ParameterMapHelpers.getDefaultQueryMap("x0");
        marketListMap.put("ExchangeID", exchangeId);
        marketListMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        Callback<MTXBridgeMarketList> marketListCallback = new Callback<MTXBridgeMarketList>() {
            @Override
            public void onResponse(Call<MTXBridgeMarketList> call, Response<MTXBridgeMarketList> response) {
                ResponseHelper.handleResponse(response, marketListMTXBridgeListener, (marketList) -> {
                    MTXBridgeManager.getInstance().setSessionKey(marketList.getResult().getSessionKey());
                    return marketList;
                });
            }

            @Override
            public void onFailure(Call<MTXBridgeMarketList> call, Throwable t) {
                ResponseHelper.handleError(t, marketListMTXBridgeListener);
            }
        };

        getServiceInterface().requestMarketList(marketListMap).enqueue(marketListCallback);
    }

    /**
     * Havale iptal isteğini gönderen method
     *
     * @param orderId  Emir numarası
     * @param listener Havale iptal isteğini handle edecek listener
     */
    public void requestMoneyTransferCancel(String orderId, MTXBridgeListener<BaseResponse> listener) {
        // Cancelling a transfer sends only the order ID under "t12", with no exchange or account.
        // The callback is declared without a type argument.
        LinkedHashMap<String, String> moneyTransferRequestCancelMap = ParameterMapHelpers.getDefaultQueryMap("t12");
        moneyTransferRequestCancelMap.put("OrderID", orderId);

        Callback moneyTransferCancelCallback = new MoneyTransferCancelCallback(this, listener, orderId);

        getServiceInterface().requestMoneyTransferCancel(moneyTransferRequestCancelMap).enqueue(moneyTransferCancelCallback);
    }

    /**
     * Havale istekleri isteğini gönderen method.
     *
     * @param listener Havalelerin listesini handle edecek listener
     */
    public void requestMoneyTransferRecords(MTXBridgeListener<MoneyTransferResponse> listener) {

        // The records request sends only the defaults for "t10". MoneyTransferRecordsCallback
        // handles the result.
        LinkedHashMap<String, String> moneyTransferRequestMap = ParameterMapHelpers.getDefaultQueryMap("t10");
        Callback<MoneyTransferResponse> moneyTransferRecordsCallback = new MoneyTransferRecordsCallback(this, listener);

        getServiceInterface().requestMoneyTransferRecords(moneyTransferRequestMap).enqueue(moneyTransferRecordsCallback);
    }

    /**
     * Order item açma isteğini gönderen method
     *
     * @param data     Order item
     * @param listener Bu emir kaydını handle edecek listener
     */
    public void requestNewOrderProcess(MTXBridgeOrderItem data, MTXBridgeListener<MTXBridgeOrderResponseData> listener) {

        LinkedHashMap<String, String> orderMap = ParameterMapHelpers.getDefaultQueryMap("D");
        // Most numeric and enum fields of the order are sent as their text through the + ""
        // concatenation. The account is the one selected for the order's own exchange.
        orderMap.put("ClOrdID", data.getID().getClOrdID());
        orderMap.put("Side", data.getSide());
        orderMap.put("MarketCode", data.getMarketCode());
        orderMap.put("Symbol", data.getSymbol());
        orderMap.put("ExchangeID", data.getExchangeId());
        orderMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(data.getExchangeId()));
        orderMap.put("PositionEffect", data.getPositionEffect() + "");
        orderMap.put("OrderType", data.getOrderType() + "");
        orderMap.put("LimitPrice", data.getLimitPrice() + "");
        orderMap.put("StopPrice", data.getStopPx() + "");
        // Quantity goes through BigDecimal.intValue, which drops any fractional part, so a
        // quantity of 150.9 is sent as 150. MaxFloor below is handled the same way.
        orderMap.put("Quantity", new BigDecimal(data.getOrderQty()).intValue() + "");
        orderMap.put("TimeInForce", data.getTimeInForce() + "");
        orderMap.put("ExpireDate", data.getExpireDate());
        orderMap.put("TransactionType", data.getTransactionType());

        // A null parent ID is sent as an empty ParentRef.
        orderMap.put("ParentRef", data.getID().getParentID() == null ? "" : data.getID().getParentID());

        orderMap.put("MaxFloor", new BigDecimal(data.getMaxFloor()).intValue() + "");
        // The risk message key, when present, goes under the literal key "9000". TradingSessionId
        // is also added only when non-null.
        if (data.getRiskMessageKey() != null) {
            orderMap.put("9000", data.getRiskMessageKey());

        }
        if (data.getTradingSessionId() != null) {
            orderMap.put("TradingSessionId", data.getTradingSessionId());

        }

        // Trigger symbol and trigger type are put unconditionally, whatever value the order holds.
        orderMap.put(MTXBridgeParameters.Param_TriggerSymbol, data.getTriggerSymbol());
        orderMap.put(MTXBridgeParameters.Param_TriggerType, data.getTriggerType());
        // PhoneNumber is added only when the manager's ID from getMatriksId is non-empty.
        if (!MTXBridgeManager.getInstance().getMatriksId().isEmpty()) {
            orderMap.put("PhoneNumber", MTXBridgeManager.getInstance().getMatriksId());
        }
        if (data.getSubType() != null) {
            orderMap.put("SubType", String.valueOf(data.getSubType()));
        }
        if (data.getNotificationParam() != null) {
            orderMap.put("Notification", data.getNotificationParam());
        }
        // Filter "CON:1" is added only for ISE_Shares orders that have a non-empty trigger symbol.
        // Other exchanges, or orders without a trigger, send no Filter.
        if (data.getExchangeId() != null && data.getExchangeId().equals(EnumExchangeID.ISE_Shares.getStringValue())) {
            if (data.getTriggerSymbol()!=null && !data.getTriggerSymbol().isEmpty()) {
                orderMap.put("Filter", "CON:1");
            }
        }
        // NewOrderCallback receives the order item with the listener.
        Callback<MTXBridgeOrderResponseData> orderCallback = new NewOrderCallback(this, listener, data);

        getServiceInterface().requestNewOrderProcess(orderMap).enqueue(orderCallback);

    }

    /**
     * Yeni kullanıcı isteğini gönderen method
     *
     * @param user          Kullanıcı adı
     * @param surname       Kullanıcı soyadı
     * @param pass          Kullanıcı şifresi
     * @param email         Kullanıcı mail adresi
     * @param phoneNumber   Kullanıcı telefon numarası
     * @param cityId        Şehir ID
     * @param addressLine   Adres
     * @param zipCode       Zip kodu
     * @param exchangeID    Hesabın borsası
     * @param countryId     Ülke ID
     * @param tcknOrVkn     TC Kimlik numarası veya Vergi Kimlik Numarası
     * @param userType      Kullanıcı tipi
     * @param listener      Yeni user item ı handle edecek callback objesi
     */
    public void requestNewUser(String user, String surname, String pass, String email, String phoneNumber,
                               int cityId, String addressLine, String zipCode, String exchangeID,
                               int countryId, String tcknOrVkn, String userType, MTXBridgeListener<UserResult> listener) {
        // Each text field of the new user is added only when non-null and non-empty, so blank
        // inputs leave their keys out. The user type is sent as HandlInst.
        LinkedHashMap<String, String> newUserMap = ParameterMapHelpers.getDefaultQueryMap("USERNEW");
        if (user != null && !user.isEmpty()) {
            newUserMap.put("Username", user);
        }
        if (surname != null && !surname.isEmpty()) {
            newUserMap.put("LastName", surname);
        }
        if (email != null && !email.isEmpty()) {
            newUserMap.put("EmailAddress", email);
        }
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            newUserMap.put("PhoneNumber", phoneNumber);
        }
        if (addressLine != null && !addressLine.isEmpty()) {
            newUserMap.put("AddressLine1", addressLine);
        }
        if (exchangeID != null && !exchangeID.isEmpty()) {
            newUserMap.put("ExchangeID", exchangeID);
        }
        if (pass != null && !pass.isEmpty()) {
            newUserMap.put("Password", pass);
        }
        if (zipCode != null && !zipCode.isEmpty()) {
            newUserMap.put(MTXBridgeParameters.Param_ZipCode, zipCode);
        }
        if (tcknOrVkn != null && !tcknOrVkn.isEmpty()) {
            newUserMap.put("CustomerNo", tcknOrVkn);
        }
        String cityIdStr = "";
        try {
            cityIdStr = String.valueOf(cityId);
        } catch (Exception e) {
        }
        // CityID and CountryID are always present as the decimal text of the ints, so 34 becomes
        // "34" and 0 becomes "0".
        newUserMap.put("CityID", cityIdStr);

        String countryIdStr = "";
        try {
            countryIdStr = String.valueOf(countryId);
        } catch (Exception e) {
        }

        newUserMap.put("CountryID", countryIdStr);

        if (userType != null && !userType.isEmpty()) {
            newUserMap.put(MTXBridgeParameters.Param_HandlInst, userType);
        }


        Callback<UserResult> newUserCallback = new Callback<UserResult>() {
            @Override
            public void onResponse(Call<UserResult> call, Response<UserResult> response) {
                ResponseHelper.handleResponse(response, listener, (finalItem) -> {
                    return finalItem;
                });
            }

            @Override
            public void onFailure(Call<UserResult> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };
        getServiceInterface().requestNewUser(newUserMap).enqueue(newUserCallback);
    }

    /**
     * Order item iptal isteğini gönderen method
     *
     * @param exchangeId            Hesabın borsası
     * @param data                  Order item
     * @param orderResponseListener Bu emir iptalini handle edecek listener
     */
    public void requestOrderCancelProcess(String exchangeId, MTXBridgeOrderItem data, MTXBridgeListener<MTXBridgeOrderResponseData> orderResponseListener) {

        // A cancel sends type "F" with the order's client ID, both order IDs and ParentRef as
        // text. The account is looked up from the exchange string passed in.
        LinkedHashMap<String, String> orderMap = ParameterMapHelpers.getDefaultQueryMap("F");
        orderMap.put("ClOrdID", data.getID().getClOrdID());
        orderMap.put("ExchangeID", exchangeId);
        orderMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        orderMap.put("OrderID", "" + data.getID().getOrderID());
        orderMap.put("OrderID2", data.getID().getOrderID2() + "");

        orderMap.put("ParentRef", data.getID().getParentID() + "");
        // TimeInForce is sent only when the order's value equals the FortyDays code. For any other
        // value the key is left out.
        if (data.getTimeInForce().equals(EnumTimeInForceType.FortyDays.getStringValue())) {
            orderMap.put("TimeInForce", data.getTimeInForce() + "");
        }

        // The same ISE_Shares trigger rule as for new orders adds Filter "CON:1".
        if (exchangeId.equals(EnumExchangeID.ISE_Shares.getStringValue())) {
            if (data.getTriggerSymbol()!=null && !data.getTriggerSymbol().isEmpty()) {
                orderMap.put("Filter", "CON:1");
            }
        }

        Callback<MTXBridgeOrderResponseData> orderCallback = new OrderCancelCallback(this, orderResponseListener, exchangeId, data);

        getServiceInterface().requestOrderCancelProcess(orderMap).enqueue(orderCallback);
    }

    /**
     * Emir listesi isteğini gönderen method
     *
     * @param exchangeId Hesabın borsası
     * @param startDate  Başlangıç tarihi
     * @param endDate    Bitiş tarihi
     * @param listener   Listener
     */
    public void requestOrderList(String exchangeId, ArrayList<String> filters, String startDate, String endDate, MTXBridgeListener<MTXBridgeOrderList> listener) {
        LinkedHashMap<String, String> orderListmap = ParameterMapHelpers.getDefaultQueryMap("AF");
        orderListmap.put("ExchangeID", exchangeId);
        orderListmap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        // Filters are concatenated with no separator, so ["A","B"] becomes "AB". A null list omits
        // Filter, while an empty list sends an empty Filter.
        if (filters != null)
            orderListmap.put("Filter", joinList(filters, ""));
        // The date range is sent only when both ends are non-null. Giving just one of them sends
        // neither.
        if (startDate != null && endDate != null) {
            orderListmap.put("StartDate", startDate);
            orderListmap.put("EndDate", endDate);
        }
        // The callback receives the exchange, filters and dates along with the listener.
        Callback<MTXBridgeOrderList> callback = new OrderListCallback(this, listener, exchangeId, filters, startDate, endDate);

        getServiceInterface().requestOrderList(orderListmap).enqueue(callback);
    }

    /**
     * Emir listesi isteğini gönderen method
     *
     * @param exchangeId Hesabın borsası
     * @param filters    Filtreler
     * @param listener   Listener
     */
    public void requestOrderList(String exchangeId, ArrayList<String> filters, MTXBridgeListener<MTXBridgeOrderList> listener) {
        // Delegates with null dates, so no date range is sent.
        requestOrderList(exchangeId, filters, null, null, listener);
    }

    /**
     * Order modifye etmek için istek gönderen method
     *
     * @param exchangeId Hesabın borsası
     * @param data       MTXBridgeOrderItem objesi olan data
     * @param listener   Bu emir modifikasyonu isteğini handle edecek listener
     */
    public void requestOrderModifyProcess(String exchangeId, MTXBridgeOrderItem data, MTXBridgeListener<MTXBridgeOrderResponseData> listener) {
        // A modification sends the new limit price as LimitPrice and the current one as PricePrev.
        // Quantity and MaxFloor are truncated to ints the same way as in new orders.
        LinkedHashMap<String, String> orderMap = ParameterMapHelpers.getDefaultQueryMap("G");
        orderMap.put("ClOrdID", data.getID().getClOrdID());
        orderMap.put("ExchangeID", exchangeId);
        orderMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        orderMap.put("OrderType", data.getOrderType() + "");
        orderMap.put("LimitPrice", data.getNewLimitPrice() + "");
        orderMap.put("StopPrice", data.getStopPx() + "");
        orderMap.put("Quantity", new BigDecimal((data.getOrderQty())).intValue() + "");
        orderMap.put("TimeInForce", data.getTimeInForce() + "");
        // For GoodTillDate orders the stored expiry, in the form "yyyyMMdd HH:mm:ss.SSS", is
        // reduced to its yyyyMMdd date part. A value without the time part fails to parse, and the
        // original string is sent as it is.
        if (data.getTimeInForce().equals(EnumTimeInForceType.GoodTillDate.getStringValue())) {
            String expDate = data.getExpireDate();
            try {
                SimpleDateFormat sdfMain = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS", new Locale("tr", "TR"));
                Date strDate = sdfMain.parse(expDate);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR"));
                expDate = sdf.format(strDate);
            } catch (ParseException e) {
            }
            orderMap.put("ExpireDate", expDate);
        } else {
            orderMap.put("ExpireDate", "");
        }
        orderMap.put("ParentRef", data.getID().getParentID() + "");
        orderMap.put("Side", data.getSide());
        orderMap.put("Symbol", data.getSymbol());
        orderMap.put("LeavesQty", data.getLeavesQty() + "");
        orderMap.put("PricePrev", String.valueOf(data.getLimitPrice()));
        orderMap.put("OrderID", "" + data.getID().getOrderID());
        orderMap.put("OrderID2", data.getID().getOrderID2() + "");
        orderMap.put("MaxFloor", new BigDecimal(data.getMaxFloor()).intValue() + "");
        orderMap.put(MTXBridgeParameters.Param_TriggerSymbol, data.getTriggerSymbol());
        orderMap.put(MTXBridgeParameters.Param_TriggerType, data.getTriggerType());

        // The ISE_Shares trigger rule for Filter "CON:1" applies here too.
        if (exchangeId.equals(EnumExchangeID.ISE_Shares.getStringValue()) && data.getTriggerSymbol()!=null && !data.getTriggerSymbol().isEmpty()) {
            orderMap.put("Filter", "CON:1");
        }

        Callback<MTXBridgeOrderResponseData> orderCallback = new OrderModifyCallback(this, listener, exchangeId, data);

        getServiceInterface().requestOrderModifyProcess(orderMap).enqueue(orderCallback);
    }

    /**
     * Telefon numarası doğrulamak için istek gönderen method
     *
     * @param phoneNumber Telefon numarası
     * @param listener    Listener
     */
    public void requestPhoneVerification(String phoneNumber, MTXBridgeListener<BaseResponse> listener) {

        // The phone verification request carries only the phone number under "D3". The result is
        // passed through unchanged.
        LinkedHashMap<String, String> phoneVerificationMap = ParameterMapHelpers.getDefaultQueryMap("D3");
        phoneVerificationMap.put("PhoneNumber", phoneNumber);

        Callback<BaseResponse> phoneVerificationCallback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ResponseHelper.handleResponse(response, listener, (finalItem) -> {
                    return finalItem;
                });
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestPhoneVerification(phoneVerificationMap).enqueue(phoneVerificationCallback);
    }

    /**
     * Pozisyon listesi isteğini gönderen method
     *
     * @param exchangeId      Hesabın borsası
     * @param entityGroupType Entity Group tipi
     * @param underlyingCode  Dayanak varlık
     * @param singleEntity    Dayanak varlık entitiyi
     * @param listener        Listener
     */
    public void requestPositionList(String singleEntity, String exchangeId, String entityGroupType, String underlyingCode, MTXBridgeListener<MTXBridgePositionList> listener) {

        // Each optional filter is added only when non-empty. The single entity goes as Filter, the
        // entity group type as Action and the underlying code as Symbol.
        LinkedHashMap<String, String> orderMap = ParameterMapHelpers.getDefaultQueryMap("AN");
        orderMap.put("ExchangeID", exchangeId);
        orderMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        if (singleEntity != null && !singleEntity.isEmpty()) {
            orderMap.put("Filter", singleEntity);
        }

        if (entityGroupType != null && !entityGroupType.isEmpty()) {
            orderMap.put("Action", entityGroupType);
        }
        if (underlyingCode != null && !underlyingCode.isEmpty()) {
            orderMap.put("Symbol", underlyingCode);
        }


        // The callback receives every original argument.
        Callback<MTXBridgePositionList> callback = new PositionListCallback(this, listener, singleEntity, exchangeId, entityGroupType, underlyingCode);

        getServiceInterface().requestPositionList(orderMap).enqueue(callback);
    }

    /**
     * Fiyat listesi isteğini gönderen method
     *
     * @param exchangeId Hesabın borsası
     * @param symbol     Sem
     * @param isLive     Canlı mı
     * @param listener   Listener
     */
    public void requestPriceInfo(EnumExchangeID exchangeId, MTXBridgeListener listener, String symbol, String priceListKey, String sessionKey, boolean isLive) {
        // The body is parsed by hand as JSON from the price-info service rather than mapped to a
        // model.
        Callback<JsonElement> callback = new Callback<JsonElement>() {

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    MtxBridgePriceData mtxBridgePriceData = new MtxBridgePriceData();
                    if (response.body() != null) {
                        String jsonString = response.body().toString();
                        // The body's text has every "[" and "]" removed, so a one-element array
                        // such as [{...}] becomes a single object. A body with several elements
                        // leaves several objects side by side, JSONObject throws, and the catch
                        // reports an error.
                        JSONObject jsonObject = new JSONObject(jsonString.replace("[", "").replace("]", ""));
                        mtxBridgePriceData.setSymbol(symbol);
                        // Each getBoolean or getDouble throws JSONException when a field is
                        // missing or not convertible, so one bad field turns the whole response
                        // into an error.
                        mtxBridgePriceData.setBruttakas(jsonObject.getBoolean("BRUTTAKAS"));
                        mtxBridgePriceData.setBuy(jsonObject.getDouble("ALIS"));
                        mtxBridgePriceData.setSell(jsonObject.getDouble("SATIS"));
                        mtxBridgePriceData.setClose(jsonObject.getDouble("KAPANIS"));
                        mtxBridgePriceData.setLow(jsonObject.getDouble("TABAN"));
                        mtxBridgePriceData.setHigh(jsonObject.getDouble("TAVAN"));
                        mtxBridgePriceData.setPriceStep(jsonObject.getDouble("FIYATADIMI"));
                        mtxBridgePriceData.setPreviousClosing(jsonObject.getDouble("DUNKUKAPANIS"));
                        ArrayList<Double> priceList = null;
                        // ISE_Futures builds the price list from the VIOP rules with the parsed
                        // prices. Any other exchange uses the ISE rules with priceListKey.
                        if (exchangeId == EnumExchangeID.ISE_Futures) {
                            Iterator iterator = MTXBridgeManager.getInstance().getViopSymbolList().iterator();
                            while (iterator.hasNext()) {
                                MTXBridgeContractItem contractItem = (MTXBridgeContractItem) iterator.next();
                                if (contractItem.getSymbolCode().equals(symbol)) {
                                    break;

                                }

                            }

                            priceList = MTXBridgeManager.getInstance().getPriceListViop(mtxBridgePriceData);
                        } else {
                            priceList = MTXBridgeManager.getInstance().getPriceListIse(priceListKey, mtxBridgePriceData);
                        }
                        mtxBridgePriceData.setPriceList(priceList);
                        mtxBridgePriceData.setPriceDataString(jsonString);

                    } else {
                        ArrayList<Double> priceList = new ArrayList<>();
                        mtxBridgePriceData.setPriceList(priceList);
                    }
                    listener.onSuccess(mtxBridgePriceData);
                } catch (Exception e) {
                    ResponseHelper.handleError(e, listener);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };
        // The price-info URL comes from the manager on each call. isLive picks between the two
        // fixed data names passed with the symbol.
        createInterface(MTXBridgeManager.getInstance().getPriceInfoUrl()).priceRequest(symbol, isLive ? "MOBILEONLINEDATA" : "MOBILEONLINEDATATEST").enqueue(callback);
    }

    /**
     * Rapor listesi isteğini gönderen method
     *
     * @param exchangeId Hesabın borsası
     * @param startDate  Başlangıç tarihi
     * @param endDate    Bitiş tarihi
     * @param symbol     Sem
     * @param listener   Listener
     */
    public void requestReport(String exchangeId, Date startDate, Date endDate, String symbol, String cdsCode, String reportSubType, MTXBridgeListener<MTXBridgeReports> listener) {

        // The report date format is taken from the manager, with a Turkish locale. A null start or
        // end date is sent as an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat(MTXBridgeManager.getInstance().getReportDateFormat(), new Locale("tr"));

        String stringStartDate = startDate == null ? "" : sdf.format(startDate);
        String stringEndDate = endDate == null ? "" : sdf.format(endDate);
        LinkedHashMap<String, String> reportRequestMap = ParameterMapHelpers.getDefaultQueryMap("R");
        reportRequestMap.put("ExchangeID", exchangeId);
        reportRequestMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        reportRequestMap.put("StartDate", stringStartDate);
        reportRequestMap.put("EndDate", stringEndDate);
        reportRequestMap.put("SubType", reportSubType);
        // CDS here is the cdsCode argument, not the helper's cds field. Symbol is added only when
        // non-empty.
        reportRequestMap.put("CDS", cdsCode);
        if (symbol != null && !symbol.isEmpty()) {
            reportRequestMap.put("Symbol", symbol);
        }
        Callback<MTXBridgeReports> callback = new ReportCallback(this, listener, exchangeId, startDate, endDate, symbol, cdsCode, reportSubType);

        getServiceInterface().requestReport(reportRequestMap).enqueue(callback);
    }

    /**
     * Güvenlik (Sem) listesi isteğini gönderen method
     *
     * @param exchangeId Hesabın borsası
     * @param listener   Listener
     */
    public void requestSecurityList(String exchangeId,boolean priceListRequest,MTXBridgeListener<MTXBridgeSecurityList> listener) {

        LinkedHashMap<String, String> securityRequestMap = ParameterMapHelpers.getDefaultQueryMap("x");
        securityRequestMap.put("ExchangeID", exchangeId);
        securityRequestMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        // A price-list request adds Filter "1", where requestSymbolNameList uses "0". On success
        // the session key is stored from the result.
        if(priceListRequest){
            securityRequestMap.put("Filter", "1");
        }
        Callback<MTXBridgeSecurityList> securityListCallback = new Callback<MTXBridgeSecurityList>() {
            @Override
            public void onResponse(Call<MTXBridgeSecurityList> call, Response<MTXBridgeSecurityList> response) {
                ResponseHelper.handleResponse(response, listener, (finalItem) -> {
                    MTXBridgeManager.getInstance().setSessionKey(finalItem.getResult().getSessionKey());
                    return finalItem;
                });
            }

            @Override
            public void onFailure(Call<MTXBridgeSecurityList> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestSecurityList(securityRequestMap).enqueue(securityListCallback);
    }


    /**
     * Extresini mail olarak göndermek için istek gönderen method
     *
     * @param extractType Extre tipi
     * @param symbol      Sembol
     * @param startDate   Başlangıç tarihi
     * @param endDate     Bitiş tarihi
     * @param listener    Listener
     */
    @Deprecated
    public void requestSendingExtractAsAnEmail(ExtractType extractType, String symbol, long startDate, long endDate, MTXBridgeListener<Boolean> listener) {
        // VIOP extracts target ISE_Futures and every other ExtractType targets ISE_Shares. The
        // long values are epoch milliseconds and are turned into Dates for the main overload.
        String exchangeId = extractType == ExtractType.VIOP ? EnumExchangeID.ISE_Futures.getStringValue() : EnumExchangeID.ISE_Shares.getStringValue();
        requestSendingExtractAsAnEmail(extractType.getCode(), exchangeId, symbol, new Date(startDate), new Date(endDate), listener);
    }

    /**
     * SMS ile telefon numarası doğrulama isteğini ve yeniden SMS gönderme isteğini gönderen method
     *
     * @param phone    Telefon numarası
     * @param otp      Otp
     * @param resend   Otp yeniden mi gönderiliyor ?
     * @param listener Listener
     */
    public void requestSmsVerification(String phone, String otp, boolean resend, MTXBridgeListener<BaseResponse> listener) {

        // The SMS request goes to the Havuz service with a fixed ExchangeID "4". Action "D" is
        // added only when resending, so a first attempt sends no Action.
        LinkedHashMap<String, String> smsVerificationMap = ParameterMapHelpers.getDefaultQueryMap("D1");
        smsVerificationMap.put("PhoneNumber", phone);
        smsVerificationMap.put(MTXBridgeParameters.Param_SMS_OTP, otp);
        if (resend) {
            smsVerificationMap.put("Action", "D");
        }
        smsVerificationMap.put("ExchangeID", "4");
        Callback<BaseResponse> smsVerificationCallback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                ResponseHelper.handleResponse(response, listener, (finalItem) -> {
                    return finalItem;
                });
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getHavuzServiceInterface().requestSmsVerification(smsVerificationMap).enqueue(smsVerificationCallback);
    }

    public void requestSymbolNameList(String exchangeId, boolean priceListRequest, MTXBridgeListener<MtxSymbolNameList> listener) {

        // The symbol name list ("x2") is built like requestSecurityList. On success it stores the
        // session key.
        LinkedHashMap<String, String> securityRequestMap = ParameterMapHelpers.getDefaultQueryMap("x2");
        securityRequestMap.put("ExchangeID", exchangeId);
        securityRequestMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        if(priceListRequest) {
            securityRequestMap.put("Filter", "0");
        }
        Callback<MtxSymbolNameList> symbolNameListCallback = new Callback<MtxSymbolNameList>() {
            @Override
            public void onResponse(Call<MtxSymbolNameList> call, Response<MtxSymbolNameList> response) {
                ResponseHelper.handleResponse(response, listener, (finalItem) -> {
                    MTXBridgeManager.getInstance().setSessionKey(finalItem.getResult().getSessionKey());
                    return finalItem;
                });
            }

            @Override
            public void onFailure(Call<MtxSymbolNameList> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestSymbolNameList(securityRequestMap).enqueue(symbolNameListCallback);
    }

    /**
     * Tokeni kontrol edip yenilemek için yada yeni token almak için gönderilen isteği gönderen method
     * @param listener Listener
     */

    public void requestTokenList(MTXBridgeListener<MTXBridgeTokenListResponse> listener){
        // The token list request fixes ExchangeID to ISE_Shares and Filter to "F".
        // TokenListCallback handles the result.
        LinkedHashMap<String,String> tokenListMap=ParameterMapHelpers.getDefaultQueryMap("C10");
        tokenListMap.put("ExchangeID",EnumExchangeID.ISE_Shares.getStringValue());
        tokenListMap.put("Filter","F");
        Callback<MTXBridgeTokenListResponse> callback = new TokenListCallback(this,listener);

        getServiceInterface().requestTokenList(tokenListMap).enqueue(callback);
    }

    /**
     * These setters keep nothing in this helper; each forwards its value to
     * BridgeRetrofitInstanceManager, which builds the Retrofit instances used for requests.
     */
    public void setAddCookiesInterceptor(Interceptor addCookiesInterceptor) {
        BridgeRetrofitInstanceManager.INSTANCE.setAddCookiesInterceptor(addCookiesInterceptor);
    }

    /**
     * Changes the CDS value sent by later requestCollateral_Inquiry calls only.
     */
    public void setCds(String cds) {
        this.cds = cds;
    }

    /**
     * Timeout values are given in seconds.
     */
    public void setConnectionTimeOut(int seconds) {
        BridgeRetrofitInstanceManager.INSTANCE.setConnectionTimeout(seconds);
    }

    public void setEncodeType(String encodeType) {
        BridgeRetrofitInstanceManager.INSTANCE.setEncoding(encodeType);
    }

    public void setHeaderInterceptor(Interceptor headerInterceptorValue) {
        BridgeRetrofitInstanceManager.INSTANCE.setHeaderInterceptor(headerInterceptorValue);
    }

    public void setLoggingInterceptor(Interceptor loggingInterceptorValue) {
        BridgeRetrofitInstanceManager.INSTANCE.setLoggingInterceptor(loggingInterceptorValue);
    }

    public void setReadTimeOut(int seconds) {
        BridgeRetrofitInstanceManager.INSTANCE.setReadTimeout(seconds);
    }


    public void setReceivedCookiesInterceptor(Interceptor receivedCookiesInterceptor) {
        BridgeRetrofitInstanceManager.INSTANCE.setReceivedCookiesInterceptor(receivedCookiesInterceptor);
    }

    /**
     * VIOP teminat taşıma isteğini gönderen method
     *
     * @param quantity Miktar
     * @param action   Transfer tipi
     * @param listener Listener
     */
    public void transferViopGuarantee(double quantity, ViopTransferType action, MTXBridgeListener<BaseResponse> listener) {

        LinkedHashMap<String, String> guaranteeMap = ParameterMapHelpers.getDefaultQueryMap("t11");
        // Although the transfer concerns VIOP guarantees, the exchange and the account are taken
        // from ISE_Shares. Action is always "1", and the direction is carried by TransferType.
        EnumExchangeID exchangeId = EnumExchangeID.ISE_Shares;
        guaranteeMap.put("ExchangeID", exchangeId.getStringValue());
        guaranteeMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId.getStringValue()));
        // The amount is sent as String.valueOf(double), so 1500 becomes "1500.0" and 0.0001
        // becomes "1.0E-4".
        guaranteeMap.put("Quantity", String.valueOf(quantity));
        guaranteeMap.put("Action", "1");
        guaranteeMap.put("TransferType", action.getCode());


        Callback<BaseResponse> callbackGuarantee = new SendMoneyCallback(this, listener, quantity, action);

        getServiceInterface().transferViopGuarantee(guaranteeMap).enqueue(callbackGuarantee);
    }

    public void requestChangePassword(String newUsername, String newPassword, String action, String handlInst, MTXBridgeListener<BaseResponse> listener) {
        LinkedHashMap<String, String> changePasswordMap = ParameterMapHelpers.getDefaultQueryMap("CP");

        // Null arguments fall back to Action "OPTCP:1", HandlInst "0" and an empty new username.
        // The new password is sent as given.
        changePasswordMap.put(MTXBridgeParameters.NewPassword, newPassword);
        changePasswordMap.put("Action", (action != null) ? action : "OPTCP:1");
        changePasswordMap.put(MTXBridgeParameters.Param_HandlInst, (handlInst != null) ? handlInst : "0");
        changePasswordMap.put(MTXBridgeParameters.Param_NewUsername, newUsername != null ? newUsername : "");
        ChangePasswordCallback changePasswordCallback = new ChangePasswordCallback(this, listener, newUsername, newPassword, action, handlInst);

        getServiceInterface().requestChangePassword(changePasswordMap).enqueue(changePasswordCallback);
    }

    public void requestSendingExtractAsAnEmail(String subType, String exchangeId, String symbol, Date startDate, Date endDate, MTXBridgeListener<Boolean> listener) {

        // Dates are formatted as yyyyMMdd with the default locale, and a null symbol omits the
        // Symbol key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String stringStartDate = sdf.format(startDate);
        String stringEndDate = sdf.format(endDate);
        LinkedHashMap<String, String> extractMap = ParameterMapHelpers.getDefaultQueryMap("R4");
        extractMap.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        extractMap.put("ExchangeID", exchangeId);
        extractMap.put("StartDate", stringStartDate);
        extractMap.put("EndDate", stringEndDate);
        extractMap.put("SubType", subType);
        if (symbol != null) {
            extractMap.put("Symbol", symbol);
        }

        Callback<JsonObject> extractCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    JsonObject jsonObject = response.body();
                    // Unlike getExtract, this response carries State, SessionKey and Description
                    // at the top level, not under Result. A null body throws and is reported
                    // through the catch.
                    boolean state = jsonObject.get("State").getAsBoolean();

                    if (state) {
                        String sessionKey = jsonObject.get("SessionKey").getAsString();
                        MTXBridgeManager.getInstance().setSessionKey(sessionKey);
                        // On success only the session key is kept, and the listener receives true.
                        listener.onSuccess(true);
                    } else {
                        String message = jsonObject.get("Description").getAsString();
                        ResponseHelper.handleError(new ServiceMessageError(message, response), listener);
                    }
                } catch (Exception e) {
                    ResponseHelper.handleError(e, listener);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }
        };

        getServiceInterface().requestSendingExtractAsAnEmail(extractMap).enqueue(extractCallback);

    }

}
