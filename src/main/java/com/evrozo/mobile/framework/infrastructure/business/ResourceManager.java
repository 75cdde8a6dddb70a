/*
 * Base for classes that read app resources through the Context given at construction: colors taken
 * from theme attributes, and localized strings, with optional format arguments passed on to
 * Context.getString.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.StringRes;

public abstract class ResourceManager
{
	private Context context;

	public ResourceManager(Context context)
	{
		this.context = context;
	}

	protected int getColorByTheme(@AttrRes int attributeResource)
	{
		TypedValue typedValue = new TypedValue();
		// Passing resolveRefs as true follows attribute references down to the final value, whose
		// data field is then returned as the color int.
		context.getTheme().resolveAttribute(attributeResource, typedValue, true);
		return typedValue.data;
	}

	protected Context getContext()
	{
		return context;
	}

	protected String getString(@StringRes int stringResourceId)
	{
		return getContext().getString(stringResourceId);
	}

	protected String getString(@StringRes int stringResourceId, Object... formatArgs)
	{
		return getContext().getString(stringResourceId, formatArgs);
	}
}
