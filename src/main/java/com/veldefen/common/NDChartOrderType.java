/*
 * Order kinds: a take-profit limit order or a stop-loss order.
 */
package com.veldefen.common;

public enum NDChartOrderType {
    LIMIT_TP, STOP_LOSS
}
