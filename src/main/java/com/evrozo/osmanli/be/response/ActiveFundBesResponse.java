/*
 * Extends BaseResponse with a single ActiveBes payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.ActiveBes;

public class ActiveFundBesResponse extends BaseResponse {
    public ActiveBes besModel;
}
