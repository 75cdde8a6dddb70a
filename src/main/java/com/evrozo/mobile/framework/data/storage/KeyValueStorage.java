/*
 * Common contract for typed key-value stores, met by DefaultInMemoryStorage in memory and by
 * DefaultPersistentKeyValueStorage in SharedPreferences.
 */
package com.evrozo.mobile.framework.data.storage;

import com.evrozo.mobile.framework.data.ObjectSerializer;

public interface KeyValueStorage extends Storage {
    void delete(String key);

    <T> T get(Class<T> clazz, String key, ObjectSerializer objectSerializer);

    /**
     * Both of those classes return defaultValue only when the key is absent, and a key stored
     * under another type fails with ClassCastException.
     */
    Boolean getBoolean(String key, Boolean defaultValue);
    Float getFloat(String key, Float defaultValue);
    Integer getInt(String key, Integer defaultValue);
    Long getLong(String key, Long defaultValue);
    String getString(String key, String defaultValue);

    boolean hasKey(String key);

    void setBoolean(String key, Boolean value);
    void setFloat(String key, Float value);
    void setInt(String key, Integer value);
    void setLong(String key, Long value);
    void setString(String key, String value);
    void setObject(String key, Object object, ObjectSerializer objectSerializer);

}
