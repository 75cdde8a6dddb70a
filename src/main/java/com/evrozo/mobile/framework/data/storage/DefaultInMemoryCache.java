package com.evrozo.mobile.framework.data.storage;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The "InMemory" key-value cache: a map of its own for the life of the process, kept apart from
 * the "MemoryStorage" one.
 */
@Singleton
public class DefaultInMemoryCache extends DefaultInMemoryStorage {

    @Inject
    public DefaultInMemoryCache(Logger logger) {
        super(logger);
    }
}
