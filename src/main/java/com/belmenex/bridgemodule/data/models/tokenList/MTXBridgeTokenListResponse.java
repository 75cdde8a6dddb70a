/*
 * Gson fills this response from JSON, mapping the key MarketDataToken to a token string and the
 * key TokenList to a list of MTXBridgeItem entries, on top of the fields inherited from
 * BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.tokenList;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.List;

public class MTXBridgeTokenListResponse extends BaseResponse {

    @SerializedName("MarketDataToken")
    private String marketDataToken;
    @SerializedName("TokenList")
    private List<MTXBridgeItem> mtxBridgeTokenList;

    public String getMarketDataToken() {
        return marketDataToken;
    }

    /**
     * Returns the deserialized list object itself, not a copy. It is null when the JSON had no
     * TokenList key.
     */
    public List<MTXBridgeItem> getMtxBridgeTokenList() {
        return mtxBridgeTokenList;
    }

    public void setMarketDataToken(String marketDataToken) {
        this.marketDataToken = marketDataToken;
    }

    public void setMtxBridgeTokenList(List<MTXBridgeItem> mtxBridgeTokenList) {
        this.mtxBridgeTokenList = mtxBridgeTokenList;
    }
}
