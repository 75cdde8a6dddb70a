/*
 * Names the four kinds of alert, such as success or error.
 */
package com.evrozo.mobile.framework.ui.model.alert;

public enum AlertType {
	AlertTypeSuccess,AlertTypeError,AlertTypeInfo,AlertTypeNotice
}
