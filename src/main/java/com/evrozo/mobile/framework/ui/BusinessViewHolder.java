/*
 * Holds a root view; setting it calls findViews at once so subclasses can look up child views.
 */
package com.evrozo.mobile.framework.ui;

import android.view.View;

public abstract class BusinessViewHolder {

	private View itemView;

	public View getItemView() {
		return itemView;
	}

	public void setItemView(View itemView) {
		this.itemView = itemView;
		findViews(itemView);
	}

	public abstract void findViews(View itemView);
}
