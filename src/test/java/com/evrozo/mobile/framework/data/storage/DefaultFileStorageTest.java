/*
 * Exercises DefaultFileStorage against a temporary folder. It saves an object through a serializer
 * and loads it back, and round-trips permanent bytes. It also covers deleting, loading files that
 * are missing, and appending text to a path. Each test builds a fresh storage whose first
 * directory is "files" under the temporary root, and saved files land there.
 */
package com.evrozo.mobile.framework.data.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrozo.mobile.framework.data.transformation.JsonObjectSerializer;
import com.evrozo.mobile.framework.infrastructure.log.LoggerInstance;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultFileStorageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only the "files" directory is created here; the "Documents" argument is a File object that
     * nothing creates on disk.
     */
    private DefaultFileStorage storage() throws Exception {
        return new DefaultFileStorage(folder.newFolder("files"), new File(folder.getRoot(), "Documents"), new LoggerInstance());
    }

    @Test
    public void savesAndLoadsAnObjectAndBytesUnderPrefixAndExtension() throws Exception {
        DefaultFileStorage storage = storage();
        JsonObject discovery = new JsonObject();
        discovery.addProperty("disco", "https://disco.example/");

        storage.saveFile(discovery, new JsonObjectSerializer(), "Documents", "discovery", "json");
        // Prefix, name and extension become a path under the first directory: "Documents",
        // "discovery" and "json" give files/Documents/discovery.json.
        assertTrue(new File(folder.getRoot(), "files/Documents/discovery.json").isFile());
        assertEquals(discovery, storage.loadFile(JsonObject.class, new JsonObjectSerializer(), "Documents", "discovery", "json"));

        // Permanent files are addressed by name and extension, here an empty one, and are checked
        // through their own exists and load calls.
        storage.savePermanentFile(new byte[]{1, 2, 3}, "belmenex", "");
        assertTrue(storage.isPermanentFileExists("belmenex", ""));
        assertArrayEquals(new byte[]{1, 2, 3}, storage.loadPermanentFile("belmenex", ""));

        assertTrue(storage.deleteFile("Documents", "discovery", "json"));
        assertFalse(storage.isFileExists("Documents", "discovery", "json"));
    }

    @Test
    public void aMissingFileLoadsAsAnEmptyArrayAndAsNoObject() throws Exception {
        DefaultFileStorage storage = storage();
        assertEquals(0, storage.loadFile("Documents", "report", "pdf").length);
        assertEquals(0, storage.loadPermanentFile("belmenex", "").length);
        assertNull(storage.loadFile(JsonObject.class, new JsonObjectSerializer(), "Documents", "topach", "json"));
    }

    @Test
    public void savingTextToAPathAppendsTheLogLine() throws Exception {
        DefaultFileStorage storage = storage();
        // Saving an empty array makes the log file, so loadDir("log") resolves the directory that
        // holds it.
        storage.saveFile(new byte[0], "log", "2026-12-15", "txt");
        String path = new File(storage.loadDir("log"), "2026-12-15.txt").getAbsolutePath();

        // Each save to a path appends, so the two writes show up in order rather than the second
        // replacing the first.
        storage.saveFile("first\n", path);
        storage.saveFile("second\n", path);
        assertEquals("first\nsecond\n", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }
}
