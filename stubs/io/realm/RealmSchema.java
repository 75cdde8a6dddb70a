/*
 * Stand-in for Realm's io.realm.RealmSchema: the model classes seen by a migration. The model classes themselves
 * are the schema of the in-memory store, so creating or removing a class changes no stored row.
 */
package io.realm;

public class RealmSchema {
    private final DynamicRealm realm;

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return realm.store.classNamed(className) == null ? null : new RealmObjectSchema(realm, className);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(realm, className);
    }

    public void remove(String className) {
        for (DynamicRealmObject row : realm.where(className).findAll()) {
            realm.store.remove(row);
        }
    }
}
