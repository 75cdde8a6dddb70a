package com.evrozo.mobile.framework.ui.model.alert;

import java.util.List;

public class AlertModel{
	
	private String title;
	private String message;
	private AlertListener alertListener;
	private boolean cancelable;
	private AlertType alertType;
	private List<AlertButtonModel> alertButtons;

	public List<AlertButtonModel> getAlertButtons() {
		return alertButtons;
	}
	public AlertListener getAlertListener() {
		return alertListener;
	}
	/**
	 * @return the alertType
	 */
	public AlertType getAlertType() {
		return alertType;
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the cancelable
	 */
	public boolean isCancelable() {
		return cancelable;
	}
	public void setAlertButtons(List<AlertButtonModel> alertButtons) {
		this.alertButtons = alertButtons;
	}
	public void setAlertListener(AlertListener alertListener) {
		this.alertListener = alertListener;
	}
	/**
	 * @param alertType the alertType to set
	 */
	public void setAlertType(AlertType alertType) {
		this.alertType = alertType;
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
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
}
