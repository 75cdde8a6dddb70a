/*
 * Adds a customer apply click and a success callback that carries an alert to the base view
 * events.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

import com.evrozo.mobile.framework.infrastructure.business.ViewEvents;
import com.evrozo.mobile.framework.ui.model.alert.AlertModel;

public interface TemplateEvents extends ViewEvents
{
	void customerApplyClick();

	void customerApplySuccess(AlertModel alertModel);
}
