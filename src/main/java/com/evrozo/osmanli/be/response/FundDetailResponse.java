/*
 * Extends BaseResponse with one FundDetailModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundDetailModel;

public class FundDetailResponse extends BaseResponse {
    public FundDetailModel fundDetailModel;
}
