/*
 * Public ViopCollateralResult plus a ResponseResult built in the constructor, so only result
 * starts null.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.ResponseResult;
import com.evrozo.osmanli.be.models.ViopCollateralResult;

public class ViopCollateralResponse extends BaseResponse {
    public ViopCollateralResult result;
    public ResponseResult responseResult;

    public ViopCollateralResponse() {
        responseResult = new ResponseResult();
    }
}
