/*
 * Extends BaseResponse with one BannerFormModel payload field.
 */
package com.evrozo.osmanli.be.response;

import com.evrozo.osmanli.be.ResponseModels.BannerFormModel;

public class BannerFormResponse extends BaseResponse {
    public BannerFormModel bannerFormModel;
}
