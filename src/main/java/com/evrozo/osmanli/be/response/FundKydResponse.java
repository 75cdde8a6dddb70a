/*
 * Public FunKydItem list, null until set, plus a ResponseResult the constructor creates, on top of
 * BaseResponse.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.FunKydItem;
import com.evrozo.osmanli.be.models.ResponseResult;

import java.util.ArrayList;

public class FundKydResponse extends BaseResponse {
    public ResponseResult responseResult;
    public ArrayList<FunKydItem> funKydItems;

    public FundKydResponse() {
        responseResult = new ResponseResult();
    }
}
