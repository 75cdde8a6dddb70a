/*
 * Wraps a server response that extends BaseResponse and carries two lists side by side: area-code
 * entries under the JSON key AreaCodeList and named entries with dial codes under Item.
 */
package com.belmenex.bridgemodule.data.models.countorcitylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.List;

public class CountryOrCityList extends BaseResponse {

    @SerializedName("AreaCodeList")
    @Expose
    private List<AreaCodeList> areaCodeList = null;
    @SerializedName("Item")
    @Expose
    private List<Item> item = null;

    public List<AreaCodeList> getAreaCodeList() {
        return areaCodeList;
    }

    public List<Item> getItem() {
        return item;
    }

    public void setAreaCodeList(List<AreaCodeList> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

}
