/*
 * Holds the reference data and live quote fields for one contract symbol as a mutable bean, and
 * builds the grid of valid prices from the lower limit to the upper limit in price-step
 * increments. getPriceList and getPriceListAsString both size their arrays through priceCount. The
 * string version formats each price with getNumOfDecimal decimals and puts two caller-supplied
 * placeholders first. Both return null when both limits are zero or when any exception is raised.
 * Several getters unbox wrapper fields into primitives, so reading one that was never set throws
 * NullPointerException.
 */
package com.evrozo.osmanli.be.models;

import com.solrera.internal.mtxutil.FormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;

public class ViopSymbol {

    /**
     * Fallback used by getNumOfDecimal when numOfDecimal is null or zero.
     */
    public static final int DEFAULT_CONTRACT_DECIMAL = 4;

    private String previousSymbol;
    private String openingDate;
    private Integer maxTradeSize;
    private String description;
    private Date expiraDate;
    private Double strikePrice;
    private Double unitSize;
    private Double priceStep;
    private Double limitUp;
    private Double limitDown;
    private Boolean isActive;
    private Boolean isTradable;
    private Boolean isSessionOpen;
    private String symbol;
    private String symbolIDStr;
    private Integer symbolID;
    private String exchangeID;
    private String exchange;
    private String symbolGroupName;
    private String symbolGroupNo;
    private String marketCode;
    private String MXSymbolID;
    private Double initialMargin;
    private Double settlementPrice;

    private String underlyingSymbol;

    /**
     * Starts at zero, which getNumOfDecimal treats the same as unset, so a new instance reports
     * four decimals.
     */
    private Integer numOfDecimal = 0;

    private Double lastPrice;
    private Double askPrice;
    private Double bidPrice;

    public Double getAskPrice() {

        return askPrice;
    }

