/*
 * Database event listener with an injectable no-arg constructor; onEvent handles no event and
 * always returns false.
 */
package com.evrozo.osmanli.di.db;

import com.evrozo.mobile.framework.data.storage.db.DefaultDbStorage;

import javax.inject.Inject;

public class DbMigration implements DefaultDbStorage.DBEventListener {

    @Inject
    public DbMigration() {
    }

    @Override
    public boolean onEvent(DefaultDbStorage.DBEvent event, Object... arguments) {
        return false;
    }
}
