/*
 * Holds one research subcategory's description, ID and name as strings read by Gson.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeSubCategory {

    @SerializedName("CategoryDescription")
    @Expose
    private String CategoryDescription;

    @SerializedName("CategoryId")
    @Expose
    private String CategoryId;

    /**
     * The JSON key is CategoryName, while the field and its accessors use CategoryIdName. Renaming
     * the field keeps the mapping, but changing the annotation breaks it.
     */
    @SerializedName("CategoryName")
    @Expose
    private String CategoryIdName;

    public String getCategoryDescription() {
        return CategoryDescription;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryIdName() {
        return CategoryIdName;
    }

    /**
     * Setters reach the capitalised fields without this, because the parameter names differ only
     * in case.
     */
    public void setCategoryDescription(String categoryDescription) {
        CategoryDescription = categoryDescription;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryIdName(String categoryIdName) {
        CategoryIdName = categoryIdName;
    }
}
