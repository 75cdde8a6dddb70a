/*
 * Like ActiveBesResponse, but its besModel field holds a BesTypeModel; the ResponseResult is
 * created up front.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.BesTypeModel;
import com.evrozo.osmanli.be.models.ResponseResult;

public class ActiveBesTypeResponse extends BaseResponse {
    public ResponseResult responseResult;
    public BesTypeModel besModel;

    public ActiveBesTypeResponse() {
        responseResult = new ResponseResult();
    }
}
