/*
 * Checks BesFundItem.RealmHelpers against the default Realm store, which is emptied of BesFundItem
 * rows before each test and closed after it. Three funds are saved by code. The test then checks
 * several rules: the watched list is sorted by index; getEmeklilikEndeksFunds keeps the two
 * watched, empty-type funds in save order; update with a same-code copy replaces the stored row;
 * un-watching leaves the index alone; and an unknown code gives null.
 */
package com.evrozo.osmanli.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The watched-BES-fund rules of BesFundItem.RealmHelpers over the store. */
public class BesFundItemTest {
    private Realm realm;

    @Before
    public void openStore() {
        Realm.init(null);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(15).build());
        realm = Realm.getDefaultInstance();
        // Deletes only BesFundItem rows inside a transaction, so each test starts with no funds
        // whatever an earlier run left in the shared default store.
        realm.executeTransaction(r -> r.delete(BesFundItem.class));
    }

    @After
    public void closeStore() {
        realm.close();
    }

    private static BesFundItem fund(String code, String type, boolean watched, int index) {
        BesFundItem item = new BesFundItem();
        item.setCode(code);
        item.setType(type);
        item.setWatched(watched);
        item.setIndex(index);
        return item;
    }

    @Test
    public void watchedFundsComeInIndexOrderAndUpdatesKeyOnCode() {
        BesFundItem.RealmHelpers.saveOrUpdate(realm, fund("AAA", "", true, 2));
        BesFundItem.RealmHelpers.saveOrUpdate(realm, fund("BBB", "HISSE", false, 0));
        BesFundItem.RealmHelpers.saveOrUpdate(realm, fund("CCC", "", true, 1));

        // AAA has index 2 and CCC has index 1, so the ascending index order puts CCC first. BBB is
        // missing because it is not watched.
        assertEquals(List.of("CCC", "AAA"), codes(BesFundItem.RealmHelpers.getWatchedBesFundItems(realm)));
        assertEquals(List.of("AAA", "CCC"), codes(BesFundItem.RealmHelpers.getEmeklilikEndeksFunds(realm)));

        // An unmanaged copy with the same code overwrites the stored row instead of adding one.
        BesFundItem copy = BesFundItem.RealmHelpers.getAll(realm).get(1);
        // The copy at getAll position 1 is BBB, as the next assertions show. Watching it at index
        // 0 keeps the row count at 3 and puts BBB ahead of CCC (1) and AAA (2).
        BesFundItem.RealmHelpers.update(realm, copy, true, 0);
        assertEquals(3, BesFundItem.RealmHelpers.getAll(realm).size());
        assertEquals(List.of("BBB", "CCC", "AAA"), codes(BesFundItem.RealmHelpers.getWatchedBesFundItems(realm)));

        // The three-argument update sets both the flag and the index, while this two-argument form
        // changes only the flag, so AAA keeps index 2.
        BesFundItem.RealmHelpers.update(realm, BesFundItem.RealmHelpers.getBesFundItem(realm, "AAA"), false);
        assertFalse(BesFundItem.RealmHelpers.getBesFundItem(realm, "AAA").isWatched());
        assertEquals(2, BesFundItem.RealmHelpers.getBesFundItem(realm, "AAA").getIndex());
        assertNull(BesFundItem.RealmHelpers.getBesFundItem(realm, "ZZZ"));
    }

    private static List<String> codes(List<BesFundItem> items) {
        List<String> codes = new ArrayList<>();
        for (BesFundItem item : items) {
            codes.add(item.getCode());
        }
        return codes;
    }
}
