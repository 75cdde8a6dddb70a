/*
 * Sends park-order requests for the KURUM login. One method sends a single order item with a
 * transaction action; the other lists the parked orders of an exchange and turns them into
 * MTXBridgeOrderItem objects. Both take the URL and base parameters from ParameterMapHelpers with
 * their service code, add the selected account ID for the exchange, and enqueue a Retrofit call
 * whose anonymous callback hands errors and responses to ResponseHelper. The private JSON helpers
 * read the optional fields of a parked order and return defaults for missing keys.
 */
package com.belmenex.bridgemodule.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.MTXBridgeParameters;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.parkorder.ParkOrderListResponse;
import com.belmenex.bridgemodule.enums.EnumParkOrderTransaction;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.retrofit_interfaces.ParkOrderInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkOrderRequests extends BaseRequests {

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private final static ParkOrderRequests instance = new ParkOrderRequests();

    private ParkOrderRequests() {
    }

    /**
     * Returns 0 when the key is absent, so a parked order without LimitPrice, StopPrice or
     * MaxFloor reads as 0.
     */
    private double getDouble(JsonObject json, String key) {
        if (json.has(key)) {
            return json.get(key).getAsDouble();
        }
        return 0;
    }

    /**
     * Returns 0 when the key is absent; used for Quantity.
     */
    private int getInt(JsonObject json, String key) {
        if (json.has(key)) {
            return json.get(key).getAsInt();
        }
        return 0;
    }

    /**
     * Absent keys become an empty string, which is why ParentRef is tested with isEmpty and a
     * missing RiskMessageKey comes back empty rather than null.
     */
    private String getString(JsonObject json, String key) {
        return getStringOrDefault(json, key, "");
    }

    public static ParkOrderRequests getInstance() {
        return instance;
    }

    /**
     * Lets the caller choose null as the default. Notification uses this so an absent value stays
     * null and is skipped by the null check in parkOrderTransaction.
     */
    private String getStringOrDefault(JsonObject json, String key, String defaultVal) {
        if (json.has(key)) {
            return json.get(key).getAsString();
        }
        return defaultVal;
    }

    /**
     * Maps each order field to a request parameter under the C14 code, with the transaction's
     * service value as Action. Numeric fields become text through string concatenation, and the
     * outcome reaches the listener as a BaseResponse.
     */
    public void parkOrderTransaction(final EnumParkOrderTransaction transaction, String exchangeId, MTXBridgeOrderItem orderItem, final MTXBridgeListener<BaseResponse> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "C14");
        LinkedHashMap<String, String> params = returnType.getParametersMap();

        params.put("Action", transaction.getServiceValue());
        // Key is sent only when the item carries a non-empty key; otherwise the parameter is left
        // out.
        if (orderItem.getKey() != null && !orderItem.getKey().isEmpty()) {
            params.put("Key", orderItem.getKey());
        }
        params.put("Side", orderItem.getSide());
        params.put("MarketCode", orderItem.getMarketCode());
        params.put("Symbol", orderItem.getSymbol());
        params.put("ExchangeID", exchangeId);
        params.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));
        params.put("PositionEffect", orderItem.getPositionEffect() + "");
        params.put("OrderType", orderItem.getOrderType() + "");
        params.put("LimitPrice", orderItem.getLimitPrice() + "");
        params.put("StopPrice", orderItem.getStopPx() + "");
        // BigDecimal.intValue drops any fraction, so Quantity and MaxFloor go out as whole
        // numbers; a MaxFloor of 250.9 is sent as 250.
        params.put("Quantity", BigDecimal.valueOf(orderItem.getOrderQty()).intValue() + "");
        params.put("TimeInForce", orderItem.getTimeInForce() + "");
        params.put("ExpireDate", orderItem.getExpireDate());
        params.put("TransactionType", orderItem.getTransactionType());
        params.put(MTXBridgeParameters.Param_TriggerSymbol, orderItem.getTriggerSymbol());
        params.put(MTXBridgeParameters.Param_TriggerType, orderItem.getTriggerType());
        params.put("MaxFloor", BigDecimal.valueOf(orderItem.getMaxFloor()).intValue() + "");
        // The risk message key and the notification text are optional and are added only when they
        // are not null.
        if (orderItem.getRiskMessageKey() != null) {
            params.put("9000", orderItem.getRiskMessageKey());
        }
        if (orderItem.getNotificationParam() != null) {
            params.put("Notification", orderItem.getNotificationParam());
        }

        final Callback<BaseResponse> retrofitCallback = new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // unwrapResponse passes the response on unchanged; unlike the notification
                // callbacks, no session key is stored here.
                ResponseHelper.handleResponse(response, listener, this::unwrapResponse);
            }

            private BaseResponse unwrapResponse(BaseResponse value) {
                return value;
            }
        };

        ParkOrderInterface retrofitInterface = getRetrofitInterface(ParkOrderInterface.class, returnType.getServiceURL());
        Call<BaseResponse> call = retrofitInterface.insertParkOrder(params);
        call.enqueue(retrofitCallback);
    }

    /**
     * Lists the parked orders of one exchange under the C15 code and converts the response items
     * into order items before the listener gets them.
     */
    public void requestParkOrders(String exchangeId, final MTXBridgeListener<List<MTXBridgeOrderItem>> listener) {
        ReturnType returnType = ParameterMapHelpers.getLoginParameterMapAndUrl(LoginType.KURUM, "C15");
        LinkedHashMap<String, String> params = returnType.getParametersMap();

        params.put("ExchangeID", exchangeId);
        params.put("AccountID", MTXBridgeManager.getInstance().findSelectedExchangeAccountId(exchangeId));

        final Callback<ParkOrderListResponse> retrofitCallback = new Callback<ParkOrderListResponse>() {
            // Each item's key becomes the order key, and its value holds the order as JSON text,
            // which is read field by field with the helpers above.
            private List<MTXBridgeOrderItem> convertToOrderItems(ParkOrderListResponse value) {
                List<MTXBridgeOrderItem> items = new ArrayList<>();
                for (MTXBridgeItem mtxBridgeItem : value.getItems()) {
                    String key = mtxBridgeItem.getKey();
                    String src = mtxBridgeItem.getValue();
                    // CRLF pairs are removed first, then every backslash, so {\"Symbol\":\"X\"}
                    // becomes {"Symbol":"X"} before Gson parses it.
                    src = src.replaceAll("\\r\\n", "");
                    src = src.replaceAll("\\\\", "");
                    JsonObject json = new Gson().fromJson(src, JsonObject.class);
                    MTXBridgeOrderItem mtxOrderItem = new MTXBridgeOrderItem();
                    mtxOrderItem.setKey(key);
                    mtxOrderItem.setSide(getString(json, "Side"));
                    mtxOrderItem.setSymbol(getString(json, "Symbol"));
                    mtxOrderItem.setExchangeId(getString(json, "ExchangeID"));
                    mtxOrderItem.setMarketCode(getString(json, "MarketCode"));
                    mtxOrderItem.setPositionEffect(getString(json, "PositionEffect"));
                    mtxOrderItem.setOrderType(getString(json, "OrderType"));
                    mtxOrderItem.setLimitPrice(getDouble(json, "LimitPrice"));
                    mtxOrderItem.setStopPx(getDouble(json, "StopPrice"));
                    mtxOrderItem.setOrderQty(getInt(json, "Quantity"));
                    mtxOrderItem.setTimeInForce(getString(json, "TimeInForce"));
                    mtxOrderItem.setExpireDate(getString(json, "ExpireDate"));
                    mtxOrderItem.setTransactionType(getString(json, "TransactionType"));
                    mtxOrderItem.setNotificationParam(getStringOrDefault(json, "Notification", null));
                    mtxOrderItem.setTriggerSymbol(getString(json, MTXBridgeParameters.Param_TriggerSymbol));
                    mtxOrderItem.setTriggerType(getString(json, MTXBridgeParameters.Param_TriggerType));
                    mtxOrderItem.setRiskMessageKey(getString(json, "9000"));
                    mtxOrderItem.setMaxFloor(getDouble(json, "MaxFloor"));

                    // The parent ID is set on the order's ID only when ParentRef is present and
                    // non-empty.
                    String parentRefId = getString(json, "ParentRef");
                    if (!parentRefId.isEmpty()) {
                        mtxOrderItem.getID().setParentID(parentRefId);
                    }

                    items.add(mtxOrderItem);
                }
                return items;
            }


            @Override
            public void onFailure(Call<ParkOrderListResponse> call, Throwable t) {
                ResponseHelper.handleError(t, listener);
            }

            @Override
            public void onResponse(Call<ParkOrderListResponse> call, Response<ParkOrderListResponse> response) {
                ResponseHelper.handleResponse(response, listener, this::convertToOrderItems);
            }
        };

        ParkOrderInterface retrofitInterface = getRetrofitInterface(ParkOrderInterface.class, returnType.getServiceURL());
        Call<ParkOrderListResponse> call = retrofitInterface.getParkOrders(returnType.getParametersMap());
        call.enqueue(retrofitCallback);
    }
}
