/*
 * Extends BaseResponse with one FundCancelOrderModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundCancelOrderModel;

public class FundCancelOrderResponse extends BaseResponse {
    public FundCancelOrderModel cancelOrderModel;
}
