/*
 * An analysis drawn as a trend line, giving its JSON data, its time frame and whether it is the
 * latest analysis.
 */
package com.veldefen.common;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NDChartAnalysisObject extends NDChartTrendLineObject {

    public NDChartAnalysisObject(String name) {
        super(name);
    }

    public abstract JSONObject getJsonData() throws JSONException;

    public abstract NDChartAnalysisTimeFrame getTimeframe();

    public abstract boolean isLastAnalysis();
}
