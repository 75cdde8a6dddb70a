package com.veldefen.nfta.client.custom;

/**
 * The kinds of analyses request sessions the chart keeps: the latest analysis of each time frame,
 * the full analysis list, and the one-off snapshot that checks which analyses exist.
 */
public enum Type {
    MONITOR_LAST_ANALYSIS, MONITOR_FULL_ANALYSES, SNAPSHOT_TEST_ANALYSES
}
