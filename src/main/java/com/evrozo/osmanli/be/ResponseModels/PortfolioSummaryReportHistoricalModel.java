/*
 * Carries a single public result field of type SummaryReportHistoricalResult.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.SummaryReportHistoricalResult;

public class PortfolioSummaryReportHistoricalModel {
    public SummaryReportHistoricalResult result;
}
