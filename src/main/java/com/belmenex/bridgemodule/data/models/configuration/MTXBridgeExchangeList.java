/*
 * Maps two exchange entries of the configuration reply to fixed fields, one for the ISE_Futures
 * key and one for ISE_Shares, both of the same settings type. Gson ignores any other exchange key,
 * and either field is null when its key is absent.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeExchangeList {

    //SERVER'DAN ISE_FUTURES ADINDA BIR BILGI GELMEKTEDIR
    @Expose
    @SerializedName("ISE_Futures")
    private MTXBridgeExchangeListItem iSEFutures;

    @Expose
    @SerializedName("ISE_Shares")
    private MTXBridgeExchangeListItem iSEShares;

    public MTXBridgeExchangeListItem getISEFutures() {
        return iSEFutures;
    }

    public MTXBridgeExchangeListItem getISEShares() {
        return iSEShares;
    }

    public void setISEFutures(MTXBridgeExchangeListItem iSEFutures) {
        this.iSEFutures = iSEFutures;
    }

    public void setISEShares(MTXBridgeExchangeListItem iSEShares) {
        this.iSEShares = iSEShares;
    }
}
