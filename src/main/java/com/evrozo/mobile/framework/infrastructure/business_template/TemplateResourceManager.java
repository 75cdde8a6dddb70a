/*
 * Abstract resource manager for template screens; it adds nothing and passes the Context to
 * ResourceManager.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import android.content.Context;

import com.evrozo.mobile.framework.infrastructure.business.ResourceManager;

public abstract class TemplateResourceManager extends ResourceManager
{

	public TemplateResourceManager(Context context)
	{
		super(context);
	}
}
