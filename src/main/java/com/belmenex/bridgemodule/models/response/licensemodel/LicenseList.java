/*
 * Holds one license record deserialized by Gson, each field bound to a JSON property through
 * @SerializedName. Dates arrive and stay as raw strings, and two fields are read as booleans:
 * isCross tests the numeric IsCross flag and isStatus checks the Status enum. The nested
 * LicenseStatusType maps single-character status codes to constants through getEnum, falling back
 * to NONE for anything it does not recognise.
 */
package com.belmenex.bridgemodule.models.response.licensemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenseList {
    @Expose
    @SerializedName("ActionType")
    private String actionType;
    @Expose
    @SerializedName("Comment")
    private String comment;
    @Expose
    @SerializedName("ContractCustomerProductID")
    private Integer contractCustomerProductID;
    @Expose
    @SerializedName("ContractCustomerProductLicenseID")
    private Integer contractCustomerProductLicenseID;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("ExtensionData")
    private ExtensionData extensionData;
    @Expose
    @SerializedName("HasPrice")
    private Boolean hasPrice;
    /**
     * Numeric flag rather than a Boolean; only the value 1 makes isCross return true, and its
     * setter is named setIsCross.
     */
    @Expose
    @SerializedName("IsCross")
    private Integer cross;
    @Expose
    @SerializedName("LicenseCode")
    private String licenseCode;
    @Expose
    @SerializedName("LicenseID")
    private Integer licenseID;
    @Expose
    @SerializedName("MasterID")
    private Integer masterID;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Odeyen")
    private String odeyen;
    /**
     * Order, refund and usage dates are kept as unparsed strings; no format is checked here.
     */
    @Expose
    @SerializedName("OrderDate")
    private String orderDate;
    /**
     * Price is a whole-number Integer, so it stays null when the property is absent from the JSON.
     */
    @Expose
    @SerializedName("Price")
    private Integer price;
    @Expose
    @SerializedName("ProductName")
    private String productName;
    @Expose
    @SerializedName("RefundDate")
    private String refundDate;
    /**
     * Held as the enum; getEnum below converts a raw code such as "A" into a constant.
     */
    @Expose
    @SerializedName("Status")
    private LicenseStatusType status;
    @Expose
    @SerializedName("UseStartDate")
    private String useStartDate;
    @Expose
    @SerializedName("UseEndDate")
    private String useEndDate;

    /**
     * Unboxes cross for the comparison, so a record whose IsCross was absent (null) throws
     * NullPointerException here; 1 gives true, while 0 or 2 give false.
     */
    public boolean isCross() {
        return getCross() == 1;
    }

    /**
     * Identity check on the enum: true only for OPEN, while CLOSE, NONE and a null status all give
     * false.
     */
    public boolean isStatus() {
        return getStatus() == LicenseStatusType.OPEN;
    }

    public String getActionType() {
        return actionType;
    }

    public String getComment() {
        return comment;
    }

    public Integer getContractCustomerProductID() {
        return contractCustomerProductID;
    }

    public Integer getContractCustomerProductLicenseID() {
        return contractCustomerProductLicenseID;
    }

    public Integer getCross() {
        return cross;
    }

    public String getDescription() {
        return description;
    }

    public ExtensionData getExtensionData() {
        return extensionData;
    }

    public Boolean getHasPrice() {
        return hasPrice;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public Integer getLicenseID() {
        return licenseID;
    }

    public Integer getMasterID() {
        return masterID;
    }

    public String getName() {
        return name;
    }

    public String getOdeyen() {
        return odeyen;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Integer getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public LicenseStatusType getStatus() {
        return status;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContractCustomerProductID(Integer contractCustomerProductID) {
        this.contractCustomerProductID = contractCustomerProductID;
    }

    public void setContractCustomerProductLicenseID(Integer contractCustomerProductLicenseID) {
        this.contractCustomerProductLicenseID = contractCustomerProductLicenseID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtensionData(ExtensionData extensionData) {
        this.extensionData = extensionData;
    }

    public void setHasPrice(Boolean hasPrice) {
        this.hasPrice = hasPrice;
    }

    /**
     * Writes the same cross field that getCross and isCross read.
     */
    public void setIsCross(Integer cross) {
        this.cross = cross;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public void setLicenseID(Integer licenseID) {
        this.licenseID = licenseID;
    }

    public void setMasterID(Integer masterID) {
        this.masterID = masterID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOdeyen(String odeyen) {
        this.odeyen = odeyen;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setStatus(LicenseStatusType status) {
        this.status = status;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    /**
     * Each constant carries the one-character code used by the service; NONE with "-" doubles as
     * the fallback for unknown codes.
     */
    public enum LicenseStatusType {

        //A -Açık,K-Kapalı

        OPEN("A"),
        CLOSE("K"),
        NONE("-");

        private String code;

        LicenseStatusType(String code) {
            this.code = code;
        }

        /**
         * Calls equals on each known constant's code rather than on the argument, so a null
         * argument is accepted and yields NONE. Matching is exact and case-sensitive: "K" gives
         * CLOSE, while "k", "-" or "X" all give NONE.
         */
        public static LicenseStatusType getEnum(String code) {
            if (OPEN.code.equals(code)) {
                return OPEN;
            } else if (CLOSE.code.equals(code)) {
                return CLOSE;
            } else {
                return NONE;
            }
        }

        /**
         * Returns the service code, which getEnum turns back into OPEN or CLOSE; for NONE it
         * returns "-".
         */
        public String getCode() {
            return code;
        }
    }
}
