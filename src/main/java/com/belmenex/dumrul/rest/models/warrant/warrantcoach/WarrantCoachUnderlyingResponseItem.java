/*
 * Plain holder without Gson annotations that pairs an isAll flag with a map from string keys to
 * string lists. The constructor routes both arguments through the setters. The map is stored and
 * returned by reference, so changes the caller makes after construction show through the getter.
 */
package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

import java.util.HashMap;
import java.util.List;

public class WarrantCoachUnderlyingResponseItem {


    private boolean isAll;
    private HashMap<String,List<String>> underlyingListHashMap;

    public WarrantCoachUnderlyingResponseItem(boolean all, HashMap<String, List<String>> underlyingListHashMap) {
        setAll(all);
        setUnderlyingListHashMap(underlyingListHashMap);
    }

    public HashMap<String, List<String>> getUnderlyingListHashMap() {
        return underlyingListHashMap;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setUnderlyingListHashMap(HashMap<String, List<String>> underlyingListHashMap) {
        this.underlyingListHashMap = underlyingListHashMap;
    }
}
