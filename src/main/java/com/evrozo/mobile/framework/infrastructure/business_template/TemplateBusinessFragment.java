/*
 * Abstract fragment base that plugs the template resource manager, view holder, contract,
 * presenter and events types into BusinessFragment and implements the loader contract itself.
 * onViewHolderReady is an empty hook.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import com.evrozo.mobile.framework.infrastructure.business.BusinessFragment;

public abstract class TemplateBusinessFragment<RM extends TemplateResourceManager, VH extends TemplateBusinessViewHolder, VC extends TemplateViewContract, VP extends TemplatePresenter<VC, RM>, VE extends TemplateEvents>
        extends BusinessFragment<RM, VH, VC, VP, VE> implements TemplateViewContract
{
	@Override
	protected void onViewHolderReady(VH businessViewHolder)
	{

	}

	protected boolean nonNull(Object param)
	{
		return param != null;
	}
}
