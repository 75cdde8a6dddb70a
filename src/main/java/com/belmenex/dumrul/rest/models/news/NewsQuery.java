/*
 * Builds a news search query and renders it as a single space-separated request string. A Builder
 * collects the optional terms, and build() copies them into an immutable NewsQuery.
 * toRequestString() then joins each non-null term as "key:value", with free-text content first and
 * no prefix. The builder keeps the exact date and the before/after range mutually exclusive, and
 * toRequestString gives the date precedence when both are present. withComment stays outside the
 * request string and is read separately through its getter.
 */
package com.belmenex.dumrul.rest.models.news;

public class NewsQuery {


    private String content;
    private String headLine;
    private String date;
    private String before;
    private String after;
    private String symbol;
    private String source;
    private String category;

    private String withComment;

    /**
     * Package-private, so code outside this package must go through Builder.build().
     */
    NewsQuery(Builder builder) {
        this.content = builder.content;
        this.headLine = builder.headLine;
        this.date = builder.date;
        this.before = builder.before;
        this.after = builder.after;
        this.symbol = builder.symbol;
        this.source = builder.source;
        this.category = builder.category;
        this.withComment = builder.withComment;
    }

    public String getContent() {
        return content;
    }

    public String getWithComment() {
        return withComment;
    }

    /**
     * Example: content "oil", symbol "ABC", and categories "a" then "b" give "oil symbol:ABC
     * category:a,b". Every term except category adds a trailing space, and trim() removes the last
     * one. With no terms set the result is "".
     */
    public String toRequestString() {
        StringBuilder requestStringBuilder = new StringBuilder();
        if (content != null) {
            requestStringBuilder.append(content).append(" ");
        }
        if (headLine != null) {
            requestStringBuilder.append("headline:").append(headLine).append(" ");
        }
        // A set date suppresses before and after entirely, even if both were somehow set together.
        if (date != null) {
            requestStringBuilder.append("date:").append(date).append(" ");
        } else {
            if (before != null) {
                requestStringBuilder.append("before:").append(before).append(" ");
            }
            if (after != null) {
                requestStringBuilder.append("after:").append(after).append(" ");
            }
        }
        if (symbol != null) {
            requestStringBuilder.append("symbol:").append(symbol).append(" ");
        }
        if (source != null) {
            requestStringBuilder.append("source:").append(source).append(" ");
        }
        if (category != null) {
            requestStringBuilder.append("category:").append(category);
        }

        return requestStringBuilder.toString().trim();
    }

    public static final class Builder {
        private String content = null;
        private String headLine = null;
        private String date = null;
        private String before = null;
        private String after = null;
        private String symbol = null;
        private String source = null;
        private String category = null;
        /**
         * Defaults to "true"; clearWithComment restores this default rather than nulling it.
         */
        private String withComment = "true";


        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder headLine(String headLine) {
            this.headLine = headLine;
            return this;
        }

        /**
         * Setting an exact date drops any before/after range.
         */
        public Builder date(String date) {
            this.date = date;
            this.before = null;
            this.after = null;
            return this;
        }

        /**
         * Setting a range bound drops any exact date but keeps the other bound, so before and
         * after can be combined.
         */
        public Builder before(String before) {
            this.before = before;
            this.date = null;
            return this;
        }

        public Builder after(String after) {
            this.after = after;
            this.date = null;
            return this;
        }

        public Builder symbol(String symbol) {
            this.symbol = symbol;
            return this;
        }

        /**
         * Each call appends with a comma, so "x" then "y" yields "x,y". Duplicates are not
         * removed.
         */
        public Builder addSource(String source) {
            if (this.source == null) {
                this.source = source;
            } else {
                this.source = this.source + "," + source;
            }
            return this;
        }

        public Builder addCategory(String category) {
            if (this.category == null) {
                this.category = category;
            } else {
                this.category = this.category + "," + category;
            }
            return this;
        }

        public Builder addWithComment(boolean withCommentBool) {
            this.withComment = withCommentBool ? "true" : "false";
            return this;
        }

        public NewsQuery build() {
            return new NewsQuery(this);
        }


        public Builder clearSearchWord() {
            this.content = null;
            return this;
        }

        /**
         * Clears only the range bounds; clearJustDate clears the exact date.
         */
        public Builder clearDate() {
            this.before = null;
            this.after = null;
            return this;
        }

        public Builder clearJustDate() {
            this.date = null;
            return this;
        }

        public Builder clearSymbols() {
            this.symbol = null;
            return this;
        }

        public Builder clearCategories() {
            this.category = null;
            return this;
        }

        public Builder clearWithComment() {
            this.withComment = "true";
            return this;
        }


    }
}
