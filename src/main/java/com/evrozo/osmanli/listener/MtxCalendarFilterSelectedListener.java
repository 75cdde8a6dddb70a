/*
 * Callback that carries a filter type and the names of the selected filters.
 */
package com.evrozo.osmanli.listener;

import java.util.ArrayList;

public interface MtxCalendarFilterSelectedListener {
    public void onFilterSelected(int filterType, ArrayList<String> filterNames);
}
