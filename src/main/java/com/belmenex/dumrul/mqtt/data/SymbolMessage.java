/*
 * Extends the common market data set with fields for a plain symbol, such as equity, market value,
 * capital and equilibrium figures, so an implementation must provide its own members and every
 * CommonMessage member. Each field is a has-check plus a getter, so a partial update can leave
 * fields absent rather than zeroed.
 */
package com.belmenex.dumrul.mqtt.data;

public interface SymbolMessage extends CommonMessage {

    boolean hasEquity();
    double getEquity();

    boolean hasMarketValue();
    double getMarketValue();

    boolean hasNetProceeds();
    double getNetProceeds();

    boolean hasPriceProceeds();
    double getPriceProceeds();

    boolean hasPeriod();
    String getPeriod();

    boolean hasSymbolType();
    String getSymbolType();

    boolean hasSymbolGroup();
    String getSymbolGroup();

    boolean hasTradeFraction();
    int getTradeFraction();

    boolean hasWeek52DifPer();
    double getWeek52DifPer();

    boolean hasCapital();
    double getCapital();

    boolean hasBasePrice();
    double getBasePrice();

    boolean hasMarketValueUsd();
    double getMarketValueUsd();

    boolean hasCirculationShare();
    double getCirculationShare();

    boolean hasStockSymbolCode();
    String getStockSymbolCode();

    boolean hasMarValBookVal();
    double getMarValBookVal();

    /**
     * Session state is a plain boolean, so only hasSessionIsOpen shows whether the update carried
     * it at all.
     */
    boolean hasSessionIsOpen();
    boolean getSessionIsOpen();

    boolean hasEqPrice();
    double getEqPrice();

    boolean hasEqQuantity();
    double getEqQuantity();

    boolean hasEqRemainingBidQuantity();
    double getEqRemainingBidQuantity();

    boolean hasEqRemainingAskQuantity();
    double getEqRemainingAskQuantity();

    boolean hasShiftedNetProceed();
    double getShiftedNetProceed();

    boolean hasDays7DifPer();
    double getDays7DifPer();

    boolean hasDays30DifPer();
    double getDays30DifPer();

    boolean hasCirculationSharePer();
    double getCirculationSharePer();
}
