/*
 * Extends BaseResponse with one PortfolioSummaryReportHistoricalModel payload field and no other
 * members.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.PortfolioSummaryReportHistoricalModel;

public class PortfolioSummaryReportHistoricalResponse extends BaseResponse {
    public PortfolioSummaryReportHistoricalModel portfolioSummaryReportHistoricalModel;
}
