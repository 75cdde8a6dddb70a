/*
 * Carries a single public result field of type FundNewOrderResult.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundNewOrderResult;

public class FundNewOrdersModel {
    public FundNewOrderResult result;
}
