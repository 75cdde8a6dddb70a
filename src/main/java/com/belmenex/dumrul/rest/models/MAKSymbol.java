/*
 * Holds one market instrument as both a Gson-mapped JSON model and a database row, carrying live
 * quote figures, period statistics, derivative and option Greek values next to static reference
 * data. Fields with @Column are backed by a MAKSymbol_Proxy created in the constructor. Their
 * getters return the in-memory value when it is set and otherwise read it from the proxy and keep
 * it, and their setters write both the field and the proxy. Fields without @Column live only in
 * this object and have plain getters and setters. Derived helpers on top of these classify the
 * instrument by exchange id and symbol type, turn the maturity string into a timestamp or a day
 * count, invert the ratio, compute an open-interest change percentage and pick locale-dependent
 * labels.
 */
package com.belmenex.dumrul.rest.models;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.DataType;
import mobile.evrozo.com.database.Table;

@Table(name = "mak_symbol")
@Keep
public class MAKSymbol extends DBEntity<MAKSymbol_Proxy> {

    /**
     * Proxy-backed fields use wrapper types such as Integer, Double and Boolean rather than
     * primitives because null is the signal that the value has not been loaded yet. The lazy
     * getters below depend on that null check.
     */
    @SerializedName("symbolId")
    @Column(name = "symbolId", dataType = DataType.INTEGER)
    private Integer symbolId;
    @SerializedName("symbolType")
    @Column(name = "symbolType")
    private String symbolType;
    private double last;
    private double ask;
    private long askSize;
    private double bid;
    private long bidSize;
    private String symbol;
    private int sideArrow;
    private double high;
    private double low;
    /**
     * The JSON key description lands in the symbolDesc column, while the field after this one
     * takes altDescription into a column named description. Because the names cross over, match
     * values by annotation rather than by field name.
     */
    @SerializedName("description")
    @Column(name = "symbolDesc")
    private String symbolDesc;
    @SerializedName("altDescription")
    @Column(name = "description")
    private String description;
    private double open;
    @SerializedName("exchangeId")
    @Column(name = "exchangeId", dataType = DataType.INTEGER)
    private Integer exchangeId;
    private double basePrice;
    @SerializedName("marketId")
    @Column(name = "marketId", dataType = DataType.INTEGER)
    private Integer marketId;
    private int priceDifference;
    private double dailyHigh;
    private double dailyLow;
    private double dailyVolume;
    private double dailyQuantity;
    private String updateDate;
    private double differencePercent;
    @SerializedName("marketCode")
    @Column(name = "marketCode")
    private String marketCode;
    @SerializedName("exchangeCode")
    @Column(name = "exchangeCode")
    private String exchangeCode;
    @SerializedName("symbolGroup")
    @Column(name = "symbolGroup")
    private String symbolGroup;
    @SerializedName("fraction")
    @Column(name = "fraction", dataType = DataType.INTEGER)
    private Integer fraction;
    @SerializedName("tradeFraction")
    @Column(name = "tradeFraction", dataType = DataType.INTEGER)
    private Integer tradeFraction;
    private double volume;
    private double difference;
    private double bookValue;
    @SerializedName("symbolCode")
    @Column(name = "symbolCode", isUnique = true)
    private String symbolCode;
    @SerializedName("stockSymbolCode")
    @Column(name = "stockSymbolCode")
    private String stockSymbolCode;
    private double priceMean;
    private double rate;
    private double monthClose;
    private double monthPriceMean;
    private double quantity;
    private double weekClose;
    private double weekPriceMean;
    private double dayClose;
    private double capital;
    private double circulationShare;
    private double weekLow;
    private double weekHigh;
    private double monthLow;
    private double monthHigh;
    private double yearLow;
    private double yearHigh;
    private double equity;
    private double circulationSharePer;
    private double days30DifPer;
    private double days7DifPer;
    private double yearPriceMean;
    @SerializedName("submarketId")
    @Column(name = "submarketId", dataType = DataType.INTEGER)
    private Integer submarketId;
    @SerializedName("sectorId")
    @Column(name = "sectorId", dataType = DataType.INTEGER)
    private Integer sectorId;
    @SerializedName("submarketCode")
    @Column(name = "submarketCode")
    private String submarketCode;
    @SerializedName("sectorCode")
    @Column(name = "sectorCode")
    private String sectorCode;
    private double marketValue;
    private double marketValueUsd;
    private double yearClose;
    private double yearDifPer;
    private boolean priceUpdate;
    private boolean sessionIsOpen;
    private double priceStep;
    private double prevYearClose;
    @SerializedName("underlying")
    @Column(name = "underlying")
    private String underlying;
    @SerializedName("multiplier")
    @Column(name = "multiplier", dataType = DataType.REAL)
    private Double multiplier;
    @SerializedName("optionType")
    @Column(name = "optionType")
    private String optionType;
    @SerializedName("optionClass")
    @Column(name = "optionClass")
    private String optionClass;
    @SerializedName("swapType")
    @Column(name = "swapType")
    private String swapType;
    @SerializedName("lastTradeDate")
    @Column(name = "lastTradeDate")
    private String lastTradeDate;
    @SerializedName("strikePrice")
    @Column(name = "strikePrice", dataType = DataType.REAL)
    private Double strikePrice;
    private double marketMakerBid;
    private double marketMakerAsk;
    private double marketMakerBidClose;
    private double marketMakerAskClose;
    private double marketMakerDifPer;
    private double volumeDiff;
    @SerializedName("maturity")
    @Column(name = "maturity")
    private String maturity;
    @SerializedName("issuer")
    @Column(name = "issuer")
    private String issuer;
    private double eqQuantity;
    private double eqPrice;
    private double eqPriceDifPer;
    private double eqRemainingBidQuantity;
    private double eqRemainingAskQuantity;
    private double eqRemainingQuantity;
    private boolean realTime;
    private double week52DifPer;
    private double lastQuantity;
    private double marValBookVal;
    private double totalTradeCount;
    private double price;
    private String period;
    private String tradeDate;
    private long changeTime;
    @Column(name = "issuerName")
    private String issuerName;
    private double settlement;
    private double breakEven;
    private double priceProceeds;
    private double netProceeds;
    private double shiftedNetProceed;
    /**
     * The annotation attributes point this column at the description column of the markets table,
     * matched on this row's marketCode. marketNameEn below does the same with descriptionEn, and
     * getMarketName chooses between the two by locale.
     */
    @Column(name = "marketNameTr", currentColumnName = "marketCode", otherTableName = "markets", otherWhereColumnName = "marketCode", otherColumnName = "description")
    private String marketNameTr;
    @Column(name = "marketNameEn", currentColumnName = "marketCode", otherTableName = "markets", otherWhereColumnName = "marketCode", otherColumnName = "descriptionEn")
    private String marketNameEn;
    @SerializedName("deleted")
    @Column(name = "deleted", dataType = DataType.BOOLEAN)
    private Boolean deleted;
    @SerializedName("actionType")
    @Column(name = "actionType")
    private String actionType;
    private double settlementPerDif;
    private double preSettlement;
    @SerializedName("ratio")
    @Column(name = "ratio", dataType = DataType.REAL)
    private Double ratio;
    private double ratioMultiplier;
    private double delta;
    private double gamma;
    private double theta;
    private double vega;
    private double rho;
    private double omega;
    private double leverage;
    private double instrinsicValue;
    private double timeValue;
    private String riskLevel;
    /**
     * The list is stored by reference by setIndexes and returned by reference from getIndexes, so
     * changes made through either side are shared.
     */
    private List<String> indexes;
    private double limitUp;
    private double limitDown;
    private double theoricalPrice;
    private double theoricelPdifPer;
    private double sensitivity;
    @SerializedName("multiSession")
    @Column(name = "multiSession", dataType = DataType.BOOLEAN)
    private Boolean multiSession;
    /**
     * The field is named isProxy, but its accessors are getProxy and setProxy.
     */
    @SerializedName("isProxy")
    @Column(name = "isProxy", dataType = DataType.BOOLEAN)
    private Boolean isProxy;
    @SerializedName("modifiedAt")
    @Column(name = "modifiedAt", dataType = DataType.REAL)
    private Double modifiedAt;
    private boolean initialData;
    @SerializedName("tradeStatus")
    @Column(name = "tradeStatus", dataType = DataType.INTEGER)
    private Integer tradeStatus;
    @SerializedName("tradeableStatus")
    @Column(name = "tradeableStatus", dataType = DataType.INTEGER)
    private Integer tradeableStatus;
    private String settlementType;
    private long openInterest;
    private double openInterestChange;
    private double impliedVolatility;

