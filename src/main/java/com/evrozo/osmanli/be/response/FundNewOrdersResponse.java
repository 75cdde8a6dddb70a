/*
 * Extends BaseResponse with one FundNewOrdersModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundNewOrdersModel;

public class FundNewOrdersResponse extends BaseResponse {
    public FundNewOrdersModel fundNewOrdersModel;
}
