/*
 * Gson model of one account entry from a login response. It holds an account ID, a map of
 * exchange-account IDs, a list of right items and the transaction-type rights for each exchange.
 * The constructor sets up both lists and the menkul flag, and hasShortSellRight scans the rights
 * list for one code.
 */
package com.belmenex.bridgemodule.data.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.login.account.AccountIdExtended;
import com.belmenex.bridgemodule.enums.EnumAccountRight;

import java.util.ArrayList;
import java.util.Map;

public class MTXBridgeAccountItem {

    @Expose
    @SerializedName("AccountID")
    private String accountID;

    @Expose
    @SerializedName("ExchangeAccountID")
    private Map<String, String> exchangeAccountID;

    @Expose
    @SerializedName("AccountRights")
    private ArrayList<MTXBridgeItem> accountRightsList;

    @Expose
    @SerializedName("TransactionTypeRights")
    private ArrayList<MTXBridgeTransactionTypeRight> transactionTypeRights;

    @SerializedName("AccountIDExtended")
    private String accountIdExtendedStr;
    /**
     * This class never parses the string above into this object. The field changes only through
     * setAccountIdExtended.
     */
    private AccountIdExtended accountIdExtended;
    private boolean menkul;

    /**
     * When Gson builds the object through this no-argument constructor, keys missing from the JSON
     * leave the empty lists and the true flag in place. The list getters then return non-null
     * lists unless a setter or a JSON value replaces them.
     */
    public MTXBridgeAccountItem() {
        this.accountRightsList = new ArrayList<>();
        this.transactionTypeRights = new ArrayList<>();
        this.menkul = true;
    }

    public String getAccountID() {
        return accountID;
    }

    public AccountIdExtended getAccountIdExtended() {
        return accountIdExtended;
    }

    public String getAccountIdExtendedStr() {
        return accountIdExtendedStr;
    }

    public ArrayList<MTXBridgeItem> getAccountRightsList() {
        return accountRightsList;
    }

    public Map<String, String> getExchangeAccountID() {
        return exchangeAccountID;
    }

    public ArrayList<MTXBridgeTransactionTypeRight> getTransactionTypeRights() {
        return transactionTypeRights;
    }

    /**
     * Linear scan that returns true at the first item whose code equals the name of the ASY
     * constant. For example, codes [X, ASY] give true after two checks, and an empty list gives
     * false. Each item's code must be non-null, because equals is called on it.
     */
    public boolean hasShortSellRight() {
        for (MTXBridgeItem mtxBridgeItem : getAccountRightsList()) {
            if (mtxBridgeItem.getCode().equals(EnumAccountRight.ASY.name())) {
                return true;
            }
        }
        return false;
    }

    public boolean isMenkul() {
        return menkul;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAccountIdExtended(AccountIdExtended accountIdExtended) {
        this.accountIdExtended = accountIdExtended;
    }

    public void setAccountIdExtendedStr(String accountIdExtendedStr) {
        this.accountIdExtendedStr = accountIdExtendedStr;
    }

    public void setAccountRightsList(ArrayList<MTXBridgeItem> accountRightsList) {
        this.accountRightsList = accountRightsList;
    }

    public void setExchangeAccountID(Map<String, String> exchangeAccountID) {
        this.exchangeAccountID = exchangeAccountID;
    }

    public void setMenkul(boolean menkul) {
        this.menkul = menkul;
    }

    public void setTransactionTypeRights(ArrayList<MTXBridgeTransactionTypeRight> transactionTypeRights) {
        this.transactionTypeRights = transactionTypeRights;
    }
}
