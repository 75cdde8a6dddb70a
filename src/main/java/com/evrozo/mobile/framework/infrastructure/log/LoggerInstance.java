/*
 * The method list is fixed at construction, in argument order, and an empty argument list makes
 * every call do nothing. The enabled flag is read on each entry, not cached.
 */
package com.evrozo.mobile.framework.infrastructure.log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Logger that forwards each entry to all of its enabled {@link LogMethod}s.
 */
public class LoggerInstance implements Logger
{
	private ArrayList<LogMethod> methods = new ArrayList<>();

	public LoggerInstance(LogMethod... methods)
	{
		this.methods.addAll(Arrays.asList(methods));
	}

	/**
	 * Writes the flag to each method object, so other loggers that share a method see the change
	 * too.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		for (LogMethod logMethod : methods)
			logMethod.setEnabled(enabled);
	}

	@Override
	public void log(LogType logType, String tag, String message)
	{
		for (LogMethod logMethod : methods)
		{
			if (logMethod.getEnabled())
			{
				logMethod.log(logType, tag, message);
			}
		}
	}

	@Override
	public void log(LogType logType, String tag, String message, Throwable throwable)
	{
		for (LogMethod logMethod : methods)
		{
			if (logMethod.getEnabled())
			{
				logMethod.log(logType, tag, message, throwable);
			}
		}
	}
}
