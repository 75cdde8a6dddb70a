/*
 * Abstract view holder base whose findViews looks up no views; subclasses override it to bind
 * their own.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import android.view.View;

import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentViewHolder;

public abstract class TemplateBusinessViewHolder extends BusinessFragmentViewHolder
{
	@Override
	public void findViews(View parentView)
	{
	}
}
