/*
 * Process-wide registry of loggers keyed by tag, reached through a static instance that is created
 * on first use. initLogger must run for a tag before getLogger returns anything but null for it.
 * The logger it builds sends each entry to those of its log methods that are enabled at the time
 * of the call.
 */
package com.evrozo.mobile.framework.infrastructure.log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@Deprecated
public class LoggerFactory
{
	private static LoggerFactory instance;

	private HashMap<String, MultiLogger> loggers = new HashMap<>();

	private LoggerFactory()
	{
	}

	public static LoggerFactory getLoggerFactory()
	{
		if (instance == null)
			instance = new LoggerFactory();
		return instance;
	}

	@Nullable
	public Logger getLogger(String tag)
	{
		return loggers.get(tag);
	}

	/**
	 * A tag that is already registered keeps its first logger, so a later call with other methods
	 * has no effect.
	 */
	public void initLogger(String tag, LogMethod... methods)
	{
		if (loggers.containsKey(tag) == false)
		{
			MultiLogger multiLogger = new MultiLogger(methods);
			loggers.put(tag, multiLogger);
		}
	}

	public void setLoggerEnabled(String tag, boolean enabled)
	{
		// Unknown tags are ignored. The flag is set on each method object, so it also affects any
		// other tag whose logger shares that method.
		if (loggers.containsKey(tag))
			loggers.get(tag).setEnabled(enabled);
	}

	private class MultiLogger implements Logger
	{
		private ArrayList<LogMethod> methods = new ArrayList<>();

		private MultiLogger(LogMethod[] methods)
		{
			this.methods.addAll(Arrays.asList(methods));
		}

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
}
