/*
 * Abstract adapter that binds TemplateAdapterItem rows into TemplateAdapterViewHolder views and
 * passes its Context to BusinessAdapter. onBindViewHolder does nothing here, so a subclass
 * overrides it to fill rows.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evrozo.mobile.framework.ui.BusinessAdapter;

public abstract class TemplateBusinessAdapter extends
        BusinessAdapter<TemplateAdapterItem, TemplateAdapterViewHolder>
{
	public TemplateBusinessAdapter(Context context)
	{
		super(context);
	}

	@Override
	public void onBindViewHolder(@NonNull TemplateAdapterViewHolder holder, int position)
	{

	}
}
