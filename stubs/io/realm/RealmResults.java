/* Stand-in for Realm's io.realm.RealmResults: the rows a query found, in order. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    private final Realm.Store store;

    RealmResults(Realm.Store store, Collection<E> rows) {
        super(rows);
        this.store = store;
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(store, this);
        sorted.sort(RealmQuery.comparator(fieldName, sortOrder));
        return sorted;
    }

    /**
     * Realm throws here unless a write transaction is open; this stub removes the rows without
     * that check.
     */
    public boolean deleteAllFromRealm() {
        for (E row : this) {
            store.remove(row);
        }
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
