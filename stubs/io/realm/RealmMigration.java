/*
 * Stand-in for Realm's io.realm.RealmMigration. The in-memory store starts empty in every process, so no stored
 * schema is ever older than the configured one and Realm calls no migration; the interface is kept for its callers.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
