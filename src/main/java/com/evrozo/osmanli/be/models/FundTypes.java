/*
 * Describes one fund category as read from or written to JSON through Gson. Each field maps to the
 * JSON key of the same name, and each accessor pair reads or writes that one field with no
 * validation or conversion.
 */
package com.evrozo.osmanli.be.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundTypes {

    @Expose
    @SerializedName("fundCategoryId")
    private Integer fundCategoryId;
    @Expose
    @SerializedName("fundCategoryMain")
    private String fundCategoryMain;
    @Expose
    @SerializedName("fundCategoryName")
    private String fundCategoryName;
    @Expose
    @SerializedName("fundCategoryOrder")
    private Integer fundCategoryOrder;
    @Expose
    @SerializedName("fundCategoryStatus")
    private Boolean fundCategoryStatus;
    @Expose
    @SerializedName("fundTradeStatus")
    private Integer fundTradeStatus;

    /**
     * 
     * @return
     *     The fundCategoryId
     */
    public Integer getFundCategoryId() {
        // May return null when the key was absent, so unboxing the result into an int throws a
        // NullPointerException.
        return fundCategoryId;
    }

    /**
     * 
     * @param fundCategoryId
     *     The fundCategoryId
     */
    public void setFundCategoryId(Integer fundCategoryId) {
        this.fundCategoryId = fundCategoryId;
    }

    /**
     * 
     * @return
     *     The fundCategoryMain
     */
    public String getFundCategoryMain() {
        return fundCategoryMain;
    }

    /**
     * 
     * @param fundCategoryMain
     *     The fundCategoryMain
     */
    public void setFundCategoryMain(String fundCategoryMain) {
        this.fundCategoryMain = fundCategoryMain;
    }

    /**
     * 
     * @return
     *     The fundCategoryName
     */
    public String getFundCategoryName() {
        return fundCategoryName;
    }

    /**
     * 
     * @param fundCategoryName
     *     The fundCategoryName
     */
    public void setFundCategoryName(String fundCategoryName) {
        this.fundCategoryName = fundCategoryName;
    }

    /**
     * 
     * @return
     *     The fundCategoryOrder
     */
    public Integer getFundCategoryOrder() {
        // Returned as stored; nothing in this class sorts categories, so any ordering by this
        // value is up to callers.
        return fundCategoryOrder;
    }

    /**
     * 
     * @param fundCategoryOrder
     *     The fundCategoryOrder
     */
    public void setFundCategoryOrder(Integer fundCategoryOrder) {
        this.fundCategoryOrder = fundCategoryOrder;
    }

    /**
     * 
     * @return
     *     The fundCategoryStatus
     */
    public Boolean getFundCategoryStatus() {
        // Null, true and false are three distinct states here, so a caller testing this value in
        // an if must handle null first.
        return fundCategoryStatus;
    }

    /**
     * 
     * @param fundCategoryStatus
     *     The fundCategoryStatus
     */
    public void setFundCategoryStatus(Boolean fundCategoryStatus) {
        this.fundCategoryStatus = fundCategoryStatus;
    }

    /**
     * 
     * @return
     *     The fundTradeStatus
     */
    public Integer getFundTradeStatus() {
        return fundTradeStatus;
    }

    /**
     * 
     * @param fundTradeStatus
     *     The fundTradeStatus
     */
    public void setFundTradeStatus(Integer fundTradeStatus) {
        this.fundTradeStatus = fundTradeStatus;
    }
}
