/*
 * Stores bytes and serialized objects under two roots given at construction: a storage folder
 * whose subfolders are made on demand, and a permanent folder. Most paths are built as root,
 * optional subfolder, then fileName(prefix, extension). Save, load, delete and exists calls with
 * the same arguments therefore meet the same file. Object methods layer an ObjectSerializer and
 * UTF-8 text over the byte methods. IOExceptions are logged and swallowed, so callers see an empty
 * array, a null object or no file.
 */
package com.evrozo.mobile.framework.data.storage;

import android.os.Environment;

import com.evrozo.mobile.framework.data.ObjectSerializer;
import com.evrozo.mobile.framework.di.PermanentStorageDir;
import com.evrozo.mobile.framework.di.StorageDir;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Files under the storage folder (in sub folders such as "Images", "Documents" and "log") and in
 * the permanent folder. A file is named prefix.extension, or prefix alone when the extension is
 * empty. A missing file loads as an empty array; failures are logged, not thrown.
 */
@Singleton
public class DefaultFileStorage implements FileStorage {

    private final File storageDir;
    private final File permanentStorageDir;
    /**
     * Resolved only when an IOException has to be logged, never in a constructor.
     */
    private final Lazy<Logger> logger;

    public DefaultFileStorage(File storageDir, File permanentStorageDir, Logger logger) {
        // Wraps a ready Logger in a Lazy whose get() returns it, so both constructors fill the
        // same field.
        this(storageDir, permanentStorageDir, () -> logger);
    }

    /**
     * The Logger is taken lazily: the app's logger writes its files through this storage, so
     * asking for it while the storage is built would go round in a circle.
     */
    @Inject
    public DefaultFileStorage(@StorageDir File storageDir, @PermanentStorageDir File permanentStorageDir, Lazy<Logger> logger) {
        this.storageDir = storageDir;
        this.permanentStorageDir = permanentStorageDir;
        this.logger = logger;
    }

    /**
     * A null or empty extension drops the dot. For example, ("report", "pdf") gives "report.pdf"
     * and ("report", "") gives "report".
     */
    private static String fileName(String fileNamePrefix, String fileExtension) {
        return fileExtension == null || fileExtension.isEmpty() ? fileNamePrefix : fileNamePrefix + "." + fileExtension;
    }

    private byte[] read(File file) {
        // isFile is false both for a missing path and for a directory, so both load as an empty
        // array rather than failing.
        if (!file.isFile()) {
            return new byte[0];
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException ex) {
            logger.get().log(LogType.ERROR, DefaultFileStorage.class.getSimpleName(), "read " + file, ex);
            return new byte[0];
        }
    }

    private void write(File file, byte[] data, boolean append) {
        // Parent folders are made first because the path-based saveFile accepts any path. If
        // mkdirs fails, the stream's open fails and is logged below.
        file.getParentFile().mkdirs();
        // The append flag chooses between replacing and extending the file. Try-with-resources
        // closes the stream even when the write throws.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        } catch (IOException ex) {
            logger.get().log(LogType.ERROR, DefaultFileStorage.class.getSimpleName(), "write " + file, ex);
        }
    }

    private <T> T deserialize(byte[] data, Class<T> clazz, ObjectSerializer serializer) {
        // An empty array, from a missing file or a logged read error, yields null without calling
        // the serializer.
        return data.length == 0 ? null : serializer.deserialize(new String(data, StandardCharsets.UTF_8), clazz);
    }

    @Override
    public File loadDir(String folderPath) {
        // Creates the folder on every call, so the subfolder saveFile always has a place to write.
        // loadFile, deleteFile and isFileExists build the same path without creating it.
        File dir = new File(storageDir, folderPath);
        dir.mkdirs();
        return dir;
    }

    @Override
    public boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void saveFile(byte[] data, String subDir, String fileNamePrefix, String fileExtension) {
        write(new File(loadDir(subDir), fileName(fileNamePrefix, fileExtension)), data, false);
    }

    @Override
    public void saveFile(String content, String filePath) {
        // Unlike every other save here, this one appends and takes a full path instead of a
        // subfolder and name.
        write(new File(filePath), content.getBytes(StandardCharsets.UTF_8), true);
    }

    @Override
    public byte[] loadFile(String subDir, String fileNamePrefix, String fileExtension) {
        // Does not go through loadDir, so reading never creates folders; a missing folder just
        // gives an empty array.
        return read(new File(new File(storageDir, subDir), fileName(fileNamePrefix, fileExtension)));
    }

    @Override
    public <T> T loadFile(Class<T> clazz, ObjectSerializer serializer, String subDir, String fileNamePrefix, String fileExtension) {
        return deserialize(loadFile(subDir, fileNamePrefix, fileExtension), clazz, serializer);
    }

    @Override
    public File loadPermanentDir() {
        permanentStorageDir.mkdirs();
        return permanentStorageDir;
    }

    @Override
    public void savePermanentFile(byte[] data, String fileNamePrefix, String fileExtension) {
        write(new File(loadPermanentDir(), fileName(fileNamePrefix, fileExtension)), data, false);
    }

    @Override
    public void savePermanentFile(String fileName, String content) {
        // Uses the given name as is, without the prefix and extension rule, and overwrites any
        // existing file.
        write(new File(loadPermanentDir(), fileName), content.getBytes(StandardCharsets.UTF_8), false);
    }

    @Override
    public void savePermanentFile(Object data, ObjectSerializer objectSerializer, String fileNamePrefix, String fileExtension) {
        // The serialized string is stored as UTF-8, the same encoding deserialize uses when
        // reading it back.
        savePermanentFile(objectSerializer.serialize(data).getBytes(StandardCharsets.UTF_8), fileNamePrefix, fileExtension);
    }

    @Override
    public byte[] loadPermanentFile(String fileNamePrefix, String fileExtension) {
        return read(new File(permanentStorageDir, fileName(fileNamePrefix, fileExtension)));
    }

    @Override
    public <T> T loadPermanentFile(Class<T> clazz, ObjectSerializer serializer, String fileNamePrefix, String fileExtension) {
        return deserialize(loadPermanentFile(fileNamePrefix, fileExtension), clazz, serializer);
    }

    @Override
    public boolean deleteFile(String subDir, String fileNamePrefix, String fileExtension) {
        // Returns false when nothing was deleted, including when the file did not exist.
        return new File(new File(storageDir, subDir), fileName(fileNamePrefix, fileExtension)).delete();
    }

    @Override
    public boolean deletePermanentFile(String fileNamePrefix, String fileExtension) {
        return new File(permanentStorageDir, fileName(fileNamePrefix, fileExtension)).delete();
    }

    @Override
    public boolean isFileExists(String subDir, String fileNamePrefix, String fileExtension) {
        return new File(new File(storageDir, subDir), fileName(fileNamePrefix, fileExtension)).isFile();
    }

    @Override
    public boolean isPermanentFileExists(String fileNamePrefix, String fileExtension) {
        return new File(permanentStorageDir, fileName(fileNamePrefix, fileExtension)).isFile();
    }

    @Override
    public void saveFile(Object data, ObjectSerializer objectSerializer, String subDir, String fileNamePrefix, String fileExtension) {
        saveFile(objectSerializer.serialize(data).getBytes(StandardCharsets.UTF_8), subDir, fileNamePrefix, fileExtension);
    }
}
