/*
 * Extends BaseResponse with one FundPortfolioModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundPortfolioModel;

public class FundPortfolioResponse extends BaseResponse {
    public FundPortfolioModel fundPortfolioModel;
}
