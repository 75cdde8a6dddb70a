/*
 * Abstract RecyclerView view holder for template adapter rows; it only hands the row view to the
 * superclass.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TemplateAdapterViewHolder extends RecyclerView.ViewHolder
{
	public TemplateAdapterViewHolder(@NonNull View itemView)
	{
		super(itemView);
	}
}
