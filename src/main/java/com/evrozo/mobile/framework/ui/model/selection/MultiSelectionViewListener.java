/*
 * Callbacks for multi-selection, typed by item: a boolean check and a notice for each select and
 * unselect, plus a final item list on dismissal.
 */
package com.evrozo.mobile.framework.ui.model.selection;

import java.util.List;

public interface MultiSelectionViewListener<T> {

	public boolean willItemSelect(T item);

	public boolean willItemUnSelect(T item);
	
	public void onItemSelected(T item);
	
	public void onItemUnSelected(T item);
	
	public void onSelectionViewDismissed(List<T> itemList);

}
