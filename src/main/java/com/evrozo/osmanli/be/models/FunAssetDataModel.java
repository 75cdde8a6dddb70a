/*
 * Response envelope that pairs a numeric id with a FunAssetDataResult payload.
 */
package com.evrozo.osmanli.be.models;

public class FunAssetDataModel {

    public int id;
    public FunAssetDataResult result;
}
