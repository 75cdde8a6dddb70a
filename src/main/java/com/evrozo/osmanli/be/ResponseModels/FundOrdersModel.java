/*
 * Carries a single public result field of type FundOrderItems.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundOrderItems;

public class FundOrdersModel {
    public FundOrderItems result;
}
