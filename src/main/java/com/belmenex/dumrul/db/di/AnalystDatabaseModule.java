/*
 * Builds the app's single database storage for the Dagger graph. It takes the context, logger and
 * the database name and version, which are told apart by the @DatabaseName and @DatabaseVersion
 * qualifiers. It registers the listed model classes with a DefaultDbStorage and returns the
 * result. Because the method is @Singleton, a component that uses this module hands out one shared
 * storage.
 */
package com.belmenex.dumrul.db.di;

import android.content.Context;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.data.storage.db.DefaultDbStorage;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassification;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AnalystDatabaseModule {

    @Provides @Singleton
    DBStorage provideDBStorage(Context context, Logger logger,
                               @DatabaseName String mong_database_name,
                               @DatabaseVersion int database_version) {

        DefaultDbStorage dbStorage = new DefaultDbStorage(
                logger, context, database_version , mong_database_name,
                MAKSymbol.class,
                Configs.class,
                Member.class,
                Exchange.class,
                Sector.class,
                Market.class,
                MarketViop.class,
                UnderlyingClassification.class
        );
        // MAKSymbol is already in the class list above and is additionally passed to addLazyClass
        // here, before the storage is returned and injected anywhere.
        dbStorage.addLazyClass(MAKSymbol.class);

        return dbStorage;
    }
}
