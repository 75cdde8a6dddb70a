/*
 * Stand-in for Realm's io.realm.DynamicRealm, the string-keyed view of the store that a migration works on. The
 * in-memory store is never older than its configuration, so Realm itself opens none; the members that
 * RealmInitializer's migration calls work on the stored rows of the model class of that name.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class DynamicRealm {
    final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(this);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        List<DynamicRealmObject> rows = new ArrayList<>();
        Class<?> clazz = store.classNamed(className);
        if (clazz != null) {
            for (RealmObject row : store.rows(clazz)) {
                rows.add(new DynamicRealmObject(row));
            }
        }
        return new RealmQuery<>(store, rows);
    }

    public DynamicRealmObject createObject(String className) {
        Class<?> clazz = store.classNamed(className);
        if (clazz == null) {
            throw new IllegalArgumentException("Class not found in the schema: " + className);
        }
        try {
            RealmObject row = (RealmObject) clazz.getDeclaredConstructor().newInstance();
            row.store = store;
            store.add(row);
            return new DynamicRealmObject(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
