/*
 * Holds one position row read from JSON by Gson: quantities, prices, profit and loss figures and
 * identifiers, each under the server's key name. Most members are plain accessors, and several
 * come in pairs that read and write the same field, such as getQtyLong and getQty_Long or
 * getPLPercent and getPL_Percent. The derived values come from ExFields, a "~"-separated string of
 * "key=value" segments: getExField1 and getExField2 return the value of the first and second
 * segment, and isConsolidated checks the third. contractItemSymbol and isViopSymbol have no JSON
 * key and are filled by callers through their setters.
 */
package com.belmenex.bridgemodule.data.models.positionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization writes every non-transient field, including
 * contractItemSymbol, whose type must then also be serializable whenever that field is non-null.
 */
public class MTXBridgePositionItem implements Serializable {
    /**
     * Numeric fields are primitives, so a key absent from the JSON leaves 0, and an absent String
     * key leaves null.
     */
    @Expose
    @SerializedName("AccountID")
    private String AccountID;
    @Expose
    @SerializedName("Amount")
    private double Amount;
    @Expose
    @SerializedName("AmountLong")
    private double AmountLong;
    @Expose
    @SerializedName("AmountShort")
    private double AmountShort;
    @Expose
    @SerializedName("AvgCost")
    private double AvgCost;
    @Expose
    @SerializedName("ClosingAvgPrice")
    private double ClosingAvgPrice;
    @Expose
    @SerializedName("ClosingDate")
    private String ClosingDate;
    @Expose
    @SerializedName("Credit")
    private double Credit;
    @Expose
    @SerializedName("DailyCost")
    private double DailyCost;
    @Expose
    @SerializedName("DailyPL")
    private double DailyPL;
    @SerializedName("DailyPL_Percent")
    private double DailyPL_Percent;
    /**
     * Raw "~"-separated string parsed by getExField1, getExField2 and isConsolidated, in a form
     * like "1=ABC~2=XYZ~3=1".
     */
    @Expose
    @SerializedName("ExFields")
    private String ExFields;
    @SerializedName("ExFields2")
    private String ExFields2;
    @Expose
    @SerializedName("LastPx")
    private double LastPx;
    @Expose
    @SerializedName("LimitPrice")
    private double LimitPrice;
    @Expose
    @SerializedName("MarginRequired")
    private double MarginRequired;
    @Expose
    @SerializedName("OpeningAvgPrice")
    private double OpeningAvgPrice;
    /**
     * getOpenPositionSize does not read this field; it computes its double from PL, DailyPL and
     * Amount. This String is only filled from JSON and has no accessor of its own.
     */
    @SerializedName("OpenPositionSize")
    private String openPositionSize;
    @Expose
    @SerializedName("PL")
    private double PL;
    @Expose
    @SerializedName("PL_MarketPrice")
    private double PL_MarketPrice;
    @Expose
    @SerializedName("PL_Percent")
    private double PL_Percent;
    @Expose
    @SerializedName("PL_r")
    private double PL_r;
    @Expose
    @SerializedName("PL_ur")
    private double PL_ur;
    @Expose
    @SerializedName("PositionID")
    private String positionID;
    @Expose
    @SerializedName("PositionSide")
    private int PositionSide;
    @Expose
    @SerializedName("ProtectionOrderID")
    private String protectionOrderID;
    @Expose
    @SerializedName("Qty_Available")
    private double Qty_Available;
    @Expose
    @SerializedName("Qty_Long")
    private double Qty_Long;
    @Expose
    @SerializedName("Qty_Net")
    private double Qty_Net;
    @Expose
    @SerializedName("Qty_Short")
    private double Qty_Short;
    @Expose
    @SerializedName("Qty_T")
    private double Qty_T;
    @Expose
    @SerializedName("Qty_T1")
    private double Qty_T1;
    @Expose
    @SerializedName("Qty_T2")
    private double Qty_T2;
    @Expose
    @SerializedName("Qty_T3")
    private double Qty_T3;
    @Expose
    @SerializedName("RecordDate")
    private String RecordDate;
    @SerializedName("SettlementPx")
    private double SettlementPx;
    @Expose
    @SerializedName("SortOrder")
    private int SortOrder;
    @Expose
    @SerializedName("State")
    private String State;
    @Expose
    @SerializedName("StopPrice")
    private double StopPrice;
    @Expose
    @SerializedName("Swap")
    private double Swap;
    @Expose
    @SerializedName("Symbol")
    private String Symbol;
    @SerializedName("SymbolDesc")
    private String symbolDesc;
    @Expose
    @SerializedName("SymbolID")
    private int SymbolID;
    @Expose
    @SerializedName("Type")
    private String Type;
    /**
     * These two fields carry no Gson annotations and start as null and false. The shown code sets
     * them only through setContractItemSymbol and setViopSymbol.
     */
    private MTXBridgeContractItem contractItemSymbol;
    private boolean isViopSymbol;

