/*
 * Bar counts returned by getBarCount for each view. YEARLY gives 50 and MONTHLY gives 600. The
 * general and intraday cases mostly give 1000. Symbol-detail and market-summary views have their
 * own limits, e.g. SYMBOL_DETAIL_ONE_DAY gives 180.
 */
package com.belmenex.dumrul.rest.models;

public enum CountParameter {

    YEARLY(50), MONTHLY(600), GENERAL(1000), WEEKLY(1000), DAILY(1000), HOUR_FOUR(1000), HOUR_TWO(1000),
    HOUR_ONE(1000), MIN_30(1000), MIN_15(1000), MIN_10(1000), MIN_5(1000), MIN_1(1000), SYMBOL_DETAIL_ONE_DAY(180),
    SYMBOL_DETAIL_ONE_HOUR(720), SYMBOL_DETAIL_ONE_MIN(1000), SYMBOL_DETAIL_FIVE_MIN(1000), MARKET_SUMMARY_MINUTE(240);

    private int count;

    CountParameter(int count) {
        this.count = count;
    }

    public int getBarCount() {
        return count;
    }
}
