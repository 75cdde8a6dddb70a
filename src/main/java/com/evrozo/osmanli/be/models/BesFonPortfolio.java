/*
 * Response carrying a numeric id and a list of BesInfoPortfolioInfoItem entries, on top of the
 * fields inherited from BaseResponseError.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.models.besinfoportfolio.BesInfoPortfolioInfoItem;
import com.evrozo.osmanli.be.response.BaseResponseError;

import java.util.List;

public class BesFonPortfolio extends BaseResponseError {

    public int id;
    public List<BesInfoPortfolioInfoItem> result;
}
