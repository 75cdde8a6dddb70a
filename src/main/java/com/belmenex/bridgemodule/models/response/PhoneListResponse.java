/*
 * Response that Gson fills with the entries of the JSON Item array; the list is null when that key
 * is absent.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;

import java.util.ArrayList;

public class PhoneListResponse extends BaseResponse
{
    @SerializedName("Item")
    ArrayList<MTXBridgeItem> phoneList;

    public ArrayList<MTXBridgeItem> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(ArrayList<MTXBridgeItem> phoneList) {
        this.phoneList = phoneList;
    }
}
