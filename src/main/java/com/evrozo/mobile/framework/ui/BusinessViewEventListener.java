/*
 * The same two message calls, each returning a boolean result.
 */
package com.evrozo.mobile.framework.ui;

import com.evrozo.mobile.framework.infrastructure.business.DialogResult;

public interface BusinessViewEventListener {

	boolean showNonBlockingMessage(Message message);

	boolean showBlockingMessage(Message message, DialogResult dialogResult);
}
