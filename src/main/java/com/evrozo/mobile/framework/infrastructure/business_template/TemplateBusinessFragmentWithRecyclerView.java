/*
 * Fragment base for screens whose view holder exposes a RecyclerView. Once the view holder is
 * ready, the list gets a vertical LinearLayoutManager and the adapter that a subclass creates.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrozo.mobile.framework.infrastructure.business.BusinessFragment;

public abstract class TemplateBusinessFragmentWithRecyclerView<RM extends TemplateResourceManager, VH extends TemplateBusinessViewHolderWithRecyclerView, VC extends TemplateViewContract, VP extends TemplatePresenter<VC, RM>, VE extends TemplateEvents>
        extends BusinessFragment<RM, VH, VC, VP, VE> implements TemplateViewContract
{
	@Override
	protected void onViewHolderReady(VH viewHolder)
	{
		// Setup is skipped when the view holder found no RecyclerView under its id, so layouts
		// without the list pass through here without error.
		if (nonNull(getViewHolder().getRecyclerView()))
		{
			getViewHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
			getViewHolder().getRecyclerView().setAdapter(createAdapter());
		}
	}

	/**
	 * Called on each onViewHolderReady in which the list exists, and it must return the adapter to
	 * attach.
	 */
	protected abstract TemplateBusinessAdapter createAdapter();

	protected boolean nonNull(Object param)
	{
		return param != null;
	}
}
