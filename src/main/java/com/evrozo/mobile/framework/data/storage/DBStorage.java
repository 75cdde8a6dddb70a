/*
 * Declares a typed SQLite layer over DBEntity subclasses. Selections take a clause and an argument
 * array in the style of Android's SQLiteDatabase, and results come back as entities of the given
 * class. Raw SQL methods cover what the typed ones cannot express.
 */
package com.evrozo.mobile.framework.data.storage;

import android.database.Cursor;

import com.evrozo.mobile.framework.data.storage.db.DBEntity;

import java.util.Collection;
import java.util.List;

/**
 * SQLite storage of DBEntity classes, each mapped to the table named by its @Table annotation.
 */
public interface DBStorage extends Storage {

    <T extends DBEntity> void delete(Class<T> clazz, String selectionClause, String[] selectionArgs);

    <T extends DBEntity> void delete(T item);

    <T extends DBEntity> void delete(List<T> elements);

    /**
     * Hands back the raw Cursor rather than entities, for queries the typed selects cannot map.
     */
    Cursor execRawQuery(String sql, String[] args);

    void execSQLQueries(Collection<String> queries);

    <T extends DBEntity> T get(Class<T> clazz, String selectionClause, String[] selectionArgs);

    <T extends DBEntity> void insert(T item);

    <T extends DBEntity> void insert(List<T> items);

    <T extends DBEntity> void insertOrUpdate(Class<T> clazz, List<T> items);

    <T extends DBEntity> List<T> select(Class<T> clazz);

    <T extends DBEntity> List<T> select(Class<T> clazz, String selectionClause, String[] selectionArgs);

    <T extends DBEntity> List<T> select(Class<T> clazz, String selectionClause, String[] selectionArgs, String orderBy);

    <T extends DBEntity> List<T> select(Class<T> clazz, String[] columns, String selectionClause, String[] selectionArgs, String orderBy);

    <T extends DBEntity> void update(T item);
}
