/*
 * Builds FileLogMethod through its generated factory with a limit of 3 over a temporary files
 * directory. It logs one entry and reads today's file under files/log. Writing happens on another
 * thread, so reads poll until the expected text appears. One test checks the entry format and that
 * older day files are pruned; the other checks that with the first supplier yielding null, the
 * file opens with a device header.
 */
package com.evrozo.mobile.framework.infrastructure.log.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evrozo.mobile.framework.data.storage.DefaultFileStorage;
import com.evrozo.mobile.framework.data.storage.DefaultPersistentKeyValueStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.LoggerInstance;
import com.evrozo.mobile.framework.util.LogFileUtils;
import com.evrozo.mobile.framework.util.LogFileUtils_Factory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileLogMethodTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesEntriesIntoTheDayFileAndKeepsOnlyTheNewestFiles() throws Exception {
        File filesDir = folder.newFolder("files");
        File logDir = new File(filesDir, "log");
        logDir.mkdirs();
        // Four old day files exist before logging; afterwards only the two newest survive,
        // alongside today's, for three files in all.
        for (String day : new String[]{"2020-01-01", "2020-01-02", "2020-01-03", "2020-01-04"}) {
            new File(logDir, day + ".txt").createNewFile();
        }
        // An error entry with a throwable, whose class and message are expected in the file.
        fileLogMethod(filesDir).log(LogType.ERROR, "Bridge", "order refused", new IllegalStateException("session closed"));

        String text = dayFileOnceItHolds(filesDir, "session closed");
        // The entry carries the level letter and tag as "E/Bridge", followed by the message.
        assertTrue(text, text.contains("E/Bridge") && text.contains("order refused"));
        assertTrue(text, text.contains("java.lang.IllegalStateException: session closed"));

        String[] kept = logDir.list();
        // File.list returns names in no set order; yyyy-MM-dd names sort by date once ordered as
        // strings.
        Arrays.sort(kept);
        assertArrayEquals(new String[]{"2020-01-03.txt", "2020-01-04.txt", today() + ".txt"}, kept);
    }

    @Test
    public void withoutACryptoKeyTheDayFileStartsWithTheDeviceHeader() throws Exception {
        File filesDir = folder.newFolder("files");
        fileLogMethod(filesDir).log(LogType.INFO, "Login", "logged in");

        String text = dayFileOnceItHolds(filesDir, "logged in");
        // The header must be the very start of the file, including the leading two spaces and
        // newline.
        assertTrue(text, text.startsWith("  \n************* Log Head ****************\nDevice Manufacturer: "));
    }

    /** The file log method as the app's injection builds it, writing under filesDir/log. */
    private FileLogMethod fileLogMethod(File filesDir) throws Exception {
        DefaultFileStorage fileStorage = new DefaultFileStorage(filesDir, folder.newFolder("Documents"), new LoggerInstance());
        DefaultPersistentKeyValueStorage prefs = new DefaultPersistentKeyValueStorage(
                RuntimeEnvironment.getApplication().getSharedPreferences("log", Context.MODE_PRIVATE));
        StorageManager storageManager = new StorageManager(null, () -> fileStorage, null, null, null, () -> prefs);
        LogFileUtils logFileUtils = LogFileUtils_Factory.create(() -> fileStorage, () -> storageManager).get();
        // The suppliers, in order, are null, the limit 3, the files directory, the file storage,
        // the storage manager and the log utilities.
        return FileLogMethod_Factory.create(() -> null, () -> 3, () -> filesDir, () -> fileStorage,
                () -> storageManager, () -> logFileUtils).get();
    }

    private static String today() {
        // Uses the same yyyy-MM-dd pattern that the day file names follow.
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR")).format(new Date());
    }

    /** Today's log file's text once it holds the given text (the writer runs on its own thread), or what it has after 5 s. */
    private static String dayFileOnceItHolds(File filesDir, String expected) throws Exception {
        File dayFile = new File(new File(filesDir, "log"), today() + ".txt");
        String text = "";
        // Polls up to 100 times, 50 ms apart, which is about 5 s; a file that does not exist yet
        // counts as empty text.
        for (int i = 0; i < 100 && !text.contains(expected); i++) {
            Thread.sleep(50);
            text = dayFile.isFile() ? new String(Files.readAllBytes(dayFile.toPath()), StandardCharsets.UTF_8) : "";
        }
        return text;
    }
}
