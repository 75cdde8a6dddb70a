/*
 * Gson response model that adds one string read from the JSON key "UTCDate" to BaseResponse's
 * fields.
 */
package com.belmenex.bridgemodule.data.models;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

public class DateResponse extends BaseResponse {
    @SerializedName("UTCDate")
    private String utcDate;

    public String getUtcDate() {
        return utcDate;
    }

}
