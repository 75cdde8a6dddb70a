/*
 * Extends BaseResponse with one FundAvilableBalanceModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundAvilableBalanceModel;

public class FundAvilableBalanceResponse extends BaseResponse {
    public FundAvilableBalanceModel fundAvilableBalanceModel;
}
