package com.evrozo.mobile.framework.ui.model.alert;

public class AlertButtonModel{

	private String title;
	private AlertButtonType type;
	
	public AlertButtonModel() {}
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the type
	 */
	public AlertButtonType getType() {
		return type;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(AlertButtonType type) {
		this.type = type;
	}

	public AlertButtonModel(String title, AlertButtonType type) {
		super();
		this.title = title;
		this.type = type;
	}
	
	
}
