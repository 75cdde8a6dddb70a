/*
 * Describes the read-only view of a market data update shared by symbol and derivative messages,
 * as a has-check and a getter for each field: identity, prices, sizes, daily figures, then yearly,
 * monthly and weekly aggregates. The getters return primitives such as double, int and long, which
 * cannot signal absence, so callers need the matching has method to tell a field missing from the
 * update from one sent as zero.
 */
package com.belmenex.dumrul.mqtt.data;

public interface CommonMessage {

    boolean hasSymbolId();
    int getSymbolId();

    boolean hasSymbolCode();
    String getSymbolCode();

    boolean hasSymbolDesc();
    String getSymbolDesc();

    boolean hasLast();
    double getLast();

    boolean hasOpen();
    double getOpen();

    boolean hasHigh();
    double getHigh();

    boolean hasLow();
    double getLow();

    boolean hasBid();
    double getBid();

    /**
     * Bid and ask sizes are long, while most other quantities here are double.
     */
    boolean hasBidSize();
    long getBidSize();

    boolean hasAsk();
    double getAsk();

    boolean hasAskSize();
    long getAskSize();

    boolean hasVolume();
    double getVolume();

    boolean hasDifference();
    double getDifference();

    boolean hasDifferencePercent();
    double getDifferencePercent();

    boolean hasQuantity();
    double getQuantity();

    boolean hasFractionCount();
    int getFractionCount();

    boolean hasLimitDown();
    double getLimitDown();

    boolean hasLimitUp();
    double getLimitUp();

    boolean hasLastQuantity();
    double getLastQuantity();

    /**
     * Dates arrive as String, so parsing and format are left to the caller.
     */
    boolean hasTradeDate();
    String getTradeDate();

    boolean hasDayClose();
    double getDayClose();

    boolean hasUpdateDate();
    String getUpdateDate();

    boolean hasTotalTradeCount();
    double getTotalTradeCount();

    boolean hasDailyHigh();
    double getDailyHigh();

    boolean hasDailyLow();
    double getDailyLow();

    boolean hasDailyVolume();
    double getDailyVolume();

    boolean hasDailyQuantity();
    double getDailyQuantity();

    boolean hasPriceMean();
    double getPriceMean();

    boolean hasActionType();
    String getActionType();

    /**
     * hasOpenForTrade is the only way to tell an absent flag from a false one, since the getter
     * returns a plain boolean.
     */
    boolean hasOpenForTrade();
    boolean getOpenForTrade();

    boolean hasPriceStep();
    double getPriceStep();

    /**
     * Kept as deprecated members, yet implementations still have to provide both.
     */
    @Deprecated
    boolean hasBrutSwap();
    @Deprecated
    int getBrutSwap();


    // YEARLY DATA


    boolean hasYearClose();
    double getYearClose();

    boolean hasYearHigh();
    double getYearHigh();

    boolean hasYearLow();
    double getYearLow();

    boolean hasPrevYearClose();
    double getPrevYearClose();

    boolean hasYearPriceMean();
    double getYearPriceMean();


    // MONTHLY DATA


    boolean hasMonthHigh();
    double getMonthHigh();

    boolean hasMonthLow();
    double getMonthLow();

    boolean hasMonthClose();
    double getMonthClose();

    boolean hasMonthPriceMean();
    double getMonthPriceMean();


    // WEEKLY DATA


    boolean hasWeekHigh();
    double getWeekHigh();
    
    boolean hasWeekLow();
    double getWeekLow();

    boolean hasWeekClose();
    double getWeekClose();

    boolean hasWeekPriceMean();
    double getWeekPriceMean();
}
