/*
 * Callbacks for the view and presenter being attached and detached, plus a request to show a
 * business alert that returns a boolean result.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import com.evrozo.mobile.framework.ui.model.alert.AlertModel;

public interface ViewEvents
{
	boolean showBusinessAlert(AlertModel alertModel);
	void onViewAttached(boolean isReattached, boolean isNewView);
	void onViewDetached();

	void onPresenterAttached(boolean isReattached);
	void onPresenterDetached();
}
