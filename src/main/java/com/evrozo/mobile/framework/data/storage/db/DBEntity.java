package com.evrozo.mobile.framework.data.storage.db;

import com.evrozo.mobile.framework.data.storage.DBStorage;

import java.util.UUID;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.DatabaseProxy;

/**
 * Abstract class used to persist online objects to Database. This class sub-classes must have @Table and @Column annotations
 *
 * It is not encouraged to create own sub classes unless you have very well justification of creating one.
 * But the classes created by this class shall be used for DB operations.
 */
public abstract class DBEntity<T extends DatabaseProxy> {

    @Column(name = "_id", nullable = false)
    private String _id;

    protected transient T dataBaseProxy;

    private transient DBStorage dbStorage;

    private Boolean isStoredObject;

    /**
     * A new entity starts as not stored and gets a random UUID as its _id, so no key is needed
     * from the database. Loading from a cursor replaces both values.
     */
    public DBEntity() {
        isStoredObject = false;
        _id = UUID.randomUUID().toString();
    }

    public T getDataBaseProxy() {

        return dataBaseProxy;
    }

    public abstract void applyChanges();

    public void setDataBaseProxy(T dataBaseProxy) {
        this.dataBaseProxy = dataBaseProxy;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Package-private, so only the storage classes in this package can replace the key.
     */
    void set_id(String _id) {
        this._id = _id;
    }

    public DBStorage getDbStorage() {
        return dbStorage;
    }

    public void setDbStorage(DBStorage dbStorage) {
        this.dbStorage = dbStorage;
    }

    /**
     * This is true only after an insert, after insertOrUpdate, or when the entity was mapped from
     * a cursor. update(item) and delete(item) refuse entities where it is false.
     */
    public Boolean isStoredObject() {
        return isStoredObject;
    }

    void setIsStoredObject(Boolean isStoredObject) {
        this.isStoredObject = isStoredObject;
    }
}
