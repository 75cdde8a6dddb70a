/*
 * Carries a single public result field of type SummaryReportResult.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.SummaryReportResult;

public class PortfolioSummaryReportModel {
    public SummaryReportResult result;
}
