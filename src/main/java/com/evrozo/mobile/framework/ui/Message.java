/*
 * Only defines the message severity types: error, info and warning.
 */
package com.evrozo.mobile.framework.ui;

public class Message {

	public enum MessageType {
		ERROR, INFO, WARNING
	}
}