    /**
     * Every instance gets its own proxy bound to itself, including instances Gson builds through
     * this no-argument constructor. All lazy getters and syncing setters dereference
     * dataBaseProxy, so it must exist before any of them run.
     */
    public MAKSymbol() {
        dataBaseProxy = new MAKSymbol_Proxy(this);
    }

    public int getSideArrow() {
        return sideArrow;
    }

    public double getLast() {
        return last;
    }

    public double getAsk() {
        return ask;
    }

    public long getAskSize() {
        return askSize;
    }

    public double getBid() {
        return bid;
    }

    public long getBidSize() {
        return bidSize;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public String getSymbolDesc() {
        if (symbolDesc == null) {
            symbolDesc = dataBaseProxy.getSymbolDesc();
        }
        return symbolDesc;
    }

    /**
     * Returns the value Gson read from altDescription, or else the description column. This is a
     * different value from the one getSymbolDesc returns.
     */
    public String getDescription() {
        if (description == null) {
            description = dataBaseProxy.getDescription();
        }
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getDifferencePercent() {
        return differencePercent;
    }

    /**
     * The is... classification methods unbox this value. A symbol with no exchange id, either in
     * memory or from the proxy, therefore makes them throw NullPointerException.
     */
    public Integer getExchangeId() {
        if (exchangeId == null) {
            exchangeId = dataBaseProxy.getExchangeId();
        }
        return exchangeId;
    }

    public Integer getMarketId() {
        if (marketId == null) {
            marketId = dataBaseProxy.getMarketId();
        }
        return marketId;
    }

    public int getPriceDifference() {
        return priceDifference;
    }

    public double getDailyHigh() {
        return dailyHigh;
    }

    public double getDailyLow() {
        return dailyLow;
    }

    public double getDailyVolume() {
        return dailyVolume;
    }

    public double getDailyQuantity() {
        return dailyQuantity;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getMarketCode() {
        if (marketCode == null) {
            marketCode = dataBaseProxy.getMarketCode();
        }
        return marketCode;
    }

    public String getExchangeCode() {
        if (exchangeCode == null) {
            exchangeCode = dataBaseProxy.getExchangeCode();
        }
        return exchangeCode;
    }

    public String getSymbolGroup() {
        if (symbolGroup == null) {
            symbolGroup = dataBaseProxy.getSymbolGroup();
        }
        return symbolGroup;
    }

    public Integer getFraction() {
        if (fraction == null) {
            fraction = dataBaseProxy.getFraction();
        }
        return fraction;
    }

    public Integer getTradeFraction() {
        if (tradeFraction == null) {
            tradeFraction = dataBaseProxy.getTradeFraction();
        }
        return tradeFraction;
    }

    public double getVolume() {
        return volume;
    }

    public double getDifference() {
        return difference;
    }

    public double getBookValue() {
        return bookValue;
    }

    public String getSymbolCode() {
        if (symbolCode == null) {
            symbolCode = dataBaseProxy.getSymbolCode();
        }
        return symbolCode;
    }

    public String getStockSymbolCode() {
        if (stockSymbolCode == null) {
            stockSymbolCode = dataBaseProxy.getStockSymbolCode();
        }
        return stockSymbolCode;
    }

    public double getPriceMean() {
        return priceMean;
    }

    public double getRate() {
        return rate;
    }

    public double getMonthClose() {
        return monthClose;
    }

    public double getMonthPriceMean() {
        return monthPriceMean;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getWeekClose() {
        return weekClose;
    }

    public double getWeekPriceMean() {
        return weekPriceMean;
    }

    public double getDayClose() {
        return dayClose;
    }

    public double getCapital() {
        return capital;
    }

    public double getCirculationShare() {
        return circulationShare;
    }

    public double getWeekLow() {
        return weekLow;
    }

    public double getWeekHigh() {
        return weekHigh;
    }

    public double getMonthLow() {
        return monthLow;
    }

    public double getMonthHigh() {
        return monthHigh;
    }

    public double getYearLow() {
        return yearLow;
    }

    public double getYearHigh() {
        return yearHigh;
    }

    public double getEquity() {
        return equity;
    }

    public double getCirculationSharePer() {
        return circulationSharePer;
    }

    public double getDays30DifPer() {
        return days30DifPer;
    }

    public double getDays7DifPer() {
        return days7DifPer;
    }

    public double getYearPriceMean() {
        return yearPriceMean;
    }

    public Integer getSubmarketId() {
        if (submarketId == null) {
            submarketId = dataBaseProxy.getSubmarketId();
        }
        return submarketId;
    }

    public Integer getSectorId() {
        if (sectorId == null) {
            sectorId = dataBaseProxy.getSectorId();
        }
        return sectorId;
    }

    public String getSubmarketCode() {
        if (submarketCode == null) {
            submarketCode = dataBaseProxy.getSubmarketCode();
        }
        return submarketCode;
    }

    public String getSectorCode() {
        if (sectorCode == null) {
            sectorCode = dataBaseProxy.getSectorCode();
        }
        return sectorCode;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public double getMarketValueUsd() {
        return marketValueUsd;
    }

    public double getYearClose() {
        return yearClose;
    }

    public double getYearDifPer() {
        return yearDifPer;
    }

    public boolean isPriceUpdate() {
        return priceUpdate;
    }

    public boolean isSessionIsOpen() {
        return sessionIsOpen;
    }

    public double getPriceStep() {
        return priceStep;
    }

    public double getPrevYearClose() {
        return prevYearClose;
    }

    public String getUnderlying() {
        if (underlying == null) {
            underlying = dataBaseProxy.getUnderlying();
        }
        return underlying;
    }

    public Double getMultiplier() {
        if (multiplier == null) {
            multiplier = dataBaseProxy.getMultiplier();
        }
        return multiplier;
    }

    public String getOptionType() {
        if (optionType == null) {
            optionType = dataBaseProxy.getOptionType();
        }
        return optionType;
    }

    public String getOptionClass() {
        if (optionClass == null) {
            optionClass = dataBaseProxy.getOptionClass();
        }
        return optionClass;
    }

    public String getSwapType() {
        if (swapType == null) {
            swapType = dataBaseProxy.getSwapType();
        }
        return swapType;
    }

    public String getLastTradeDate() {
        if (lastTradeDate == null) {
            lastTradeDate = dataBaseProxy.getLastTradeDate();
        }
        return lastTradeDate;
    }

    public Double getStrikePrice() {
        if (strikePrice == null) {
            strikePrice = dataBaseProxy.getStrikePrice();
        }
        return strikePrice;
    }

    public double getMarketMakerBid() {
        return marketMakerBid;
    }

    public double getMarketMakerAsk() {
        return marketMakerAsk;
    }

    public double getMarketMakerBidClose() {
        return marketMakerBidClose;
    }

    public double getMarketMakerAskClose() {
        return marketMakerAskClose;
    }

    public double getMarketMakerDifPer() {
        return marketMakerDifPer;
    }

    public double getVolumeDiff() {
        return volumeDiff;
    }

    public String getMaturity() {
        if (maturity == null) {
            maturity = dataBaseProxy.getMaturity();
        }
        return maturity;
    }

    /**
     * Parses the maturity as yyyy-MM-dd in the default time zone and returns the epoch
     * milliseconds of that day's local midnight. A null, empty or unparseable maturity yields null
     * rather than 0, which is why the return type is the boxed Long. A new formatter is built on
     * each call so the non-thread-safe SimpleDateFormat is never shared.
     */
    public Long getMaturityTimestamp() {
        String date = getMaturity();
        if (date != null && !date.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
            Date dateTime;
            try {
                // parse(String) reads from the start of the text and ignores anything after a
                // match. Lenient mode, the default, rolls out-of-range fields over instead of
                // throwing.
                dateTime = sdf.parse(date);
                return dateTime.getTime();
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Counts whole days from now until the maturity's local midnight through calculateDayDiff,
     * rounding any part-day up. With now at 15:00 and maturity three days ahead, the steps land on
     * 15:00 of days 1, 2 and 3, giving 3. A maturity of today or earlier gives 0, and so does a
     * null, empty or unparseable maturity, so 0 cannot tell an expired maturity from an absent
     * one.
     */
    public int getRemainingMaturity() {
        String date = getMaturity();
        if (date != null && !date.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
            Date dateTime;
            try {

                dateTime = sdf.parse(date);

                // new Date() carries the current time of day, while the parsed maturity sits at
                // midnight. That offset is what makes a partial day count as a full one.
                return calculateDayDiff(new Date(), dateTime);
            } catch (ParseException e) {
                return 0;
            }
        }
        return 0;
    }


    public String getIssuer() {
        if (issuer == null) {
            issuer = dataBaseProxy.getIssuer();
        }
        return issuer;
    }

    public double getEqQuantity() {
        return eqQuantity;
    }

    public double getEqPrice() {
        return eqPrice;
    }

    public double getEqPriceDifPer() {
        return eqPriceDifPer;
    }

    public double getEqRemainingBidQuantity() {
        return eqRemainingBidQuantity;
    }

    public double getEqRemainingAskQuantity() {
        return eqRemainingAskQuantity;
    }

    public double getEqRemainingQuantity() {
        return eqRemainingQuantity;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public double getWeek52DifPer() {
        return week52DifPer;
    }

    public double getLastQuantity() {
        return lastQuantity;
    }

    public double getMarValBookVal() {
        return marValBookVal;
    }

    public double getTotalTradeCount() {
        return totalTradeCount;
    }

    public double getPrice() {
        return price;
    }

    public String getPeriod() {
        return period;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public String getIssuerName() {
        if (issuerName == null) {
            issuerName = dataBaseProxy.getIssuerName();
        }
        return issuerName;
    }

    public double getSettlement() {
        return settlement;
    }

    public double getBreakEven() {
        return breakEven;
    }

    public double getPriceProceeds() {
        return priceProceeds;
    }

    public double getNetProceeds() {
        return netProceeds;
    }

    public double getShiftedNetProceed() {
        return shiftedNetProceed;
    }

    public String getMarketNameTr() {
        if (marketNameTr == null) {
            marketNameTr = dataBaseProxy.getMarketNameTr();
        }
        return marketNameTr;
    }

    public String getMarketNameEn() {
        if (marketNameEn == null) {
            marketNameEn = dataBaseProxy.getMarketNameEn();
        }
        return marketNameEn;
    }

    /**
     * The result stays null when neither JSON nor the proxy supplied a value, so callers that
     * unbox it must handle null.
     */
    public Boolean getDeleted() {
        if (deleted == null) {
            deleted = dataBaseProxy.getDeleted();
        }
        return deleted;
    }

    public String getActionType() {
        if (actionType == null) {
            actionType = dataBaseProxy.getActionType();
        }
        return actionType;
    }

    public double getSettlementPerDif() {
        return settlementPerDif;
    }

    public double getPreSettlement() {
        return preSettlement;
    }

    public Double getRatio() {
        if (ratio == null) {
            ratio = dataBaseProxy.getRatio();
        }
        return ratio;
    }

    // Inverse of the ratio; a zero ratio gives zero, a missing ratio keeps the last value
    public double getRatioMultiplier() {
        // getRatio can be called up to three times, but once it returns non-null the field is
        // cached and only the first call can reach the proxy. For example, a ratio of 4.0 gives
        // 0.25 and a ratio of 0.5 gives 2.0.
        if (getRatio() != null) {
            if (getRatio().doubleValue() != 0.0) {
                ratioMultiplier = 1.0 / getRatio();
            } else {
                ratioMultiplier = 0.0;
            }
        }
        return ratioMultiplier;
    }

    public double getDelta() {
        return delta;
    }

    public double getGamma() {
        return gamma;
    }

    public double getTheta() {
        return theta;
    }

    public double getVega() {
        return vega;
    }

    public double getRho() {
        return rho;
    }

    public double getOmega() {
        return omega;
    }

    public double getLeverage() {
        return leverage;
    }

    public double getInstrinsicValue() {
        return instrinsicValue;
    }

    public double getTimeValue() {
        return timeValue;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public List<String> getIndexes() {
        return indexes;
    }

    public double getLimitUp() {
        return limitUp;
    }

    public double getLimitDown() {
        return limitDown;
    }

    public double getTheoricalPrice() {
        return theoricalPrice;
    }

    public double getTheoricelPdifPer() {
        return theoricelPdifPer;
    }

    public double getSensitivity() {
        return sensitivity;
    }

    public Boolean getMultiSession() {
        if (multiSession == null) {
            multiSession = dataBaseProxy.getMultiSession();
        }
        return multiSession;
    }

    public Boolean getProxy() {
        if (isProxy == null) {
            isProxy = dataBaseProxy.getProxy();
        }
        return isProxy;
    }

    public Double getModifiedAt() {
        if (modifiedAt == null) {
            modifiedAt = dataBaseProxy.getModifiedAt();
        }
        return modifiedAt;
    }

    public boolean isInitialData() {
        return initialData;
    }

    public Integer getTradeStatus() {
        if (tradeStatus == null) {
            tradeStatus = dataBaseProxy.getTradeStatus();
        }
        return tradeStatus;
    }

    public Integer getTradeableStatus() {
        if (tradeableStatus == null) {
            tradeableStatus = dataBaseProxy.getTradeableStatus();
        }
        return tradeableStatus;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public double getOpen() {
        return open;
    }

    // Counts the days stepped forward from currentDate until endDate is reached
    private int calculateDayDiff(Date currentDate, Date endDate) {
        // Returns 0 when currentDate is already at or after endDate, since the loop body never
        // runs.
        int dayCount = 0;
        Calendar currentCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);
        endCalendar.setTime(endDate);

        // Each step adds one calendar day in the default time zone, and add carries across month
        // and year ends. The loop runs once per day, so its cost grows with the distance. It stops
        // at the first step that is no longer before endDate, which is why a remaining part-day
        // adds a whole day.
        while (currentCalendar.before(endCalendar)) {
            currentCalendar.add(Calendar.DAY_OF_YEAR, 1);
            dayCount++;
        }
        return dayCount;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    /**
     * This field is declared between its accessors. It is memory-only, and Gson reads it from the
     * openingDate key.
     */
    private String openingDate;

    /**
     * Returns the open-interest change as a percentage of the earlier level, taken as current open
     * interest minus the change. With open interest 1200 and change 200, diff is 1000 and the
     * result is 200 / 1000 * 100 = 20. When diff is 0 the division is skipped and the last stored
     * fraction is reused, which is 0 on a fresh object, so no division by zero occurs.
     */
    public double getOpenInterestChangePercent() {
        double diff = getOpenInterest() - getOpenInterestChange();
        if (diff != 0)
            openInterestChangePercent = getOpenInterestChange() / diff;
        // The field keeps the unscaled fraction, and the * 100 is applied on each return rather
        // than stored.
        return openInterestChangePercent * 100;
    }

    /**
     * marketMaker follows the same lazy proxy pattern as the other columns, even though its field
     * is declared further down.
     */
    public String getMarketMaker() {
        if (marketMaker == null) {
            marketMaker = dataBaseProxy.getMarketMaker();
        }
        return marketMaker;
    }

    /**
     * Writes the field first and then the proxy, as the other syncing setters do.
     */
    public void setMarketMaker(String marketMaker) {
        this.marketMaker = marketMaker;
        dataBaseProxy.setMarketMaker(marketMaker);
    }

    @SerializedName("marketMaker")
    @Column(name = "marketMaker")
    private String marketMaker;
    private double openInterestChangePercent;

    public long getOpenInterest() {
        return openInterest;
    }

    public double getOpenInterestChange() {
        return openInterestChange;
    }

    public double getImpliedVolatility() {
        return impliedVolatility;
    }


    public boolean isOpenForTrade() {
        return openForTrade;
    }

    /**
     * This memory-only flag is set through setOpenForTrade, and nothing else in this class derives
     * from it.
     */
    private boolean openForTrade;

    /**
     * Viop için isFuture bakılarak vadeli işlem olup olmadığına bakar.
     */
    public boolean isFuture() {
        // Needs a non-null exchange id because isViop unboxes it. A null symbol type simply yields
        // false, since the literal is the receiver of equals.
        return isViop() && "F".equals(getSymbolType());
    }

    /**
     * Viop için isOption bakılarak opsiyon olup olmadığına bakar.
     */
    public boolean isOption() {
        // Same shape as isFuture but checks type O. Because a symbol has a single type string,
        // isFuture and isOption are never both true.
        return isViop() && "O".equals(getSymbolType());
    }

    /**
     * Borsa endeksi olup olmadığına bakar.
     */
    public boolean isBistIndex() {
        // Compares against a fixed exchange id only and does not check the symbol type, unlike
        // isShare.
        return getExchangeId().intValue() == 27;
    }

    /**
     * BIST hisse senedi olup olmadığına bakar.
     */
    public boolean isBistShareMarket() {
        return getExchangeId().intValue() == 4;
    }

    /**
     * Repeats the exchange-id comparison of isBistShareMarket inline and adds symbol type S.
     * Changing that id means changing both places.
     */
    public boolean isShare() {
        return getExchangeId().intValue() == 4 && "S".equals(getSymbolType());
    }

    /**
     * Goes through isBistShareMarket, so it shares that exchange id with isShare and differs from
     * it only by type V.
     */
    public boolean isWarrant() {
        return isBistShareMarket() && "V".equals(getSymbolType());
    }

    /**
     * Pariteye bakar.
     */
    public boolean isParity() {
        // Requires both exchange id 3 and symbol type X. Any other combination gives false.
        return getExchangeId().intValue() == 3 && "X".equals(getSymbolType());
    }


    /**
     * isFuture and isOption build on this test, so changing this id changes both of them.
     */
    public boolean isViop() {
        return getExchangeId().intValue() == 9;
    }

    /**
     * This test and the two that follow look only at the exchange id and ignore the symbol type.
     * Like the others, they unbox the id and throw when it is null.
     */
    public boolean isOpenMarket() {
        return getExchangeId().intValue() == 26;
    }

    public boolean isWorldIndex() {
        return getExchangeId().intValue() == 23;
    }


    public boolean isCryptoCurrency() {
        return getExchangeId().intValue() == 65;
    }

    public Integer getSymbolId() {
        if (symbolId == null) {
            symbolId = dataBaseProxy.getSymbolId();
        }
        return symbolId;
    }

    /**
     * The classification methods call this getter, so the first classification on a fresh object
     * may trigger a proxy read for the type.
     */
    public String getSymbolType() {
        if (symbolType == null) {
            symbolType = dataBaseProxy.getSymbolType();
        }
        return symbolType;
    }

    /**
     * Returns the label for option class C, chosen by the default locale's language. tr and en
     * each get their own text, and every other language falls back to a dash, the same dash
     * getOptionClassDescription returns for an empty class.
     */
    private String getCallString() {
        Locale locale = Locale.getDefault();
        if (locale.getLanguage().equals("tr")) {
            return "Alım";
        } else if (locale.getLanguage().equals("en")) {
            return "Buy";
        } else {
            return "-";
        }
    }

    /**
     * Mirrors getCallString and supplies the label for every option class other than C.
     */
    private String getPutString() {
        Locale locale = Locale.getDefault();
        if (locale.getLanguage().equals("tr")) {
            return "Satım";
        } else if (locale.getLanguage().equals("en")) {
            return "Sell";
        } else {
            return "-";
        }
    }

    /**
     * Any non-empty class other than C counts as a put, including unexpected codes. The comparison
     * is case-sensitive, so a lowercase c is also labelled as a put.
     */
    public String getOptionClassDescription() {
        if (getOptionClass() != null && !getOptionClass().isEmpty()) {
            return getOptionClass().equals("C") ? getCallString() : getPutString();
        }
        return "-";
    }

    /**
     * Every language other than tr falls back to the English column. The result is null when the
     * chosen lazy getter finds nothing in memory or in the proxy.
     */
    public String getMarketName() {
        if (Locale.getDefault().getLanguage().equals("tr")) {
            return getMarketNameTr();
        } else {
            return getMarketNameEn();
        }
    }

    /**
     * Delegates entirely to the proxy. The proxy has received every write made through the syncing
     * setters, but values given only to memory-only fields never reach it through this class.
     */
    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }


    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public void setDifference(double difference) {
        this.difference = difference;
    }

    public void setDifferencePercent(double differencePercent) {
        this.differencePercent = differencePercent;
    }

    public void setIndexes(List<String> indexes) {
        this.indexes = indexes;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setOpenForTrade(boolean openForTrade) {
        this.openForTrade = openForTrade;
    }

    public void setSettlementPerDif(double settlementPerDif) {
        this.settlementPerDif = settlementPerDif;
    }

    /**
     * getOpenInterestChangePercent combines this value with setOpenInterest. Set both before
     * reading the percentage, or it mixes an old value with a new one.
     */
    public void setOpenInterestChange(double openInterestChange) {
        this.openInterestChange = openInterestChange;
    }

    public void setOpenInterest(long openInterest) {
        this.openInterest = openInterest;
    }

    public void setImpliedVolatility(double impliedVolatility) {
        this.impliedVolatility = impliedVolatility;
    }

    public void setBidSize(long bidSize) {
        this.bidSize = bidSize;
    }

    public void setAskSize(long askSize) {
        this.askSize = askSize;
    }

    public void setInitialData(boolean initialData) {
        this.initialData = initialData;
    }

    /**
     * Passing null clears the cached flag, so the next getProxy call asks the proxy again.
     */
    public void setProxy(Boolean proxy) {
        isProxy = proxy;
        dataBaseProxy.setProxy(proxy);

    }

    public void setTradeableStatus(Integer tradeableStatus) {
        this.tradeableStatus = tradeableStatus;
        dataBaseProxy.setTradeableStatus(tradeableStatus);
    }

    public void setTradeStatus(Integer tradeStatus) {
        this.tradeStatus = tradeStatus;
        dataBaseProxy.setTradeStatus(tradeStatus);
    }

    /**
     * Changes the result of every is... classification method. Passing null clears the cached id,
     * so the classifiers then depend on whatever id the proxy returns.
     */
    public void setExchangeId(Integer exchangeId) {
        this.exchangeId = exchangeId;
        dataBaseProxy.setExchangeId(exchangeId);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLastTradeDate(String lastTradeDate) {
        this.lastTradeDate = lastTradeDate;
        dataBaseProxy.setLastTradeDate(lastTradeDate);
    }

    /**
     * Updates the input of getRatioMultiplier, which recomputes its value on the next call.
     */
    public void setRatio(Double ratio) {
        this.ratio = ratio;
        dataBaseProxy.setRatio(ratio);
    }

    public void setMultiplier(Double multiplier) {
        this.multiplier = multiplier;
        dataBaseProxy.setMultiplier(multiplier);
    }

    /**
     * getMaturityTimestamp and getRemainingMaturity parse the maturity afresh on each call, so no
     * derived value needs clearing here.
     */
    public void setMaturity(String maturity) {
        this.maturity = maturity;
        dataBaseProxy.setMaturity(maturity);
    }

    public void setSymbolId(Integer symbolId) {
        this.symbolId = symbolId;
        dataBaseProxy.setSymbolId(symbolId);
    }

    /**
     * Together with the exchange id, the symbol type decides isFuture, isOption, isShare,
     * isWarrant and isParity.
     */
    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
        dataBaseProxy.setSymbolType(symbolType);
    }

    public void setLast(double last) {
        this.last = last;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSideArrow(int sideArrow) {
        this.sideArrow = sideArrow;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    /**
     * Sets the value Gson reads from the description key. setDescription below handles the
     * altDescription value.
     */
    public void setSymbolDesc(String symbolDesc) {
        this.symbolDesc = symbolDesc;
        dataBaseProxy.setSymbolDesc(symbolDesc);
    }

    public void setDescription(String description) {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setMarketId(Integer marketId) {
        this.marketId = marketId;
        dataBaseProxy.setMarketId(marketId);
    }

    public void setPriceDifference(int priceDifference) {
        this.priceDifference = priceDifference;
    }

    public void setDailyHigh(double dailyHigh) {
        this.dailyHigh = dailyHigh;
    }

    public void setDailyLow(double dailyLow) {
        this.dailyLow = dailyLow;
    }

    public void setDailyVolume(double dailyVolume) {
        this.dailyVolume = dailyVolume;
    }

    public void setDailyQuantity(double dailyQuantity) {
        this.dailyQuantity = dailyQuantity;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Only the code changes here. A market name already read into marketNameTr or marketNameEn
     * stays as it was read.
     */
    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
        dataBaseProxy.setMarketCode(marketCode);
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
        dataBaseProxy.setExchangeCode(exchangeCode);
    }

    public void setSymbolGroup(String symbolGroup) {
        this.symbolGroup = symbolGroup;
        dataBaseProxy.setSymbolGroup(symbolGroup);
    }

    public void setFraction(Integer fraction) {
        this.fraction = fraction;
        dataBaseProxy.setFraction(fraction);
    }

    public void setTradeFraction(Integer tradeFraction) {
        this.tradeFraction = tradeFraction;
        dataBaseProxy.setTradeFraction(tradeFraction);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setBookValue(double bookValue) {
        this.bookValue = bookValue;
    }

    public void setSymbolCode(@NonNull String symbolCode) {
        this.symbolCode = symbolCode;
        dataBaseProxy.setSymbolCode(symbolCode);
    }

    public void setStockSymbolCode(String stockSymbolCode) {
        this.stockSymbolCode = stockSymbolCode;
        dataBaseProxy.setStockSymbolCode(stockSymbolCode);
    }

    public void setPriceMean(double priceMean) {
        this.priceMean = priceMean;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setMonthClose(double monthClose) {
        this.monthClose = monthClose;
    }

    public void setMonthPriceMean(double monthPriceMean) {
        this.monthPriceMean = monthPriceMean;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setWeekClose(double weekClose) {
        this.weekClose = weekClose;
    }

    public void setWeekPriceMean(double weekPriceMean) {
        this.weekPriceMean = weekPriceMean;
    }

    public void setDayClose(double dayClose) {
        this.dayClose = dayClose;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public void setCirculationShare(double circulationShare) {
        this.circulationShare = circulationShare;
    }

    public void setWeekLow(double weekLow) {
        this.weekLow = weekLow;
    }

    public void setWeekHigh(double weekHigh) {
        this.weekHigh = weekHigh;
    }

    public void setMonthLow(double monthLow) {
        this.monthLow = monthLow;
    }

    public void setMonthHigh(double monthHigh) {
        this.monthHigh = monthHigh;
    }

    public void setYearLow(double yearLow) {
        this.yearLow = yearLow;
    }

    public void setYearHigh(double yearHigh) {
        this.yearHigh = yearHigh;
    }

    public void setEquity(double equity) {
        this.equity = equity;
    }

    public void setCirculationSharePer(double circulationSharePer) {
        this.circulationSharePer = circulationSharePer;
    }

    public void setDays30DifPer(double days30DifPer) {
        this.days30DifPer = days30DifPer;
    }

    public void setDays7DifPer(double days7DifPer) {
        this.days7DifPer = days7DifPer;
    }

    public void setYearPriceMean(double yearPriceMean) {
        this.yearPriceMean = yearPriceMean;
    }

    public void setSubmarketId(Integer submarketId) {
        this.submarketId = submarketId;
        dataBaseProxy.setSubmarketId(submarketId);
    }

    public void setSectorId(Integer sectorId) {
        this.sectorId = sectorId;
        dataBaseProxy.setSectorId(sectorId);
    }

    public void setSubmarketCode(String submarketCode) {
        this.submarketCode = submarketCode;
        dataBaseProxy.setSubmarketCode(submarketCode);
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
        dataBaseProxy.setSectorCode(sectorCode);
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public void setMarketValueUsd(double marketValueUsd) {
        this.marketValueUsd = marketValueUsd;
    }

    public void setYearClose(double yearClose) {
        this.yearClose = yearClose;
    }

    public void setYearDifPer(double yearDifPer) {
        this.yearDifPer = yearDifPer;
    }

    public void setPriceUpdate(boolean priceUpdate) {
        this.priceUpdate = priceUpdate;
    }

    public void setSessionIsOpen(boolean sessionIsOpen) {
        this.sessionIsOpen = sessionIsOpen;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    public void setPrevYearClose(double prevYearClose) {
        this.prevYearClose = prevYearClose;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
        dataBaseProxy.setUnderlying(underlying);
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
        dataBaseProxy.setOptionType(optionType);
    }

    /**
     * getOptionClassDescription reads this value: C is labelled as a call and every other
     * non-empty value as a put.
     */
    public void setOptionClass(String optionClass) {
        this.optionClass = optionClass;
        dataBaseProxy.setOptionClass(optionClass);
    }

    public void setSwapType(String swapType) {
        this.swapType = swapType;
        dataBaseProxy.setSwapType(swapType);
    }

    public void setStrikePrice(Double strikePrice) {
        this.strikePrice = strikePrice;
        dataBaseProxy.setStrikePrice(strikePrice);
    }

    public void setMarketMakerBid(double marketMakerBid) {
        this.marketMakerBid = marketMakerBid;
    }

    public void setMarketMakerAsk(double marketMakerAsk) {
        this.marketMakerAsk = marketMakerAsk;
    }

    public void setMarketMakerBidClose(double marketMakerBidClose) {
        this.marketMakerBidClose = marketMakerBidClose;
    }

    public void setMarketMakerAskClose(double marketMakerAskClose) {
        this.marketMakerAskClose = marketMakerAskClose;
    }

    public void setMarketMakerDifPer(double marketMakerDifPer) {
        this.marketMakerDifPer = marketMakerDifPer;
    }

    public void setVolumeDiff(double volumeDiff) {
        this.volumeDiff = volumeDiff;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
        dataBaseProxy.setIssuer(issuer);
    }

    public void setEqQuantity(double eqQuantity) {
        this.eqQuantity = eqQuantity;
    }

    public void setEqPrice(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public void setEqPriceDifPer(double eqPriceDifPer) {
        this.eqPriceDifPer = eqPriceDifPer;
    }

    public void setEqRemainingBidQuantity(double eqRemainingBidQuantity) {
        this.eqRemainingBidQuantity = eqRemainingBidQuantity;
    }

    public void setEqRemainingAskQuantity(double eqRemainingAskQuantity) {
        this.eqRemainingAskQuantity = eqRemainingAskQuantity;
    }

    public void setEqRemainingQuantity(double eqRemainingQuantity) {
        this.eqRemainingQuantity = eqRemainingQuantity;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public void setWeek52DifPer(double week52DifPer) {
        this.week52DifPer = week52DifPer;
    }

    public void setLastQuantity(double lastQuantity) {
        this.lastQuantity = lastQuantity;
    }

    public void setMarValBookVal(double marValBookVal) {
        this.marValBookVal = marValBookVal;
    }

    public void setTotalTradeCount(double totalTradeCount) {
        this.totalTradeCount = totalTradeCount;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
        dataBaseProxy.setIssuerName(issuerName);
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
    }

    public void setBreakEven(double breakEven) {
        this.breakEven = breakEven;
    }

    public void setPriceProceeds(double priceProceeds) {
        this.priceProceeds = priceProceeds;
    }

    public void setNetProceeds(double netProceeds) {
        this.netProceeds = netProceeds;
    }

    public void setShiftedNetProceed(double shiftedNetProceed) {
        this.shiftedNetProceed = shiftedNetProceed;
    }

    /**
     * Passing null lets getDeleted fall back to the proxy on its next call.
     */
    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
        dataBaseProxy.setDeleted(deleted);
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
        dataBaseProxy.setActionType(actionType);
    }

    public void setPreSettlement(double preSettlement) {
        this.preSettlement = preSettlement;
    }

    public void setDelta(double delta) {
        this.delta = delta;
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public void setVega(double vega) {
        this.vega = vega;
    }

    public void setRho(double rho) {
        this.rho = rho;
    }

    public void setOmega(double omega) {
        this.omega = omega;
    }

    public void setLeverage(double leverage) {
        this.leverage = leverage;
    }

    public void setInstrinsicValue(double instrinsicValue) {
        this.instrinsicValue = instrinsicValue;
    }

    public void setTimeValue(double timeValue) {
        this.timeValue = timeValue;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setLimitUp(double limitUp) {
        this.limitUp = limitUp;
    }

    public void setLimitDown(double limitDown) {
        this.limitDown = limitDown;
    }

    public void setTheoricalPrice(double theoricalPrice) {
        this.theoricalPrice = theoricalPrice;
    }

    public void setTheoricelPdifPer(double theoricelPdifPer) {
        this.theoricelPdifPer = theoricelPdifPer;
    }

    public void setSensitivity(double sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setMultiSession(Boolean multiSession) {
        this.multiSession = multiSession;
        dataBaseProxy.setMultiSession(multiSession);
    }

    /**
     * Like the other syncing setters, this writes the field first and then the proxy, and a null
     * clears the cache so getModifiedAt asks the proxy again.
     */
    public void setModifiedAt(Double modifiedAt) {
        this.modifiedAt = modifiedAt;
        dataBaseProxy.setModifiedAt(modifiedAt);
    }

}
