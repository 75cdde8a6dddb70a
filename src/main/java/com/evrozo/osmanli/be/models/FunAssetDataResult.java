/*
 * Result payload that adds an array of FunAssetDataItem entries to the fields from
 * BaseResponseError.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class FunAssetDataResult extends BaseResponseError {

    public FunAssetDataItem[] items;
}
