/*
 * Dagger factory for DbMigration: create returns one shared factory kept in a lazily loaded holder
 * class, while get and newInstance build a fresh DbMigration on every call.
 */
package com.evrozo.osmanli.di.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DbMigration_Factory implements Factory<DbMigration> {
    public static DbMigration_Factory create() {
        return DbMigrationFactoryHolder.instance;
    }

    public static DbMigration newInstance() {
        return new DbMigration();
    }

    @Override
    public DbMigration get() {
        return newInstance();
    }

    private static final class DbMigrationFactoryHolder {
        private static final DbMigration_Factory instance = new DbMigration_Factory();
    }
}
