package com.evrozo.mobile.framework.ui.model.progress;

public class ProgressModel {

	private String message;
	private boolean cancelable;
	private ProgressCancelListener progressCancelListener;

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the progressCancelListener
	 */
	public ProgressCancelListener getProgressCancelListener() {
		return progressCancelListener;
	}

	/**
	 * @return the cancelable
	 */
	public boolean isCancelable() {
		return cancelable;
	}

	/**
	 * @param cancelable the cancelable to set
	 */
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param progressDismissListener the progressDismissListener to set
	 */
	public void setProgressCancelListener(ProgressCancelListener progressDismissListener) {
		this.progressCancelListener = progressDismissListener;
	}

}
