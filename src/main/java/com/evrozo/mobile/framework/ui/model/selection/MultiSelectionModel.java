/*
 * Holds the inputs for choosing several items of one type T: a title, the full item list, the
 * items already selected, and a listener typed to the same T. Setters store the given list
 * references and getters return those same objects, so a change made through either side is seen
 * by both.
 */
package com.evrozo.mobile.framework.ui.model.selection;

import java.util.List;

public class MultiSelectionModel<T> {
	
	private String title;
	private MultiSelectionViewListener<T> listener;
	private List<T> itemList;
	private List<T> selectedItemList;
	
	/**
	 * @return the itemList
	 */
	public List<T> getItemList() {
		return itemList;
	}
	/**
	 * @return the listener
	 */
	public MultiSelectionViewListener<T> getListener() {
		return listener;
	}
	/**
	 * @return the selectedItemList
	 */
	public List<T> getSelectedItemList() {
		return selectedItemList;
	}
	public String getTitle() {
		return title;
	}
	public void setItemList(List<T> itemList) {
		this.itemList = itemList;
	}
	public void setListener(MultiSelectionViewListener<T> listener) {
		this.listener = listener;
	}
	/**
	 * @param selectedItemList the selectedItemList to set
	 */
	public void setSelectedItemList(List<T> selectedItemList) {
		this.selectedItemList = selectedItemList;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
