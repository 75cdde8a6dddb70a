package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

/**
 * Converts a save-or-update reply into a Boolean for the caller, storing any new session key under
 * the request's login type. resend repeats saveOrUpdateSetting with the same type, item and
 * listener.
 */
class SaveOrUpdateSettingTokenListener implements BridgeTokenAwareInnerListener<BaseResponse, Boolean> {
    final SaveOrUpdateSettingCallback callback;

    SaveOrUpdateSettingTokenListener(SaveOrUpdateSettingCallback callback) {
        this.callback = callback;
    }

    @Override
    public Boolean onServiceResponseArrived(BaseResponse response) {
        // A non-empty key goes to the Havuz slot for HAVUZ and to the regular slot otherwise; an
        // empty key changes nothing.
        if (response.getResult().getSessionKey().length() > 0) {
            if (callback.type == LoginType.HAVUZ) {
                MTXBridgeManager.getInstance().setHavuzSessionKey(response.getResult().getSessionKey());
            } else {
                MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey());
            }
        }
        return true;
    }

    @Override
    public void resend() {
        // saveOrUpdateSetting sends no Action field, so the repeat stays a save and never becomes
        // a delete.
        callback.requests.saveOrUpdateSetting(callback.type, callback.item, callback.listener);
    }
}
