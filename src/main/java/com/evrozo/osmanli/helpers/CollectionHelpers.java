package com.evrozo.osmanli.helpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Turns the name sets and lists of the fund and order pickers into sorted lists.
 */
public class CollectionHelpers {

    public static ArrayList<String> convertAndSort(Set<String> items) {
        return sorted(items);
    }

    public static ArrayList<String> convertAndSortArray(List<String> items) {
        return sorted(items);
    }

    private static ArrayList<String> sorted(Collection<String> items) {
        ArrayList<String> list = new ArrayList<>(items);
        Collections.sort(list);
        return list;
    }
}
