/*
 * Carries a numeric id and a BannerForm object in public fields.
 */
package com.evrozo.osmanli.be.ResponseModels;

import com.evrozo.osmanli.be.models.BannerForm;

public class BannerFormModel {
    public int id;
    public BannerForm result;
}
