/*
 * Chart API config that also carries the analyses provider settings, which ExtendedConfigParser
 * fills when it meets an analyses_config tag.
 */
package app.chart.config.parser;

import app.pelrefen.dto.analyses.AnalysesConfigDto;

import com.veldefen.common.NDChartApiConfig;

/**
 * Extensible config for analyses providers.
 */

public class AnalysesChartConfig extends NDChartApiConfig {

    public AnalysesConfigDto analyses;

    public AnalysesConfigDto getAnalyses() {
        return analyses;
    }

    public void setAnalyses(AnalysesConfigDto analyses) {
        this.analyses = analyses;
    }
}
