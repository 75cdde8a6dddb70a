/* Stand-in for Realm's io.realm.RealmConfiguration: the schema version and migration of the default store. */
package io.realm;

/**
 * Unlike Realm's configuration, this one keeps no file name, directory or encryption key, only a
 * schema version and a migration.
 */
public class RealmConfiguration {
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
