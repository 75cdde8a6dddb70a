package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.helpers.parameter_map.ParameterMapHelpers;
import com.belmenex.bridgemodule.helpers.parameter_map.ReturnType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;
import com.belmenex.bridgemodule.retrofit_interfaces.DefaultUserSettingRetrofitInterface;

import java.util.ArrayList;

import retrofit2.Callback;

/**
 * Singleton for reading, saving and deleting user settings. Each public method fixes the login
 * type to HAVUZ or KURUM and delegates to a package-private worker, which the token listeners also
 * call on resend.
 */
public final class DefaultUserSettingRequests extends BaseRequests {

    private static DefaultUserSettingRequests instance;

    private DefaultUserSettingRequests() {
    }

    /**
     * Uses the same "A7" map as saveOrUpdateSetting. Item must be non-null, and its code, key and
     * value are all sent.
     */
    final void deleteSetting(LoginType type, SettingItem item, MTXBridgeListener<Boolean> callback) {
        ReturnType jsonAndUrl = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "A7");
        jsonAndUrl.getParametersMap().put("Code", item.getCode());
        jsonAndUrl.getParametersMap().put("Key", item.getKey());
        jsonAndUrl.getParametersMap().put("Value", item.getValue());
        // This entry is the only difference from a save request; without it the call would save
        // instead of delete.
        jsonAndUrl.getParametersMap().put("Action", "D");
        Callback<BaseResponse> retrofitCallback = new DeleteSettingCallback(this, callback, type, item);

