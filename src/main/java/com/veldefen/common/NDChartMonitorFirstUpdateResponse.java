/*
 * Marks the first update of a monitor request and adds no methods.
 */
package com.veldefen.common;

public interface NDChartMonitorFirstUpdateResponse extends NDChartMonitorUpdateResponse {
}
