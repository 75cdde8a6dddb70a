/*
 * Fragment contract for template screens that adds calls to show and hide a loader.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import com.evrozo.mobile.framework.infrastructure.business.BusinessFragmentContract;

public interface TemplateViewContract extends BusinessFragmentContract
{
	public void showLoader();

	public void hideLoader();
}
