/*
 * Groups five separately typed replies that arrive together in one JSON object, so a single Gson
 * read fills orders, positions, account info, reports and symbols at once. The class does not
 * extend BaseResponse itself; the shown collateral list does, so its nested object carries those
 * inherited fields. No field has an initializer, so each one is null when its key is missing, and
 * callers must check before use.
 */
package com.belmenex.bridgemodule.data.models.batch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;

public class MTXBridgeBatchData {

    @Expose
    @SerializedName("OrderItems")
    private MTXBridgeOrderList orderItems;

    @Expose
    @SerializedName("PositionItems")
    private MTXBridgePositionList positionItems;

    @Expose
    @SerializedName("AccountInfo")
    private MTXBridgeCollateralList accountInfo;

    @Expose
    @SerializedName("Report")
    private MTXBridgeReports report;

    /**
     * Read from the JSON key Symbol although the field and accessors say securityList, so renaming
     * the field leaves parsing unchanged but editing the annotation does not.
     */
    @Expose
    @SerializedName("Symbol")
    private MTXBridgeSecurityList securityList;



    public MTXBridgeCollateralList getAccountInfo() {
        return accountInfo;
    }

    public MTXBridgeOrderList getOrderItems() {
        return orderItems;
    }

    public MTXBridgePositionList getPositionItems() {
        return positionItems;
    }

    public MTXBridgeReports getReport() {
        return report;
    }

    public MTXBridgeSecurityList getSecurityList() {
        return securityList;
    }

    public void setAccountInfo(MTXBridgeCollateralList accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setOrderItems(MTXBridgeOrderList orderItems) {
        this.orderItems = orderItems;
    }

    public void setPositionItems(MTXBridgePositionList positionItems) {
        this.positionItems = positionItems;
    }

    public void setReport(MTXBridgeReports report) {
        this.report = report;
    }

    public void setSecurityList(MTXBridgeSecurityList securityList) {
        this.securityList = securityList;
    }
}
