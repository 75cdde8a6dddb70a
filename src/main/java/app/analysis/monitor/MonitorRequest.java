/*
 * Monitor submission that passes its target config and listener to AnalysisMonitor.
 */
package app.analysis.monitor;

import app.pelrefen.dto.analyses.AnalysesConfigDto;

public class MonitorRequest extends AnalysisMonitor {
    public MonitorRequest(final AnalysesConfigDto target, final ResultListener listener) {
        super(target, listener);
    }
}
