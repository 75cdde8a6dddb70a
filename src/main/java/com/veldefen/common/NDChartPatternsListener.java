/*
 * Callbacks for when a time frame's analyses arrive and when the last analysis updates.
 */
package com.veldefen.common;

public interface NDChartPatternsListener extends NDChartListener {

    void onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame timeFrame);

    void onLastAnalysisUpdate(NDChartAnalysisObject analysisObject);
}
