/*
 * Extends BaseResponse with one FundOrdersModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundOrdersModel;

public class FundOrdersResponse extends BaseResponse {
    public FundOrdersModel fundOrdersModel;
}
