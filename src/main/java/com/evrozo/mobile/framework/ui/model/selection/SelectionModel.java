package com.evrozo.mobile.framework.ui.model.selection;

import java.util.List;

public class SelectionModel<T> {

	private String title;
	private List<T> items;
	private T selectedItem;
	private SelectionViewListener<T> listener;

	public List<T> getItems() {
		return items;
	}

	/**
	 * @return the listener
	 */
	public SelectionViewListener<T> getListener() {
		return listener;
	}

	/**
	 * @return the selectedItem
	 */
	public T getSelectedItem() {
		return selectedItem;
	}

	public String getTitle() {
		return title;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	/**
	 * @param listener the listener to set
	 */
	public void setListener(SelectionViewListener<T> listener) {
		this.listener = listener;
	}

	/**
	 * @param selectedItem the selectedItem to set
	 */
	public void setSelectedItem(T selectedItem) {
		this.selectedItem = selectedItem;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
