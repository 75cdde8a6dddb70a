/*
 * Node in a tree of market categories. Each node holds English and Turkish descriptions, a URL
 * path, child categories, an optional parent link, an analysis flag, a category type and an
 * optional symbol list. getTitle picks the Turkish text only for language code "TR". Parent and
 * child links are set separately, so the caller must keep both sides in step.
 */
package com.belmenex.dumrul.rest.models;

import java.util.ArrayList;
import java.util.List;

public class MarketCategory {

    /**
     * Text fields start as empty strings, so getTitle and toString see null only if a setter
     * passes it.
     */
    private String desc = "";
    private String descTr = "";
    private String urlPath = "";
    /**
     * Starts as an empty list; getSubCategory returns this list itself, so adding to it changes
     * the node.
     */
    private List<MarketCategory> subCategory = new ArrayList<>();
    private MarketCategory parentMarketCategory;
    private boolean isAnalysisCategory = false;
    private MarketCategoryType marketCategoryType = MarketCategoryType.DEFAULT;
    /**
     * No default, so getSymbolList returns null until a list is set.
     */
    private List<String> symbolList;

    public MarketCategory() {
    }

    /**
     * Leaves urlPath empty, the child list empty, the parent null and the analysis flag false.
     */
    public MarketCategory(String desc, String descTr, MarketCategoryType marketCategoryType) {
        this.desc = desc;
        this.descTr = descTr;
        this.marketCategoryType = marketCategoryType;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescTr() {
        return descTr;
    }

    public MarketCategoryType getMarketCategoryType() {
        return marketCategoryType;
    }

    public MarketCategory getParentMarketCategory() {
        return parentMarketCategory;
    }

    public List<MarketCategory> getSubCategory() {
        return subCategory;
    }

    public List<String> getSymbolList() {
        return symbolList;
    }

    public String getTitle(String languageCode) {

        // Exact, case-sensitive match: "TR" gives descTr, while "tr", null or any other code gives
        // desc.
        if ("TR".equals(languageCode)) {
            return descTr;
        } else {
            return desc;
        }
    }

    public String getUrlPath() {
        return urlPath;
    }

    public boolean isAnalysisCategory() {
        return isAnalysisCategory;
    }

    public void setAnalysisCategory(boolean analysisCategory) {
        isAnalysisCategory = analysisCategory;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescTr(String descTr) {
        this.descTr = descTr;
    }


    public void setMarketCategoryType(MarketCategoryType marketCategoryType) {
        this.marketCategoryType = marketCategoryType;
    }

    public void setParentMarketCategory(MarketCategory parentMarketCategory) {
        this.parentMarketCategory = parentMarketCategory;
    }

    public void setSubCategory(List<MarketCategory> subCategory) {
        this.subCategory = subCategory;
    }

    public void setSymbolList(List<String> symbolList) {

        this.symbolList = symbolList;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    @Override
    public String toString() {
        // For example, desc "Stocks" and urlPath "stocks" give "Stocks -- stocks".
        return desc + " -- " + urlPath;
    }
}
