/*
 * Extends BaseResponse with one BesFonPortfolio payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.BesFonPortfolio;

public class BesFonPortfolioResponse extends BaseResponse {
    public BesFonPortfolio besFonPortfolio;
}
