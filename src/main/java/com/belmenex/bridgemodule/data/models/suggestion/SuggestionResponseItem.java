/*
 * Holds the suggestions list under the List key of a BaseResponse; the field has no initialiser,
 * so the getter returns null when that key is absent.
 */
package com.belmenex.bridgemodule.data.models.suggestion;

import com.google.gson.annotations.SerializedName;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.List;

public class SuggestionResponseItem extends BaseResponse {

    @SerializedName("List")
    private List<SuggestionItem> suggestionItems;

    public List<SuggestionItem> getSuggestionItems() {
        return suggestionItems;
    }
}
