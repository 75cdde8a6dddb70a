/*
 * Builds the market-data client's object graph by hand from the Dagger factories, so tests get the
 * objects the app component would produce, backed by the given context's database and preferences
 * and by the given folder. The constructor first wires providers and only at the end takes objects
 * from them, after the one cycle is closed. That cycle runs from the manager through the
 * initializer and services and back, because the services and the auth interceptor each take a
 * provider of the manager. init drives the manager's initialization and waits for its listener,
 * and Result does the same for single REST calls.
 */
package com.belmenex.dumrul;

import android.content.Context;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.db.DumrulDatabaseManager_Factory;
import com.belmenex.dumrul.db.di.AnalystDatabaseModule;
import com.belmenex.dumrul.db.di.AnalystDatabaseModule_ProvideDBStorageFactory;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.di.AnalystNetModule;
import com.belmenex.dumrul.rest.di.AnalystNetModule_ProvideRetrofitFactory;
import com.belmenex.dumrul.rest.di.AnalystRetrofitInstanceManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.services.AkdService_Factory;
import com.belmenex.dumrul.rest.services.DiscoveryService_Factory;
import com.belmenex.dumrul.rest.services.MemberService_Factory;
import com.belmenex.dumrul.rest.services.SectorService_Factory;
import com.belmenex.dumrul.rest.services.SymbolService_Factory;
import com.belmenex.dumrul.rest.services.TopachService_Factory;
import com.belmenex.dumrul.rest.services.UnderlyingService_Factory;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor_Factory;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.data.storage.DefaultFileStorage;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCache;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCacheTTL;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryStorage;
import com.evrozo.mobile.framework.data.storage.DefaultPersistentKeyValueStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.data.storage.StorageManager_Factory;
import com.evrozo.mobile.framework.helpers.NumberFormatHelper;
import com.evrozo.mobile.framework.infrastructure.SystemSettings;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.mobile.framework.infrastructure.log.LoggerInstance;
import com.evrozo.mobile.framework.infrastructure.log.impl.ConsoleLogMethod;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import okhttp3.Interceptor;
import retrofit2.Retrofit;

/**
 * The market-data client wired as the app's component wires it (the committed factories, the manager's
 * loop closed with a DelegateFactory), on the store of the given context and folder, against the stand-in.
 */
public final class DumrulGraph {
    /**
     * The discovery address under the base URL that the DumrulService class declares.
     */
    public static final String DISCO = standin.DumrulService.BASE + "/disco";
    /** The logging interceptor slot, passing requests on. */
    public static final Interceptor PASS = chain -> chain.proceed(chain.request());

