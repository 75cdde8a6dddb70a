/*
 * Declares a single no-argument callback for a canceled progress display.
 */
package com.evrozo.mobile.framework.ui.model.progress;

public interface ProgressCancelListener {

	void onProgressCanceled();
	
}
