/*
 * One log output that can be switched on or off and accepts entries, optionally with a throwable.
 */
package com.evrozo.mobile.framework.infrastructure.log;

public interface LogMethod
{
	public boolean getEnabled();
	public void setEnabled(boolean enabled);

	public void log(LogType logType, String tag, String message);

	public void log(LogType logType, String tag, String message, Throwable throwable);
}
