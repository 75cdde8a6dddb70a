/*
 * Acts as the single entry point that hands out each storage backend through a getter typed by its
 * interface. Every backend is injected as a dagger.Lazy, so it is only constructed when its getter
 * is first called, and the same instance is returned after that. Backends that are never requested
 * through this object are never built.
 */
package com.evrozo.mobile.framework.data.storage;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StorageManager {

    private final Lazy<DBStorage> dbStorage;
    private final Lazy<DefaultFileStorage> fileStorage;
    private final Lazy<DefaultInMemoryCache> memoryCache;
    private final Lazy<DefaultInMemoryStorage> memoryStorage;
    private final Lazy<DefaultInMemoryCacheTTL> memoryCacheTtl;
    private final Lazy<DefaultPersistentKeyValueStorage> persistentStorage;

    @Inject
    public StorageManager(Lazy<DBStorage> dbStorage,
                          Lazy<DefaultFileStorage> fileStorage,
                          Lazy<DefaultInMemoryCache> memoryCache,
                          Lazy<DefaultInMemoryStorage> memoryStorage,
                          Lazy<DefaultInMemoryCacheTTL> memoryCacheTtl,
                          Lazy<DefaultPersistentKeyValueStorage> persistentStorage) {

        this.dbStorage = dbStorage;
        this.fileStorage = fileStorage;
        this.memoryCache = memoryCache;
        this.memoryStorage = memoryStorage;
        this.memoryCacheTtl = memoryCacheTtl;
        this.persistentStorage = persistentStorage;
    }

    public DBStorage getDBStorage() {
        return dbStorage.get();
    }

    public FileStorage getFileStorage() {
        return fileStorage.get();
    }

    /**
     * getMemoryCache, getMemoryStorage and getPersistentKeyValueStorage all share the
     * KeyValueStorage type, so callers choose persistence by which getter they call, not by the
     * type they get back.
     */
    public KeyValueStorage getMemoryCache() {
        return memoryCache.get();
    }

    public TtlKeyValueStorage getMemoryCacheTtl() {
        return memoryCacheTtl.get();
    }

    public KeyValueStorage getMemoryStorage() {
        return memoryStorage.get();
    }

    public KeyValueStorage getPersistentKeyValueStorage() {
        return persistentStorage.get();
    }



    /**
     * These are fixed folder names, held as constants and not checked against the file system.
     */
    public String getImagesDir() {
        return "Images";
    }

    public String getDocumentsDir() {
        return "Documents";
    }
}
