/*
 * Holds the application configuration as an object Gson fills from JSON. Under Gson's default
 * naming, each field reads the key equal to its name, except ExchangeList, columns and messages,
 * which are mapped by @SerializedName. The class does no validation or defaulting, so absent keys
 * leave lists null and numbers zero. Most fields have setters, but the exchange list, column
 * layout, version number, after-hours fields and messages have none, so within this class only
 * deserialization sets them.
 */
package com.evrozo.osmanli.appconfig;

import com.google.gson.annotations.SerializedName;
import com.evrozo.osmanli.ui.fragments.trading.bridge.NasdaqViopOrderType;
import com.evrozo.osmanli.ui.fragments.trading.bridge.NasdaqViopOrderValidity;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeExchangeList;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Read from the JSON key ExchangeList rather than from the field name.
     */
    @SerializedName("ExchangeList")
    private MTXBridgeExchangeList bridgeExchangeList;
    /**
     * The explicit null initialisers match the default. A missing key leaves these lists null, so
     * callers must check before iterating.
     */
    private List<PriceType> priceTypes = null;
    private List<PriceStep> priceSteps = null;
    /**
     * Primitive ints read 0 when their key is absent, which cannot be told apart from a 0 sent in
     * the JSON.
     */
    private int icebergMinRatio;
    private MarketOrderExpireTypeMsg marketOrderExpireTypeMsg;
    private List<ExpireType> expireTypes = null;
    private int midpointMinCost;
    private int midpointMaxCost;
    private int stockFractionCount;
    private int monetaryFractionCount;
    private boolean nasdaq;
    private int nasdaqVersion;
    /**
     * Has no setter and keeps false unless the JSON supplies it.
     */
    private boolean viopAfterHoursTrading;
    private ArrayList<String> viopAfterHoursMarkets;
    /**
     * Read from the key columns and holds the per-screen column lists.
     */
    @SerializedName("columns")
    private BridgeColumn bridgeColumn;
    private Banners banners;
    private Server servers;
    private ArrayList<NasdaqViopOrderType> nasdaqViopOrderType;
    private ArrayList<NasdaqViopOrderValidity> nasdaqViopValidtyTypes;
    /**
     * Read from the key messages, not from spkMessageList.
     */
    @SerializedName("messages")
    private List<Message> spkMessageList = null;

    public Banners getBanners() {
        return banners;
    }

    public BridgeColumn getBridgeColumn() {
        return bridgeColumn;
    }

    public MTXBridgeExchangeList getBridgeExchangeList() {
        return bridgeExchangeList;
    }

    public List<ExpireType> getExpireTypes() {
        return expireTypes;
    }

    public int getIcebergMinRatio() {
        return icebergMinRatio;
    }

    public MarketOrderExpireTypeMsg getMarketOrderExpireTypeMsg() {
        return marketOrderExpireTypeMsg;
    }

    public int getMidpointMaxCost() {
        return midpointMaxCost;
    }

    public int getMidpointMinCost() {
        return midpointMinCost;
    }

    public int getMonetaryFractionCount() {
        return monetaryFractionCount;
    }

    public int getNasdaqVersion() {
        return nasdaqVersion;
    }

    public ArrayList<NasdaqViopOrderType> getNasdaqViopOrderType() {
        return nasdaqViopOrderType;
    }

    public ArrayList<NasdaqViopOrderValidity> getNasdaqViopValidtyTypes() {
        return nasdaqViopValidtyTypes;
    }

    public List<PriceStep> getPriceSteps() {

        return priceSteps;

    }

    public List<PriceType> getPriceTypes() {

        return priceTypes;

    }

    public Server getServers() {
        return servers;
    }

    public List<Message> getSpkMessageList() {
        return spkMessageList;
    }

    public int getStockFractionCount() {
        return stockFractionCount;
    }

    public ArrayList<String> getViopAfterHoursMarkets() {
        return viopAfterHoursMarkets;
    }

    public boolean isNasdaq() {
        return nasdaq;
    }

    public boolean isViopAfterHoursTrading() {
        return viopAfterHoursTrading;
    }

    public void setBanners(Banners banners) {
        this.banners = banners;
    }

    public void setExpireTypes(List<ExpireType> expireTypes) {
        this.expireTypes = expireTypes;
    }

    public void setIcebergMinRatio(int icebergMinRatio) {
        this.icebergMinRatio = icebergMinRatio;
    }

    public void setMarketOrderExpireTypeMsg(MarketOrderExpireTypeMsg marketOrderExpireTypeMsg) {
        this.marketOrderExpireTypeMsg = marketOrderExpireTypeMsg;
    }

    public void setMidpointMaxCost(int midpointMaxCost) {
        this.midpointMaxCost = midpointMaxCost;
    }

    public void setMidpointMinCost(int midpointMinCost) {
        this.midpointMinCost = midpointMinCost;
    }

    public void setMonetaryFractionCount(int monetaryFractionCount) {
        this.monetaryFractionCount = monetaryFractionCount;
    }

    public void setNasdaq(boolean nasdaq) {
        this.nasdaq = nasdaq;
    }

    public void setNasdaqViopOrderType(ArrayList<NasdaqViopOrderType> nasdaqViopOrderType) {
        this.nasdaqViopOrderType = nasdaqViopOrderType;
    }

    public void setNasdaqViopValidtyTypes(ArrayList<NasdaqViopOrderValidity> nasdaqViopValidtyTypes) {
        this.nasdaqViopValidtyTypes = nasdaqViopValidtyTypes;
    }

    public void setPriceSteps(List<PriceStep> priceSteps) {

        this.priceSteps = priceSteps;

    }

    public void setPriceTypes(List<PriceType> priceTypes) {

        this.priceTypes = priceTypes;

    }

    public void setServers(Server servers) {
        this.servers = servers;
    }

    public void setStockFractionCount(int stockFractionCount) {
        this.stockFractionCount = stockFractionCount;
    }

}
