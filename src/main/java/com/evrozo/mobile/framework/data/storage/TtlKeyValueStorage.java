/*
 * Key-value contract with expiring entries, and DefaultInMemoryCacheTTL reads setObject's ttl in
 * seconds.
 */
package com.evrozo.mobile.framework.data.storage;

public interface TtlKeyValueStorage extends Storage {
    void delete(String key);
    <T> T getCacheObject(String key, Class<T> clazz, T defaultValue);
    boolean hasKey(String key);
    void setObject(String key, long ttl, Object object);
}