        getRetrofitInterface(DefaultUserSettingRetrofitInterface.class, jsonAndUrl.getServiceURL())
                .saveUpdateDelete(jsonAndUrl.getParametersMap())
                .enqueue(retrofitCallback);
    }

    /**
     * A null or empty code leaves out the Code parameter. The getAllSetting methods pass null to
     * rely on this.
     */
    final void getAllSettings(LoginType type, String code, MTXBridgeListener<ArrayList<SettingItem>> callback) {
        ReturnType jsonAndUrl = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "C5");
        if (code != null && !code.equals("")) {
            jsonAndUrl.getParametersMap().put("Code", code);
        }
        // The code is kept as given, null included, so a resend sends the same filter.
        Callback<DefaultUserSettingResponse> retrofitCallback = new GetAllSettingsCallback(this, callback, type, code);
        getRetrofitInterface(DefaultUserSettingRetrofitInterface.class, jsonAndUrl.getServiceURL())
                .get(jsonAndUrl.getParametersMap())
                .enqueue(retrofitCallback);
    }

    /**
     * Code and key are sent as given, with no empty check. The token listener returns only the
     * first matching item.
     */
    final void getSetting(LoginType type, String code, String key, MTXBridgeListener<SettingItem> callback) {
        ReturnType jsonAndUrl = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "C5");
        jsonAndUrl.getParametersMap().put("Code", code);
        jsonAndUrl.getParametersMap().put("Key", key);
        Callback<DefaultUserSettingResponse> retrofitCallback = new GetSettingCallback(this, callback, type, code, key);
        getRetrofitInterface(DefaultUserSettingRetrofitInterface.class, jsonAndUrl.getServiceURL())
                .get(jsonAndUrl.getParametersMap())
                .enqueue(retrofitCallback);
    }

    /**
     * Lazily creates the shared instance on first use.
     */
    public static DefaultUserSettingRequests getInstance() {
        if (instance == null) {
            instance = new DefaultUserSettingRequests();
        }
        return instance;
    }

    /**
     * No Action entry is added; only its absence tells this request apart from deleteSetting on
     * the same "A7" map.
     */
    final void saveOrUpdateSetting(LoginType type, SettingItem item, MTXBridgeListener<Boolean> callback) {
        ReturnType jsonAndUrl = ParameterMapHelpers.getLoginParameterMapAndUrl(type, "A7");
        jsonAndUrl.getParametersMap().put("Code", item.getCode());
        jsonAndUrl.getParametersMap().put("Key", item.getKey());
        jsonAndUrl.getParametersMap().put("Value", item.getValue());

        Callback<BaseResponse> retrofitCallback = new SaveOrUpdateSettingCallback(this, callback, type, item);
        getRetrofitInterface(DefaultUserSettingRetrofitInterface.class, jsonAndUrl.getServiceURL())
                .saveUpdateDelete(jsonAndUrl.getParametersMap())
                .enqueue(retrofitCallback);
    }

    /**
     * Deletes the given user setting for Havuz
     *
     * @param item     - (SettingItem) item to be deleted
     * @param callback - (MTXBridgeListener<Boolean>)
     */
    public void deleteSettingHavuz(SettingItem item, MTXBridgeListener<Boolean> callback) {
        // Havuz variant of deleteSetting; the login type also decides which session key the
        // response refreshes.
        deleteSetting(LoginType.HAVUZ, item, callback);
    }

    /**
     * Deletes the given user setting for Kurum
     *
     * @param item     - (SettingItem) item to be deleted
     * @param callback - (MTXBridgeListener<Boolean>)
     */
    public void deleteSettingKurum(SettingItem item, MTXBridgeListener<Boolean> callback) {
        deleteSetting(LoginType.KURUM, item, callback);
    }

    /**
     * Gets all settings by given code for Havuz
     *
     * @param code     - (String)
     * @param callback - (MTXBridgeListener<ArrayList<SettingItem>>)
     */
    public void getAllSettingByCodeHavuz(String code, MTXBridgeListener<ArrayList<SettingItem>> callback) {
        // Passing a null or empty code here behaves like getAllSettingHavuz.
        getAllSettings(LoginType.HAVUZ, code, callback);
    }

    /**
     * Gets all settings by given code for Kurum
     *
     * @param code     - (String)
     * @param callback - (MTXBridgeListener<ArrayList<SettingItem>>)
     */
    public void getAllSettingByCodeKurum(String code, MTXBridgeListener<ArrayList<SettingItem>> callback) {
        getAllSettings(LoginType.KURUM, code, callback);
    }

    /**
     * Gets all settings for Havuz
     *
     * @param callback - (MTXBridgeListener<ArrayList<SettingItem>>)
     */
    public void getAllSettingHavuz(MTXBridgeListener<ArrayList<SettingItem>> callback) {
        // Null code, so no Code parameter is sent.
        getAllSettings(LoginType.HAVUZ, null, callback);
    }

    /**
     * Gets all settings for Kurum
     *
     * @param callback - (MTXBridgeListener<ArrayList<SettingItem>>)
     */
    public void getAllSettingKurum(MTXBridgeListener<ArrayList<SettingItem>> callback) {
        // Null code, so no Code parameter is sent.
        getAllSettings(LoginType.KURUM, null, callback);
    }

    /**
     * Gets a specific setting of Havuz
     *
     * @param code     - (String)
     * @param key      - (String)
     * @param callback - (MTXBridgeListener<SettingItem>)
     */
    public void getSettingHavuz(String code, String key, MTXBridgeListener<SettingItem> callback) {
        getSetting(LoginType.HAVUZ, code, key, callback);
    }

    /**
     * Gets a specific setting of Kurum
     *
     * @param code     - (String)
     * @param key      - (String)
     * @param callback - (MTXBridgeListener<SettingItem>)
     */
    public void getSettingKurum(String code, String key, MTXBridgeListener<SettingItem> callback) {
        getSetting(LoginType.KURUM, code, key, callback);
    }

    /**
     * Saves or updates the given user setting for Havuz
     *
     * @param newItem  - (SettingItem)
     * @param callback - (MTXBridgeListener<Boolean>)
     */
    public void saveOrUpdateSettingHavuz(SettingItem newItem, MTXBridgeListener<Boolean> callback) {
        saveOrUpdateSetting(LoginType.HAVUZ, newItem, callback);
    }

    /**
     * Saves or updates the given user setting for Kurum
     *
     * @param newItem  - (SettingItem)
     * @param callback - (MTXBridgeListener<Boolean>)
     */
    public void saveOrUpdateSettingKurum(SettingItem newItem, MTXBridgeListener<Boolean> callback) {
        saveOrUpdateSetting(LoginType.KURUM, newItem, callback);
    }
}
