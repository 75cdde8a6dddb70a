/*
 * Stand-in for Realm (io.realm.Realm), which runs only on devices (native code and a build-time transformer): an
 * in-memory store shared by every instance of the process, with the members the app calls. Writes need an open
 * transaction, one at a time; copyToRealm stores a copy and hands it back managed, so setters on it change the
 * stored row; queries really filter and sort (RealmQuery). The store starts empty in every process.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {
    private static final Store STORE = new Store();
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean closed;
    private Map<Class<?>, List<RealmObject>> rollback;

    Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        // Realm.init itself sets a default configuration in Realm, so only a missing init throws
        // there; this stub also throws when setDefaultConfiguration was never called.
        if (!initialized || defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Realm keeps one reference-counted instance per thread and runs the configured migration
        // when the stored schema is older; this stub makes a new instance on every call and never
        // runs the migration.
        return new Realm(defaultConfiguration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(STORE, new ArrayList<>(STORE.rows(clazz)));
    }

    public void beginTransaction() {
        checkOpen();
        if (rollback != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        STORE.lock.lock();
        rollback = STORE.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        rollback = null;
        STORE.lock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        STORE.restore(rollback);
        rollback = null;
        STORE.lock.unlock();
    }

    public boolean isInTransaction() {
        return rollback != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object.store == STORE) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        if (key != null && find(object.getClass(), key, read(object, key)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + read(object, key));
        }
        E copy = copy(object);
        copy.store = STORE;
        STORE.add(copy);
        return copy;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealm(object));
        }
        return managed;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        @SuppressWarnings("unchecked")
        E stored = (E) find(object.getClass(), key, read(object, key));
        if (stored == null) {
            return copyToRealm(object);
        }
        if (stored != object) {
            copyFields(object, stored);
        }
        return stored;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealmOrUpdate(object);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        // Realm throws IllegalArgumentException for an object that is not managed; this stub
        // copies any object it is given.
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        for (Object row : new ArrayList<>(STORE.rows(clazz))) {
            STORE.remove(row);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (rollback != null) {
            cancelTransaction();
        }
        closed = true;
    }

    /**
     * Realm also throws when an instance is used on a thread other than the one that opened it;
     * this stub checks only that it is not closed.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (rollback == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static RealmObject find(Class<?> clazz, Field key, Object value) {
        for (RealmObject row : STORE.rows(clazz)) {
            if (Objects.equals(read(row, key), value)) {
                return row;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Object row, Field field, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A Realm model needs a no-argument constructor: " + object.getClass(), e);
        }
    }

    /**
     * Realm copies linked model objects along with the row, while this copy only gives each
     * RealmList a fresh list holding the same elements.
     */
    private static void copyFields(Object from, Object to) {
        for (Field f : fields(from.getClass())) {
            Object value = read(from, f);
            if (value instanceof RealmList) {
                value = new RealmList<>();
                ((RealmList<Object>) value).addAll((RealmList<?>) read(from, f));
            }
            write(to, f, value);
        }
    }

    /** The rows of every model class, in insertion order. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

        synchronized List<RealmObject> rows(Class<?> clazz) {
            return new ArrayList<>(tables.getOrDefault(clazz, List.of()));
        }

        synchronized Class<?> classNamed(String simpleName) {
            for (Class<?> c : tables.keySet()) {
                if (c.getSimpleName().equals(simpleName)) {
                    return c;
                }
            }
            return null;
        }

        synchronized void add(RealmObject row) {
            tables.computeIfAbsent(row.getClass(), c -> new ArrayList<>()).add(row);
        }

        synchronized boolean contains(Object row) {
            List<RealmObject> table = tables.get(row.getClass());
            return table != null && table.contains(row);
        }

        synchronized void remove(Object row) {
            if (row instanceof DynamicRealmObject) {
                row = ((DynamicRealmObject) row).target;
            }
            List<RealmObject> table = tables.get(row.getClass());
            if (table != null) {
                table.remove(row);
            }
            ((RealmObject) row).store = null;
        }

        synchronized Map<Class<?>, List<RealmObject>> snapshot() {
            Map<Class<?>, List<RealmObject>> copy = new LinkedHashMap<>();
            tables.forEach((c, rows) -> copy.put(c, new ArrayList<>(rows)));
            return copy;
        }

        synchronized void restore(Map<Class<?>, List<RealmObject>> snapshot) {
            tables.values().forEach(rows -> rows.forEach(r -> r.store = null));
            tables.clear();
            tables.putAll(snapshot);
            tables.values().forEach(rows -> rows.forEach(r -> r.store = this));
        }
    }
}
