/*
 * Carries a single public result field of type FundExtreResult.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundExtreResult;

public class FundExtreModel {
    public FundExtreResult result;
}
