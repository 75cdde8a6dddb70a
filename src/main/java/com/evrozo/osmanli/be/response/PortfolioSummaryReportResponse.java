/*
 * Extends BaseResponse with one PortfolioSummaryReportModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.PortfolioSummaryReportModel;

public class PortfolioSummaryReportResponse extends BaseResponse {
    public PortfolioSummaryReportModel portfolioSummaryReportModel;
}
