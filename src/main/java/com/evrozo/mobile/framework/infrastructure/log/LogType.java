/*
 * Severity levels passed with each log entry to loggers and log methods.
 */
package com.evrozo.mobile.framework.infrastructure.log;

public enum LogType
{
	ERROR, INFO, DEBUG, WARNING, VERBOSE
}
