/*
 * Gson response that adds the list of agreement items under the JSON key "Item" to BaseResponse's
 * fields.
 */
package com.belmenex.bridgemodule.data.models.agreementlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.List;

public class AgreementListResponse extends BaseResponse {

    /**
     * Stays null when "Item" is absent; the accessors below expose it as the agreement list.
     */
    @Expose
    @SerializedName("Item")
    private List<AgreementItem> agreementItem = null;

    public List<AgreementItem> getAgreementList() {
        return agreementItem;
    }

    public void setAgreementList(List<AgreementItem> agreementItem) {
        this.agreementItem = agreementItem;
    }
}
