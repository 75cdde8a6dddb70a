/*
 * Holds one order as exchanged in JSON through Gson field mappings and turns its raw code strings
 * into display text. A new instance gets a fresh client order ID, the account ID of the shared
 * MTXBridgeManager and a default position effect. Gson calls the no-argument constructor when one
 * exists, so deserialized items start from these same defaults before JSON values overwrite them.
 * The description methods look codes up first in maps and the language setting held by
 * MTXBridgeManager, then fall back to enum descriptions. The cancel and edit flags are not derived
 * automatically: getCancelOrEdit must run after modifyOption is set for them to match it. The
 * trading session and new limit price getters fill in defaults on first read and store them.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.data.utils.MTXBridgeUtil;
import com.belmenex.bridgemodule.enums.EnumLangType;
import com.belmenex.bridgemodule.enums.EnumOrderStatus;
import com.belmenex.bridgemodule.enums.EnumOrderTypes;
import com.belmenex.bridgemodule.enums.EnumPositionEffect;
import com.belmenex.bridgemodule.enums.EnumTimeInForceType;
import com.belmenex.bridgemodule.enums.EnumTradingSession;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.enums.EnumTransactionType;
import com.belmenex.bridgemodule.enums.EnumTriggerPriceType;
import com.belmenex.bridgemodule.enums.EnumTriggerSideType;
import com.belmenex.bridgemodule.enums.EnumTriggerType;

import java.io.Serializable;

public class MTXBridgeOrderItem implements Serializable {
    /**
     * Cancel and edit permissions stay false until getCancelOrEdit sets them from modifyOption.
     * They carry no Gson annotation, so a Gson built with excludeFieldsWithoutExposeAnnotation
     * skips them.
     */
    private boolean isCancelable = false;
    private boolean isEditable = false;
    /**
     * These three flags change only through their setters; nothing in this class derives them from
     * other fields.
     */
    private boolean isViopSymbol;
    private boolean isViopTriggerSymbol;
    private boolean isShortSell;
    /**
     * getCancelOrEdit reads this code. The empty default matches none of its cases, so both flags
     * stay false.
     */
    @Expose
    @SerializedName("ModifyOption")
    private String modifyOption = "";
    /**
     * The constructor body runs after field initializers and replaces this "0" with the manager's
     * account ID; JSON with an AccountID value then overwrites that in turn.
     */
    @Expose
    @SerializedName("AccountID")
    private String accountID = "0";
    @Expose
    @SerializedName("AccountID2")
    private String accountID2 = "";
    @Expose
    @SerializedName("ChainLevel")
    private String chainLevel = "";
    @Expose
    @SerializedName("ProcessingDate")
    private String processingDate;
    /**
     * Quantities and prices are doubles, so 0 is both the Java default and the value left when the
     * JSON omits the key.
     */
    @Expose
    @SerializedName("OrderQty")
    private double orderQty;
    @Expose
    @SerializedName("AvgPx")
    private double avgPx;
    @Expose
    @SerializedName("Amount")
    private double amount;
    @Expose
    @SerializedName("LastPx")
    private double lastPx;
    @Expose
    @SerializedName("LastQty")
    private double lastQty;
    @Expose
    @SerializedName("CumQty")
    private double cumQty;
    @Expose
    @SerializedName("LeavesQty")
    private double leavesQty;
    @Expose
    @SerializedName("ExpireDate")
    private String expireDate;
    @Expose
    @SerializedName("StopPx")
    private double stopPx;
    @Expose
    @SerializedName("ScreenPrice")
    private double screenPrice;
    @Expose
    @SerializedName("Slippage")
    private double slippage;
    @Expose
    @SerializedName("MaxFloor")
    private double maxFloor;
    @Expose
    @SerializedName("FilledAmount")
    private double filledAmount;
    @Expose
    @SerializedName("OrderSourceID")
    private String orderSourceID;
    @Expose
    @SerializedName("Symbol")
    private String symbol;
    @Expose
    @SerializedName("SymbolID")
    private int symbolID;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("PositionEffect")
    private String positionEffect;
    @Expose
    @SerializedName("Key")
    private String key;
    @Expose
    @SerializedName("ValidDate")
    private String validDate;
    @Expose
    @SerializedName("ExtDescription")
    private String extDescription;
    @Expose
    @SerializedName("OrderStatus")
    private String orderStatus;
    @Expose
    @SerializedName("TimeInForce")
    private String timeInForce;
    @Expose
    @SerializedName("OrderType")
    private String orderType;
    @Expose
    @SerializedName("TransactionType")
    private String transactionType;
    @Expose
    @SerializedName("Side")
    private String side;
    @Expose
    @SerializedName("LimitPrice")
    private double limitPrice;
    /**
     * One field backs two accessor pairs, getOCOOrderID/setOCOOrderID and
     * getoCOOrderID/setoCOOrderID, so both spellings always agree; tPPrice and sLPrice follow the
     * same pattern.
     */
    @Expose
    @SerializedName("OCOOrderID")
    private String oCOOrderID;
    @Expose
    @SerializedName("TPPrice")
    private double tPPrice;
    @Expose
    @SerializedName("SLPrice")
    private double sLPrice;
    @Expose
    @SerializedName("CancelReason")
    private String cancelReason;
    @Expose
    @SerializedName("OrderStatusOrig")
    private String orderStatusOrig;
    @Expose
    @SerializedName("OrderDate")
    private String orderDate;
    @Expose
    @SerializedName("ClosePositionID")
    private String closePositionID;
    /**
     * The constructor fills this with a new client order ID. getOrderID, getRefOrderID and
     * getSideDesc all dereference it without a null check.
     */
    @Expose
    @SerializedName("ID")
    private MTXBridgeOrderID iD;
    @Expose
    @SerializedName("RecordType")
    private String recordType;
    @SerializedName("riskMessageKey")
    private String riskMessageKey;
    @SerializedName("SubType")
    private Integer subType;
    @SerializedName("Created")
    private String created;
    /**
     * Defaults to the empty string. getTriggerPriceTypeDesc and getTriggerSideDesc pass this value
     * through EnumTriggerType.getEnum.
     */
    @Expose
    @SerializedName("TriggerSymbol")
    private String triggerSymbol = "";
    @Expose
    @SerializedName("TriggerType")
    private String triggerType = "";
    /**
     * Session counts are held as doubles even though setSessionsExecuted accepts an Integer.
     */
    @SerializedName("SessionsExecuted")
    private double sessionsExecuted;
    @SerializedName("SessionCount")
    private double sessionCount;
    @SerializedName("marketCode")
    private String marketCode;
    @SerializedName("exchangeId")
    private String exchangeId;
    /**
     * newLimitPrice uses 0 to mean not yet set; getNewLimitPrice replaces that 0 with limitPrice.
     */
    private String notificationParam;
    private double newLimitPrice;

    /**
     * Contract details for the order symbol and the trigger symbol, attached through their
     * setters; this class only stores and returns them.
     */
    private MTXBridgeContractItem contractItemSymbol;
    private MTXBridgeContractItem contractItemTriggerSymbol;

    /**
     * Nested orders of the same type. The field stays null when the JSON has no SubItemList key.
     */
    @SerializedName("SubItemList")
    private MTXBridgeOrderItem[] subOrderItems;
    /**
     * Gson writes this field directly by reflection and bypasses the setter's normalization, so
     * getTradingSessionId repeats the null-or-empty check when the field is read.
     */
    @SerializedName("TradingSessionId")
    private String tradingSessionId = null;

    @SerializedName("SymbolDesc")
    private String symbolDesc;

    /**
     * Builds the order ID first so getOrderID and getSideDesc work on a new item; the client order
     * ID comes from MTXBridgeUtil.getCLOrderID with an empty argument. The account ID comes from
     * the MTXBridgeManager singleton, so every construction, deserialization included, depends on
     * that instance.
     */
    public MTXBridgeOrderItem() {
        MTXBridgeOrderID iD = new MTXBridgeOrderID();
        iD.setClOrdID(MTXBridgeUtil.getCLOrderID(""));
        setID(iD);
        setAccountID(MTXBridgeManager.getInstance().getAccountId());
        setPositionEffect(EnumPositionEffect.Default.getStringValue());
        setExpireDate("");
    }


    public String getAccountID() {
        return accountID;
    }


    public String getAccountID2() {
        return accountID2;
    }

    /**
     * Returns "No" ("Hayır" when the manager language is TR) for the Day session, which
     * getTradingSessionId also substitutes for a null or empty code. Any other code, for example
     * Night or DayNight, gives "Yes" ("Evet").
     */
    public String getAfterHoursDesc() {

        if (getTradingSessionId() == null || getTradingSessionId().equals(EnumTradingSession.Day.getStringValue())) {
            return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Hayır" : "No";
        }
        return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Evet" : "Yes";
    }

    public double getAmount() {
        return this.amount;
    }

    public double getAvgPx() {
        return this.avgPx;
    }

    // Derives the cancel/edit permissions from the modify option.
    public void getCancelOrEdit() {
        // A null modifyOption throws NullPointerException when switched on. "0" clears both flags
        // and "2", "3" and "-1" set both. "1" only sets cancelable and leaves editable unchanged,
        // so a fresh item with "1" ends up cancelable but not editable. Any other value leaves
        // both flags untouched.
        switch (getModifyOption()) {
            case "0":
                this.setEditable(false);
                this.setCancelable(false);
                return;
            case "1":
                this.setCancelable(true);
                return;
            case "2":
            case "3":
            case "-1":
                this.setCancelable(true);
                this.setEditable(true);
                return;
            default:
                return;
        }
    }


    public String getCancelReason() {
        return this.cancelReason;
    }

    public String getChainLevel() {
        return chainLevel;
    }

    public String getClosePositionID() {
        return this.closePositionID;
    }

    public MTXBridgeContractItem getContractItemSymbol() {
        return contractItemSymbol;
    }

    public MTXBridgeContractItem getContractItemTriggerSymbol() {
        return contractItemTriggerSymbol;
    }

    public String getCreated() {
        return created;
    }

    public double getCumQty() {
        return this.cumQty;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getExpireDate() {
        return this.expireDate;
    }

    public String getExtDescription() {
        return this.extDescription;
    }

    public double getFilledAmount() {
        return this.filledAmount;
    }

    public MTXBridgeOrderID getID() {
        return this.iD;
    }

    public String getKey() {
        return this.key;
    }

    public double getLastPx() {
        return this.lastPx;
    }

    public double getLastQty() {
        return this.lastQty;
    }

    public double getLeavesQty() {
        return leavesQty;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public double getMaxFloor() {
        return maxFloor;
    }

    public String getModifyOption() {
        return modifyOption;
    }

    /**
     * Copies limitPrice when newLimitPrice is 0 and keeps the copy. With limitPrice 12.5, the
     * first call stores and returns 12.5, and a later setLimitPrice(13) does not change what this
     * returns. A stored 0 is replaced by limitPrice on the next call.
     */
    public double getNewLimitPrice() {
        if (newLimitPrice == 0.) {
            newLimitPrice = limitPrice;
        }
        return newLimitPrice;
    }

    public String getNotificationParam() {
        return notificationParam;
    }

    public String getOCOOrderID() {
        return this.oCOOrderID;
    }

    public String getOrderDate() {
        return this.orderDate;
    }

    public String getOrderID() {
        return this.getID().getOrderID();
    }

    public double getOrderQty() {
        return orderQty;
    }

    public String getOrderSourceID() {
        return this.orderSourceID;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    /**
     * Converts the status code with EnumOrderStatus.getEnum and returns that constant's
     * description.
     */
    public String getOrderStatusDesc() {
        return EnumOrderStatus.getEnum(this.getOrderStatus()).getDescription();
    }

    public String getOrderStatusOrig() {
        return this.orderStatusOrig;
    }

    public String getOrderType() {
        return this.orderType;
    }

    /**
     * Looks the code up in the manager's order-type map first. On a miss it returns the
     * EnumOrderTypes description, with "-" in place of "None". On a hit it tries the title in TR
     * or EN by language, then a non-empty long text, then the enum description; in that last
     * branch "None" is returned unchanged.
     */
    public String getOrderTypeDesc() {
        MTXBridgeItem orderType = MTXBridgeManager.getInstance().getOrderTypeMap().get(getOrderType());
        if (orderType == null) {
            String orderTypeDesc = EnumOrderTypes.getEnum(getOrderType()).getDescription();
            if (orderTypeDesc.equals(("None")))
                return "-";
            else
                return orderTypeDesc;
        } else {
            if (orderType.getTitle() != null) {
                return (MTXBridgeManager.getInstance().getLang().equals((EnumLangType.TR.getStringValue())))
                        ? orderType.getTitle().getTr() :
                        orderType.getTitle().getEn();
            } else if ((orderType.getLongText() != null) && (!orderType.getLongText().isEmpty())) {
                return orderType.getLongText();

            } else {
                return EnumOrderTypes.getEnum(getOrderType()).getDescription();
            }
        }

    }


    public String getPositionEffect() {
        return this.positionEffect;
    }

    public String getProcessingDate() {
        return processingDate;
    }


    public String getRecordType() {
        return this.recordType;
    }

    public String getRefOrderID() {
        return this.getID().getRefOrderID();
    }

    public String getRiskMessageKey() {
        return riskMessageKey;
    }

    public double getSLPrice() {
        return this.sLPrice;
    }

    public double getScreenPrice() {
        return this.screenPrice;
    }

    public double getSessionCount() {
        return sessionCount;
    }

    /**
     * Day, a null code, or any code not listed gives "Normal" ("Günİçi" in TR). Night gives
     * "AfterHours". DayNight joins both labels with " + ".
     */
    public String getSessionDesc() {
        if (this.getTradingSessionId() == null || this.getTradingSessionId().equals(EnumTradingSession.Day.getStringValue())) {
            return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Günİçi" : "Normal";
        } else if (this.getTradingSessionId().equals(EnumTradingSession.Night.getStringValue())) {
            return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Akşam" : "AfterHours";
        } else if (this.getTradingSessionId().equals(EnumTradingSession.DayNight.getStringValue())) {
            return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Günİçi + Akşam" : "Normal + AfterHours";
        }
        return MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue()) ? "Günİçi" : "Normal";
    }

    public double getSessionsExecuted() {
        return sessionsExecuted;
    }

    public String getSide() {
        return this.side;
    }

    /**
     * The side description gets a "C." prefix ("Z." in TR) when the order ID has a non-null,
     * non-empty parent ID; otherwise it has no prefix.
     */
    public String getSideDesc() {
        String isChainAlgoOrder = (this.getID().getParentID() != null && !this.getID().getParentID().isEmpty()) ? (MTXBridgeManager.getInstance().getLang().equals(EnumLangType.TR.getStringValue())) ? "Z." : "C." : "";
        return isChainAlgoOrder + EnumTransactionSide.getEnum(this.getSide()).getDescription();
    }

    public double getSlippage() {
        return this.slippage;
    }

    public double getStopPx() {
        return this.stopPx;
    }

    public MTXBridgeOrderItem[] getSubOrderItems() {
        return subOrderItems;
    }

    public Integer getSubType() {
        return subType;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public String getSymbolDesc() {
        return symbolDesc;
    }

    public int getSymbolID() {
        return this.symbolID;
    }

    public double getTPPrice() {
        return this.tPPrice;
    }

    public String getTimeInForce() {
        return this.timeInForce;
    }

    /**
     * Uses the same lookup order as getOrderTypeDesc, against the manager's time-in-force map and
     * EnumTimeInForceType. "None" becomes "-" only when the code is missing from the map.
     */
    public String getTimeInForceDesc() {
        MTXBridgeItem iTime = MTXBridgeManager.getInstance().getTimeInForceTypeMap().get(getTimeInForce());
        if (iTime == null) {
            String time = EnumTimeInForceType.getEnum(getTimeInForce()).getDescription();
            if (time.equals(("None")))
                return "-";
            else
                return time;
        } else {
            if (iTime.getTitle() != null) {
                return (MTXBridgeManager.getInstance().getLang().equals((EnumLangType.TR.getStringValue())))
                        ? iTime.getTitle().getTr() :
                        iTime.getTitle().getEn();
            } else if ((iTime.getLongText() != null) && (!iTime.getLongText().isEmpty())) {
                return iTime.getLongText();

            } else {
                return EnumTimeInForceType.getEnum(getTimeInForce()).getDescription();
            }
        }
    }

    /**
     * Stores the Day session code in place of a null or empty value, so this call and every later
     * read return a non-empty code.
     */
    public String getTradingSessionId() {
        if (tradingSessionId == null || tradingSessionId.isEmpty())
            tradingSessionId = EnumTradingSession.Day.getStringValue();
        return tradingSessionId;
    }

    public String getTransactionType() {
        return this.transactionType;
    }

    /**
     * Uses the same lookup order as getOrderTypeDesc, against the manager's transaction-type map
     * and EnumTransactionType.
     */
    public String getTransactionTypeDesc() {
        MTXBridgeItem iTransaction = MTXBridgeManager.getInstance().getTransactionTypeMap().get(getTransactionType());
        if (iTransaction == null) {
            String transaction = EnumTransactionType.getEnum(getTransactionType()).getDescription();
            if (transaction.equals(("None")))
                return "-";
            else
                return transaction;
        } else {
            if (iTransaction.getTitle() != null) {
                return (MTXBridgeManager.getInstance().getLang().equals((EnumLangType.TR.getStringValue())))
                        ? iTransaction.getTitle().getTr() :
                        iTransaction.getTitle().getEn();
            } else if ((iTransaction.getLongText() != null) && (!iTransaction.getLongText().isEmpty())) {
                return iTransaction.getLongText();

            } else {
                return EnumTransactionType.getEnum(getTransactionType()).getDescription();
            }
        }
    }

    /**
     * Converts triggerType to an EnumTriggerType, maps that to an EnumTriggerPriceType and returns
     * its description; getTriggerSideDesc follows the same path with EnumTriggerSideType.
     */
    public String getTriggerPriceTypeDesc() {
        return EnumTriggerPriceType.getFromTriggerType(EnumTriggerType.getEnum(getTriggerType())).getDescription();
    }

    public String getTriggerSideDesc() {
        return EnumTriggerSideType.getFromTriggerType(EnumTriggerType.getEnum(getTriggerType())).getDescription();
    }

    public String getTriggerSymbol() {
        return triggerSymbol;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public String getValidDate() {
        return this.validDate;
    }

    public String getoCOOrderID() {
        return this.oCOOrderID;
    }

    public double getsLPrice() {
        return this.sLPrice;
    }

    public double gettPPrice() {
        return this.tPPrice;
    }

    public boolean isCancelable() {
        return this.isCancelable;
    }

    public boolean isEditable() {
        return this.isEditable;
    }

    /**
     * Each order-type check compares the code with enum string values and returns false for a null
     * type instead of throwing. Midpoint covers MLM and MPY.
     */
    public boolean isMidPoint() {
        if (getOrderType() == null)
            return false;

        return getOrderType().equals(EnumOrderTypes.MLM.getStringValue()) || getOrderType().equals(EnumOrderTypes.MPY.getStringValue());
    }

    /**
     * True only for the MKT code.
     */
    public boolean isPYS() {
        if (getOrderType() == null)
            return false;

        return getOrderType().equals(EnumOrderTypes.MKT.getStringValue());
    }

    public boolean isShortSell() {
        return this.isShortSell;
    }

    /**
     * Covers STP, STPLMT and STPMKTBEST.
     */
    public boolean isStop() {
        if (getOrderType() == null)
            return false;

        return getOrderType().equals(EnumOrderTypes.STP.getStringValue())
                || getOrderType().equals(EnumOrderTypes.STPLMT.getStringValue())
                || getOrderType().equals(EnumOrderTypes.STPMKTBEST.getStringValue());

    }

    /**
     * Seven codes count as market here, including the stop codes STP and STPMKTBEST but not
     * STPLMT. An STPLMT order is therefore a stop for isStop but not a market order here.
     */
    public boolean isTypeMarket() {

        if (getOrderType() == null)
            return false;

        return getOrderType().equals(EnumOrderTypes.MKT.getStringValue())
                || getOrderType().equals(EnumOrderTypes.MPY.getStringValue())
                || getOrderType().equals(EnumOrderTypes.MKTBEST.getStringValue())
                || getOrderType().equals(EnumOrderTypes.STP.getStringValue())
                || getOrderType().equals(EnumOrderTypes.MOC.getStringValue())
                || getOrderType().equals(EnumOrderTypes.IO.getStringValue())
                || getOrderType().equals(EnumOrderTypes.STPMKTBEST.getStringValue());
    }

    public boolean isViopSymbol() {
        return isViopSymbol;
    }

    public boolean isViopTriggerSymbol() {
        return isViopTriggerSymbol;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAccountID2(String accountID2) {
        this.accountID2 = accountID2;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAvgPx(double avgPx) {
        this.avgPx = avgPx;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * getCancelOrEdit calls these setters, so a later getCancelOrEdit with a known modify option
     * overwrites what is set directly here.
     */
    public void setCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
    }

    public void setChainLevel(String chainLevel) {
        this.chainLevel = chainLevel;
    }

    public void setClosePositionID(String closePositionID) {
        this.closePositionID = closePositionID;
    }

    public void setContractItemSymbol(MTXBridgeContractItem gtcContractItem) {
        contractItemSymbol = gtcContractItem;
    }

    public void setContractItemTriggerSymbol(MTXBridgeContractItem gtcContractItem) {
        contractItemTriggerSymbol = gtcContractItem;
    }

    public void setCreated(final String created) {
        this.created = created;
    }

    public void setCumQty(double cumQty) {
        this.cumQty = cumQty;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditable(boolean editable) {
        this.isEditable = editable;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExtDescription(String extDescription) {
        this.extDescription = extDescription;
    }

    public void setFilledAmount(double filledAmount) {
        this.filledAmount = filledAmount;
    }

    /**
     * Setting null here makes getOrderID, getRefOrderID and getSideDesc throw
     * NullPointerException.
     */
    public void setID(MTXBridgeOrderID gtxOrderID) {
        this.iD = gtxOrderID;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastPx(double lastPx) {
        this.lastPx = lastPx;
    }

    public void setLastQty(double lastQty) {
        this.lastQty = lastQty;
    }

    public void setLeavesQty(double leavesQty) {
        this.leavesQty = leavesQty;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMaxFloor(double maxFloor) {
        this.maxFloor = maxFloor;
    }

    /**
     * Does not recompute the cancel and edit flags; call getCancelOrEdit afterwards for them to
     * match.
     */
    public void setModifyOption(String modifyOption) {
        this.modifyOption = modifyOption;
    }

    /**
     * Setting 0 lets getNewLimitPrice copy limitPrice again on its next read.
     */
    public void setNewLimitPrice(double newLimitPrice) {
        this.newLimitPrice = newLimitPrice;
    }

    public void setNotificationParam(String notificationParam) {
        this.notificationParam = notificationParam;
    }

    public void setOCOOrderID(String oCOOrderID) {
        this.oCOOrderID = oCOOrderID;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderQty(double orderQty) {
        this.orderQty = orderQty;
    }

    public void setOrderSourceID(String orderSourceID) {
        this.orderSourceID = orderSourceID;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusOrig(String orderStatusOrig) {
        this.orderStatusOrig = orderStatusOrig;
    }

    /**
     * This code drives getOrderTypeDesc and the isMidPoint, isPYS, isStop and isTypeMarket checks.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPositionEffect(String positionEffect) {
        this.positionEffect = positionEffect;
    }

    public void setProcessingDate(String processingDate) {
        this.processingDate = processingDate;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setRiskMessageKey(String riskMessageKey) {
        this.riskMessageKey = riskMessageKey;
    }

    public void setSLPrice(double sLPrice) {
        this.sLPrice = sLPrice;
    }

    public void setScreenPrice(double screenPrice) {
        this.screenPrice = screenPrice;
    }

    public void setSessionCount(double sessionCount) {
        this.sessionCount = sessionCount;
    }

    /**
     * The Integer is unboxed and widened to double, so passing null throws NullPointerException.
     */
    public void setSessionsExecuted(Integer sessionsTaken) {
        this.sessionsExecuted = sessionsTaken;
    }

    public void setShortSell(boolean shortSell) {
        this.isShortSell = shortSell;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setSlippage(double slippage) {
        this.slippage = slippage;
    }

    public void setStopPx(double stopPx) {
        this.stopPx = stopPx;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolDesc(String symbolDesc) {
        this.symbolDesc = symbolDesc;
    }

    public void setSymbolID(int symbolID) {
        this.symbolID = symbolID;
    }

    public void setTPPrice(double tPPrice) {
        this.tPPrice = tPPrice;
    }

    public void setTimeInForce(String timeInForce) {
        this.timeInForce = timeInForce;
    }

    /**
     * Applies the same null-or-empty-to-Day rule as getTradingSessionId, so a value set here
     * already holds a non-empty code.
     */
    public void setTradingSessionId(String tradingSessionId) {
        if ((tradingSessionId == null) || (tradingSessionId.isEmpty()))
            this.tradingSessionId = EnumTradingSession.Day.getStringValue();
        else
            this.tradingSessionId = tradingSessionId;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTriggerSymbol(String triggerSymbol) {
        this.triggerSymbol = triggerSymbol;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setViopSymbol(boolean viopSymbol) {
        isViopSymbol = viopSymbol;
    }

    public void setViopTriggerSymbol(boolean viopTriggerSymbol) {
        isViopTriggerSymbol = viopTriggerSymbol;
    }

    public void setoCOOrderID(String oCOOrderID) {
        this.oCOOrderID = oCOOrderID;
    }

    public void setsLPrice(double sLPrice) {
        this.sLPrice = sLPrice;
    }

    public void settPPrice(double tPPrice) {
        this.tPPrice = tPPrice;
    }

}
