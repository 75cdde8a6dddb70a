/*
 * Request context bound to the analyses configuration, which forwards the config and listener
 * unchanged to its superclass.
 */
package app.analysis.monitor;

import app.pelrefen.dto.analyses.AnalysesConfigDto;

public class AnalysisMonitor extends RequestContext<AnalysesConfigDto> {

    public AnalysisMonitor(AnalysesConfigDto config, ResultListener resultListener) {
        super(config, resultListener);
    }

}
