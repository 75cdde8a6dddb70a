/*
 * Carries a single public result field of type FundDetail.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundDetail;

public class FundDetailModel {
    public FundDetail result;
}
