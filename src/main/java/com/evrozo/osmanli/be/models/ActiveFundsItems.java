/*
 * Result payload that bundles fund categories, founders and fund records as three separate arrays
 * on top of BaseResponseError.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class ActiveFundsItems extends BaseResponseError {

    public FundCategory[] categories;
    public FundFounder[] founders;
    public ActiveFunds[] items;
}
