/*
 * Implements KeyValueStorage over a HashMap held in memory, so values last only as long as this
 * object does. Every typed setter and setObject go through putValue, every getter goes through
 * getValue, and both synchronize on the same lock. Objects are stored as given rather than
 * serialized, and a later put for the same key replaces the earlier value.
 */
package com.evrozo.mobile.framework.data.storage;

import androidx.annotation.MainThread;

import com.evrozo.mobile.framework.data.ObjectSerializer;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton @MainThread
public class DefaultInMemoryStorage implements KeyValueStorage {
    private HashMap<String, Object> map = null;
    private Logger logger;


    private final Object lock = new Object();

    @Inject
    public DefaultInMemoryStorage(Logger logger){
        map = new HashMap<>();
        this.logger = logger;
    }

    @Override
    public void delete(String key) {
        map.remove(key);
    }

    @Override
    public <T> T get(Class<T> clazz, String key, ObjectSerializer objectSerializer) {
        // Returns the stored reference itself, or null when the key is absent.
        return getValue(key, null);
    }

    private <T> T getValue(String key, T defaultValue) {
        synchronized (lock){
            // This tests containsKey instead of checking for null, so a key explicitly set to null
            // returns null rather than defaultValue.
            if(map.containsKey(key)){
                Object obj = map.get(key);

                // The cast is unchecked, so a value of another type under the key, for example a
                // String read through getInt, fails with ClassCastException in the typed getter.
                return (T)obj;
            }

            return defaultValue;
        }
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return getValue(key, defaultValue);
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        return getValue(key, defaultValue);
    }

    @Override
    public Integer getInt(String key, Integer defaultValue) {
        return getValue(key, defaultValue);
    }

    @Override
    public Long getLong(String key, Long defaultValue) {
        return getValue(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getValue(key, defaultValue);
    }

    @Override
    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    @Override
    public void setBoolean(String key, Boolean value) {
        putValue(key, value);
    }

    @Override
    public void setFloat(String key, Float value) {
        putValue(key, value);
    }

    @Override
    public void setInt(String key, Integer value) {
        putValue(key, value);
    }

    @Override
    public void setLong(String key, Long value) {
        putValue(key, value);
    }

    @Override
    public void setObject(String key, Object object, ObjectSerializer objectSerializer) {
        putValue(key, object);
    }

    private void putValue(String key, Object value) {
        synchronized (lock){
            // Overwrites any previous value stored for the key.
            map.put(key, value);
        }
    }

    @Override
    public void setString(String key, String value) {
        putValue(key, value);
    }
}
