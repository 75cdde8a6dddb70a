/*
 * Carries a single public result field of type FundPortfolioItems.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundPortfolioItems;

public class FundPortfolioModel {
    public FundPortfolioItems result;
}