    public Double getBidPrice() {

        return bidPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getExchange() {
        return exchange;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public Date getExpiraDate() {
        return expiraDate;
    }

    public double getInitialMargin() {
        return initialMargin;
    }

    public Double getLastPrice() {
        return lastPrice;
    }

    public Double getLimitDown() {
        return limitDown;
    }

    public Double getLimitUp() {
        return limitUp;
    }

    public String getMXSymbolID() {
        return MXSymbolID;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public int getMaxTradeSize() {
        return maxTradeSize;
    }

    /**
     * Zero counts as unset, so a contract can never report zero decimals: after setNumOfDecimal(0)
     * this still returns 4.
     */
    public int getNumOfDecimal() {

        if ((numOfDecimal == null || numOfDecimal == 0)) {
            return DEFAULT_CONTRACT_DECIMAL;
        }

        return numOfDecimal;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public String getPreviousSymbol() {
        return previousSymbol;
    }

    /**
     * Returns every price from limitDown up to limitUp inclusive when the range is an exact
     * multiple of the step. For example, limits 10.00 and 10.50 with step 0.25 give priceCount(1)
     * = (0.50 + 0.25) / 0.25 = 3, so the result is [10.00, 10.25, 10.50].
     */
    public double[] getPriceList() {

        try {
            int adet = priceCount(1);
            double[] priceList = new double[adet];
            // Unboxing a null limitDown or priceStep throws NullPointerException, which the catch
            // below turns into a null result.
            double start = limitDown;
            double step = priceStep;

            // Each price is computed from start rather than by adding step repeatedly, so rounding
            // error does not compound across iterations.
            for (int i = 0; i < adet; i++)
                priceList[i] = start + i * step;

            // Both limits zero means they were never filled in. The array is built first and then
            // discarded; priceCount gives 1 in that case.
            if ((start == 0.0d) && (limitUp == 0.0d))
                return null;

            return priceList;
        } catch (Exception e) {
            return null;
        }
    }

    public Double getPriceStep() {
        return priceStep;
    }

    public double getSettlementPrice() {
        return settlementPrice;
    }

    public double getStrikePrice() {
        return strikePrice;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolGroupName() {
        return symbolGroupName;
    }

    public String getSymbolGroupNo() {
        return symbolGroupNo;
    }

    public int getSymbolID() {
        return symbolID;
    }

    public String getSymbolIDStr() {
        return symbolIDStr;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public double getUnitSize() {
        return unitSize;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSessionOpen() {
        return isSessionOpen;
    }

    public boolean isTradable() {
        return isTradable;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAskPrice(Double askPrice) {
        this.askPrice = askPrice;
    }

    public void setBidPrice(Double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setExpiraDate(Date expiraDate) {
        this.expiraDate = expiraDate;
    }

    public void setInitialMargin(double initialMargin) {
        this.initialMargin = initialMargin;
    }

    public void setLastPrice(Double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLimitDown(Double limitDown) {
        this.limitDown = limitDown;
    }

    public void setLimitUp(Double limitUp) {
        this.limitUp = limitUp;
    }

    public void setMXSymbolID(String MXSymbolID) {
        this.MXSymbolID = MXSymbolID;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMaxTradeSize(int maxTradeSize) {
        this.maxTradeSize = maxTradeSize;
    }

    public void setNumOfDecimal(int numOfDecimal) {
        this.numOfDecimal = numOfDecimal;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setPreviousSymbol(String previousSymbol) {
        this.previousSymbol = previousSymbol;
    }

    public void setPriceStep(Double priceStep) {
        this.priceStep = priceStep;
    }

    public void setSessionOpen(boolean sessionOpen) {
        isSessionOpen = sessionOpen;
    }

    public void setSettlementPrice(double settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public void setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolGroupName(String symbolGroupName) {
        this.symbolGroupName = symbolGroupName;
    }

    public void setSymbolGroupNo(String symbolGroupNo) {
        this.symbolGroupNo = symbolGroupNo;
    }

    public void setSymbolID(int symbolID) {
        this.symbolID = symbolID;
    }

    public void setSymbolIDStr(String symbolIDStr) {
        this.symbolIDStr = symbolIDStr;
    }

    public void setTradable(boolean tradable) {
        isTradable = tradable;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

    public void setUnitSize(double unitSize) {
        this.unitSize = unitSize;
    }

    /**
     * Counts grid points as (limitUp - limitDown + extraSteps * step) / step, truncated toward
     * zero. BigDecimal.valueOf takes each double's shortest decimal form, so limits 1.0 and 1.3
     * with step 0.1 give exactly 3 + extraSteps. Plain double division would give 0.3 / 0.1 =
     * 2.9999999999999996, which truncates to 2.
     */
    private int priceCount(int extraSteps) {
        BigDecimal step = BigDecimal.valueOf(priceStep);
        return BigDecimal.valueOf(limitUp).subtract(BigDecimal.valueOf(limitDown))
                .add(step.multiply(BigDecimal.valueOf(extraSteps)))
                .divide(step, 0, RoundingMode.DOWN).intValue();
    }

    /**
     * Returns only the symbol code, which may be null if setSymbol was never called.
     */
    @Override
    public String toString() {
        return symbol;
    }

    /**
     * The array has three slots more than the number of steps: one for the inclusive upper limit
     * and two for the placeholders. With limits 10.00 and 10.50 and step 0.25 it has 5 entries:
     * empty, digit, then the three formatted prices.
     */
    public String[] getPriceListAsString(String digit, String empty) {

        try {
            // Formatter precision follows getNumOfDecimal, so unset decimals produce four-digit
            // prices.
            DecimalFormat priceFormatter = FormatUtils.createDecimalFormat(getNumOfDecimal(), '.');
            int adet = priceCount(3);
            String[] priceList = new String[adet];
            double start = (double) limitDown;
            double step = (double) priceStep;

            // the first two entries hold the given placeholders, the prices follow
            priceList[0] = empty;
            priceList[1] = digit;
            // The loop offsets by two so that index 2 holds limitDown and the last index holds the
            // upper limit.
            for (int i = 2; i < adet; i++)
                priceList[i] = priceFormatter.format(start + (i - 2) * step);

            // The result is discarded when both limits are zero, even though the placeholders were
            // already written.
            if ((start == 0.0d) && (limitUp == 0.0d))
                return null;

            return priceList;
        } catch (Exception e) {
            return null;
        }
    }

}
