/*
 * Pairs one ViopCollateralItem, not an array, with the inherited BaseResponseError state.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class ViopCollateralResult extends BaseResponseError {
    public ViopCollateralItem items;
}
