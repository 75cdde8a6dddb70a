/*
 * Maps the supported news languages to their two-letter codes.
 */
package com.belmenex.dumrul.rest.models.news;

public enum NewsLanguage {

    TURKISH("TR"),
    ENGLISH("EN");

    private String langCode;

    NewsLanguage(String langCode) {
        this.langCode = langCode;
    }

    /**
     * Returns the code fixed by the constant, for example "TR" for TURKISH.
     */
    public String getLangCode() {
        return langCode;
    }
}
