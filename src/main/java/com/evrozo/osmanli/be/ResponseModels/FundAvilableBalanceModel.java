/*
 * Carries a single public result field of type FundAvilableBalance.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundAvilableBalance;

public class FundAvilableBalanceModel {
    public FundAvilableBalance result;
}
