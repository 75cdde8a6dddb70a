/*
 * View holder base that finds one RecyclerView by an id the subclass supplies and exposes it to
 * the fragment.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentViewHolder;

public abstract class TemplateBusinessViewHolderWithRecyclerView extends BusinessFragmentViewHolder
{
	/**
	 * Null until findViews runs, and still null after that if the parent view has no view with
	 * that id.
	 */
	RecyclerView recyclerView;

	@Override
	public void findViews(View parentView)
	{
		recyclerView = parentView.findViewById(getRecyclerViewId());
	}

	public RecyclerView getRecyclerView()
	{
		return recyclerView;
	}

	@IdRes
	protected abstract int getRecyclerViewId();
}
