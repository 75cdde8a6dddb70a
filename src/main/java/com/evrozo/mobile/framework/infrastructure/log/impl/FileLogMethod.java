/*
 * Writes log entries to one text file per day under a "log" folder and removes older files. Each
 * log() call queues writeLog on a single background thread. writeLog first calls rotateLogFiles,
 * which creates today's file if needed and deletes the oldest files beyond the kept count. It then
 * skips excluded tags and passes the message to LogFileUtils, with any stack trace as a second
 * entry. The constructor and rotateLogFiles save folder and file paths in persistent key-value
 * storage under the three public keys.
 */
package com.evrozo.mobile.framework.infrastructure.log.impl;

import android.util.Log;

import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.di.CryptoKey;
import com.evrozo.mobile.framework.di.FileSize;
import com.evrozo.mobile.framework.di.StorageDir;
import com.evrozo.mobile.framework.infrastructure.log.LogMethod;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.util.LogFileUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileLogMethod implements LogMethod {
    /**
     * Keys under which the log folder path, today's log file path and the storage root path are
     * saved in persistent key-value storage.
     */
    public static final String LOG_PATH_KEY = "freamwork_log_path";
    public static final String LOG_FULL_PATH_KEY = "freamwork_log_full_path";
    public static final String FILE_PATH_KEY = "freamwork_file_path";

    /**
     * A single worker thread keeps writes and rotation in submission order and off the caller's
     * thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean _enabled = true;
    /**
     * Number of newest daily files kept; rotateLogFiles deletes the rest.
     */
    private int _maxLogFiles;
    private String _cryptoKey;
    private FileStorage _fileStorage;
    private LogFileUtils _logFileUtils;
    private StorageManager _storageManager;
    /**
     * Tags whose entries writeLog skips; addTagExceptions fills it without duplicates.
     */
    private List<String> _exceptionTags = new ArrayList<>();

    @Inject
    public FileLogMethod(@CryptoKey String cryptoKey,
                         @FileSize int maxLogFiles,
                         @StorageDir File externalStorageDir,
                         FileStorage fileStorage,
                         StorageManager storageManager,
                         LogFileUtils logFileUtils) {
        this._cryptoKey = cryptoKey;
        this._maxLogFiles = maxLogFiles;
        this._fileStorage = fileStorage;
        this._storageManager = storageManager;
        this._logFileUtils = logFileUtils;

        File logPath = new File(externalStorageDir, "log");
        _storageManager.getPersistentKeyValueStorage().setString(LOG_PATH_KEY, logPath.getAbsolutePath());

        _storageManager.getPersistentKeyValueStorage().setString(FILE_PATH_KEY, externalStorageDir.getAbsolutePath());
    }


    @Override
    public void setEnabled(boolean value) {
        _enabled = value;

        // Enabling passes the injected crypto key to LogFileUtils; disabling leaves LogFileUtils
        // as it is.
        if (_enabled)
            _logFileUtils.setCryptoKey(_cryptoKey);
    }

    @Override
    public boolean getEnabled() {
        return _enabled;
    }

    @Override
    public void log(LogType type, String tag, String message) {
        log(type, tag, message, null);
    }

    @Override
    public void log(LogType type, String tag, String message, Throwable throwable) {
        Runnable runnable = () -> writeLog(tag, type, message, throwable);
        executor.execute(runnable);
    }

    private void writeLog(String tag, LogType type, String message, Throwable throwable) {
        // Rotation runs before the tag check, so even a skipped tag can create today's file.
        rotateLogFiles();

        if (_exceptionTags.contains(tag))
            return;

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
            default:
                priority = Log.DEBUG;
                break;
        }
        _logFileUtils.logWriteFile(priority, tag, message);

        // The trace is written as its own entry with the same priority and tag.
        if (throwable != null) {
            StringWriter errors = new StringWriter();

            throwable.printStackTrace(new PrintWriter(errors, true));
            String exception = errors.getBuffer().toString();

            _logFileUtils.logWriteFile(priority, tag, exception);
        }
    }

    public void addTagExceptions(final String... tagList) {
        for (String value : tagList) {
            if (!_exceptionTags.contains(value))
                _exceptionTags.add(value);
        }
    }

    private void rotateLogFiles() {
        // Files are named by the yyyy-MM-dd date plus ".txt"; parseFileDate later reverses this to
        // sort them.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
        String currentLogDate = dateFormat.format(new Date());
        String _currentLogFullName = String.format("%s.%s", currentLogDate, "txt");

        // The code below runs only when today's file is missing, so pruning happens at most once
        // per new daily file. The new file starts with the device info text.
        if (!_fileStorage.isFileExists("log", currentLogDate, "txt")) {
            _fileStorage.saveFile(_logFileUtils.getDeviceInfo().getBytes(), "log", currentLogDate, "txt");

            File logFolder = _fileStorage.loadDir("log");

            File currentLog = new File(logFolder, _currentLogFullName);
            _storageManager.getPersistentKeyValueStorage().setString(LOG_FULL_PATH_KEY, currentLog.getAbsolutePath());

            File[] fileList = logFolder.listFiles();
            // Sorted newest first. Example with 3 kept and files dated the 1st to the 4th: the
            // order becomes 4th, 3rd, 2nd, 1st, and only the 1st is deleted.
            Arrays.sort(fileList, (file1, file2) -> compareFileDates(file1, file2));

            for (int i = _maxLogFiles; i < fileList.length; i++) {
                File file = fileList[i];

                boolean delete = file.delete();
                Log.d("FileLogMethod", file.getName() + " log dosyasi silindi: " + delete);
            }
        }
    }

    /**
     * Compares the dates parsed from the file names in reverse, returning 1 when file2 is later.
     * Testing the sign of the long difference avoids narrowing it to int.
     */
    private int compareFileDates(File file1, File file2) {
        long date1 = parseFileDate(file1);
        long date2 = parseFileDate(file2);
        long difference = date2 - date1;

        if (difference > 0)
            return 1;

        if (difference < 0)
            return -1;

        return 0;
    }

    private long parseFileDate(File file) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
        String fileName = file.getName();
        // Drops the last four characters, the ".txt" extension, leaving the date part.
        String fileDateStr = fileName.substring(0, fileName.length() - 4);

        try {
            Date fileDate = dateFormat.parse(fileDateStr);
            return fileDate.getTime();
        } catch (ParseException ignored) {
        }

        // A name that does not parse gives 0, so that file sorts as oldest and is among the first
        // deleted.
        return 0;
    }

}
