/*
 * Implements KeyValueStorage on top of an injected SharedPreferences, so stored values survive
 * process restarts. Primitive and string values map straight to the matching SharedPreferences
 * calls, while setObject and get turn objects into strings and back through the caller's
 * ObjectSerializer. Each write opens its own Editor and calls apply(), which updates the in-memory
 * preferences at once and writes them to disk in the background.
 */
package com.evrozo.mobile.framework.data.storage;

import android.content.SharedPreferences;

import com.evrozo.mobile.framework.data.ObjectSerializer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DefaultPersistentKeyValueStorage implements KeyValueStorage {

    private SharedPreferences preferences;

    @Inject
    public DefaultPersistentKeyValueStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void delete(String key) {
        final SharedPreferences.Editor editor = preferences.edit();

        editor.remove(key);
        // apply() returns before the disk write finishes, but the removal is visible to readers of
        // this SharedPreferences immediately.
        editor.apply();
    }

    @Override
    public <T> T get(Class<T> clazz, String key, ObjectSerializer objectSerializer) {
        // An absent key and a stored empty string both read as empty here, and both yield null
        // without calling the serializer.
        final String serializedString = preferences.getString(key, "");

        T item = null;

        if (serializedString.length() > 0) {
            // This should be the same serializer type that setObject used for this key, because
            // the stored text is whatever serialize produced.
            item = objectSerializer.deserialize(serializedString, clazz);
        }

        return item;
    }

    @Override
    public Boolean getBoolean(String key, Boolean defaultValue) {
        // The Boolean default, and the value passed to each setter, is unboxed, so passing null
        // throws NullPointerException. A key that holds another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public Float getFloat(String key, Float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public Integer getInt(String key, Integer defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public Long getLong(String key, Long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    @Override
    public void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);

        editor.apply();
    }

    @Override
    public void setFloat(String key, Float value) {
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putFloat(key, value);
        editor.apply();
    }

    @Override
    public void setInt(String key, Integer value) {
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(key, value);
        editor.apply();
    }

    @Override
    public void setLong(String key, Long value) {
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(key, value);
        editor.apply();
    }

    @Override
    public void setObject(String key, Object object, ObjectSerializer objectSerializer) {
        final String serializedString = objectSerializer.serialize(object);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, serializedString);
        editor.apply();
    }

    @Override
    public void setString(String key, String value) {
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);
        editor.apply();
    }
}
