/*
 * The kinds of instrument an NDChartInstrument can be tagged with.
 */
package com.veldefen.common;

public enum NDChartInstrumentType {
    FOREX, INDEX, STOCK, BOND, FUND, FUTURE, OPTION, WARRANT, FORWARD, WINNER, LOSER
}