    public String getAccountID() {
        return this.AccountID;
    }

    public double getAmount() {
        return this.Amount;
    }

    public double getAmountLong() {
        return this.AmountLong;
    }

    public double getAmountShort() {
        return this.AmountShort;
    }

    public double getAvgCost() {
        return this.AvgCost;
    }

    public double getClosingAvgPrice() {
        return this.ClosingAvgPrice;
    }

    public String getClosingDate() {
        return this.ClosingDate;
    }

    public MTXBridgeContractItem getContractItemSymbol() {
        return this.contractItemSymbol;
    }

    public double getCredit() {
        return this.Credit;
    }

    public double getDailyCost() {
        return this.DailyCost;
    }

    public double getDailyPL() {
        return this.DailyPL;
    }

    public double getDailyPL_Percent() {
        return this.DailyPL_Percent;
    }

    /**
     * Splits ExFields on "~", takes the first segment, splits that on "=" and returns the piece
     * after the first "=". For example, "1=ABC~2=XYZ" gives "ABC". It returns "" when there is no
     * such piece, and it needs ExFields to be non-null because split is called on it directly.
     */
    public String getExField1() {
        String str = "";
        String[] exfieldSplitBuf = getExFields().split("~");
        // split drops trailing empty strings, so an ExFields of just "~" yields an empty array,
        // and this check keeps index 0 in range. An empty ExFields yields one empty segment and
        // ends with "".
        if (exfieldSplitBuf.length >= 1) {
            String[] fieldNoSplit = exfieldSplitBuf[0].split("=");
            // A segment without "=", such as "ABC", or with nothing after it, such as "1=" (its
            // trailing empty piece is dropped), splits to one element and leaves the result "".
            // For "1=a=b" only "a" is returned.
            if (fieldNoSplit.length > 1) {
                str = fieldNoSplit[1];
            }
        }
        return str;
    }

    /**
     * Applies the same parsing as getExField1 to the second "~" segment. "1=ABC~2=XYZ" gives
     * "XYZ", while "1=ABC" alone has one segment and gives "". ExFields must be non-null.
     */
    public String getExField2() {
        String str = "";
        String[] exfieldSplitBuf = getExFields().split("~");
        if (exfieldSplitBuf.length >= 2) {
            String[] fieldNoSplit = exfieldSplitBuf[1].split("=");
            if (fieldNoSplit.length > 1) {
                str = fieldNoSplit[1];
            }
        }
        return str;
    }

    public String getExFields() {
        return this.ExFields;
    }

    public String getExFields2() {
        return this.ExFields2;
    }

    public double getLastPx() {
        return this.LastPx;
    }

    public double getLimitPrice() {
        return this.LimitPrice;
    }

    public double getMarginRequired() {
        return this.MarginRequired;
    }

    /**
     * Ignores the OpenPositionSize field and returns PL + DailyPL + Amount; for example, PL 10,
     * DailyPL -2.5 and Amount 1000 give 1007.5.
     */
    public double getOpenPositionSize() {
        return getPL() + getDailyPL() + getAmount();
    }

    public double getOpeningAvgPrice() {
        return this.OpeningAvgPrice;
    }

    public double getPL() {
        return this.PL;
    }

    /**
     * getPLPercent and getPL_Percent both return PL_Percent, and the pairs getPLR/getPL_r and
     * getPLUr/getPL_ur likewise share PL_r and PL_ur, so either name of a pair reads the same
     * value.
     */
    public double getPLPercent() {
        return this.PL_Percent;
    }

    public double getPLR() {
        return this.PL_r;
    }

    public double getPLUr() {
        return this.PL_ur;
    }

    public double getPL_MarketPrice() {
        return this.PL_MarketPrice;
    }

    public double getPL_Percent() {
        return this.PL_Percent;
    }

