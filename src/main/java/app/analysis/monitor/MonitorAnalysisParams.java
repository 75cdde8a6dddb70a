/*
 * Analysis monitor that adds a public minimum count, set through setLimit, and includes it with
 * inherited fields in its string form. Construction only forwards to the parent.
 */
package app.analysis.monitor;

import app.pelrefen.dto.analyses.AnalysesConfigDto;

/**
 * Analysis monitor with a minimum count that defaults to 1. setLimit accepts any value.
 */
public class MonitorAnalysisParams extends AnalysisMonitor {

    // parameters
    public int minCount = 1;

    public MonitorAnalysisParams(AnalysesConfigDto config, ResultListener listener) {
        super(config, listener);
    }

    public void setLimit(int minCount) {
        this.minCount = minCount;
    }

    @Override
    public String toString() {
        return "MonitorAnalysisParams [minCount=" + minCount + ", nftaConfigDto=" + target + ", mic=" + library + ", symbol=" + symbol + ", isin=" + namespace + ", ticker=" + filePath + ", listener=" + listener + ", ric=" + fileName + "]";
    }
}
