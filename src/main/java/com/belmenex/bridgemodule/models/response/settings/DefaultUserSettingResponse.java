/*
 * Adds to BaseResponse the list of SettingItem entries read from the JSON array "Item"; the list
 * stays null when that key is absent.
 */
package com.belmenex.bridgemodule.models.response.settings;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;

public class DefaultUserSettingResponse extends BaseResponse {

    @SerializedName("Item")
    ArrayList<SettingItem> settingItems;

    public ArrayList<SettingItem> getSettingItems() {
        return settingItems;
    }

    public void setSettingItems(ArrayList<SettingItem> settingItems) {
        this.settingItems = settingItems;
    }
}
