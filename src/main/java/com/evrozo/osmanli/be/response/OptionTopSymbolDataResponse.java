/*
 * Extends BaseResponse with one OptionTopSymbolDataModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.OptionTopSymbolDataModel;

public class OptionTopSymbolDataResponse extends BaseResponse {
    public OptionTopSymbolDataModel optionTopSymbolDataModel;
}
