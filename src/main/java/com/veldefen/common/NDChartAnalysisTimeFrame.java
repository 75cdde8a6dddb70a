package com.veldefen.common;

/**
 * The time frames of partner analyses, each with the number the analyses requests carry.
 */
public enum NDChartAnalysisTimeFrame {
    INTRADAY(1), SHORT_TERM(2), MEDIUM_TERM(3);

    private final int value;

    NDChartAnalysisTimeFrame(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static NDChartAnalysisTimeFrame valueOf(int value) {
        for (NDChartAnalysisTimeFrame timeFrame : values()) {
            if (timeFrame.value == value) {
                return timeFrame;
            }
        }
        throw new IllegalArgumentException("No analysis time frame " + value);
    }
}
