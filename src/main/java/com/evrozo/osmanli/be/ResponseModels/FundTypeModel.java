/*
 * Carries a single public result field of type FundTypeItems.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.FundTypeItems;

public class FundTypeModel {
    public FundTypeItems result;
}
