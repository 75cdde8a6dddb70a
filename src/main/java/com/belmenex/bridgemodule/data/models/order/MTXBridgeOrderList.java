/*
 * Response model for an order list read from JSON by Gson. The "Header" key fills a list of
 * strings, "Item" fills a list of MTXBridgeOrderItem rows and "Other" fills a list of
 * MTXBridgeItem entries. hashMapHeaders carries no Gson annotations and is set through its setter
 * or as a public field.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class MTXBridgeOrderList extends BaseResponse {

    @Expose
    @SerializedName("Header")
    private ArrayList<String> headers;

    /**
     * Item and Other start as empty lists, so a newly constructed instance returns an empty list
     * rather than null until a setter replaces it. headers has no initializer and stays null until
     * it is set.
     */
    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeOrderItem> orderItem = new ArrayList<>();

    @Expose
    @SerializedName("Other")
    private ArrayList<MTXBridgeItem> otherItem = new ArrayList<>();

    public HashMap<String, String> hashMapHeaders;

    public HashMap<String, String> getHashMapHeaders() {
        return this.hashMapHeaders;
    }

    public ArrayList<String> getHeaders() {
        return this.headers;
    }

    public ArrayList<MTXBridgeOrderItem> getOrderItem() {
        return this.orderItem;
    }

    public ArrayList<MTXBridgeItem> getOtherItem() {
        return this.otherItem;
    }

    public void setHashMapHeaders(HashMap<String, String> hashMapHeaders) {
        this.hashMapHeaders = hashMapHeaders;
    }

    public void setHeaders(ArrayList<String> headers) {
        this.headers = headers;
    }

    public void setOrderItem(ArrayList<MTXBridgeOrderItem> orderItem) {
        this.orderItem = orderItem;
    }

    public void setOtherItem(ArrayList<MTXBridgeItem> otherItem) {
        this.otherItem = otherItem;
    }
}
