package com.veldefen.nfta.client.custom;

/**
 * The kinds of analyses monitoring session.
 */
public enum Type {
    MONITOR_FULL_ANALYSES, MONITOR_LAST_ANALYSIS, SNAPSHOT_TEST_ANALYSES
}
