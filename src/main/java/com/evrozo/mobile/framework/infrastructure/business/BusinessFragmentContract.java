/*
 * Callbacks a business fragment's view receives: alerts, plus attach and detach notices telling
 * whether the presenter was restored or the view reattached.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import com.evrozo.mobile.framework.infrastructure.ViewContract;
import com.evrozo.mobile.framework.ui.model.alert.AlertModel;

public interface BusinessFragmentContract extends ViewContract {

  void showBusinessAlert(AlertModel model);

  void onViewAttached(boolean presenterRestored, boolean viewReattached);

  void onViewDetached();
}
