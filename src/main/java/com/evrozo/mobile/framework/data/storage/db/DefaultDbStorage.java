/*
 * Turns annotated DBEntity subclasses into SQLite tables and maps rows back into entity instances
 * through reflection. Reads take the table name from each class's @Table annotation and fill
 * @Column fields from a cursor. Writes take the table name, content values and private key from
 * the entity's DatabaseProxy. The isStoredObject flag is set when a row is loaded or inserted, and
 * update(T) and delete(T) require it. The constructor opens the database, so onCreate, onUpgrade
 * or onDowngrade may run before it returns.
 */
package com.evrozo.mobile.framework.data.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import mobile.evrozo.com.database.Column;
import mobile.evrozo.com.database.Table;

/**
 * Internal DBStorage Interface implementation class
 */
public class DefaultDbStorage extends SQLiteOpenHelper implements DBStorage {

    /**
     * Receives info messages and every exception that the methods below catch and swallow.
     */
    private Logger logger;
    /**
     * Classes whose tables are created and dropped; being a set, a class passed twice yields one
     * table.
     */
    private HashSet<Class<?>> entityClasses;
    /**
     * Classes in this set are queried with a reduced column list, mapped only for columns present
     * in the cursor, and rejected by update(T).
     */
    private HashSet<Class<?>> lazyClasses;
    /**
     * May be null; every notification checks for null before calling it.
     */
    private DBEventListener eventListener;
    /**
     * Enum for DB Event types to notify application
     */
    public enum DBEvent {
        DB_CREATED,
        /**
         * The only event sent with arguments (the database, old version and new version) and the
         * only one whose return value is read.
         */
        DB_UPDATED,
        DB_DOWNGRADE,
        /**
         * Sent once per table created, with no arguments, so the listener cannot tell from the
         * event which table it was.
         */
        TABLE_CREATE
    }

    /**
     * Interface to be used for Event Listening
     */
    public static interface DBEventListener {
        /**
         * The boolean result matters only for DB_UPDATED, where true means the listener migrated
         * the schema and the tables must be kept.
         */
        boolean onEvent(DBEvent event, Object... args);
    }

    /**
     * DBException class
     */
    public static class DBException extends RuntimeException {
        /**
         * Unchecked error thrown for misuse: updating a lazy or unstored item, deleting an
         * unstored item, or passing stored items to insertOrUpdate.
         */
        public DBException(String message) {
            super(message);
        }
    }

    /**
     * Passes a null listener; because the database is opened during construction, creation and
     * upgrade events from that first open reach no listener.
     */
    public DefaultDbStorage(Logger log, Context context, Integer version, String dbName, Class<?>... entityClasses) {
        this(log, context, version, dbName, null, entityClasses);
    }

    public DefaultDbStorage(Logger logger, Context context, Integer version, String dbName, DBEventListener listener, Class<?>... entityClasses) {
        // The null factory selects default cursors; version is unboxed to int here, so it must not
        // be null.
        super(context, dbName, null, version);
        this.logger = logger;
        this.entityClasses = new HashSet<>();
        this.lazyClasses = new HashSet<>();
        this.eventListener = listener;
        // The varargs array is empty when no classes are given and is null only when the caller
        // passes null explicitly.
        if (entityClasses != null) {
            this.entityClasses.addAll(Arrays.asList(entityClasses));
        }

        // Enabled before the first open so the connection opened below already uses write-ahead
        // logging.
        setWriteAheadLoggingEnabled(true);

        // Opening here runs the schema callbacks right away, which is why entityClasses and the
        // listener are assigned first.
        getWritableDatabase();
    }