    /**
     * One console logger for the whole graph; every logger provider below hands out this same
     * instance.
     */
    public final Logger logger = new LoggerInstance(new ConsoleLogMethod());
    public final Provider<DBStorage> db;
    public final DumrulDatabaseManager dbManager;
    public final DumrulManager manager;
    public final MtxAnalystAuthInterceptor authInterceptor;
    /**
     * Not wrapped in DoubleCheck, so each get() goes back through the net module's provide method.
     */
    public final Provider<Retrofit> retrofit;
    public final DumrulInitializer initializer;
    public final NumberFormatHelper numberFormatHelper;
    public final SymbolCacheManager symbolCacheManager;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DumrulGraph(Context context, File dir, TokenRefresher refresher, Interceptor logging) {
        // the app's Retrofit is one per process; each graph here brings its own interceptor
        AnalystRetrofitInstanceManager.INSTANCE.setTimeout(20);
        // Hands out the logger field, which is already set because field initializers run before
        // the constructor body.
        Provider<Logger> loggerProvider = () -> logger;
        // DoubleCheck memoizes the provider, so the database is created once per graph, with the
        // name "dumrul_test.db" and the integer 1 supplied as fixed providers.
        db = DoubleCheck.provider(AnalystDatabaseModule_ProvideDBStorageFactory.create(new AnalystDatabaseModule(),
                () -> context, loggerProvider, () -> "dumrul_test.db", () -> 1));
        // The one folder serves as both directory arguments of the file storage.
        DefaultFileStorage files = new DefaultFileStorage(dir, dir, logger);
        DefaultInMemoryCache cache = new DefaultInMemoryCache(logger);
        DefaultInMemoryStorage memory = new DefaultInMemoryStorage(logger);
        DefaultInMemoryCacheTTL cacheTtl = new DefaultInMemoryCacheTTL(logger);
        // Preferences named "dumrul_test" in the given context, so a later graph on the same
        // application reads what an earlier one wrote, as it does with the database.
        DefaultPersistentKeyValueStorage preferences = new DefaultPersistentKeyValueStorage(
                context.getSharedPreferences("dumrul_test", Context.MODE_PRIVATE));
        // The storage manager, memoized per graph, combines the database with the file, cache and
        // preference stores built above.
        Provider<StorageManager> storage = DoubleCheck.provider(StorageManager_Factory.create(db, () -> files,
                () -> cache, () -> memory, () -> cacheTtl, () -> preferences));
        // A manager provider that exists before the manager can be built: the interceptor and the
        // services receive it now, and its delegate is set further down. Calling get() on it
        // before setDelegate fails, so nothing may ask for the manager until then.
        DelegateFactory<DumrulManager> managerProvider = new DelegateFactory<>();
        Provider<MtxAnalystAuthInterceptor> auth = DoubleCheck.provider(
                MtxAnalystAuthInterceptor_Factory.create(managerProvider, loggerProvider));
        // The logging slot holds the interceptor passed in, such as PASS or a test's blocking one,
        // and the auth interceptor comes in alongside it.
        retrofit = AnalystNetModule_ProvideRetrofitFactory.create(new AnalystNetModule(), () -> logging, auth);
        // Every service factory gets the same retrofit and manager providers; the initializer is
        // memoized, so the manager and the initializer field share one instance.
        Provider<DumrulInitializer> initializer = DoubleCheck.provider(DumrulInitializer_Factory.create(
                DiscoveryService_Factory.create(retrofit, managerProvider),
                TopachService_Factory.create(retrofit, managerProvider),
                SymbolService_Factory.create(retrofit, managerProvider),
                AkdService_Factory.create(retrofit, managerProvider),
                SectorService_Factory.create(retrofit, managerProvider),
                MemberService_Factory.create(retrofit, managerProvider),
                UnderlyingService_Factory.create(retrofit, managerProvider)));
        Provider<DumrulDatabaseManager> dbManagerProvider = DoubleCheck.provider(
                DumrulDatabaseManager_Factory.create(db, loggerProvider));
        // Closes the cycle with the memoized manager factory, built from storage, the initializer,
        // the database manager, the logger, the symbol-modifier factory cast raw, and the
        // refresher. Only after this line may managerProvider.get() be called.
        DelegateFactory.setDelegate(managerProvider, DoubleCheck.provider(DumrulManager_Factory.create(storage,
                initializer, dbManagerProvider, loggerProvider, (Provider) DefaultMAKSymbolModifier_Factory.create(),
                () -> refresher)));
        // Taking the manager builds it along with its dependencies; the memoized providers then
        // hand out the same database manager and initializer it received.
        manager = managerProvider.get();
        dbManager = dbManagerProvider.get();
        authInterceptor = auth.get();
        this.initializer = initializer.get();
        // Number formatting reads its settings through the graph's own storage manager and file
        // store.
        numberFormatHelper = new NumberFormatHelper(new SystemSettings(context, storage.get(), files));
        symbolCacheManager = new SymbolCacheManager(dbManager, logger);
    }

    /** A graph on the test's application, its files in files/dumrul. */
    public static DumrulGraph create(Interceptor logging) {
        // A refresher whose single method answers null on every call.
        return create(logging, () -> null);
    }

    /** The same with the app's token refresher in the given one's place. */
    public static DumrulGraph create(Interceptor logging, TokenRefresher refresher) {
        // Uses the Robolectric application, so graphs made within one test share its files folder,
        // preferences and database; mkdirs does nothing when the folder already exists.
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "dumrul");
        dir.mkdirs();
        return new DumrulGraph(context, dir, refresher, logging);
    }

    /** Runs init with the token and answers null when it completed, else the failure. */
    public Object init(String disco, String token) throws InterruptedException {
        // Holds one element per outcome; the string "done" marks completion because the success
        // callback carries no value.
        LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        manager.init(disco, token, new DumrulInitListener() {
            public void onInitComplete() {
                result.add("done");
            }

            public void onInitFail(InitializationException e) {
                result.add(e);
            }
        });
        // Waits up to 30 seconds; an outcome that arrives later stays in the queue unread.
        Object r = result.poll(30, TimeUnit.SECONDS);
        // Maps the outcome: "done" gives null, no outcome gives the string "timed out", and a
        // failure gives its InitializationException.
        return "done".equals(r) ? null : r == null ? "timed out" : r;
    }

    /** A listener whose result a test waits for: the value, or the failure thrown. */
    public static final class Result<T> implements ResponseListener<T> {
        /**
         * Each outcome is an array, with one element for a success, even when the value is null,
         * and two for a failure, so the length and not a null check tells them apart.
         */
        private final LinkedBlockingQueue<Object[]> queue = new LinkedBlockingQueue<>();

        public void onSuccess(T value) {
            queue.add(new Object[]{value});
        }

        public void onFail(String message, Throwable e) {
            queue.add(new Object[]{null, e});
        }

        @SuppressWarnings("unchecked")
        private Object[] r;

        /**
         * Waits up to 20 seconds for the first outcome and keeps it in r, so later calls return or
         * throw the same thing without waiting again. No outcome gives an AssertionError, a
         * failure is rethrown as its Throwable, and a success returns the value.
         */
        public T get() throws Throwable {
            r = r != null ? r : queue.poll(20, TimeUnit.SECONDS);
            if (r == null) {
                throw new AssertionError("no answer");
            }
            if (r.length > 1) {
                throw (Throwable) r[1];
            }
            return (T) r[0];
        }
    }
}
