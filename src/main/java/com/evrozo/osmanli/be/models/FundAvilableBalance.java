/*
 * Balance response that holds bakiye as a string on top of the fields from BaseResponseError.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class FundAvilableBalance extends BaseResponseError {

    public String bakiye;
}
