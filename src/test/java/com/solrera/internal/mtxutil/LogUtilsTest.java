/*
 * Sets the static LogUtils config to write to a day file under a temporary folder with the console
 * off and a file filter of INFO. It logs at three levels, polls the file until the last line shows
 * up, and checks the written lines and the level below the filter that is left out. The finally
 * block puts the shared config back for other tests.
 */
package com.solrera.internal.mtxutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesTheCallsAtOrAboveTheFileFilterIntoTheDayFile() throws Exception {
        String dir = folder.getRoot() + File.separator + "log" + File.separator;
        // With file filter INFO, calls below INFO, such as verbose, are not written to the file.
        LogUtils.getConfig().setGlobalTag("APP").setLog2FileSwitch(true).setDir(dir).setFilePrefix("log")
                .setConsoleSwitch(false).setFileFilter(Log.INFO);
        try {
            LogUtils.v("REQUEST : hidden");
            LogUtils.e("ConnLib", "timeout", new IOException("reset"));
            LogUtils.aTag("TabMainFragment", "no dialer");

            // The file name is the prefix, an underscore, the current date as yyyy-MM-dd, and
            // ".txt".
            File dayFile = new File(dir, "log_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".txt");
            String text = "";
            // The test does not rely on the write being done when the call returns. It polls up to
            // 100 times at 50 ms, about 5 seconds, until the last message appears.
            for (int i = 0; i < 100 && !text.contains("no dialer"); i++) {
                Thread.sleep(50);
                text = dayFile.isFile() ? new String(Files.readAllBytes(dayFile.toPath()), StandardCharsets.UTF_8) : "";
            }
            // Lines use level/tag: message, with the exception's class and message after it, and
            // the global tag in place of the given one.
            assertTrue(text, text.contains("E/APP: ConnLib timeout java.io.IOException: reset"));
            // aTag writes at assert level under the tag it is passed.
            assertTrue(text, text.contains("A/TabMainFragment: no dialer"));
            assertFalse(text, text.contains("hidden"));
        } finally {
            // The config is static, so the console and filter defaults are restored even when an
            // assertion fails.
            LogUtils.getConfig().setLog2FileSwitch(false).setFileFilter(Log.VERBOSE).setConsoleSwitch(true);
        }
    }
}