    public double getPL_r() {
        return this.PL_r;
    }

    public double getPL_ur() {
        return this.PL_ur;
    }

    public String getPositionID() {
        return this.positionID;
    }

    public int getPositionSide() {
        return this.PositionSide;
    }

    public String getProtectionOrderID() {
        return this.protectionOrderID;
    }

    /**
     * getQtyAvailable through getQtyT3 return the same fields as getQty_Available through
     * getQty_T3 below, so each Qty field has two getter names.
     */
    public double getQtyAvailable() {
        return this.Qty_Available;
    }

    public double getQtyLong() {
        return this.Qty_Long;
    }

    public double getQtyNet() {
        return this.Qty_Net;
    }

    public double getQtyShort() {
        return this.Qty_Short;
    }

    public double getQtyT() {
        return this.Qty_T;
    }

    public double getQtyT1() {
        return this.Qty_T1;
    }

    public double getQtyT2() {
        return this.Qty_T2;
    }

    public double getQtyT3() {
        return this.Qty_T3;
    }

    /**
     * Underscore-named twins of the Qty getters above, reading identical fields.
     */
    public double getQty_Available() {
        return this.Qty_Available;
    }

    public double getQty_Long() {
        return this.Qty_Long;
    }

    public double getQty_Net() {
        return this.Qty_Net;
    }

    public double getQty_Short() {
        return this.Qty_Short;
    }

    public double getQty_T() {
        return this.Qty_T;
    }

    public double getQty_T1() {
        return this.Qty_T1;
    }

    public double getQty_T2() {
        return this.Qty_T2;
    }

    public double getQty_T3() {
        return this.Qty_T3;
    }

    public String getRecordDate() {
        return this.RecordDate;
    }

    public double getSettlementPx() {
        return this.SettlementPx;
    }

    public int getSortOrder() {
        return this.SortOrder;
    }

    public String getState() {
        return this.State;
    }

    public double getStopPrice() {
        return this.StopPrice;
    }

    public double getSwap() {
        return this.Swap;
    }

    public String getSymbol() {
        return this.Symbol;
    }

    public String getSymbolDesc() {
        return this.symbolDesc;
    }

    public int getSymbolID() {
        return this.SymbolID;
    }

    public String getType() {
        return this.Type;
    }

    /**
     * Returns true only when ExFields splits on "~" into exactly three segments and the third
     * equals "3=1" exactly. "1=A~2=B~3=1" and "1=A~2=B~3=1~" (trailing empty piece dropped) give
     * true, while "1=A~2=B~3=10" or any fourth segment gives false. ExFields must be non-null.
     */
    public boolean isConsolidated() {
        String[] exfieldSplitBuf = getExFields().split("~");
        if (exfieldSplitBuf.length == 3) {
            return exfieldSplitBuf[2].equals("3=1");
        }
        return false;
    }

    public boolean isViopSymbol() {
        return this.isViopSymbol;
    }

    public void setAccountID(String accountID) {
        this.AccountID = accountID;
    }

    public void setAmount(double amount) {
        this.Amount = amount;
    }

    public void setAmountLong(double amountLong) {
        this.AmountLong = amountLong;
    }

    public void setAmountShort(double amountShort) {
        this.AmountShort = amountShort;
    }

    public void setAvgCost(double avgCost) {
        this.AvgCost = avgCost;
    }

    public void setClosingAvgPrice(double closingAvgPrice) {
        this.ClosingAvgPrice = closingAvgPrice;
    }

    public void setClosingDate(String closingDate) {
        this.ClosingDate = closingDate;
    }

    public void setContractItemSymbol(MTXBridgeContractItem contractItemSymbol) {
        this.contractItemSymbol = contractItemSymbol;
    }

    public void setCredit(double credit) {
        this.Credit = credit;
    }

    public void setDailyCost(double dailyCost) {
        this.DailyCost = dailyCost;
    }

    public void setDailyPL(double dailyPL) {
        this.DailyPL = dailyPL;
    }

    public void setDailyPL_Percent(double dailyPL_Percent) {
        this.DailyPL_Percent = dailyPL_Percent;
    }

    public void setExFields(String exFields) {
        this.ExFields = exFields;
    }

    public void setExFields2(String exFields2) {
        this.ExFields2 = exFields2;
    }

    public void setLastPx(double lastPx) {
        this.LastPx = lastPx;
    }

