/*
 * Declares file operations in two areas: files addressed by a subdirectory plus a name prefix and
 * extension, and a separate permanent area addressed by prefix and extension alone. Each area
 * offers save, load, delete and existence checks, either for raw bytes or for objects turned into
 * and from text by an ObjectSerializer.
 */
package com.evrozo.mobile.framework.data.storage;

import com.evrozo.mobile.framework.data.ObjectSerializer;

import java.io.File;

public interface FileStorage extends Storage{
    File loadDir(String folderPath);
    boolean isExternalStorageMounted();

    void saveFile(byte[] data, String subDir, String fileNamePrefix, String fileExtension);

    /**
     * Takes a whole file path instead of a subdirectory, prefix and extension.
     */
    void saveFile(String content, String filePath);

    byte[] loadFile(String subDir, String fileNamePrefix, String fileExtension);
    <T> T loadFile(Class<T> clazz, ObjectSerializer serializer,  String subDir, String fileNamePrefix, String fileExtension);


    File loadPermanentDir();
    void savePermanentFile(byte[] data, String fileNamePrefix, String fileExtension);

    /**
     * Here the first argument is a full file name, not a prefix.
     */
    void savePermanentFile(String fileName, String content);
    void savePermanentFile(Object data, ObjectSerializer objectSerializer, String fileNamePrefix, String fileExtension);


    byte[] loadPermanentFile(String fileNamePrefix, String fileExtension);
    <T> T loadPermanentFile(Class<T> clazz, ObjectSerializer serializer,String fileNamePrefix, String fileExtension);


    boolean deleteFile(String subDir, String fileNamePrefix, String fileExtension);
    boolean deletePermanentFile(String fileNamePrefix, String fileExtension);

    boolean isFileExists(String subDir, String fileNamePrefix, String fileExtension);
    boolean isPermanentFileExists(String fileNamePrefix, String fileExtension);

    void saveFile(Object data, ObjectSerializer objectSerializer, String subDir, String fileNamePrefix, String fileExtension);
}
