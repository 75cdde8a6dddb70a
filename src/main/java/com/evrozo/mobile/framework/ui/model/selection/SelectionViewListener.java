/*
 * Callback for a single-choice list: a boolean check per item and a selection notice.
 */
package com.evrozo.mobile.framework.ui.model.selection;

public interface SelectionViewListener<T> {

	public boolean willItemSelect(T item);
	
	public void onItemSelected(T item);

}