    public void setLimitPrice(double limitPrice) {
        this.LimitPrice = limitPrice;
    }

    public void setMarginRequired(double marginRequired) {
        this.MarginRequired = marginRequired;
    }

    public void setOpeningAvgPrice(double openingAvgPrice) {
        this.OpeningAvgPrice = openingAvgPrice;
    }

    public void setPL(double pL) {
        this.PL = pL;
    }

    /**
     * setPLPercent/setPL_Percent, setPLR/setPL_r and setPLUr/setPL_ur write the same three fields,
     * so the later call of a pair decides the value.
     */
    public void setPLPercent(double pLPercent) {
        this.PL_Percent = pLPercent;
    }

    public void setPLR(double pLR) {
        this.PL_r = pLR;
    }

    public void setPLUr(double pLUr) {
        this.PL_ur = pLUr;
    }

    public void setPL_MarketPrice(double pL_MarketPrice) {
        this.PL_MarketPrice = pL_MarketPrice;
    }

    public void setPL_Percent(double pL_Percent) {
        this.PL_Percent = pL_Percent;
    }

    public void setPL_r(double pL_r) {
        this.PL_r = pL_r;
    }

    public void setPL_ur(double pL_ur) {
        this.PL_ur = pL_ur;
    }

    public void setPositionID(String positionID) {
        this.positionID = positionID;
    }

    public void setPositionSide(int positionSide) {
        this.PositionSide = positionSide;
    }

    public void setProtectionOrderID(String protectionOrderID) {
        this.protectionOrderID = protectionOrderID;
    }

    /**
     * setQtyAvailable through setQtyT3 and setQty_Available through setQty_T3 write the same
     * fields in pairs, so whichever is called last decides the value.
     */
    public void setQtyAvailable(double qtyAvailable) {
        this.Qty_Available = qtyAvailable;
    }

    public void setQtyLong(double qtyLong) {
        this.Qty_Long = qtyLong;
    }

    public void setQtyNet(double qtyNet) {
        this.Qty_Net = qtyNet;
    }

    public void setQtyShort(double qtyShort) {
        this.Qty_Short = qtyShort;
    }

    public void setQtyT(double qtyT) {
        this.Qty_T = qtyT;
    }

    public void setQtyT1(double qtyT1) {
        this.Qty_T1 = qtyT1;
    }

    public void setQtyT2(double qtyT2) {
        this.Qty_T2 = qtyT2;
    }

    public void setQtyT3(double qtyT3) {
        this.Qty_T3 = qtyT3;
    }

    public void setQty_Available(double qty_Available) {
        this.Qty_Available = qty_Available;
    }

    public void setQty_Long(double qty_Long) {
        this.Qty_Long = qty_Long;
    }

    public void setQty_Net(double qty_Net) {
        this.Qty_Net = qty_Net;
    }

    public void setQty_Short(double qty_Short) {
        this.Qty_Short = qty_Short;
    }

    public void setQty_T(double qty_T) {
        this.Qty_T = qty_T;
    }

    public void setQty_T1(double qty_T1) {
        this.Qty_T1 = qty_T1;
    }

    public void setQty_T2(double qty_T2) {
        this.Qty_T2 = qty_T2;
    }

    public void setQty_T3(double qty_T3) {
        this.Qty_T3 = qty_T3;
    }

    public void setRecordDate(String recordDate) {
        this.RecordDate = recordDate;
    }

    public void setSettlementPx(double settlementPx) {
        this.SettlementPx = settlementPx;
    }

    public void setSortOrder(int sortOrder) {
        this.SortOrder = sortOrder;
    }

    public void setState(String state) {
        this.State = state;
    }

    public void setStopPrice(double stopPrice) {
        this.StopPrice = stopPrice;
    }

    public void setSwap(double swap) {
        this.Swap = swap;
    }

    public void setSymbol(String symbol) {
        this.Symbol = symbol;
    }

    public void setSymbolDesc(String symbolDesc) {
        this.symbolDesc = symbolDesc;
    }

    public void setSymbolID(int symbolID) {
        this.SymbolID = symbolID;
    }

    public void setType(String type) {
        this.Type = type;
    }

    /**
     * Together with setContractItemSymbol, this is the only way the shown code gives values to the
     * two fields that have no JSON key.
     */
    public void setViopSymbol(boolean viopSymbol) {
        this.isViopSymbol = viopSymbol;
    }
}
