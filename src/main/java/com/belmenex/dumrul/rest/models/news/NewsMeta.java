/*
 * Holds the lists of category and source names that Gson reads from JSON. Either list stays null
 * if its key is absent.
 */
package com.belmenex.dumrul.rest.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsMeta {

    @SerializedName("categories")
    private List<String> categories;
    @SerializedName("sources")
    private List<String> sources;

    /**
     * Gson uses this constructor and then fills fields through reflection.
     */
    public NewsMeta() {
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getSources() {
        return sources;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
    }
}
