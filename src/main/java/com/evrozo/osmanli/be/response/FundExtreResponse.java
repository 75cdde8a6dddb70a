/*
 * Extends BaseResponse with one FundExtreModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.FundExtreModel;

public class FundExtreResponse extends BaseResponse {
    public FundExtreModel fundExtreModel;
}
