/*
 * Adds derivative-specific fields to the common market data set, so an implementation must also
 * supply every CommonMessage member. Each field again comes as a has-check and a getter, with most
 * values double, open interest as long and text fields such as maturity and underlying as String.
 */
package com.belmenex.dumrul.mqtt.data;

public interface DerivativeMessage extends CommonMessage {

    boolean hasSettlement();
    double getSettlement();

    boolean hasRate();
    double getRate();

    boolean hasRiskLevel();
    String getRiskLevel();

    boolean hasTheoricalPrice();
    double getTheoricalPrice();

    boolean hasSevenDaysDifPer();
    double getSevenDaysDifPer();

    boolean hasThirtyDaysDifPer();
    double getThirtyDaysDifPer();

    boolean hasStrikePrice();
    double getStrikePrice();

    boolean hasMaturity();
    String getMaturity();

    boolean hasUnderlying();
    String getUnderlying();

    boolean hasMarketMaker();
    String getMarketMaker();

    boolean hasMarketMakerBid();
    double getMarketMakerBid();

    boolean hasMarketMakerAsk();
    double getMarketMakerAsk();

    boolean hasMarketMakerBidClose();
    double getMarketMakerBidClose();

    boolean hasMarketMakerAskClose();
    double getMarketMakerAskClose();

    /**
     * Open interest is a long count while its change is a double, so the two are not the same
     * numeric type.
     */
    boolean hasOpenInterest();
    long getOpenInterest();

    boolean hasOptionClass();
    String getOptionClass();

    boolean hasOpenInterestChange();
    double getOpenInterestChange();

    boolean hasFiftytwoWeekDifPer();
    double getFiftytwoWeekDifPer();

    boolean hasPreSettlement();
    double getPreSettlement();

    boolean hasTheoricelPDifPer();
    double getTheoricelPDifPer();

    boolean hasSettlementPerDif();
    double getSettlementPerDif();
}
