/*
 * Response model for a position list read by Gson. "Header" fills a list of strings, "Item" fills
 * a list of MTXBridgePositionItem rows, and "Other" fills a list typed only as Object, whose
 * entries Gson builds with its default mapping into maps, lists, strings, numbers or booleans.
 * hashMapHeaders has no Gson annotations and is set through its setter or as a public field.
 */
package com.belmenex.bridgemodule.data.models.positionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class MTXBridgePositionList extends BaseResponse {
    @Expose
    @SerializedName("Header")
    private ArrayList<String> headers;
    /**
     * Item and Other start as empty lists, so a new instance returns empty lists rather than null
     * until they are replaced; headers has no initializer and stays null until set.
     */
    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgePositionItem> positionItem = new ArrayList<>();
    @Expose
    @SerializedName("Other")
    private ArrayList<Object> other = new ArrayList<>();
    public HashMap<String, String> hashMapHeaders;

    public HashMap<String, String> getHashMapHeaders() {
        return this.hashMapHeaders;
    }

    public ArrayList<String> getHeaders() {
        return this.headers;
    }

    public ArrayList<Object> getOther() {
        return this.other;
    }

    public ArrayList<MTXBridgePositionItem> getPositionItem() {
        return this.positionItem;
    }

    public void setHashMapHeaders(HashMap<String, String> hashMapHeaders) {
        this.hashMapHeaders = hashMapHeaders;
    }

    public void setHeaders(ArrayList<String> headers) {
        this.headers = headers;
    }

    public void setOther(ArrayList<Object> other) {
        this.other = other;
    }

    public void setPositionItem(ArrayList<MTXBridgePositionItem> positionItem) {
        this.positionItem = positionItem;
    }
}
