/*
 * Dagger module that binds each storage interface to its default implementation as a
 * @Singleton-scoped binding. Only @Named strings tell the three KeyValueStorage bindings apart, so
 * an injection site must ask for the exact name. The TTL cache is bound to its own
 * TtlKeyValueStorage type instead.
 */
package com.evrozo.mobile.framework.di;

import com.evrozo.mobile.framework.data.storage.DefaultFileStorage;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCache;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCacheTTL;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryStorage;
import com.evrozo.mobile.framework.data.storage.DefaultPersistentKeyValueStorage;
import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.KeyValueStorage;
import com.evrozo.mobile.framework.data.storage.TtlKeyValueStorage;

import dagger.Binds;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Binds the storage implementations.
 */
@dagger.Module
public abstract class StorageModule {

    @Binds
    @Singleton
    abstract FileStorage provideDefaultFileStorage(DefaultFileStorage defaultFileStorage);

    /**
     * "InMemory" resolves to DefaultInMemoryCache, while DefaultInMemoryStorage sits under
     * "MemoryStorage"; the two names are not interchangeable.
     */
    @Binds
    @Singleton
    @Named("InMemory")
    abstract KeyValueStorage provideInMemoryStorage(DefaultInMemoryCache keyValueStorage);

    @Binds
    @Singleton
    @Named("MemoryStorage")
    abstract KeyValueStorage provideListMemoryStorage(DefaultInMemoryStorage defaultInMemoryStorage);

    @Binds
    @Singleton
    @Named("TTLMemoryCache")
    abstract TtlKeyValueStorage provideListTtlMemoryCache(DefaultInMemoryCacheTTL defaultInMemoryStorage);

    /**
     * "Persistent" resolves to DefaultPersistentKeyValueStorage, which is separate from both
     * in-memory bindings.
     */
    @Binds
    @Singleton
    @Named("Persistent")
    abstract KeyValueStorage providePersistentStorage(DefaultPersistentKeyValueStorage persistentStorage);
}
