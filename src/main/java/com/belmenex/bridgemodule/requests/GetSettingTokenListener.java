/*
 * Picks a single setting from a lookup reply. It first stores any non-empty session key according
 * to the login type. It then returns the first item, or reports a NoSettingsFoundError through the
 * listener when the list is empty. resend reissues getSetting with the same type, code and key.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.MTXBridgeResult;
import com.belmenex.bridgemodule.exceptions.NoSettingsFoundError;
import com.belmenex.bridgemodule.helpers.ResponseHelper;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import retrofit2.Response;

class GetSettingTokenListener implements BridgeTokenAwareInnerListener<DefaultUserSettingResponse, SettingItem> {
    final GetSettingCallback callback;
    /**
     * Raw Retrofit response of the lookup, used only to build the error; the method parameter with
     * the same name is the parsed body.
     */
    final Response response;

    GetSettingTokenListener(GetSettingCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public SettingItem onServiceResponseArrived(DefaultUserSettingResponse response) {
        MTXBridgeResult result = response.getResult();
        if (result.getSessionKey().length() > 0) {
            if (callback.type == LoginType.HAVUZ) {
                MTXBridgeManager.getInstance().setHavuzSessionKey(result.getSessionKey());
            } else {
                MTXBridgeManager.getInstance().setSessionKey(result.getSessionKey());
            }
        }
        // The session key is saved before this check, so a reply with no items still updates the
        // session. When the list is empty, the error goes straight to the listener and null is
        // returned.
        if (response.getSettingItems().size() == 0) {
            NoSettingsFoundError noSettingsFoundError = new NoSettingsFoundError(this.response);
            ResponseHelper.handleError(noSettingsFoundError, callback.listener);
            return null;
        }
        // Only index 0 is used; if three items come back, the second and third are ignored.
        return response.getSettingItems().get(0);
    }

    @Override
    public void resend() {
        callback.requests.getSetting(callback.type, callback.code, callback.key, callback.listener);
    }
}
