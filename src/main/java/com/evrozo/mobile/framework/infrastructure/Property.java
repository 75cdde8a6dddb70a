/*
 * Abstract value stored through the StorageManager given at construction. Subclasses define a
 * synchronous get and set, delete, and an asynchronous read that reports its result through
 * PropertyValueListener.onPropertyValueReady.
 */
package com.evrozo.mobile.framework.infrastructure;

import com.evrozo.mobile.framework.data.storage.StorageManager;

public abstract class Property<T> {

    private StorageManager storageManager;


    public Property(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    protected StorageManager getStorageManager() {
        return storageManager;
    }

    abstract public T getValue();

    abstract public void setValue(T value);

    abstract public void getValueAsync(PropertyValueListener<T> propertyValueListener);

    abstract public void delete();



    public interface PropertyValueListener<T> {

        public void onPropertyValueReady(T value);
    }

}