    /**
     * Creates tables according to given Class List
     */
    private void createTables(SQLiteDatabase db) {
        // A single try wraps the whole loop, so one failing statement stops creation of the
        // remaining tables; the error is only logged and onCreate still sends DB_CREATED.
        try {
            if (entityClasses != null && entityClasses.size() > 0) {
                for (Class<?> clazz : entityClasses) {
                    // Only direct subclasses of DBEntity with @Table get a table; a class
                    // extending another entity subclass is skipped without a message.
                    if (clazz.getSuperclass().equals(DBEntity.class) && clazz.isAnnotationPresent(Table.class)) {
                        StringBuilder builder = new StringBuilder();
                        Table table = clazz.getAnnotation(Table.class);
                        builder.append(String.format("CREATE TABLE %s ( ", table.name()));

                        List<Field> fields = new ArrayList<>();
                        fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
                        // The superclass fields are added so the inherited _id column from
                        // DBEntity is part of the table.
                        fields.addAll(Arrays.asList(clazz.getSuperclass().getDeclaredFields()));

                        for (Field f : fields) {
                            if (f.isAnnotationPresent(Column.class)) {
                                Column column = f.getAnnotation(Column.class);
                                // _id is always TEXT PRIMARY KEY, whatever dataType or uniqueness
                                // the annotation declares; DBEntity fills it with a random UUID
                                // string.
                                if (column.name().equals("_id")) {//Primary key
                                    builder.append(String.format("%s TEXT PRIMARY KEY,", column.name()));
                                    continue;
                                }
                                // INTEGER, LONG and BOOLEAN map to NUMERIC, REAL to REAL, and
                                // every other type, including STRING_LIST, stays TEXT.
                                String dataType = "TEXT";
                                switch (column.dataType()) {
                                    case INTEGER:
                                    case LONG:
                                    case BOOLEAN:
                                        dataType = "NUMERIC";
                                        break;
                                    case REAL:
                                        dataType = "REAL";
                                        break;
                                }
                                // Each column ends with a comma, and a non-unique one keeps a
                                // trailing space, for example "age NUMERIC ,".
                                builder.append(String.format("%s %s %s,", column.name(), dataType, (column.isUnique() ? "UNIQUE" : "")));
                            }
                        }
                        // Drops the final comma, so "CREATE TABLE t ( _id TEXT PRIMARY KEY,name
                        // TEXT ," becomes "... name TEXT " before ")" is appended.
                        builder.replace(builder.length() - 1, builder.length(), "");
                        builder.append(")");
                        db.execSQL(builder.toString());
                        if (eventListener != null) {
                            eventListener.onEvent(DBEvent.TABLE_CREATE);
                        }
                        logger.log(LogType.INFO, DefaultDbStorage.class.getSimpleName(), String.format("Table Created - %s", table.name()));
                    }
                }
            }
        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "createTables", ex);
        }
    }

    /**
     * Drops tables according to given Class List
     */
    private void dropTables(SQLiteDatabase db) {
        // Drops every listed class that has @Table, without the DBEntity superclass check used on
        // creation; IF EXISTS makes absent tables harmless.
        try {
            if (entityClasses != null && entityClasses.size() > 0) {
                for (Class<?> clazz : entityClasses) {
                    if (clazz.isAnnotationPresent(Table.class)) {
                        Table table = clazz.getAnnotation(Table.class);
                        db.execSQL(String.format("DROP TABLE IF EXISTS %s;", table.name()));
                        logger.log(LogType.INFO, DefaultDbStorage.class.getSimpleName(), String.format("Dropped table - %s", table.name()));
                    }
                }
            }
        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "dropTables", ex);
        }
    }

    /**
     * Maps cursor line to given object reference
     */
    private <T extends DBEntity> T mapCursorToObject(T item, Cursor c) {
        // Marks the item as stored and links it to this storage, then fills fields from the
        // current cursor row; on error it is logged and the partly filled item is still returned.
        try {
            item.setDbStorage(this);
            item.set_id(c.getString(c.getColumnIndex("_id")));
            item.setIsStoredObject(true);

            // Non-lazy queries select every column, so every annotated field has an index; lazy
            // queries fetch a subset, and getColumnIndex returns -1 for the missing ones, which
            // the branch below skips.
            if (!lazyClasses.contains(item.getClass())) {
                // Only the concrete class's own fields are mapped; the inherited _id was already
                // set from the cursor above.
                Field[] fields = item.getClass().getDeclaredFields();
                for (Field field : fields) {
                    mapCursorToField(item, c, field);
                }
            } else {
                for (Field field : item.getClass().getDeclaredFields()) {
                    if (field.isAnnotationPresent(Column.class) && c.getColumnIndex(field.getAnnotation(Column.class).name()) >= 0) {
                        mapCursorToField(item, c, field);
                    }
                }
            }

        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "mapCursorToObject", ex);
        }
        return item;
    }

    /**
     * Fields are made accessible because they are usually private; SQL NULL is written as null, so
     * annotated fields must be reference types, since reflection rejects null for a primitive
     * field.
     */
    private <T extends DBEntity> void mapCursorToField(T item, Cursor c, Field field) throws IllegalAccessException {
        if (field.isAnnotationPresent(Column.class)) {
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            int index = c.getColumnIndex(column.name());
            switch (column.dataType()) {
                case BOOLEAN:
                    if (!c.isNull(index)) {
                        // Any positive stored value reads as true and zero or a negative value as
                        // false, so 1 gives true and 0 gives false.
                        field.set(item, c.getInt(c.getColumnIndex(column.name())) <= 0 ? false : true);
                    } else {
                        field.set(item, null);
                    }
                    break;
                case INTEGER:
                    if (!c.isNull(index)) {
                        field.set(item, c.getInt(c.getColumnIndex(column.name())));
                    } else {
                        field.set(item, null);
                    }
                    break;
                case REAL:
                    if (!c.isNull(index)) {
                        field.set(item, c.getDouble(c.getColumnIndex(column.name())));
                    } else {
                        field.set(item, null);
                    }
                    break;
                case LONG:
                    if (!c.isNull(index)) {
                        field.set(item, c.getLong(c.getColumnIndex(column.name())));
                    } else {
                        field.set(item, null);
                    }
                    break;
                case STRING_LIST:
                    if (!c.isNull(index)) {
                        String value = c.getString(c.getColumnIndex(column.name()));
                        // Splits on the literal "||", so "a||b" gives [a, b]; an empty string
                        // gives an empty list instead of the [""] that split would return. The
                        // list is fixed-size.
                        List<String> list = value.isEmpty() ? Arrays.<String>asList() : Arrays.asList(value.split("\\|\\|"));
                        field.set(item, list);
                    } else {
                        field.set(item, null);
                    }
                    break;
                case TEXT:
                    if (!c.isNull(index)) {
                        field.set(item, c.getString(index));
                    } else {
                        field.set(item, null);
                    }
                    break;
            }
        }
    }

    /**
     * Takes effect on later get, select and update calls; rows already loaded keep their mapped
     * fields.
     */
    public void addLazyClass(Class<?> lazyClass) {
        lazyClasses.add(lazyClass);
    }

    public <T extends DBEntity> void delete(Class<T> clazz, String selectionClause, String[] selectionArgs) {
        if (clazz.isAnnotationPresent(Table.class)) {
            Table table = clazz.getAnnotation(Table.class);
            getWritableDatabase().beginTransaction();
            try {
                getWritableDatabase().delete(table.name(), selectionClause, selectionArgs);
                getWritableDatabase().setTransactionSuccessful();
            } finally {
                getWritableDatabase().endTransaction();
            }
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor execRawQuery(String sql, String[] args) {

        return getReadableDatabase().rawQuery(sql, args);
    }

    /**
     * Runs one statement in its own transaction; if it throws, the transaction ends without
     * success and the exception propagates.
     */
    public void execSQL(String sql) {
        getWritableDatabase().beginTransaction();
        try {
            getWritableDatabase().execSQL(sql);
            getWritableDatabase().setTransactionSuccessful();
        } finally {
            getWritableDatabase().endTransaction();
        }

    }

    /**
     * All queries share one transaction, so one failing statement rolls back the earlier ones and
     * the exception reaches the caller.
     */
    public void execSQLQueries(Collection<String> queries) {
        getWritableDatabase().beginTransaction();
        try {
            for (String query : queries) {
                getWritableDatabase().execSQL(query);
            }
            getWritableDatabase().setTransactionSuccessful();
        } finally {
            getWritableDatabase().endTransaction();
        }

    }

    public <T extends DBEntity> T get(Class<T> clazz, String selectionClause, String[] selectionArgs) {
        Cursor c = null;
        try {
            if (clazz.isAnnotationPresent(Table.class)) {
                Table table = clazz.getAnnotation(Table.class);

                if (lazyClasses.contains(clazz)) {
                    // A lazy class fetches only _id here, so its other fields stay at their
                    // constructor defaults.
                    c = getReadableDatabase().query(table.name(),
                            new String[]{"_id"}, selectionClause, selectionArgs, null, null, null, "1");
                } else {
                    c = getReadableDatabase().query(table.name(),
                            null, selectionClause, selectionArgs, null, null, null, "1");
                }
                // With the limit of "1" the count can only be 0 or 1.
                if (c.getCount() == 1) {
                    c.moveToNext();
                    return mapCursorToObject(clazz.newInstance(), c);
                }

            }
        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "get", ex);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;

    }

    /**
     * The proxy supplies the row; insert returns -1 on failure, in which case the item stays
     * unstored.
     */
    public <T extends DBEntity> void insert(T item) {
        try {
            ContentValues values = (ContentValues) item.getDataBaseProxy().getContentValues();
            if (values != null) {
                getWritableDatabase().beginTransaction();
                long rowId = getWritableDatabase().insert(item.getDataBaseProxy().getTableName(), null, values);
                getWritableDatabase().setTransactionSuccessful();
                getWritableDatabase().endTransaction();
                if (rowId != -1) {
                    item.setIsStoredObject(true);
                }
            }
        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "insert", ex);
        }
    }

    /**
     * Upserts by the proxy's private key rather than _id: a matching row takes the item's values
     * under its own _id, otherwise a new row is inserted. All items share one transaction.
     */
    public <T extends DBEntity> void insertOrUpdate(Class<T> clazz, List<T> items) {
        try {
            getWritableDatabase().beginTransaction();
            for (T item : items) {
                if (item.isStoredObject()) {
                    throw new DBException("This method can not be used with online items");
                }
                String table = item.getDataBaseProxy().getTableName();
                String privateKey = item.getDataBaseProxy().getPrivateKey();
                // Items with no key name or no key value are skipped rather than inserted.
                if (privateKey == null) {
                    continue;
                }
                Object privateKeyValue = item.getDataBaseProxy().getPrivateKeyValue();
                if (privateKeyValue == null) {
                    continue;
                }
                // The key value is bound as its toString text, and the limit of "1" means only the
                // first match is updated.
                Cursor c = getReadableDatabase().query(table,
                        new String[]{"_id"}, String.format("%s = ?", privateKey),
                        new String[]{privateKeyValue.toString()}, null, null, null, "1");
                if (c.getCount() == 1) {
                    c.moveToNext();
                    String pk_Id = c.getString(c.getColumnIndex("_id"));
                    // The item takes the stored row's _id and is marked stored, so later update(T)
                    // and delete(T) target that row.
                    item.set_id(pk_Id);
                    item.setIsStoredObject(true);
                    ContentValues values = (ContentValues) item.getDataBaseProxy().getContentValues();
                    if (values != null) {
                        getWritableDatabase().update(table, values, "_id = ?", new String[]{pk_Id});
                    }
                } else {
                    ContentValues values = (ContentValues) item.getDataBaseProxy().getContentValues();
                    if (values != null) {
                        getWritableDatabase().insert(table, null, values);
                        item.setIsStoredObject(true);
                    }
                }

                c.close();

            }

            getWritableDatabase().setTransactionSuccessful();
            getWritableDatabase().endTransaction();
        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "insertOrUpdate", ex);
            // Ending without setTransactionSuccessful rolls back every write this call made,
            // including items handled before the failure.
            getWritableDatabase().endTransaction();
            if (ex instanceof DBException) {
                // Only DBException reaches the caller, as a new exception with the same message;
                // other failures are logged and swallowed.
                throw new DBException(ex.getMessage());
            }
        }
    }

    /**
     * All rows are written in one transaction; a row whose insert returns -1 leaves that item
     * unstored but does not stop the others.
     */
    public <T extends DBEntity> void insert(List<T> items) {
        getWritableDatabase().beginTransaction();
        for (T item : items) {
            ContentValues values = (ContentValues) item.getDataBaseProxy().getContentValues();
            if (values != null) {
                if (getWritableDatabase().insert(item.getDataBaseProxy().getTableName(), null, values) != -1) {
                    item.setIsStoredObject(true);
                }
            }
        }
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
    }

    /**
     * Events raised while the constructor opened the database have already happened and are not
     * sent to a listener set here.
     */
    public void setDbEventListener(DBEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Runs on first open and again after tables are dropped by a downgrade or an unhandled
     * upgrade; DB_CREATED is sent after the tables exist.
     */
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        if (eventListener != null) {
            eventListener.onEvent(DBEvent.DB_CREATED);
        }
    }

    /**
     * A downgrade always discards all data: tables are dropped and recreated, and the listener
     * gets DB_CREATED before DB_DOWNGRADE.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
        logger.log(LogType.INFO, DefaultDbStorage.class.getSimpleName(), "Database downgraded");
        if (eventListener != null) {
            eventListener.onEvent(DBEvent.DB_DOWNGRADE);
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.log(LogType.INFO, DefaultDbStorage.class.getSimpleName(), "Database upgraded");
        // Starts true so that with no listener, or one returning false, the tables are dropped and
        // recreated; for example a move from version 1 to 2 with no listener loses all rows.
        boolean isNotEventHandled = true;
        if (eventListener != null) {
            isNotEventHandled = !eventListener.onEvent(DBEvent.DB_UPDATED, db, oldVersion, newVersion);
        }
        if (isNotEventHandled) {
            logger.log(LogType.INFO, DefaultDbStorage.class.getSimpleName(), "Database upgrade not handled. Recreating tables!");
            dropTables(db);
            onCreate(db);
        }

    }

    /**
     * The shorter overloads all end in the five-argument select with null filled in for the
     * omitted arguments.
     */
    @Override
    public <T extends DBEntity> List<T> select(Class<T> clazz) {
        return select(clazz, null, null);
    }

    public <T extends DBEntity> List<T> select(Class<T> clazz, String selectionClause, String[] selectionArgs) {
        return select(clazz, selectionClause, selectionArgs, null);
    }

    public <T extends DBEntity> List<T> select(Class<T> clazz, String selectionClause, String[] selectionArgs, String orderBy) {
        return select(clazz, null, selectionClause, selectionArgs, orderBy);
    }

    /**
     * _id is always the first requested column and duplicates are removed, so columns {"name",
     * "_id"} become ["_id", "name"]; the list is used only for lazy classes.
     */
    public <T extends DBEntity> List<T> select(Class<T> clazz, String[] columns, String selectionClause, String[] selectionArgs, String orderBy) {
        List<T> result = new ArrayList<T>();
        Cursor c = null;

        List<String> cols = new ArrayList<String>();
        cols.add("_id");
        if (columns != null) {
            for (String col : columns) {
                if (!cols.contains(col)) {
                    cols.add(col);
                }
            }
        }

        try {
            if (clazz.isAnnotationPresent(Table.class)) {
                Table table = clazz.getAnnotation(Table.class);
                if (lazyClasses.contains(clazz)) {
                    String[] arr = new String[cols.size()];
                    cols.toArray(arr);
                    c = getReadableDatabase().query(table.name(),
                            arr, selectionClause, selectionArgs, null, null, orderBy);
                    while (c.moveToNext()) {
                        T t = clazz.newInstance();
                        mapCursorToObject(t, c);
                        result.add(t);
                    }
                } else {
                    // Non-lazy classes always select every column, ignoring the columns argument.
                    c = getReadableDatabase().query(table.name(),
                            null, selectionClause, selectionArgs, null, null, orderBy);
                    while (c.moveToNext()) {
                        T t = clazz.newInstance();
                        mapCursorToObject(t, c);
                        result.add(t);
                    }
                }
            }
        } catch (Exception ex) {
            // On error the rows mapped so far are kept, so the caller may get a partial or empty
            // list.
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "select", ex);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return result;
    }

    @Override
    public <T extends DBEntity> void update(T item) {
        // Lazy items are rejected first, because their unloaded fields would feed the proxy's
        // values.
        if (lazyClasses.contains(item.getClass())) {
            throw new DBException("For Lazy classes you should update through the dataBaseProxy class");
        }
        // Only items loaded or inserted by this storage can be updated, since the row is matched
        // by _id.
        if (!item.isStoredObject()) {
            throw new DBException("You can't update offline items");
        }
        try {
            ContentValues values = (ContentValues) item.getDataBaseProxy().getContentValues();
            if (values != null) {

                getWritableDatabase().update(item.getDataBaseProxy().getTableName(), values,
                        "_id = ?",
                        new String[]{item.get_id()});
            }
        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "update", ex);
        }
    }

    /**
     * Matches the row by _id, so the item must have been loaded or inserted first; rows never
     * loaded are deleted through delete(Class, ...).
     */
    public <T extends DBEntity> void delete(T item) {
        if (!item.isStoredObject()) {
            throw new DBException("You only can delete previously loaded items. To delete offline items please use delete with class method.");
        }
        getWritableDatabase().beginTransaction();

        getWritableDatabase().delete(item.getDataBaseProxy().getTableName(), "_id = ?", new String[]{item.get_id()});
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();

    }

    /**
     * Rows are matched by the private key rather than _id, so items do not need to be loaded
     * first. The key value is bound as its text. Any failure rolls back all deletes in the batch.
     */
    @Override
    public <T extends DBEntity> void delete(List<T> elements) {
        try {
            getWritableDatabase().beginTransaction();
            for (T item : elements) {
                String privateKey = item.getDataBaseProxy().getPrivateKey() + " = ?";
                // A null key value becomes the text "null" and matches only rows whose key holds
                // that text.
                String privateKeyValue = String.valueOf(item.getDataBaseProxy().getPrivateKeyValue());
                getWritableDatabase().delete(item.getDataBaseProxy().getTableName(), privateKey, new String[]{privateKeyValue});

            }
            getWritableDatabase().setTransactionSuccessful();
            getWritableDatabase().endTransaction();
        } catch (Exception ex) {
            logger.log(LogType.ERROR, DefaultDbStorage.class.getSimpleName(), "bulk delete", ex);
            getWritableDatabase().endTransaction();
            // Failures other than DBException are only logged, so the caller is not told that the
            // batch was rolled back.
            if (ex instanceof DBException) {
                throw new DBException(ex.getMessage());
            }
        }

    }
}
