/*
 * Wraps a PageData with a mutable integer index, and that index alone defines the ordering.
 * Sorting a list of these therefore orders the pages by index.
 */
package com.evrozo.osmanli.models;

import belmenex.com.dataservice.models.PageData;

public class SortedPageData implements Comparable<SortedPageData> {

    private final PageData pageData;
    private int index;

    public SortedPageData(PageData pageData) {
        this.pageData = pageData;
        this.index = 0;
    }

    public int getIndex() {
        return index;
    }

    public PageData getPageData() {
        return pageData;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int compareTo(SortedPageData o) {
        // Integer.compare avoids the overflow that subtracting indexes could cause. Two items that
        // both keep the constructor's default index of 0 compare as equal.
        return Integer.compare(getIndex(), o.getIndex());
    }
}
