/*
 * Stand-in for Realm's io.realm.RealmObject: the base of the stored models. An object is managed once the store
 * holds it (copyToRealm and friends store a copy and hand that back); setters on a managed object change the
 * stored row, as in Realm.
 */
package io.realm;

public abstract class RealmObject {
    transient Realm.Store store;

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        return store == null || store.contains(this);
    }

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not managed by Realm");
        }
        store.remove(this);
        store = null;
    }
}
