package com.veldefen.common;

/**
 * One live update of a monitored chart; the time stamp is in seconds.
 */
public interface NDChartMonitorUpdateResponse {

    double getTimeStamp();

    double getClose();

    double getVolume();

    double getOpenInterest();
}
