/*
 * Writes log messages to the Android system log from one background thread. log() maps the LogType
 * to a Log priority and passes it to enqueueLog. enqueueLog appends any stack trace, replaces a
 * null message with a placeholder and queues printChunked. printChunked splits long text into
 * 4000-character pieces, so no single println call gets more than that.
 */
package com.evrozo.mobile.framework.infrastructure.log.impl;

import android.util.Log;

import com.evrozo.mobile.framework.infrastructure.log.LogMethod;
import com.evrozo.mobile.framework.infrastructure.log.LogType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConsoleLogMethod implements LogMethod {

    /**
     * Only setEnabled and getEnabled read or write this flag.
     */
    private boolean _enabled = true;
    /**
     * A single worker thread keeps messages in the order they were submitted and keeps printing
     * off the caller's thread.
     */
    private final ExecutorService executor;

    @Inject
    public ConsoleLogMethod() {
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setEnabled(boolean value) {
        _enabled = value;
    }

    @Override
    public void log(LogType type, String tag, String message) {
        log(type, tag, message, null);
    }

    @Override
    public void log(LogType type, String tag, String message, Throwable throwable) {
        int priority;

        switch (type) {
            case VERBOSE:
                priority = Log.VERBOSE;
                break;
            case INFO:
                priority = Log.INFO;
                break;
            case WARNING:
                priority = Log.WARN;
                break;
            case ERROR:
                priority = Log.ERROR;
                break;
            // Any LogType not listed above is logged at Log.DEBUG.
            default:
                priority = Log.DEBUG;
                break;
        }
        enqueueLog(priority, tag, message, throwable);
    }


    @Override
    public boolean getEnabled() {
        return _enabled;
    }

    private void enqueueLog(final int priority, final String tag, String message, Throwable throwable) {
        if (throwable != null) {
            // If the message is null, string concatenation turns it into the text "null" followed
            // by the trace. The placeholder below therefore applies only when no throwable is
            // given.
            message += "\n" + Log.getStackTraceString(throwable);
        }

        final String messageToPrint;
        if (message == null) {
            messageToPrint = "Gelen message null";
        } else {
            messageToPrint = message;
        }

        Runnable runnable = () -> printChunked(messageToPrint, priority, tag);
        executor.execute(runnable);
    }


    private static void printChunked(String message, int priority, String tag) {
        final int MAX_LOG_SIZE = 4000;
        if (message.length() > MAX_LOG_SIZE) {
            // Worked case: 9000 characters gives chunkCount 2. The loop prints 0–4000, then
            // 4000–8000, then the rest from 8000 in the last pass, where max reaches 12000.
            int chunkCount = message.length() / MAX_LOG_SIZE;
            for (int i = 0; i <= chunkCount; i++) {
                int max = MAX_LOG_SIZE * (i + 1);
                if (max >= message.length()) {
                    Log.println(priority, tag, message.substring(MAX_LOG_SIZE * i));
                } else {
                    Log.println(priority, tag, message.substring(MAX_LOG_SIZE * i, max));
                }
            }
        } else {
            Log.println(priority, tag, message);
        }
    }

}
