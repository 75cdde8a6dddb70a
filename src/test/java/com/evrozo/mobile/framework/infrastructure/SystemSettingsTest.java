/*
 * Under Robolectric with a fixed ANDROID_ID, builds SystemSettings over a StorageManager backed by
 * preferences and over a temporary file storage. The first test checks that the client id is
 * derived from the device id once and then reused, along with the log id. The second checks that a
 * plain legacy id under "ClientId" moves into a non-empty "ClientId_2". It also checks that an
 * encrypted payload naming a different device id does not replace it.
 */
package com.evrozo.mobile.framework.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.evrozo.mobile.framework.data.storage.DefaultFileStorage;
import com.evrozo.mobile.framework.data.storage.DefaultPersistentKeyValueStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.infrastructure.log.LoggerInstance;
import com.evrozo.mobile.framework.util.AesGcmEncryption;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private DefaultPersistentKeyValueStorage prefs;
    private StorageManager storageManager;
    private DefaultFileStorage fileStorage;

    @Before
    public void setUp() throws Exception {
        // The device id is set so that the derived client id has a known 16-character prefix.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        prefs = new DefaultPersistentKeyValueStorage(context.getSharedPreferences("settings", Context.MODE_PRIVATE));
        // Only the last supplier is given, and it returns the preferences; the other five
        // arguments are null.
        storageManager = new StorageManager(null, null, null, null, null, () -> prefs);
        fileStorage = new DefaultFileStorage(folder.newFolder("files"), folder.newFolder("Documents"), new LoggerInstance());
    }

    @Test
    public void buildsTheClientIdFromTheDeviceOnceAndKeepsItAndTheLogId() {
        SystemSettings first = new SystemSettings(context, storageManager, fileStorage);
        // The client id is 36 characters long and begins with the 16-character device id.
        assertEquals(36, first.getClientId().length());
        assertTrue(first.getClientId().startsWith("a1b2c3d4e5f60718"));

        // A second instance over the same preferences reads the stored ids instead of making new
        // ones.
        SystemSettings second = new SystemSettings(context, storageManager, fileStorage);
        assertEquals(first.getClientId(), second.getClientId());
        assertEquals(first.getLogId(), second.getLogId());
    }

    @Test
    public void aLegacyIdIsEncryptedForThisDeviceAndAnotherDevicesPayloadIsRefused() throws Exception {
        prefs.setString("ClientId", "LEGACY-ID");
        SystemSettings migrated = new SystemSettings(context, storageManager, fileStorage);
        assertEquals("LEGACY-ID", migrated.getClientId());
        // After migration the old key holds an empty string and "ClientId_2" holds a value.
        assertEquals("", prefs.getString("ClientId", null));
        assertNotEquals("", prefs.getString("ClientId_2", ""));

        prefs.setString("ClientId_2", AesGcmEncryption.encrypt("COPIED-ID|ffffffffffffffff|brand|model", "ENCRYPTION_KEY_PLACEHOLDER"));
        assertEquals("LEGACY-ID", new SystemSettings(context, storageManager, fileStorage).getClientId());
    }
}
