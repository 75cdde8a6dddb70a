/*
 * Extends BaseResponse with one FunBasicInfoModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.FunBasicInfoModel;

public class FundBasicInfoResponse extends BaseResponse {
    public FunBasicInfoModel funBasicInfoModel;
}
