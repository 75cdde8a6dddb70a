/*
 * Carries a single public result field of type FundCancelOrder.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundCancelOrder;

public class FundCancelOrderModel {
    public FundCancelOrder result;
}
