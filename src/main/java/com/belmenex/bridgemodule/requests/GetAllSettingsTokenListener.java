/*
 * Extracts the list of setting items from a settings reply. Before returning it, any non-empty
 * session key is saved in the Havuz or regular slot, according to the request's login type. resend
 * reissues getAllSettings with the same type, code and listener.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeResult;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import java.util.ArrayList;

class GetAllSettingsTokenListener implements BridgeTokenAwareInnerListener<DefaultUserSettingResponse, ArrayList<SettingItem>> {
    final GetAllSettingsCallback callback;

    GetAllSettingsTokenListener(GetAllSettingsCallback callback) {
        this.callback = callback;
    }

    @Override
    public ArrayList<SettingItem> onServiceResponseArrived(DefaultUserSettingResponse response) {
        MTXBridgeResult result = response.getResult();
        // For example, a HAVUZ request whose reply has a non-empty key updates only the Havuz key;
        // an empty key changes neither stored key.
        if (result.getSessionKey().length() > 0) {
            if (callback.type == LoginType.HAVUZ) {
                MTXBridgeManager.getInstance().setHavuzSessionKey(result.getSessionKey());
            } else {
                MTXBridgeManager.getInstance().setSessionKey(result.getSessionKey());
            }
        }
        // The list is returned as the body holds it, with no check for an empty list, unlike the
        // single-setting lookup.
        return response.getSettingItems();
    }

    @Override
    public void resend() {
        callback.requests.getAllSettings(callback.type, callback.code, callback.listener);
    }
}
