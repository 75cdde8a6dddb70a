/*
 * Logging entry point that takes a severity, tag and message, optionally with a throwable, and can
 * be switched on or off.
 */
package com.evrozo.mobile.framework.infrastructure.log;

public interface Logger
{
	public void setEnabled(boolean enabled);

	public void log(LogType logType, String tag, String message);

	public void log(LogType logType, String tag, String message, Throwable throwable);
}
