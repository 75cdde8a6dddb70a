/*
 * Builds and enqueues notification-center requests: fetching the notification list, counting
 * unread messages, and sending a read or delete action for one notification or for all of them.
 * Each method gets a URL and parameter map from ParameterMapHelpers for the login type and a
 * service code, adds its own keys, creates a Retrofit interface for that URL and enqueues the
 * call. Each callback keeps the method's arguments and this instance, so its token listener can
 * call the same method again. Results reach the caller only through the MTXBridgeListener passed
 * in.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumNotificationAction;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;
import com.belmenex.bridgemodule.retrofit_interfaces.NotificationCenterRetrofitInterface;

import retrofit2.Call;

public class NotificationCenterRequests extends BaseRequests {
    /**
     * Created by getInstance on first use and reused after that; the private constructor leaves
     * getInstance as the only way to create it.
     */
    private static NotificationCenterRequests instance;

    private NotificationCenterRequests() {}

    /**
     * Shared path for single-notification actions: sendReadInfo passes R, sendDeletedInfo passes
     * D, and ActionTokenListener.resend calls it again with the stored values.
     */
    final void sendActionInfo(LoginType type, String orderId, String action, final MTXBridgeListener<BaseResponse> listener) {
        ReturnType urlAndMap = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "PM4");
        urlAndMap.getParametersMap().put("Action", action);
        // The same orderId is sent under both OrderID and UnitNumber.
        urlAndMap.getParametersMap().put("OrderID", orderId);
        urlAndMap.getParametersMap().put("UnitNumber", orderId);

        final ActionCallback callback = new ActionCallback(this, listener, type, orderId, action);
        NotificationCenterRetrofitInterface retrofitInterface = getRetrofitInterface(NotificationCenterRetrofitInterface.class, urlAndMap.getServiceURL());
        Call<BaseResponse> call = retrofitInterface.sendReadInfo(urlAndMap.getParametersMap());
        call.enqueue(callback);
    }

    public static NotificationCenterRequests getInstance() {
        if (instance == null) {
            instance = new NotificationCenterRequests();
        }
        return instance;
    }

    /**
     * A null item means no Filter key is sent; otherwise the item's record ID is used as the
     * filter. The item is also kept in the callback so a resend repeats the same filter.
     */
    public void getNotifications(final LoginType type, final NotificationItem item, final MTXBridgeListener<NotificationListResponseItem> listener) {
        ReturnType urlAndMap = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "PM2");
        if (item != null) {
            urlAndMap.getParametersMap().put("Filter", item.getRecordID());
        }

        final NotificationListCallback callback = new NotificationListCallback(this, listener, type, item);
        NotificationCenterRetrofitInterface retrofitInterface = getRetrofitInterface(NotificationCenterRetrofitInterface.class, urlAndMap.getServiceURL());
        Call<NotificationListResponseItem> call = retrofitInterface.getNotificationList(urlAndMap.getParametersMap());
        call.enqueue(callback);
    }

    public void getUnreadMessageCount(final LoginType type, final MTXBridgeListener<Integer> listener) {
        ReturnType urlAndMap = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "PM2");
        // Uses the same list service and code as getNotifications, but with the fixed Filter value
        // -1; the callback keeps only the unread count.
        urlAndMap.getParametersMap().put("Filter", "-1");

        // For KURUM logins, the account of the selected ISE_Shares exchange is added; other login
        // types send no AccountID.
        if (type.equals(LoginType.KURUM)) {
            String accountID = MTXBridgeManager.getInstance().findSelectedExchangeAccountId(EnumExchangeID.ISE_Shares.getStringValue());
            urlAndMap.getParametersMap().put("AccountID", accountID);
        }

        final UnreadCountCallback callback = new UnreadCountCallback(this, listener, type);
        NotificationCenterRetrofitInterface retrofitInterface = getRetrofitInterface(NotificationCenterRetrofitInterface.class, urlAndMap.getServiceURL());
        Call<NotificationListResponseItem> call = retrofitInterface.getNotificationList(urlAndMap.getParametersMap());
        call.enqueue(callback);
    }

    /**
     * Sends one action for all notifications, with the enum's value as Action and no OrderID.
     */
    public void sendAllReadORDeleteInfo(LoginType type, EnumNotificationAction action, final MTXBridgeListener<BaseResponse> listener) {
        ReturnType urlAndMap = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "PM4");
        urlAndMap.getParametersMap().put("Action", action.getValue());

        final ActionAllCallback callback = new ActionAllCallback(this, listener, type, action);
        NotificationCenterRetrofitInterface retrofitInterface = getRetrofitInterface(NotificationCenterRetrofitInterface.class, urlAndMap.getServiceURL());
        Call<BaseResponse> call = retrofitInterface.sendReadInfo(urlAndMap.getParametersMap());
        call.enqueue(callback);
    }


    public void sendDeletedInfo(LoginType type, String orderId, final MTXBridgeListener<BaseResponse> listener) {
        sendActionInfo(type, orderId, "D", listener);
    }

    public void sendReadInfo(LoginType type, String orderId, final MTXBridgeListener<BaseResponse> listener) {
        sendActionInfo(type, orderId, "R", listener);
    }
}
