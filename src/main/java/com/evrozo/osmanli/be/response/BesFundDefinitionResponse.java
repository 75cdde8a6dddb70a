/*
 * Extends BaseResponse with one BesFundDefinitionModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.BesFundDefinitionModel;

public class BesFundDefinitionResponse extends BaseResponse {
    public BesFundDefinitionModel besFundDefinitionModel;
}
