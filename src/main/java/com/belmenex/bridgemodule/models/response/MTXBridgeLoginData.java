/*
 * Container that Gson fills from a login response, mapping each field from the JSON key in its
 * @SerializedName, with the nested Result inherited from BaseResponse. Getters return the stored
 * objects themselves, and setters replace them.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import java.util.ArrayList;
import java.util.List;

/**
 * login response coming from server is stored in this container
 */
public class MTXBridgeLoginData extends BaseResponse {
    @SerializedName("DefaultAccount")
    @Expose
    private String defaultAccount;
    @SerializedName("CustomerID")
    @Expose
    private String customerID;
    @SerializedName("MarketDataToken")
    @Expose
    private String marketDataToken;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("MatriksID")
    @Expose
    private String matriksID;
    @SerializedName("ExCode")
    @Expose
    private String exCode;
    /**
     * The list fields start empty, so a response without these keys leaves them empty rather than
     * null, because Gson builds the object through its no-argument constructor.
     */
    @SerializedName("AccountList")
    @Expose
    private ArrayList<String> accountList = new ArrayList<>();
    /**
     * Filled from the AccountListEx key and returned by getFXAccountList.
     */
    @SerializedName("AccountListEx")
    @Expose
    private ArrayList<String> fxAccountList = new ArrayList<>();
    @SerializedName("UserRights")
    @Expose
    private ArrayList<MTXBridgeItem> userRights = new ArrayList<>();
    @SerializedName("AccountItems")
    @Expose
    private ArrayList<MTXBridgeAccountItem> accountItems = new ArrayList<>();
    /**
     * Unlike the other lists, this one starts null, so getLicenseList returns null when the
     * LicenceList key is absent.
     */
    @SerializedName("LicenceList")
    @Expose
    private List<LicenseList> licenseList = null;

    /**
     * Returns the live list, so a caller that adds or removes items changes this response.
     */
    public ArrayList<MTXBridgeAccountItem> getAccountItems() {
        return accountItems;
    }

    public ArrayList<String> getAccountList() {
        return accountList;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDefaultAccount() {
        return defaultAccount;
    }

    public String getExCode() {
        return exCode;
    }

    public ArrayList<String> getFXAccountList() {
        return this.fxAccountList;
    }

    public List<LicenseList> getLicenseList() {
        return licenseList;
    }

    public String getMarketDataToken() {
        return marketDataToken;
    }

    public String getMatriksID() {
        return matriksID;
    }

    public ArrayList<MTXBridgeItem> getUserRights() {
        return userRights;
    }

    /**
     * Each setter replaces the reference, and a null argument makes the matching getter return
     * null.
     */
    public void setAccountItems(ArrayList<MTXBridgeAccountItem> accountItems) {
        this.accountItems = accountItems;
    }

    public void setAccountList(ArrayList<String> accountList) {
        this.accountList = accountList;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    public void setFXAccountList(ArrayList<String> fxAccountList) {
        this.fxAccountList = fxAccountList;
    }

    public void setLicenseList(List<LicenseList> licenseList) {
        this.licenseList = licenseList;
    }

    public void setMarketDataToken(String marketDataToken) {
        this.marketDataToken = marketDataToken;
    }

    public void setMatriksID(String matriksID) {
        this.matriksID = matriksID;
    }

    public void setUserRights(ArrayList<MTXBridgeItem> userRights) {
        this.userRights = userRights;
    }
}
