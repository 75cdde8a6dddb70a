/*
 * Lists the three kinds of button an alert can offer.
 */
package com.evrozo.mobile.framework.ui.model.alert;

public enum AlertButtonType {
	ButtonTypeConfirm,ButtonTypeCancel,ButtonTypeNeutral
}
