/*
 * Adds a BesModel and a ResponseResult, created in the constructor, to BaseResponse's status and
 * error fields.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.BesModel;
import com.evrozo.osmanli.be.models.ResponseResult;

public class ActiveBesResponse extends BaseResponse {
    public ResponseResult responseResult;
    public BesModel besModel;

    public ActiveBesResponse() {
        responseResult = new ResponseResult();
    }
}
