/*
 * Extends BaseResponse with one ActiveFund payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.ActiveFund;

public class ActiveFundsResponse extends BaseResponse {
    public ActiveFund activeFundModel;
}
