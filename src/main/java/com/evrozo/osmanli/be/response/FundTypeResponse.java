/*
 * Extends BaseResponse with one FundTypeModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundTypeModel;

public class FundTypeResponse extends BaseResponse {
    public FundTypeModel fundTypeModel;
}
