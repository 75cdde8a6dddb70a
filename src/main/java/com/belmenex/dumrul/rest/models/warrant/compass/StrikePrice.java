/*
 * Pairs one strike price with the WarrantCompassSymbol entries listed at that strike, as Gson
 * fills them from the "strikePrice" and "symbols" keys.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StrikePrice implements Serializable {

    /**
     * This is a boxed Double, so it is null rather than 0.0 when the key is absent, and unboxing
     * it then throws.
     */
    @SerializedName("strikePrice")
    private Double strikePrice;
    @SerializedName("symbols")
    private List<WarrantCompassSymbol> warrantCompassSymbols = null;

    public Double getStrikePrice() {
        return strikePrice;
    }

    public List<WarrantCompassSymbol> getWarrantCompassSymbols() {
        return warrantCompassSymbols;
    }

    public void setStrikePrice(Double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setWarrantCompassSymbols(List<WarrantCompassSymbol> warrantCompassSymbols) {
        this.warrantCompassSymbols = warrantCompassSymbols;
    }
}
