/*
 * Property stored in the persistent key-value storage from the StorageManager, holding a String,
 * Boolean, Integer, Float or Long under the key a subclass supplies. getValue picks the typed
 * getter from the runtime type of getDefaultValue, which also serves as the fallback when the key
 * is absent. setValue picks the typed setter from the runtime type of the value passed in.
 */
package com.evrozo.mobile.framework.infrastructure;

import androidx.annotation.NonNull;

import com.evrozo.mobile.framework.data.storage.KeyValueStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;

public abstract class PrimitiveProperty<T> extends Property<T> {

    public PrimitiveProperty(StorageManager storageManager) {
        super(storageManager);
    }

    @Override
    public T getValue() {
        KeyValueStorage storage = getKeyValueStorage();
        // The default must be one of the five supported types. For example, a default of Integer 0
        // leads to getInt(key, 0), and any other type throws IllegalArgumentException.
        if (getDefaultValue() instanceof String) {
            String value = storage.getString(getKey(), (String) getDefaultValue());
            return (T) value;
        } else if (getDefaultValue() instanceof Boolean) {
            boolean value = storage.getBoolean(getKey(), (Boolean) getDefaultValue());
            // The primitive is boxed by the cast to Object and then cast to T without a check.
            return (T) (Object) value;
        } else if (getDefaultValue() instanceof Integer) {
            int value = storage.getInt(getKey(), (Integer) getDefaultValue());
            return (T) (Object) value;
        } else if (getDefaultValue() instanceof Float) {
            float value = storage.getFloat(getKey(), (Float) getDefaultValue());
            return (T) (Object) value;
        } else if (getDefaultValue() instanceof Long) {
            long value = storage.getLong(getKey(), (Long) getDefaultValue());
            return (T) (Object) value;
        } else {
            throw new IllegalArgumentException("PrimitiveProperty sinifi, String veya primitive tip siniflariyla kullanilmalidir.");
        }
    }

    @Override
    public void delete() {
        KeyValueStorage storage = getKeyValueStorage();
        // delete tolerates a null storage, while getValue and setValue use the storage without
        // checking it.
        if (storage != null) {
            storage.delete(getKey());
        }
    }

    /**
     * Empty, so the listener is never called.
     */
    @Override
    public void getValueAsync(PropertyValueListener<T> propertyValueListener) {

    }

    @Override
    public void setValue(T value) {
        KeyValueStorage storage = getKeyValueStorage();
        // A null value matches none of the types and throws IllegalArgumentException.
        if (value instanceof String) {
            storage.setString(getKey(), (String) value);
        } else if (value instanceof Boolean) {
            storage.setBoolean(getKey(), (Boolean) value);
        } else if (value instanceof Integer) {
            storage.setInt(getKey(), (Integer) value);
        } else if (value instanceof Float) {
            storage.setFloat(getKey(), (Float) value);
        } else if (value instanceof Long) {
            storage.setLong(getKey(), (Long) value);
        } else {
            throw new IllegalArgumentException("PrimitiveProperty sinifi, String veya primitive tip siniflariyla kullanilmalidir.");
        }
    }

    @NonNull
    protected abstract T getDefaultValue();

    protected KeyValueStorage getKeyValueStorage() {
        StorageManager storageManager = getStorageManager();
        // The storage is fetched from the manager again on every call rather than cached.
        return storageManager.getPersistentKeyValueStorage();
    }

    protected abstract String getKey();
}
