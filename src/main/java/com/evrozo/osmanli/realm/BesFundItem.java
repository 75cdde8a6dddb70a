/*
 * Realm model for a fund item with return figures, a watched flag and a sort index, plus static
 * helpers that query, save and update these items. Most query helpers return managed results tied
 * to the given Realm; getAll copies them out instead. The four update overloads all end in one
 * transaction that writes the index and the watched flag together. The write helpers open their
 * own transaction, so they must not be called while that Realm is already in one.
 */
package com.evrozo.osmanli.realm;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class BesFundItem extends RealmObject {

    /**
     * The code is the primary key that copyToRealmOrUpdate and insertOrUpdate use to find an
     * existing row to overwrite.
     */
    @PrimaryKey
    private String code;
    private String founder;
    private String manager;
    private String name;
    private String type;
    private double daily;
    private double montly;
    private double price;
    private double yearly;
    private double yearToday;
    /**
     * The helper queries below refer to fields by their string names ("isWatched", "index",
     * "type", "code"). Renaming any of these fields requires changing those strings too.
     */
    private boolean isWatched;
    /**
     * Gives watched items their display order; getWatchedBesFundItems sorts by it in ascending
     * order.
     */
    private int index;

    public String getCode() {
        return code;
    }

    public double getDaily() {
        return daily;
    }

    public String getFounder() {
        return founder;
    }

    public int getIndex() {
        return index;
    }

    public String getManager() {
        return manager;
    }

    public double getMontly() {
        return montly;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }


    public double getYearToday() {
        return yearToday;
    }

    public double getYearly() {
        return yearly;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDaily(double daily) {
        this.daily = daily;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setMontly(double montly) {
        this.montly = montly;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public void setYearToday(double yearToday) {
        this.yearToday = yearToday;
    }

    public void setYearly(double yearly) {
        this.yearly = yearly;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public static class RealmHelpers {

        /**
         * findFirst returns null when no item has this code. Otherwise it returns a managed object
         * that is usable only while this Realm is open and on its thread.
         */
        public static BesFundItem getBesFundItem(Realm realm, String code) {
            return realm.where(BesFundItem.class).equalTo("code", code).findFirst();
        }

        public static List<BesFundItem> getWatchedBesFundItems(Realm realm) {
            // Returns live results filtered to watched items and sorted by ascending index.
            // Changes committed later are reflected in the same list.
            return realm.where(BesFundItem.class).equalTo("isWatched", true).sort("index", Sort.ASCENDING).findAll();
        }

        public static List<BesFundItem> getAll(Realm realm) {
            // copyFromRealm detaches every item, so the list stays valid after the Realm closes.
            // Edits to these copies are not persisted until they are written back, for example
            // with saveOrUpdate.
            return realm.copyFromRealm(realm.where(BesFundItem.class).findAll());
        }


        public static List<BesFundItem> getEmeklilikEndeksFunds(Realm realm) {
            // Matches only items whose type is exactly the empty string.
            return realm.where(BesFundItem.class).equalTo("type", "").findAll();
        }

        public static void saveOrUpdate(Realm realm, BesFundItem item) {
            // Wraps the copy in an explicit write transaction because Realm only accepts writes
            // inside one. An item with an existing code replaces the stored row.
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(item);
            realm.commitTransaction();
        }

        public static void update(Realm realm, BesFundItem besFundItem, boolean isWatched) {
            // Keeps the item's current index and changes only the watched flag.
            update(realm, besFundItem, besFundItem.getIndex(), isWatched);
        }

        public static void update(Realm realm, BesFundItem besFundItem, boolean isWatched, int index) {
            // Same as the four-argument overload, with the index and flag arguments in the
            // opposite order.
            update(realm, besFundItem, index, isWatched);
        }

        public static void update(Realm realm, BesFundItem besFundItem, int index) {
            // Keeps the item's current watched flag and changes only the index.
            update(realm, besFundItem, index, besFundItem.isWatched());
        }

        public static void update(Realm realm, BesFundItem besFundItem, int index, boolean isWatched) {

            // The setters run inside the transaction because a managed object can only be changed
            // during a write. For example, update(realm, item, 3, true) stores index 3 and watched
            // true. insertOrUpdate then writes the item, matching the row by code.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    besFundItem.setIndex(index);
                    besFundItem.setWatched(isWatched);
                    realm.insertOrUpdate(besFundItem);
                }
            });
        }
    }
}
