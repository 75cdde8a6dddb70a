/*
 * Extends BaseResponse with one BorsaDirectLoginModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.BorsaDirectLoginModel;

public class BorsaDirectLoginResponse extends BaseResponse {
    public BorsaDirectLoginModel borsaDirectLoginModel;
}
