/*
 * Extends BaseResponse with one FunAssetDataModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.models.FunAssetDataModel;

public class FundAssetDataResponse extends BaseResponse {
    public FunAssetDataModel funAssetDataModel;
}
