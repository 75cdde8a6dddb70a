/*
 * Two ways to show a message: non-blocking, or blocking with a dialog result.
 */
package com.evrozo.mobile.framework.ui;

import com.evrozo.mobile.framework.infrastructure.business.DialogResult;

public interface BusinessViewContract {

	void showNonBlockingMessage(Message message);

	void showBlockingMessage(Message message, DialogResult dialogResult);

}
