/*
 * Formats log calls and sends them to logcat and, when enabled, to daily files. Each level method
 * forwards to log, which checks the master switch, joins the contents and adds the caller header
 * and border when those are on. It then writes to the console and queues a file line, each behind
 * its own level filter. File writes run on one background thread, so the caller does not wait on
 * the disk; all settings live in the shared Config and may change between calls.
 */
package com.solrera.internal.mtxutil;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static logging of the app: each call goes to the console (android.util.Log) and, when the file
 * switch is on, as one line to the day's file "prefix_yyyy-MM-dd.txt" in the configured folder.
 * Levels are android.util.Log's; a filter drops the calls below its level.
 */
public final class LogUtils {

    /**
     * One shared settings object; changes made through getConfig apply to every later call.
     */
    private static final Config CONFIG = new Config();
    /**
     * One worker writes the file lines, so they land one at a time in call order.
     */
    private static final ExecutorService FILE_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LogUtils");
        thread.setDaemon(true);
        // Daemon, so it does not keep the process alive; lines still queued when the process ends
        // are not written.
        return thread;
    });

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, CONFIG.globalTag, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, CONFIG.globalTag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, CONFIG.globalTag, contents);
    }

    /**
     * Logs at the ASSERT level under the given tag instead of the global one.
     */
    public static void aTag(String tag, Object... contents) {
        log(Log.ASSERT, tag, contents);
    }

    private static void log(int level, String tag, Object[] contents) {
        if (!CONFIG.logSwitch) {
            return;
        }
        String message = buildMessage(contents);
        if (CONFIG.logHeadSwitch) {
            // Index 0 is log, 1 is the public level method and 2 is its caller; this picks the
            // caller only while log is reached through exactly one of those methods.
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            message = String.format("[%s] %s.%s(%s:%d)%n%s", Thread.currentThread().getName(), caller.getClassName(),
                    caller.getMethodName(), caller.getFileName(), caller.getLineNumber(), message);
        }
        if (CONFIG.borderSwitch) {
            message = "────────────────────────\n" + message + "\n────────────────────────";
        }
        // The global tag is empty by default, so calls without a tag of their own log under
        // "LogUtils".
        String logTag = tag == null || tag.isEmpty() ? "LogUtils" : tag;
        if (CONFIG.consoleSwitch && level >= CONFIG.consoleFilter) {
            Log.println(level, logTag, message);
        }
        // With no folder set there is no file output, even with the switch on.
        if (CONFIG.log2FileSwitch && level >= CONFIG.fileFilter && CONFIG.dir != null) {
            Date now = new Date();
            // The config values and the time are read here on the calling thread, so the queued
            // write uses the settings in force at this call.
            String dir = CONFIG.dir;
            String prefix = CONFIG.filePrefix;
            String line = String.format("%s %s/%s: %s%n",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now), "  VDIWEA".charAt(level), logTag, message);
            FILE_EXECUTOR.execute(() -> writeLine(dir, prefix, now, line));
        }
    }

    /**
     * One content gives its text, several are joined with spaces; a Throwable gives its stack trace.
     */
    private static String buildMessage(Object[] contents) {
        // A null array, as from v((Object[]) null), logs "null"; an empty one gives an empty
        // message.
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // For example e("load", 3) gives "load 3".
            sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        return sb.toString();
    }

    private static void writeLine(String dir, String prefix, Date day, String line) {
        File folder = new File(dir);
        // Creates the folder, with any missing parents, when it does not exist yet.
        folder.mkdirs();
        // The file is chosen by the day of the call, not of the write, so a line queued just
        // before midnight still goes into that day's file.
        File file = new File(folder, prefix + "_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day) + ".txt");
        // Opened in append mode for each line and closed right after it.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException ex) {
            Log.e("LogUtils", "log file " + file, ex);
        }
    }

    /**
     * The switches and filters, set through chained calls.
     */
    public static final class Config {
        /**
         * Volatile so that a change made on one thread is seen by other threads on their next log
         * call.
         */
        private volatile boolean logSwitch = true;
        private volatile boolean consoleSwitch = true;
        private volatile String globalTag = "";
        private volatile boolean logHeadSwitch = false;
        private volatile boolean log2FileSwitch = false;
        private volatile String dir;
        private volatile boolean borderSwitch = false;
        private volatile String filePrefix = "util";
        private volatile int consoleFilter = Log.VERBOSE;
        private volatile int fileFilter = Log.VERBOSE;

        private Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }
    }
}
