/*
 * Base for a section of screen that inflates its layout into a parent and hands the result to a
 * holder. The holder looks up its views before onViewHolderCreated runs. getContext works only
 * after onViewCreated has set the holder's item view.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public abstract class BusinessView<VH extends BusinessViewHolder> {

	private VH viewHolder;

	public BusinessView(VH viewHolder) {
		this.viewHolder = viewHolder;
	}

	@LayoutRes
	protected abstract int getLayout();

	public Context getContext() {
		return viewHolder.getItemView().getContext();
	}

	public VH getViewHolder() {
		return viewHolder;
	}

	public void onPause() {

	}

	public void onResume() {

	}

	public void onViewDestroyed() {

	}

	public void onViewCreated(ViewGroup parent) {

		// With attachToRoot true, inflate returns the parent, so the holder receives the parent
		// group.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				getLayout(), parent, true);
		viewHolder.setItemView(view);
		onViewHolderCreated(viewHolder);
	}

	public abstract void onViewHolderCreated(VH viewHolder);
}
