/*
 * Gson-mapped holder for an account's overdraft data, filled from JSON keys such as
 * "AvailableLimit" and "HasOverdraftAccount" and read back through one getter and setter per
 * field. Three of the limits map to their own nested types. The blocked limit stays an untyped
 * Object, so callers must check its runtime type before using it.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverdraftInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable after recompiling, as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = -4090274282955549188L;
    @SerializedName("AvailableLimit")
    @Expose
    private AvailableLimit availableLimit;
    @SerializedName("BlockedLimit")
    @Expose
    private Object blockedLimit;
    @SerializedName("HasOverdraftAccount")
    @Expose
    private boolean hasOverdraftAccount;
    @SerializedName("Limit")
    @Expose
    private Limit limit;
    @SerializedName("UsedLimit")
    @Expose
    private UsedLimit usedLimit;

    public AvailableLimit getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(AvailableLimit availableLimit) {
        this.availableLimit = availableLimit;
    }

    public Object getBlockedLimit() {
        return blockedLimit;
    }

    public void setBlockedLimit(Object blockedLimit) {
        this.blockedLimit = blockedLimit;
    }

    public boolean isHasOverdraftAccount() {
        return hasOverdraftAccount;
    }

    public void setHasOverdraftAccount(boolean hasOverdraftAccount) {
        this.hasOverdraftAccount = hasOverdraftAccount;
    }

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public UsedLimit getUsedLimit() {
        return usedLimit;
    }

    public void setUsedLimit(UsedLimit usedLimit) {
        this.usedLimit = usedLimit;
    }

}
