package com.veldefen.common;

/**
 * Bars answered to a snapshot request: arrays of one length, index i is one bar, times in seconds.
 */
public interface NDChartSnapshotResponse {

    double[] getTimeStamps();

    double[] getOpens();

    double[] getHighs();

    double[] getLows();

    double[] getCloses();

    double[] getVolumes();
}
