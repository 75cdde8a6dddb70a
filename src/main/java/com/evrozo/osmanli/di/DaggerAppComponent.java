/*
 * Builds and holds the application's object graph. A builder takes the Application, and the
 * constructor calls initialize to wire every provider. The public inject method then fills
 * DefaultApplication's fields. Scoped objects sit behind DoubleCheck providers and are created on
 * their first get(). Three DelegateFactory placeholders break the dependency loops among logging,
 * storage and the DumrulManager network stack, and they are filled before initialize returns. Six
 * activity classes map, by Class key, to factories that make per-activity subcomponents; the Main,
 * Menu and Settings subcomponents each also map twelve fragment and dialog classes, and every
 * nested class reaches shared state through the outer component reference.
 */
package com.evrozo.osmanli.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.data.storage.DefaultFileStorage;
import com.evrozo.mobile.framework.data.storage.DefaultFileStorage_Factory;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCache;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCacheTTL;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCacheTTL_Factory;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryCache_Factory;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryStorage;
import com.evrozo.mobile.framework.data.storage.DefaultInMemoryStorage_Factory;
import com.evrozo.mobile.framework.data.storage.DefaultPersistentKeyValueStorage;
import com.evrozo.mobile.framework.data.storage.DefaultPersistentKeyValueStorage_Factory;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.data.storage.StorageManager_Factory;
import com.evrozo.mobile.framework.di.BaseAppModule;
import com.evrozo.mobile.framework.di.BaseAppModule_ProvideAndroidInjectorMapFactory;
import com.evrozo.mobile.framework.di.BaseAppModule_ProvidesContextFactory;
import com.evrozo.mobile.framework.di.BaseAppModule_ProvidesSharedPreferencesFactory;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector;
import com.evrozo.mobile.framework.di.CustomDispatchingAndroidInjector_Factory;
import com.evrozo.mobile.framework.infrastructure.BaseApplication_MembersInjector;
import com.evrozo.mobile.framework.infrastructure.SystemSettings;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.mobile.framework.infrastructure.log.impl.ConsoleLogMethod;
import com.evrozo.mobile.framework.infrastructure.log.impl.ConsoleLogMethod_Factory;
import com.evrozo.mobile.framework.infrastructure.log.impl.FileLogMethod;
import com.evrozo.mobile.framework.infrastructure.log.impl.FileLogMethod_Factory;
import com.evrozo.mobile.framework.util.LogFileUtils;
import com.evrozo.mobile.framework.util.LogFileUtils_Factory;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.DefaultApplication_MembersInjector;
import com.evrozo.osmanli.be.token.TokenRefreshSynchronousInteraction;
import com.evrozo.osmanli.be.token.TokenRefreshSynchronousInteraction_Factory;
import com.evrozo.osmanli.di.ActivityProviderModule_BindLandscapeChartActivity.LandscapeChartActivitySubcomponent;
import com.evrozo.osmanli.di.ActivityProviderModule_BindLoginActivity.LoginActivitySubcomponent;
import com.evrozo.osmanli.di.ActivityProviderModule_BindMainActivity.MainActivitySubcomponent;
import com.evrozo.osmanli.di.ActivityProviderModule_BindMenuActivity.MenuActivitySubcomponent;
import com.evrozo.osmanli.di.ActivityProviderModule_BindSettingsActivity.SettingsActivitySubcomponent;
import com.evrozo.osmanli.di.ActivityProviderModule_BindStarterActivity.StarterActivitySubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent;
import com.evrozo.osmanli.di.FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent;
import com.evrozo.osmanli.di.db.DbMigration_Factory;
import com.evrozo.osmanli.logging.DumrulLoggingInterceptor_Factory;
import com.evrozo.osmanli.ui.activity.LandscapeChartActivity;
import com.evrozo.osmanli.ui.activity.LandscapeChartActivity_MembersInjector;
import com.evrozo.osmanli.ui.activity.LoginActivity;
import com.evrozo.osmanli.ui.activity.LoginActivity_MembersInjector;
import com.evrozo.osmanli.ui.activity.MainActivity;
import com.evrozo.osmanli.ui.activity.MainActivity_MembersInjector;
import com.evrozo.osmanli.ui.activity.MenuActivity;
import com.evrozo.osmanli.ui.activity.MenuActivity_MembersInjector;
import com.evrozo.osmanli.ui.activity.SettingsActivity;
import com.evrozo.osmanli.ui.activity.SettingsActivity_MembersInjector;
import com.evrozo.osmanli.ui.activity.StarterActivity;
import com.evrozo.osmanli.ui.activity.StarterActivity_MembersInjector;
import com.evrozo.osmanli.ui.fragments.AboutFragment;
import com.evrozo.osmanli.ui.fragments.AboutFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.BistListFragment;
import com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment;
import com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.MenuFragment;
import com.evrozo.osmanli.ui.fragments.MenuFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.SymbolMarketFragment;
import com.evrozo.osmanli.ui.fragments.SymbolMarketFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.TabMainFragment;
import com.evrozo.osmanli.ui.fragments.TabMainFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment;
import com.evrozo.osmanli.ui.fragments.TabSymbolDetailFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment;
import com.evrozo.osmanli.ui.fragments.trading.IseNewOrderFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.trading.ListFragment;
import com.evrozo.osmanli.ui.fragments.trading.ListFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.trading.OrdersManagementFragment;
import com.evrozo.osmanli.ui.fragments.trading.OrdersManagementFragment_MembersInjector;
import com.evrozo.osmanli.ui.fragments.trading.ViopNewOrderFragment;
import com.evrozo.osmanli.ui.fragments.trading.ViopNewOrderFragment_MembersInjector;
import com.evrozo.osmanli.ui.ndchart.MtxNDChartController;
import com.evrozo.osmanli.ui.views.tips.TipsDialog;
import com.evrozo.osmanli.ui.views.tips.TipsDialog_MembersInjector;
import com.evrozo.osmanli.ui.views.tips.TipsManager;
import com.evrozo.osmanli.ui.views.tips.TipsManager_Factory;
import com.belmenex.dumrul.DumrulInitializer_Factory;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.DumrulManager_Factory;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.db.DumrulDatabaseManager_Factory;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.di.AnalystNetModule;
import com.belmenex.dumrul.rest.di.AnalystNetModule_ProvideRetrofitFactory;
import com.belmenex.dumrul.rest.services.AkdService;
import com.belmenex.dumrul.rest.services.AkdService_Factory;
import com.belmenex.dumrul.rest.services.BarService;
import com.belmenex.dumrul.rest.services.BarService_Factory;
import com.belmenex.dumrul.rest.services.DiscoveryService;
import com.belmenex.dumrul.rest.services.DiscoveryService_Factory;
import com.belmenex.dumrul.rest.services.MemberService;
import com.belmenex.dumrul.rest.services.MemberService_Factory;
import com.belmenex.dumrul.rest.services.SectorService;
import com.belmenex.dumrul.rest.services.SectorService_Factory;
import com.belmenex.dumrul.rest.services.SymbolService;
import com.belmenex.dumrul.rest.services.SymbolService_Factory;
import com.belmenex.dumrul.rest.services.TopachService;
import com.belmenex.dumrul.rest.services.TopachService_Factory;
import com.belmenex.dumrul.rest.services.UnderlyingService;
import com.belmenex.dumrul.rest.services.UnderlyingService_Factory;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor_Factory;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * Unchecked and raw-type warnings are silenced for the whole class because many providers are
 * handed on through raw Provider casts. Java generics are invariant, so a Provider with one type
 * argument cannot stand where a factory or map expects another.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept as a field because createRetrofit calls the module's provider method long after
  // construction. The other two modules and the Application are used only inside initialize and
  // are not stored.
  private final AnalystNetModule analystNetModule;

  // The nested factory and subcomponent classes are static and have no implicit outer instance.
  // Each one receives this reference explicitly, and reaches the shared providers and create
  // methods through it.
  private final DaggerAppComponent component = this;

  // Scoped, so one SharedPreferences is built from the cached Context on first use. Its only
  // consumer here is the persistent key-value storage factory.
  private Provider<SharedPreferences> sharedPreferencesProvider;

  // Derived from the Application through BaseAppModule and cached. It feeds shared preferences, DB
  // storage, the base directory and the system settings.
  private Provider<Context> contextProvider;

  // Wraps the exact Application given to the builder, so every get() returns that same object with
  // no extra work.
  private Provider<Application> applicationProvider;

  // Scoped singleton. The StorageManager receives this provider, and DefaultApplication receives
  // the instance directly, so both see the same storage object.
  private Provider<DefaultPersistentKeyValueStorage> defaultPersistentKeyValueStorageProvider;

  // Scoped map passed as the third argument to each CustomDispatchingAndroidInjector built in this
  // class. The application-level injector and every activity-level fragment injector therefore
  // share one map instance.
  private Provider<Map<String, AndroidInjector<Object>>> provideAndroidInjectorMapProvider;

  // Scoped, with no inputs. It is one of the two log methods the AppModule logger factory
  // combines.
  private Provider<ConsoleLogMethod> consoleLogMethodProvider;

  // Holds a DelegateFactory rather than a plain provider. Storage, interceptor and database
  // factories capture it before the real logger factory exists, because the logger needs the file
  // log method, which itself needs file storage built with this logger.
  private Provider<Logger> loggerProvider;

  // Scoped DB storage built from Context, the logger placeholder and an unscoped migration
  // factory. The StorageManager and the DumrulDatabaseManager share the one instance.
  private Provider<DBStorage> provideDBStorageProvider;

  // Unscoped: each get() calls into AppModule again with the cached Context. Both
  // DefaultFileStorage and FileLogMethod read it.
  private Provider<File> providesBaseDirProvider;

  // Unscoped and without inputs beyond the module, so every read asks AppModule afresh.
  private Provider<File> providesPermanentDirProvider;

  // Scoped file storage. System settings, log file utilities and file logging receive it through
  // raw casts, and DefaultApplication receives the instance.
  private Provider<DefaultFileStorage> defaultFileStorageProvider;

  // Second DelegateFactory placeholder. The StorageManager factory captures it before the cache
  // factory is attached, because the cache needs the logger and the logger chain reaches back to
  // the StorageManager.
  private Provider<DefaultInMemoryCache> defaultInMemoryCacheProvider;

  // Scoped in-memory storage whose only input is the logger placeholder.
  private Provider<DefaultInMemoryStorage> defaultInMemoryStorageProvider;

  // Scoped TTL cache, also depending only on the logger placeholder.
  private Provider<DefaultInMemoryCacheTTL> defaultInMemoryCacheTTLProvider;

  // Scoped aggregate over six storage providers. It is shared by system settings, log file
  // utilities, file logging, DumrulManager and TipsManager.
  private Provider<StorageManager> storageManagerProvider;

  // Scoped settings object. Within this class its only reader is the crypt key provider.
  private Provider<SystemSettings> provideSystemSettingsProvider;

  // Unscoped: each get() asks AppModule for the key using the cached SystemSettings. FileLogMethod
  // is its only consumer here.
  private Provider<String> providesCryptKeyProvider;

  // Unscoped Integer from AppModule with no dependencies. It is read only by the FileLogMethod
  // factory.
  private Provider<Integer> providesFileSizeProvider;

  // Scoped helper built over file storage and the StorageManager, and passed to FileLogMethod.
  private Provider<LogFileUtils> logFileUtilsProvider;

  // Scoped file log method. It needs file storage and the StorageManager, both of which need the
  // logger, which is why the logger must start as a placeholder.
  private Provider<FileLogMethod> fileLogMethodProvider;

  // Scoped OkHttp interceptor. Both the Retrofit provider and createRetrofit read it, so every
  // Retrofit made here carries the same interceptor object.
  private Provider<Interceptor> dumrulLoggingInterceptorProvider;

  // Third DelegateFactory placeholder. The auth interceptor and all seven service factories
  // capture it before DumrulManager's factory is attached, since DumrulManager depends on those
  // services through the initializer.
  private Provider<DumrulManager> dumrulManagerProvider;

  // Scoped auth interceptor shared by every Retrofit made in this class. It holds the
  // DumrulManager placeholder and the logger placeholder.
  private Provider<MtxAnalystAuthInterceptor> mtxAnalystAuthInterceptorProvider;

  // Unscoped: each get() calls the AnalystNetModule method again. Only the seven service providers
  // below use it; injection sites go through createRetrofit instead.
  private Provider<Retrofit> provideRetrofitProvider;

  // Unscoped like the six service providers after it, so each get() builds a service over a
  // freshly requested Retrofit. The initializer factory is the only consumer of all seven.
  private Provider<DiscoveryService> discoveryServiceProvider;

  private Provider<TopachService> topachServiceProvider;

  private Provider<SymbolService> symbolServiceProvider;

  private Provider<AkdService> akdServiceProvider;

  private Provider<SectorService> sectorServiceProvider;

  private Provider<MemberService> memberServiceProvider;

  private Provider<UnderlyingService> underlyingServiceProvider;

  // Declared raw, and scoped in initialize. It is passed to the DumrulManager factory only.
  private Provider dumrulInitializerProvider;

  // Scoped database manager built over the shared DB storage and the logger.
  private Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider;

  // Unscoped; DumrulManager's factory receives it through a raw cast and may obtain a new instance
  // on each get().
  private Provider<TokenRefreshSynchronousInteraction> tokenRefreshSynchronousInteractionProvider;

  // Scoped TipsManager over the StorageManager. It is injected into SettingsActivity and into most
  // of the fragments and the tips dialog in each activity subcomponent.
  private Provider<TipsManager> tipsManagerProvider;

  // Like the five activity factory providers after it, returns a new factory object on each get().
  // These six providers are the values of the Class-keyed activity map and also the first six
  // entries of every fragment map.
  private Provider<StarterActivitySubcomponent.Factory> starterActivitySubcomponentFactoryProvider;

  private Provider<LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<MenuActivitySubcomponent.Factory> menuActivitySubcomponentFactoryProvider;

  private Provider<SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

  private Provider<LandscapeChartActivitySubcomponent.Factory> landscapeChartActivitySubcomponentFactoryProvider;

  // Private, so Builder.build is the only way to obtain a component.
  private DaggerAppComponent(BaseAppModule baseAppModuleParam, AnalystNetModule analystNetModuleParam,
      AppModule appModuleParam, Application applicationParam) {
    // The field is set before initialize runs, though initialize itself reads the parameter. The
    // field is what createRetrofit relies on later.
    this.analystNetModule = analystNetModuleParam;
    initialize(baseAppModuleParam, analystNetModuleParam, appModuleParam, applicationParam);
  }

  // Entry point: the caller must supply the Application through the returned builder before
  // calling build().
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Makes a new MemberService on each call, over a new createRetrofit result and the singleton
  // DumrulManager. CompanyDistributionFragment injections are the callers.
  private MemberService createMemberService() {
    return MemberService_Factory.newInstance(createRetrofit(), dumrulManagerProvider.get());
  }

  // New service per call; StarterActivity and SymbolMarketFragment injections use it.
  private UnderlyingService createUnderlyingService() {
    return UnderlyingService_Factory.newInstance(createRetrofit(), dumrulManagerProvider.get());
  }

  // New service per call; StarterActivity and SettingsActivity injections use it.
  private SymbolService createSymbolService() {
    return SymbolService_Factory.newInstance(createRetrofit(), dumrulManagerProvider.get());
  }

  // Calls the module's Retrofit method directly with the current interceptor singletons, and
  // caches nothing. For example, injecting a StarterActivity runs this twice, once for
  // UnderlyingService and once for SymbolService.
  private Retrofit createRetrofit() {
    return AnalystNetModule_ProvideRetrofitFactory.provideRetrofit(analystNetModule, dumrulLoggingInterceptorProvider.get(), mtxAnalystAuthInterceptorProvider.get());
  }

  // Used only when a LandscapeChartActivity is injected, through its chart controller.
  private BarService createBarService() {
    return BarService_Factory.newInstance(createRetrofit(), dumrulManagerProvider.get());
  }

  // New AkdService per call for CompanyDistributionFragment injections.
  private AkdService createAkdService() {
    return AkdService_Factory.newInstance(createRetrofit(), dumrulManagerProvider.get());
  }

  // The order of steps matters only for the three DelegateFactory placeholders. Each must be
  // created before the factories that capture it and filled before any get() reaches it, and all
  // three are filled before this method returns.
  @SuppressWarnings("unchecked")
  private void initialize(final BaseAppModule baseAppModuleParam,
      final AnalystNetModule analystNetModuleParam, final AppModule appModuleParam,
      final Application applicationParam) {
    // The anonymous activity factory providers read component only when get() runs. They build a
    // new factory object each time, with no caching.
    this.starterActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityProviderModule_BindStarterActivity.StarterActivitySubcomponent.Factory>() {
      @Override
      public ActivityProviderModule_BindStarterActivity.StarterActivitySubcomponent.Factory get(
          ) {
        return new StarterActivitySubcomponentFactory(component);
      }
    };
    // LoginActivity's factory provider; its subcomponent injects only DumrulManager.
    this.loginActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityProviderModule_BindLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityProviderModule_BindLoginActivity.LoginActivitySubcomponent.Factory get(
          ) {
        return new LoginActivitySubcomponentFactory(component);
      }
    };
    // MainActivity's factory provider; each subcomponent it leads to builds its own twelve
    // fragment factory providers.
    this.mainActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityProviderModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityProviderModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory(component);
      }
    };
    // MenuActivity's factory provider, with the same fragment set as MainActivity.
    this.menuActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityProviderModule_BindMenuActivity.MenuActivitySubcomponent.Factory>() {
      @Override
      public ActivityProviderModule_BindMenuActivity.MenuActivitySubcomponent.Factory get() {
        return new MenuActivitySubcomponentFactory(component);
      }
    };
    // SettingsActivity's factory provider; its subcomponent also receives a SymbolService and the
    // TipsManager.
    this.settingsActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityProviderModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityProviderModule_BindSettingsActivity.SettingsActivitySubcomponent.Factory get(
          ) {
        return new SettingsActivitySubcomponentFactory(component);
      }
    };
    // LandscapeChartActivity's factory provider; its subcomponent builds a chart controller over a
    // new BarService.
    this.landscapeChartActivitySubcomponentFactoryProvider = new javax.inject.Provider<ActivityProviderModule_BindLandscapeChartActivity.LandscapeChartActivitySubcomponent.Factory>() {
      @Override
      public ActivityProviderModule_BindLandscapeChartActivity.LandscapeChartActivitySubcomponent.Factory get(
          ) {
        return new LandscapeChartActivitySubcomponentFactory(component);
      }
    };
    // Scoped, so the one map it returns is reused by each dispatching injector this class builds.
    this.provideAndroidInjectorMapProvider = DoubleCheck.provider(BaseAppModule_ProvideAndroidInjectorMapFactory.create(baseAppModuleParam));
    // InstanceFactory refuses null, but the builder has already rejected a null Application.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context comes from the Application through BaseAppModule and is cached after the first
    // request.
    this.contextProvider = DoubleCheck.provider(BaseAppModule_ProvidesContextFactory.create(baseAppModuleParam, applicationProvider));
    // Shared preferences depend on the cached Context, so both resolve lazily on first use.
    this.sharedPreferencesProvider = DoubleCheck.provider(BaseAppModule_ProvidesSharedPreferencesFactory.create(baseAppModuleParam, contextProvider));
    this.defaultPersistentKeyValueStorageProvider = DoubleCheck.provider(DefaultPersistentKeyValueStorage_Factory.create(sharedPreferencesProvider));
    // Console logging needs nothing else, so it can be wired before the logger placeholder exists.
    this.consoleLogMethodProvider = DoubleCheck.provider(ConsoleLogMethod_Factory.create());
    // An empty placeholder. A get() on it before the delegate is set at the logger step below
    // throws IllegalStateException, so the factories in between may only store it, not call it.
    this.loggerProvider = new DelegateFactory<>();
    // DB storage captures the logger placeholder and an unscoped migration provider.
    this.provideDBStorageProvider = DoubleCheck.provider(AppModule_ProvideDBStorageFactory.create(appModuleParam, contextProvider, loggerProvider, DbMigration_Factory.create()));
    // Base directory is unscoped and recomputed on every get().
    this.providesBaseDirProvider = AppModule_ProvidesBaseDirFactory.create(appModuleParam, contextProvider);
    this.providesPermanentDirProvider = AppModule_ProvidesPermanentDirFactory.create(appModuleParam);
    // File storage captures the logger placeholder; this is one edge of the logger loop.
    this.defaultFileStorageProvider = DoubleCheck.provider(DefaultFileStorage_Factory.create(providesBaseDirProvider, providesPermanentDirProvider, loggerProvider));
    // Placeholder for the in-memory cache. It must exist before the StorageManager factory
    // captures it on the next lines.
    this.defaultInMemoryCacheProvider = new DelegateFactory<>();
    // In-memory storage needs only the logger placeholder.
    this.defaultInMemoryStorageProvider = DoubleCheck.provider(DefaultInMemoryStorage_Factory.create(loggerProvider));
    this.defaultInMemoryCacheTTLProvider = DoubleCheck.provider(DefaultInMemoryCacheTTL_Factory.create(loggerProvider));
    // Six storage providers feed the StorageManager; the cache argument is still an unfilled
    // placeholder at this point.
    this.storageManagerProvider = DoubleCheck.provider(StorageManager_Factory.create(provideDBStorageProvider, defaultFileStorageProvider, defaultInMemoryCacheProvider, defaultInMemoryStorageProvider, defaultInMemoryCacheTTLProvider, defaultPersistentKeyValueStorageProvider));
    // System settings take file storage through a raw cast to match the factory's parameter type.
    this.provideSystemSettingsProvider = DoubleCheck.provider(AppModule_ProvideSystemSettingsFactory.create(appModuleParam, contextProvider, storageManagerProvider, (Provider) defaultFileStorageProvider));
    // The crypt key stays unscoped and reads the cached settings on each request.
    this.providesCryptKeyProvider = AppModule_ProvidesCryptKeyFactory.create(appModuleParam, provideSystemSettingsProvider);
    this.providesFileSizeProvider = AppModule_ProvidesFileSizeFactory.create(appModuleParam);
    // Log file utilities take file storage through a raw cast and share the StorageManager.
    this.logFileUtilsProvider = DoubleCheck.provider(LogFileUtils_Factory.create((Provider) defaultFileStorageProvider, storageManagerProvider));
    // FileLogMethod gathers key, size, base directory, file storage, StorageManager and log
    // utilities. It closes the loop back to the logger through file storage.
    this.fileLogMethodProvider = DoubleCheck.provider(FileLogMethod_Factory.create(providesCryptKeyProvider, providesFileSizeProvider, providesBaseDirProvider, (Provider) defaultFileStorageProvider, storageManagerProvider, logFileUtilsProvider));
    // Fills the logger placeholder with a scoped provider. From here on every factory that
    // captured loggerProvider resolves to one Logger built from the console and file log methods.
    DelegateFactory.setDelegate(loggerProvider, DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(appModuleParam, consoleLogMethodProvider, fileLogMethodProvider)));
    // Fills the cache placeholder. It must run before DefaultApplication injection or any
    // StorageManager creation, both of which read it.
    DelegateFactory.setDelegate(defaultInMemoryCacheProvider, DoubleCheck.provider(DefaultInMemoryCache_Factory.create(loggerProvider)));
    // The interceptor factory is raw-cast into a scoped Interceptor provider.
    this.dumrulLoggingInterceptorProvider = DoubleCheck.provider((Provider) DumrulLoggingInterceptor_Factory.create());
    // Placeholder for DumrulManager; the interceptor and the seven service factories below capture
    // it unfilled.
    this.dumrulManagerProvider = new DelegateFactory<>();
    // The auth interceptor holds the DumrulManager placeholder and the logger.
    this.mtxAnalystAuthInterceptorProvider = DoubleCheck.provider(MtxAnalystAuthInterceptor_Factory.create(dumrulManagerProvider, loggerProvider));
    // Unscoped Retrofit provider over the two interceptor singletons; each get() calls the module
    // again.
    this.provideRetrofitProvider = AnalystNetModule_ProvideRetrofitFactory.create(analystNetModuleParam, dumrulLoggingInterceptorProvider, mtxAnalystAuthInterceptorProvider);
    // The seven services all share one pattern: a Retrofit provider plus the DumrulManager
    // placeholder, each unscoped.
    this.discoveryServiceProvider = DiscoveryService_Factory.create(provideRetrofitProvider, dumrulManagerProvider);
    this.topachServiceProvider = TopachService_Factory.create(provideRetrofitProvider, dumrulManagerProvider);
    this.symbolServiceProvider = SymbolService_Factory.create(provideRetrofitProvider, dumrulManagerProvider);
    this.akdServiceProvider = AkdService_Factory.create(provideRetrofitProvider, dumrulManagerProvider);
    this.sectorServiceProvider = SectorService_Factory.create(provideRetrofitProvider, dumrulManagerProvider);
    this.memberServiceProvider = MemberService_Factory.create(provideRetrofitProvider, dumrulManagerProvider);
    this.underlyingServiceProvider = UnderlyingService_Factory.create(provideRetrofitProvider, dumrulManagerProvider);
    // The initializer is scoped and collects all seven service providers. It is in turn an input
    // of DumrulManager, which closes that loop.
    this.dumrulInitializerProvider = DoubleCheck.provider(DumrulInitializer_Factory.create(discoveryServiceProvider, topachServiceProvider, symbolServiceProvider, akdServiceProvider, sectorServiceProvider, memberServiceProvider, underlyingServiceProvider));
    // The database manager shares the DB storage singleton created earlier.
    this.dumrulDatabaseManagerProvider = DoubleCheck.provider(DumrulDatabaseManager_Factory.create(provideDBStorageProvider, loggerProvider));
    // The token refresh interaction is unscoped and needs only the logger.
    this.tokenRefreshSynchronousInteractionProvider = TokenRefreshSynchronousInteraction_Factory.create(loggerProvider);
    // Fills the last placeholder. After this, every captured dumrulManagerProvider yields one
    // DumrulManager built from storage, initializer, database manager, logger, a symbol modifier
    // and token refresh.
    DelegateFactory.setDelegate(dumrulManagerProvider, DoubleCheck.provider(DumrulManager_Factory.create(storageManagerProvider, dumrulInitializerProvider, dumrulDatabaseManagerProvider, loggerProvider, (Provider) DefaultMAKSymbolModifier_Factory.create(), (Provider) tokenRefreshSynchronousInteractionProvider)));
    // Wired last since it needs only the StorageManager, which is already complete.
    this.tipsManagerProvider = DoubleCheck.provider(TipsManager_Factory.create(storageManagerProvider));
  }

  // The only inject method on the outer component; the application calls it to receive its fields.
  @Override
  public void inject(DefaultApplication defaultApplication) {
    injectDefaultApplication(defaultApplication);
  }

  // Sets the Android injector first, then five storage singletons. Each get() here returns the
  // shared instance, and the in-memory cache read depends on the cache delegate having been filled
  // in initialize.
  private DefaultApplication injectDefaultApplication(DefaultApplication instance) {
    BaseApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    DefaultApplication_MembersInjector.injectPersistentKeyValueStorage(instance, defaultPersistentKeyValueStorageProvider.get());
    DefaultApplication_MembersInjector.injectInMemoryKeyValueStorage(instance, defaultInMemoryCacheProvider.get());
    DefaultApplication_MembersInjector.injectMemoryStorage(instance, defaultInMemoryStorageProvider.get());
    DefaultApplication_MembersInjector.injectDefaultMemoryStorageTtl(instance, defaultInMemoryCacheTTLProvider.get());
    DefaultApplication_MembersInjector.injectFileStorage(instance, defaultFileStorageProvider.get());
    return instance;
  }

  // Builds a new dispatching injector on each call: the six-entry activity map, an empty
  // String-keyed map, and the shared scoped injector map.
  private CustomDispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return CustomDispatchingAndroidInjector_Factory.newInstance(activityInjectorOfObject(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap(), provideAndroidInjectorMapProvider.get());
  }

  // Builds a fresh six-entry map on each call, mapping each activity class to its factory
  // provider. The raw casts let a Provider of a specific subcomponent factory stand as a Provider
  // of AndroidInjector.Factory.
  private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> activityInjectorOfObject(
      ) {
    return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(6).put(StarterActivity.class, (Provider) starterActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(MenuActivity.class, (Provider) menuActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(LandscapeChartActivity.class, (Provider) landscapeChartActivitySubcomponentFactoryProvider).build();
  }

  // Collects the single required input; the modules are created inside build().
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private Builder() {
    }

    @Override
    public Builder application(Application application) {
      // A null Application fails here with NullPointerException rather than later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // If application(...) was never called, build() throws IllegalStateException naming
      // Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Creates new module instances on each call, so two build() calls give two graphs with
      // separate singletons.
      return new DaggerAppComponent(new BaseAppModule(), new AnalystNetModule(), new AppModule(), application);
    }
  }

  // Holds only the component; each create() makes a new StarterActivity subcomponent.
  private static final class StarterActivitySubcomponentFactory implements StarterActivitySubcomponent.Factory {
    private final DaggerAppComponent component;

    private StarterActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public StarterActivitySubcomponent create(StarterActivity activity) {
      // A null activity throws NullPointerException before any subcomponent is made.
      Preconditions.checkNotNull(activity);
      return new DaggerAppComponent.StarterActivitySubcomponentImpl(component, activity);
    }
  }

  // Lives per create() call and keeps only the component, so everything it injects comes from the
  // outer graph.
  private static final class StarterActivitySubcomponentImpl implements StarterActivitySubcomponent {
    private final DaggerAppComponent component;

    private StarterActivitySubcomponentImpl(DaggerAppComponent component, StarterActivity activity) {
      this.component = component;
    }

    @Override
    public void inject(StarterActivity activity) {
      injectStarterActivity(activity);
    }

    /**
     * Injects the DumrulManager singleton plus two new services. That makes two createRetrofit
     * calls per StarterActivity injection.
     */
    private StarterActivity injectStarterActivity(StarterActivity instance) {
      StarterActivity_MembersInjector.injectDumrulManager(instance, component.dumrulManagerProvider.get());
      StarterActivity_MembersInjector.injectUnderlyingService(instance, component.createUnderlyingService());
      StarterActivity_MembersInjector.injectSymbolService(instance, component.createSymbolService());
      return instance;
    }
  }

  // Same shape as the Starter factory: no state beyond the component.
  private static final class LoginActivitySubcomponentFactory implements LoginActivitySubcomponent.Factory {
    private final DaggerAppComponent component;

    private LoginActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public LoginActivitySubcomponent create(LoginActivity activity) {
      // Rejects a null LoginActivity with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new DaggerAppComponent.LoginActivitySubcomponentImpl(component, activity);
    }
  }

  // Keeps only the component; nothing is cached between injections.
  private static final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private final DaggerAppComponent component;

    private LoginActivitySubcomponentImpl(DaggerAppComponent component, LoginActivity activity) {
      this.component = component;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * LoginActivity receives only the DumrulManager, resolved through the filled placeholder.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectDumrulManager(instance, component.dumrulManagerProvider.get());
      return instance;
    }
  }

  // Creates a MainActivity subcomponent per call; that subcomponent carries the fragment factory
  // providers.
  private static final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    private final DaggerAppComponent component;

    private MainActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      // A null MainActivity throws NullPointerException here.
      Preconditions.checkNotNull(activity);
      return new DaggerAppComponent.MainActivitySubcomponentImpl(component, activity);
    }
  }

  // Owns twelve fragment and dialog factory providers. Each is bound to this instance, so
  // fragments injected through it use this activity subcomponent's fragment map.
  private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final DaggerAppComponent component;

    /**
     * initialize runs inside the constructor, so the twelve provider fields are set before inject
     * can be called.
     */
    private MainActivitySubcomponentImpl(DaggerAppComponent component, MainActivity mainActivity) {
      this.component = component;
      initialize(mainActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity mainActivity) {
      // The factory receives this subcomponent as well as the component, because the
      // CompanyDistributionFragment injection asks the activity subcomponent for a child fragment
      // injector.
      this.companyDistributionFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent.Factory get(
            ) {
          return new CompanyDistributionFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // The About factory also gets this subcomponent, though its impl keeps only the component.
      this.aboutFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent.Factory get(
            ) {
          return new AboutFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // The tips dialog is registered alongside the fragments and injected the same way.
      this.tipsDialogSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent.Factory get() {
          return new TipsDialogSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // TabSymbolDetailFragment's provider; its impl injects only the TipsManager.
      this.tabSymbolDetailFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent.Factory get(
            ) {
          return new TabSymbolDetailFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // IseNewOrderFragment's provider; like most entries, it leads to TipsManager injection only.
      this.iseNewOrderFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent.Factory get(
            ) {
          return new IseNewOrderFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // MenuFragment's provider inside the MainActivity subcomponent.
      this.menuFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent.Factory get() {
          return new MenuFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // TabMainFragment's provider; a new factory object is returned on each get().
      this.tabMainFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent.Factory get(
            ) {
          return new TabMainFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // ViopNewOrderFragment's provider; its impl injects only the TipsManager.
      this.viopNewOrderFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent.Factory get(
            ) {
          return new ViopNewOrderFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // ListFragment's provider, bound to this MainActivity subcomponent.
      this.listFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent.Factory get() {
          return new ListFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // BistListFragment's provider; the impl it leads to injects nothing.
      this.bistListFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent.Factory get(
            ) {
          return new BistListFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // OrdersManagementFragment's provider; its impl injects only the TipsManager.
      this.ordersManagementFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent.Factory get(
            ) {
          return new OrdersManagementFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
      // SymbolMarketFragment's provider; its impl injects a new UnderlyingService rather than the
      // TipsManager.
      this.symbolMarketFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent.Factory get(
            ) {
          return new SymbolMarketFragmentSubcomponentFactory(component, MainActivitySubcomponentImpl.this);
        }
      };
    }

    /**
     * Declared after initialize but set by it during construction; they stay unchanged for the
     * life of this subcomponent.
     */
    private Provider<CompanyDistributionFragmentSubcomponent.Factory> companyDistributionFragmentSubcomponentFactoryProvider;

    private Provider<AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    private Provider<TipsDialogSubcomponent.Factory> tipsDialogSubcomponentFactoryProvider;

    private Provider<TabSymbolDetailFragmentSubcomponent.Factory> tabSymbolDetailFragmentSubcomponentFactoryProvider;

    private Provider<IseNewOrderFragmentSubcomponent.Factory> iseNewOrderFragmentSubcomponentFactoryProvider;

    private Provider<MenuFragmentSubcomponent.Factory> menuFragmentSubcomponentFactoryProvider;

    private Provider<TabMainFragmentSubcomponent.Factory> tabMainFragmentSubcomponentFactoryProvider;

    private Provider<ViopNewOrderFragmentSubcomponent.Factory> viopNewOrderFragmentSubcomponentFactoryProvider;

    private Provider<ListFragmentSubcomponent.Factory> listFragmentSubcomponentFactoryProvider;

    private Provider<BistListFragmentSubcomponent.Factory> bistListFragmentSubcomponentFactoryProvider;

    private Provider<OrdersManagementFragmentSubcomponent.Factory> ordersManagementFragmentSubcomponentFactoryProvider;

    private Provider<SymbolMarketFragmentSubcomponent.Factory> symbolMarketFragmentSubcomponentFactoryProvider;

    /**
     * Called on each MainActivity injection; it delegates to the private method below.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * MainActivity receives only a fragment injector, rebuilt on this call from the eighteen-entry
     * map.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjectorOfObject());
      return instance;
    }

    /**
     * Builds a new injector on each call. MainActivity injection and CompanyDistributionFragment
     * child injection both call it.
     */
    private CustomDispatchingAndroidInjector<Object> fragmentInjectorOfObject() {
      return CustomDispatchingAndroidInjector_Factory.newInstance(mainFragmentInjectorOfObject(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap(), component.provideAndroidInjectorMapProvider.get());
    }

    /**
     * Eighteen entries: the six activity providers from the component, then the twelve fragment
     * and dialog providers of this subcomponent. Looking up AboutFragment.class, for example,
     * yields a provider whose get() builds an About factory bound to this MainActivity
     * subcomponent.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mainFragmentInjectorOfObject(
        ) {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(18).put(StarterActivity.class, (Provider) component.starterActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) component.loginActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) component.mainActivitySubcomponentFactoryProvider).put(MenuActivity.class, (Provider) component.menuActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) component.settingsActivitySubcomponentFactoryProvider).put(LandscapeChartActivity.class, (Provider) component.landscapeChartActivitySubcomponentFactoryProvider).put(CompanyDistributionFragment.class, (Provider) companyDistributionFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(TipsDialog.class, (Provider) tipsDialogSubcomponentFactoryProvider).put(TabSymbolDetailFragment.class, (Provider) tabSymbolDetailFragmentSubcomponentFactoryProvider).put(IseNewOrderFragment.class, (Provider) iseNewOrderFragmentSubcomponentFactoryProvider).put(MenuFragment.class, (Provider) menuFragmentSubcomponentFactoryProvider).put(TabMainFragment.class, (Provider) tabMainFragmentSubcomponentFactoryProvider).put(ViopNewOrderFragment.class, (Provider) viopNewOrderFragmentSubcomponentFactoryProvider).put(ListFragment.class, (Provider) listFragmentSubcomponentFactoryProvider).put(BistListFragment.class, (Provider) bistListFragmentSubcomponentFactoryProvider).put(OrdersManagementFragment.class, (Provider) ordersManagementFragmentSubcomponentFactoryProvider).put(SymbolMarketFragment.class, (Provider) symbolMarketFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Keeps both references, since the impl it creates needs the activity subcomponent for the
     * child injector.
     */
    private static final class CompanyDistributionFragmentSubcomponentFactory implements CompanyDistributionFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private CompanyDistributionFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public CompanyDistributionFragmentSubcomponent create(CompanyDistributionFragment fragment) {
        // A null fragment throws NullPointerException before an impl is built.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.CompanyDistributionFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Among this activity's fragment impls, the only one that stores and uses the activity
     * subcomponent.
     */
    private static final class CompanyDistributionFragmentSubcomponentImpl implements CompanyDistributionFragmentSubcomponent {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private CompanyDistributionFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, CompanyDistributionFragment fragment) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public void inject(CompanyDistributionFragment fragment) {
        injectCompanyDistributionFragment(fragment);
      }

      /**
       * Injects four members: a child injector built from this activity's eighteen-entry map, two
       * new services (two createRetrofit calls), and the DumrulManager singleton.
       */
      private CompanyDistributionFragment injectCompanyDistributionFragment(
          CompanyDistributionFragment instance) {
        CompanyDistributionFragment_MembersInjector.injectChildFragmentInjector(instance, activitySubcomponent.fragmentInjectorOfObject());
        CompanyDistributionFragment_MembersInjector.injectAkdService(instance, component.createAkdService());
        CompanyDistributionFragment_MembersInjector.injectMemberService(instance, component.createMemberService());
        CompanyDistributionFragment_MembersInjector.injectDumrulManager(instance, component.dumrulManagerProvider.get());
        return instance;
      }
    }

    /**
     * Same shape as the other fragment factories: component plus owning activity subcomponent.
     */
    private static final class AboutFragmentSubcomponentFactory implements AboutFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private AboutFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public AboutFragmentSubcomponent create(AboutFragment fragment) {
        // Null AboutFragment is rejected before the impl is created.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.AboutFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component, because AboutFragment needs nothing activity-specific.
     */
    private static final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
      private final DaggerAppComponent component;

      private AboutFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, AboutFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(AboutFragment fragment) {
        injectAboutFragment(fragment);
      }

      /**
       * Receives the scoped TipsManager, the same object every other TipsManager consumer gets.
       */
      private AboutFragment injectAboutFragment(AboutFragment instance) {
        AboutFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the tips dialog, keyed by TipsDialog.class in the fragment map.
     */
    private static final class TipsDialogSubcomponentFactory implements TipsDialogSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private TipsDialogSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TipsDialogSubcomponent create(TipsDialog dialog) {
        // A null dialog throws NullPointerException.
        Preconditions.checkNotNull(dialog);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.TipsDialogSubcomponentImpl(component, activitySubcomponent, dialog);
      }
    }

    /**
     * Stores only the component; the activity subcomponent argument is not kept.
     */
    private static final class TipsDialogSubcomponentImpl implements TipsDialogSubcomponent {
      private final DaggerAppComponent component;

      private TipsDialogSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, TipsDialog dialog) {
        this.component = component;
      }

      @Override
      public void inject(TipsDialog dialog) {
        injectTipsDialog(dialog);
      }

      /**
       * The dialog gets the shared TipsManager singleton.
       */
      private TipsDialog injectTipsDialog(TipsDialog instance) {
        TipsDialog_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for TabSymbolDetailFragment within the MainActivity subcomponent.
     */
    private static final class TabSymbolDetailFragmentSubcomponentFactory implements TabSymbolDetailFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private TabSymbolDetailFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TabSymbolDetailFragmentSubcomponent create(TabSymbolDetailFragment fragment) {
        // Null fragment check precedes construction.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.TabSymbolDetailFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Per-create impl that holds just the component.
     */
    private static final class TabSymbolDetailFragmentSubcomponentImpl implements TabSymbolDetailFragmentSubcomponent {
      private final DaggerAppComponent component;

      private TabSymbolDetailFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, TabSymbolDetailFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(TabSymbolDetailFragment fragment) {
        injectTabSymbolDetailFragment(fragment);
      }

      /**
       * Sets only the TipsManager singleton.
       */
      private TabSymbolDetailFragment injectTabSymbolDetailFragment(
          TabSymbolDetailFragment instance) {
        TabSymbolDetailFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for IseNewOrderFragment within MainActivity.
     */
    private static final class IseNewOrderFragmentSubcomponentFactory implements IseNewOrderFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private IseNewOrderFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public IseNewOrderFragmentSubcomponent create(IseNewOrderFragment fragment) {
        // A null IseNewOrderFragment fails here.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.IseNewOrderFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds only the component reference.
     */
    private static final class IseNewOrderFragmentSubcomponentImpl implements IseNewOrderFragmentSubcomponent {
      private final DaggerAppComponent component;

      private IseNewOrderFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, IseNewOrderFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(IseNewOrderFragment fragment) {
        injectIseNewOrderFragment(fragment);
      }

      /**
       * Only the shared TipsManager is injected.
       */
      private IseNewOrderFragment injectIseNewOrderFragment(IseNewOrderFragment instance) {
        IseNewOrderFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for MenuFragment inside the MainActivity subcomponent.
     */
    private static final class MenuFragmentSubcomponentFactory implements MenuFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private MenuFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public MenuFragmentSubcomponent create(MenuFragment fragment) {
        // Null check before the impl is built.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.MenuFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component.
     */
    private static final class MenuFragmentSubcomponentImpl implements MenuFragmentSubcomponent {
      private final DaggerAppComponent component;

      private MenuFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, MenuFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(MenuFragment fragment) {
        injectMenuFragment(fragment);
      }

      /**
       * MenuFragment receives the TipsManager singleton.
       */
      private MenuFragment injectMenuFragment(MenuFragment instance) {
        MenuFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for TabMainFragment under MainActivity.
     */
    private static final class TabMainFragmentSubcomponentFactory implements TabMainFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private TabMainFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TabMainFragmentSubcomponent create(TabMainFragment fragment) {
        // A null TabMainFragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.TabMainFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Stores the component alone.
     */
    private static final class TabMainFragmentSubcomponentImpl implements TabMainFragmentSubcomponent {
      private final DaggerAppComponent component;

      private TabMainFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, TabMainFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(TabMainFragment fragment) {
        injectTabMainFragment(fragment);
      }

      /**
       * Injects the shared TipsManager only.
       */
      private TabMainFragment injectTabMainFragment(TabMainFragment instance) {
        TabMainFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ViopNewOrderFragment under MainActivity.
     */
    private static final class ViopNewOrderFragmentSubcomponentFactory implements ViopNewOrderFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private ViopNewOrderFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public ViopNewOrderFragmentSubcomponent create(ViopNewOrderFragment fragment) {
        // Rejects a null fragment up front.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.ViopNewOrderFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds only the component.
     */
    private static final class ViopNewOrderFragmentSubcomponentImpl implements ViopNewOrderFragmentSubcomponent {
      private final DaggerAppComponent component;

      private ViopNewOrderFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, ViopNewOrderFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(ViopNewOrderFragment fragment) {
        injectViopNewOrderFragment(fragment);
      }

      /**
       * Receives the TipsManager singleton.
       */
      private ViopNewOrderFragment injectViopNewOrderFragment(ViopNewOrderFragment instance) {
        ViopNewOrderFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ListFragment under MainActivity.
     */
    private static final class ListFragmentSubcomponentFactory implements ListFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private ListFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public ListFragmentSubcomponent create(ListFragment fragment) {
        // Null ListFragment fails before construction.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.ListFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component.
     */
    private static final class ListFragmentSubcomponentImpl implements ListFragmentSubcomponent {
      private final DaggerAppComponent component;

      private ListFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, ListFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(ListFragment fragment) {
        injectListFragment(fragment);
      }

      /**
       * ListFragment gets the shared TipsManager.
       */
      private ListFragment injectListFragment(ListFragment instance) {
        ListFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for BistListFragment; the impl it builds keeps no references.
     */
    private static final class BistListFragmentSubcomponentFactory implements BistListFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private BistListFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public BistListFragmentSubcomponent create(BistListFragment fragment) {
        // Null check still applies even though injection does nothing.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.BistListFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds no fields. It exists so BistListFragment has a working entry among the eighteen map
     * entries.
     */
    private static final class BistListFragmentSubcomponentImpl implements BistListFragmentSubcomponent {
      private BistListFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, BistListFragment fragment) {

      }

      // BistListFragment has no members to inject.
      @Override
      public void inject(BistListFragment fragment) {

      }
    }

    /**
     * Factory for OrdersManagementFragment under MainActivity.
     */
    private static final class OrdersManagementFragmentSubcomponentFactory implements OrdersManagementFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private OrdersManagementFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public OrdersManagementFragmentSubcomponent create(OrdersManagementFragment fragment) {
        // A null fragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.OrdersManagementFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Stores only the component.
     */
    private static final class OrdersManagementFragmentSubcomponentImpl implements OrdersManagementFragmentSubcomponent {
      private final DaggerAppComponent component;

      private OrdersManagementFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, OrdersManagementFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(OrdersManagementFragment fragment) {
        injectOrdersManagementFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton only.
       */
      private OrdersManagementFragment injectOrdersManagementFragment(
          OrdersManagementFragment instance) {
        OrdersManagementFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for SymbolMarketFragment under MainActivity.
     */
    private static final class SymbolMarketFragmentSubcomponentFactory implements SymbolMarketFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MainActivitySubcomponentImpl activitySubcomponent;

      private SymbolMarketFragmentSubcomponentFactory(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public SymbolMarketFragmentSubcomponent create(SymbolMarketFragment fragment) {
        // Null fragment is rejected before the impl exists.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MainActivitySubcomponentImpl.SymbolMarketFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component, which supplies the service creator.
     */
    private static final class SymbolMarketFragmentSubcomponentImpl implements SymbolMarketFragmentSubcomponent {
      private final DaggerAppComponent component;

      private SymbolMarketFragmentSubcomponentImpl(DaggerAppComponent component,
          MainActivitySubcomponentImpl activitySubcomponent, SymbolMarketFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(SymbolMarketFragment fragment) {
        injectSymbolMarketFragment(fragment);
      }

      /**
       * Receives a new UnderlyingService built over its own createRetrofit call, so each injection
       * triggers one module call.
       */
      private SymbolMarketFragment injectSymbolMarketFragment(SymbolMarketFragment instance) {
        SymbolMarketFragment_MembersInjector.injectUnderlyingService(instance, component.createUnderlyingService());
        return instance;
      }
    }
  }

  // Creates a MenuActivity subcomponent per call, mirroring the MainActivity factory.
  private static final class MenuActivitySubcomponentFactory implements MenuActivitySubcomponent.Factory {
    private final DaggerAppComponent component;

    private MenuActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public MenuActivitySubcomponent create(MenuActivity activity) {
      // A null MenuActivity throws NullPointerException here.
      Preconditions.checkNotNull(activity);
      return new DaggerAppComponent.MenuActivitySubcomponentImpl(component, activity);
    }
  }

  // Carries its own twelve fragment factory providers, separate from MainActivity's, and binds
  // each to this MenuActivity subcomponent.
  private static final class MenuActivitySubcomponentImpl implements MenuActivitySubcomponent {
    private final DaggerAppComponent component;

    /**
     * initialize runs in the constructor so the provider fields exist before injection.
     */
    private MenuActivitySubcomponentImpl(DaggerAppComponent component, MenuActivity menuActivity) {
      this.component = component;
      initialize(menuActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MenuActivity menuActivity) {
      // Binding to this subcomponent means a CompanyDistributionFragment under MenuActivity builds
      // its child injector from MenuActivity's map.
      this.companyDistributionFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent.Factory get(
            ) {
          return new CompanyDistributionFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // About factory bound to the MenuActivity subcomponent.
      this.aboutFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent.Factory get(
            ) {
          return new AboutFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // Tips dialog factory bound to the MenuActivity subcomponent.
      this.tipsDialogSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent.Factory get() {
          return new TipsDialogSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // TabSymbolDetailFragment factory for MenuActivity.
      this.tabSymbolDetailFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent.Factory get(
            ) {
          return new TabSymbolDetailFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // IseNewOrderFragment factory for MenuActivity.
      this.iseNewOrderFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent.Factory get(
            ) {
          return new IseNewOrderFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // MenuFragment factory for MenuActivity; returns a new factory on each get().
      this.menuFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent.Factory get() {
          return new MenuFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // TabMainFragment factory for MenuActivity.
      this.tabMainFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent.Factory get(
            ) {
          return new TabMainFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // ViopNewOrderFragment factory for MenuActivity.
      this.viopNewOrderFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent.Factory get(
            ) {
          return new ViopNewOrderFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // ListFragment factory for MenuActivity.
      this.listFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent.Factory get() {
          return new ListFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // BistListFragment factory for MenuActivity; the impl injects nothing.
      this.bistListFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent.Factory get(
            ) {
          return new BistListFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // OrdersManagementFragment factory for MenuActivity.
      this.ordersManagementFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent.Factory get(
            ) {
          return new OrdersManagementFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
      // SymbolMarketFragment factory for MenuActivity; its impl injects an UnderlyingService.
      this.symbolMarketFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent.Factory get(
            ) {
          return new SymbolMarketFragmentSubcomponentFactory(component, MenuActivitySubcomponentImpl.this);
        }
      };
    }

    /**
     * Set once by initialize during construction, as in the MainActivity subcomponent.
     */
    private Provider<CompanyDistributionFragmentSubcomponent.Factory> companyDistributionFragmentSubcomponentFactoryProvider;

    private Provider<AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    private Provider<TipsDialogSubcomponent.Factory> tipsDialogSubcomponentFactoryProvider;

    private Provider<TabSymbolDetailFragmentSubcomponent.Factory> tabSymbolDetailFragmentSubcomponentFactoryProvider;

    private Provider<IseNewOrderFragmentSubcomponent.Factory> iseNewOrderFragmentSubcomponentFactoryProvider;

    private Provider<MenuFragmentSubcomponent.Factory> menuFragmentSubcomponentFactoryProvider;

    private Provider<TabMainFragmentSubcomponent.Factory> tabMainFragmentSubcomponentFactoryProvider;

    private Provider<ViopNewOrderFragmentSubcomponent.Factory> viopNewOrderFragmentSubcomponentFactoryProvider;

    private Provider<ListFragmentSubcomponent.Factory> listFragmentSubcomponentFactoryProvider;

    private Provider<BistListFragmentSubcomponent.Factory> bistListFragmentSubcomponentFactoryProvider;

    private Provider<OrdersManagementFragmentSubcomponent.Factory> ordersManagementFragmentSubcomponentFactoryProvider;

    private Provider<SymbolMarketFragmentSubcomponent.Factory> symbolMarketFragmentSubcomponentFactoryProvider;

    /**
     * Entry for MenuActivity injection; delegates to the private helper.
     */
    @Override
    public void inject(MenuActivity activity) {
      injectMenuActivity(activity);
    }

    /**
     * MenuActivity receives only the fragment injector, rebuilt on each injection.
     */
    private MenuActivity injectMenuActivity(MenuActivity instance) {
      MenuActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjectorOfObject());
      return instance;
    }

    /**
     * New injector per call over this subcomponent's eighteen-entry map and the shared scoped map.
     */
    private CustomDispatchingAndroidInjector<Object> fragmentInjectorOfObject() {
      return CustomDispatchingAndroidInjector_Factory.newInstance(mainFragmentInjectorOfObject(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap(), component.provideAndroidInjectorMapProvider.get());
    }

    /**
     * Same eighteen keys as MainActivity's map, but the twelve fragment entries point at this
     * MenuActivity subcomponent's providers.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mainFragmentInjectorOfObject(
        ) {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(18).put(StarterActivity.class, (Provider) component.starterActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) component.loginActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) component.mainActivitySubcomponentFactoryProvider).put(MenuActivity.class, (Provider) component.menuActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) component.settingsActivitySubcomponentFactoryProvider).put(LandscapeChartActivity.class, (Provider) component.landscapeChartActivitySubcomponentFactoryProvider).put(CompanyDistributionFragment.class, (Provider) companyDistributionFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(TipsDialog.class, (Provider) tipsDialogSubcomponentFactoryProvider).put(TabSymbolDetailFragment.class, (Provider) tabSymbolDetailFragmentSubcomponentFactoryProvider).put(IseNewOrderFragment.class, (Provider) iseNewOrderFragmentSubcomponentFactoryProvider).put(MenuFragment.class, (Provider) menuFragmentSubcomponentFactoryProvider).put(TabMainFragment.class, (Provider) tabMainFragmentSubcomponentFactoryProvider).put(ViopNewOrderFragment.class, (Provider) viopNewOrderFragmentSubcomponentFactoryProvider).put(ListFragment.class, (Provider) listFragmentSubcomponentFactoryProvider).put(BistListFragment.class, (Provider) bistListFragmentSubcomponentFactoryProvider).put(OrdersManagementFragment.class, (Provider) ordersManagementFragmentSubcomponentFactoryProvider).put(SymbolMarketFragment.class, (Provider) symbolMarketFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Keeps the MenuActivity subcomponent for the child injector its impl needs.
     */
    private static final class CompanyDistributionFragmentSubcomponentFactory implements CompanyDistributionFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private CompanyDistributionFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public CompanyDistributionFragmentSubcomponent create(CompanyDistributionFragment fragment) {
        // Null fragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.CompanyDistributionFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Stores and uses the MenuActivity subcomponent, unlike the other fragment impls here.
     */
    private static final class CompanyDistributionFragmentSubcomponentImpl implements CompanyDistributionFragmentSubcomponent {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private CompanyDistributionFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, CompanyDistributionFragment fragment) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public void inject(CompanyDistributionFragment fragment) {
        injectCompanyDistributionFragment(fragment);
      }

      /**
       * Child injector from MenuActivity's map, two new services with two createRetrofit calls,
       * and the DumrulManager singleton.
       */
      private CompanyDistributionFragment injectCompanyDistributionFragment(
          CompanyDistributionFragment instance) {
        CompanyDistributionFragment_MembersInjector.injectChildFragmentInjector(instance, activitySubcomponent.fragmentInjectorOfObject());
        CompanyDistributionFragment_MembersInjector.injectAkdService(instance, component.createAkdService());
        CompanyDistributionFragment_MembersInjector.injectMemberService(instance, component.createMemberService());
        CompanyDistributionFragment_MembersInjector.injectDumrulManager(instance, component.dumrulManagerProvider.get());
        return instance;
      }
    }

    /**
     * About factory holding component and MenuActivity subcomponent.
     */
    private static final class AboutFragmentSubcomponentFactory implements AboutFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private AboutFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public AboutFragmentSubcomponent create(AboutFragment fragment) {
        // Null check before creating the impl.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.AboutFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps the component only.
     */
    private static final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
      private final DaggerAppComponent component;

      private AboutFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, AboutFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(AboutFragment fragment) {
        injectAboutFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private AboutFragment injectAboutFragment(AboutFragment instance) {
        AboutFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Tips dialog factory under MenuActivity.
     */
    private static final class TipsDialogSubcomponentFactory implements TipsDialogSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private TipsDialogSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TipsDialogSubcomponent create(TipsDialog dialog) {
        // A null dialog is rejected.
        Preconditions.checkNotNull(dialog);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.TipsDialogSubcomponentImpl(component, activitySubcomponent, dialog);
      }
    }

    /**
     * Holds only the component.
     */
    private static final class TipsDialogSubcomponentImpl implements TipsDialogSubcomponent {
      private final DaggerAppComponent component;

      private TipsDialogSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, TipsDialog dialog) {
        this.component = component;
      }

      @Override
      public void inject(TipsDialog dialog) {
        injectTipsDialog(dialog);
      }

      /**
       * Sets the shared TipsManager on the dialog.
       */
      private TipsDialog injectTipsDialog(TipsDialog instance) {
        TipsDialog_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * TabSymbolDetailFragment factory under MenuActivity.
     */
    private static final class TabSymbolDetailFragmentSubcomponentFactory implements TabSymbolDetailFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private TabSymbolDetailFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TabSymbolDetailFragmentSubcomponent create(TabSymbolDetailFragment fragment) {
        // Null fragment check.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.TabSymbolDetailFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Component-only impl.
     */
    private static final class TabSymbolDetailFragmentSubcomponentImpl implements TabSymbolDetailFragmentSubcomponent {
      private final DaggerAppComponent component;

      private TabSymbolDetailFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, TabSymbolDetailFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(TabSymbolDetailFragment fragment) {
        injectTabSymbolDetailFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private TabSymbolDetailFragment injectTabSymbolDetailFragment(
          TabSymbolDetailFragment instance) {
        TabSymbolDetailFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * IseNewOrderFragment factory under MenuActivity.
     */
    private static final class IseNewOrderFragmentSubcomponentFactory implements IseNewOrderFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private IseNewOrderFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public IseNewOrderFragmentSubcomponent create(IseNewOrderFragment fragment) {
        // Rejects null before construction.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.IseNewOrderFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps the component alone.
     */
    private static final class IseNewOrderFragmentSubcomponentImpl implements IseNewOrderFragmentSubcomponent {
      private final DaggerAppComponent component;

      private IseNewOrderFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, IseNewOrderFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(IseNewOrderFragment fragment) {
        injectIseNewOrderFragment(fragment);
      }

      /**
       * TipsManager is the only member set.
       */
      private IseNewOrderFragment injectIseNewOrderFragment(IseNewOrderFragment instance) {
        IseNewOrderFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * MenuFragment factory under MenuActivity.
     */
    private static final class MenuFragmentSubcomponentFactory implements MenuFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private MenuFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public MenuFragmentSubcomponent create(MenuFragment fragment) {
        // Null MenuFragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.MenuFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds just the component.
     */
    private static final class MenuFragmentSubcomponentImpl implements MenuFragmentSubcomponent {
      private final DaggerAppComponent component;

      private MenuFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, MenuFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(MenuFragment fragment) {
        injectMenuFragment(fragment);
      }

      /**
       * Injects the shared TipsManager.
       */
      private MenuFragment injectMenuFragment(MenuFragment instance) {
        MenuFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * TabMainFragment factory under MenuActivity.
     */
    private static final class TabMainFragmentSubcomponentFactory implements TabMainFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private TabMainFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TabMainFragmentSubcomponent create(TabMainFragment fragment) {
        // Null check precedes the impl.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.TabMainFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Component-only impl.
     */
    private static final class TabMainFragmentSubcomponentImpl implements TabMainFragmentSubcomponent {
      private final DaggerAppComponent component;

      private TabMainFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, TabMainFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(TabMainFragment fragment) {
        injectTabMainFragment(fragment);
      }

      /**
       * Sets the TipsManager singleton.
       */
      private TabMainFragment injectTabMainFragment(TabMainFragment instance) {
        TabMainFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * ViopNewOrderFragment factory under MenuActivity.
     */
    private static final class ViopNewOrderFragmentSubcomponentFactory implements ViopNewOrderFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private ViopNewOrderFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public ViopNewOrderFragmentSubcomponent create(ViopNewOrderFragment fragment) {
        // A null fragment fails here.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.ViopNewOrderFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component.
     */
    private static final class ViopNewOrderFragmentSubcomponentImpl implements ViopNewOrderFragmentSubcomponent {
      private final DaggerAppComponent component;

      private ViopNewOrderFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, ViopNewOrderFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(ViopNewOrderFragment fragment) {
        injectViopNewOrderFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private ViopNewOrderFragment injectViopNewOrderFragment(ViopNewOrderFragment instance) {
        ViopNewOrderFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * ListFragment factory under MenuActivity.
     */
    private static final class ListFragmentSubcomponentFactory implements ListFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private ListFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public ListFragmentSubcomponent create(ListFragment fragment) {
        // Null ListFragment is rejected.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.ListFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds the component alone.
     */
    private static final class ListFragmentSubcomponentImpl implements ListFragmentSubcomponent {
      private final DaggerAppComponent component;

      private ListFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, ListFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(ListFragment fragment) {
        injectListFragment(fragment);
      }

      /**
       * Sets the shared TipsManager.
       */
      private ListFragment injectListFragment(ListFragment instance) {
        ListFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * BistListFragment factory under MenuActivity.
     */
    private static final class BistListFragmentSubcomponentFactory implements BistListFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private BistListFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public BistListFragmentSubcomponent create(BistListFragment fragment) {
        // Null check runs even though the impl does nothing.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.BistListFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * No fields; it only gives BistListFragment an entry in MenuActivity's map.
     */
    private static final class BistListFragmentSubcomponentImpl implements BistListFragmentSubcomponent {
      private BistListFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, BistListFragment fragment) {

      }

      // BistListFragment has no members to inject.
      @Override
      public void inject(BistListFragment fragment) {

      }
    }

    /**
     * OrdersManagementFragment factory under MenuActivity.
     */
    private static final class OrdersManagementFragmentSubcomponentFactory implements OrdersManagementFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private OrdersManagementFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public OrdersManagementFragmentSubcomponent create(OrdersManagementFragment fragment) {
        // A null fragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.OrdersManagementFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component.
     */
    private static final class OrdersManagementFragmentSubcomponentImpl implements OrdersManagementFragmentSubcomponent {
      private final DaggerAppComponent component;

      private OrdersManagementFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, OrdersManagementFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(OrdersManagementFragment fragment) {
        injectOrdersManagementFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private OrdersManagementFragment injectOrdersManagementFragment(
          OrdersManagementFragment instance) {
        OrdersManagementFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * SymbolMarketFragment factory under MenuActivity.
     */
    private static final class SymbolMarketFragmentSubcomponentFactory implements SymbolMarketFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final MenuActivitySubcomponentImpl activitySubcomponent;

      private SymbolMarketFragmentSubcomponentFactory(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public SymbolMarketFragmentSubcomponent create(SymbolMarketFragment fragment) {
        // Null fragment rejected first.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.MenuActivitySubcomponentImpl.SymbolMarketFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds the component for its service creator.
     */
    private static final class SymbolMarketFragmentSubcomponentImpl implements SymbolMarketFragmentSubcomponent {
      private final DaggerAppComponent component;

      private SymbolMarketFragmentSubcomponentImpl(DaggerAppComponent component,
          MenuActivitySubcomponentImpl activitySubcomponent, SymbolMarketFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(SymbolMarketFragment fragment) {
        injectSymbolMarketFragment(fragment);
      }

      /**
       * A new UnderlyingService, built over its own Retrofit request, on each injection.
       */
      private SymbolMarketFragment injectSymbolMarketFragment(SymbolMarketFragment instance) {
        SymbolMarketFragment_MembersInjector.injectUnderlyingService(instance, component.createUnderlyingService());
        return instance;
      }
    }
  }

  // Creates a SettingsActivity subcomponent per call.
  private static final class SettingsActivitySubcomponentFactory implements SettingsActivitySubcomponent.Factory {
    private final DaggerAppComponent component;

    private SettingsActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public SettingsActivitySubcomponent create(SettingsActivity activity) {
      // A null SettingsActivity throws NullPointerException.
      Preconditions.checkNotNull(activity);
      return new DaggerAppComponent.SettingsActivitySubcomponentImpl(component, activity);
    }
  }

  // Carries a third, separate set of twelve fragment factory providers bound to this
  // SettingsActivity subcomponent.
  private static final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
    private final DaggerAppComponent component;

    /**
     * The constructor runs initialize so the providers exist before inject.
     */
    private SettingsActivitySubcomponentImpl(DaggerAppComponent component,
        SettingsActivity settingsActivity) {
      this.component = component;
      initialize(settingsActivity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivity settingsActivity) {
      // CompanyDistributionFragment under SettingsActivity takes its child injector from
      // SettingsActivity's map through this binding.
      this.companyDistributionFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideCompanyDistributionFragment.CompanyDistributionFragmentSubcomponent.Factory get(
            ) {
          return new CompanyDistributionFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // About factory bound to the SettingsActivity subcomponent.
      this.aboutFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideAboutFragment.AboutFragmentSubcomponent.Factory get(
            ) {
          return new AboutFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // Tips dialog factory bound to the SettingsActivity subcomponent.
      this.tipsDialogSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTipsDialog.TipsDialogSubcomponent.Factory get() {
          return new TipsDialogSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // TabSymbolDetailFragment factory for SettingsActivity.
      this.tabSymbolDetailFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTabSymbolDetailFragment.TabSymbolDetailFragmentSubcomponent.Factory get(
            ) {
          return new TabSymbolDetailFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // IseNewOrderFragment factory for SettingsActivity.
      this.iseNewOrderFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideIseNewOrderFragment.IseNewOrderFragmentSubcomponent.Factory get(
            ) {
          return new IseNewOrderFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // MenuFragment factory for SettingsActivity.
      this.menuFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideMenuFragment.MenuFragmentSubcomponent.Factory get() {
          return new MenuFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // TabMainFragment factory for SettingsActivity.
      this.tabMainFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideTabMainFragment.TabMainFragmentSubcomponent.Factory get(
            ) {
          return new TabMainFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // ViopNewOrderFragment factory for SettingsActivity.
      this.viopNewOrderFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideViopNewOrderFragment.ViopNewOrderFragmentSubcomponent.Factory get(
            ) {
          return new ViopNewOrderFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // ListFragment factory for SettingsActivity.
      this.listFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideListFragment.ListFragmentSubcomponent.Factory get() {
          return new ListFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // BistListFragment factory for SettingsActivity; the impl injects nothing.
      this.bistListFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvideBistListFragment.BistListFragmentSubcomponent.Factory get(
            ) {
          return new BistListFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // OrdersManagementFragment factory for SettingsActivity.
      this.ordersManagementFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProvOrdersManagementFragment.OrdersManagementFragmentSubcomponent.Factory get(
            ) {
          return new OrdersManagementFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
      // SymbolMarketFragment factory for SettingsActivity.
      this.symbolMarketFragmentSubcomponentFactoryProvider = new javax.inject.Provider<FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent.Factory>() {
        @Override
        public FragmentProviderModule_ProSymbolMarketFragment.SymbolMarketFragmentSubcomponent.Factory get(
            ) {
          return new SymbolMarketFragmentSubcomponentFactory(component, SettingsActivitySubcomponentImpl.this);
        }
      };
    }

    /**
     * Set by initialize during construction and not changed afterwards.
     */
    private Provider<CompanyDistributionFragmentSubcomponent.Factory> companyDistributionFragmentSubcomponentFactoryProvider;

    private Provider<AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

    private Provider<TipsDialogSubcomponent.Factory> tipsDialogSubcomponentFactoryProvider;

    private Provider<TabSymbolDetailFragmentSubcomponent.Factory> tabSymbolDetailFragmentSubcomponentFactoryProvider;

    private Provider<IseNewOrderFragmentSubcomponent.Factory> iseNewOrderFragmentSubcomponentFactoryProvider;

    private Provider<MenuFragmentSubcomponent.Factory> menuFragmentSubcomponentFactoryProvider;

    private Provider<TabMainFragmentSubcomponent.Factory> tabMainFragmentSubcomponentFactoryProvider;

    private Provider<ViopNewOrderFragmentSubcomponent.Factory> viopNewOrderFragmentSubcomponentFactoryProvider;

    private Provider<ListFragmentSubcomponent.Factory> listFragmentSubcomponentFactoryProvider;

    private Provider<BistListFragmentSubcomponent.Factory> bistListFragmentSubcomponentFactoryProvider;

    private Provider<OrdersManagementFragmentSubcomponent.Factory> ordersManagementFragmentSubcomponentFactoryProvider;

    private Provider<SymbolMarketFragmentSubcomponent.Factory> symbolMarketFragmentSubcomponentFactoryProvider;

    /**
     * Entry for SettingsActivity injection.
     */
    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Unlike Main and Menu, SettingsActivity also gets a new SymbolService (one createRetrofit
     * call) and the TipsManager singleton, after its fragment injector.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectFrameworkFragmentInjector(instance, fragmentInjectorOfObject());
      SettingsActivity_MembersInjector.injectSymbolService(instance, component.createSymbolService());
      SettingsActivity_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
      return instance;
    }

    /**
     * New injector per call over SettingsActivity's eighteen-entry map.
     */
    private CustomDispatchingAndroidInjector<Object> fragmentInjectorOfObject() {
      return CustomDispatchingAndroidInjector_Factory.newInstance(mainFragmentInjectorOfObject(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap(), component.provideAndroidInjectorMapProvider.get());
    }

    /**
     * Same eighteen keys as the other activity maps; the fragment values point to this
     * SettingsActivity subcomponent.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mainFragmentInjectorOfObject(
        ) {
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(18).put(StarterActivity.class, (Provider) component.starterActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) component.loginActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) component.mainActivitySubcomponentFactoryProvider).put(MenuActivity.class, (Provider) component.menuActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) component.settingsActivitySubcomponentFactoryProvider).put(LandscapeChartActivity.class, (Provider) component.landscapeChartActivitySubcomponentFactoryProvider).put(CompanyDistributionFragment.class, (Provider) companyDistributionFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(TipsDialog.class, (Provider) tipsDialogSubcomponentFactoryProvider).put(TabSymbolDetailFragment.class, (Provider) tabSymbolDetailFragmentSubcomponentFactoryProvider).put(IseNewOrderFragment.class, (Provider) iseNewOrderFragmentSubcomponentFactoryProvider).put(MenuFragment.class, (Provider) menuFragmentSubcomponentFactoryProvider).put(TabMainFragment.class, (Provider) tabMainFragmentSubcomponentFactoryProvider).put(ViopNewOrderFragment.class, (Provider) viopNewOrderFragmentSubcomponentFactoryProvider).put(ListFragment.class, (Provider) listFragmentSubcomponentFactoryProvider).put(BistListFragment.class, (Provider) bistListFragmentSubcomponentFactoryProvider).put(OrdersManagementFragment.class, (Provider) ordersManagementFragmentSubcomponentFactoryProvider).put(SymbolMarketFragment.class, (Provider) symbolMarketFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Keeps the SettingsActivity subcomponent for the child injector.
     */
    private static final class CompanyDistributionFragmentSubcomponentFactory implements CompanyDistributionFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private CompanyDistributionFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public CompanyDistributionFragmentSubcomponent create(CompanyDistributionFragment fragment) {
        // Null fragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.CompanyDistributionFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Stores and uses the SettingsActivity subcomponent.
     */
    private static final class CompanyDistributionFragmentSubcomponentImpl implements CompanyDistributionFragmentSubcomponent {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private CompanyDistributionFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent,
          CompanyDistributionFragment fragment) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public void inject(CompanyDistributionFragment fragment) {
        injectCompanyDistributionFragment(fragment);
      }

      /**
       * Child injector from SettingsActivity's map, two new services via two createRetrofit calls,
       * and the DumrulManager singleton.
       */
      private CompanyDistributionFragment injectCompanyDistributionFragment(
          CompanyDistributionFragment instance) {
        CompanyDistributionFragment_MembersInjector.injectChildFragmentInjector(instance, activitySubcomponent.fragmentInjectorOfObject());
        CompanyDistributionFragment_MembersInjector.injectAkdService(instance, component.createAkdService());
        CompanyDistributionFragment_MembersInjector.injectMemberService(instance, component.createMemberService());
        CompanyDistributionFragment_MembersInjector.injectDumrulManager(instance, component.dumrulManagerProvider.get());
        return instance;
      }
    }

    /**
     * About factory holding component and SettingsActivity subcomponent.
     */
    private static final class AboutFragmentSubcomponentFactory implements AboutFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private AboutFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public AboutFragmentSubcomponent create(AboutFragment fragment) {
        // Null check before construction.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.AboutFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps the component only.
     */
    private static final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
      private final DaggerAppComponent component;

      private AboutFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, AboutFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(AboutFragment fragment) {
        injectAboutFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private AboutFragment injectAboutFragment(AboutFragment instance) {
        AboutFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * Tips dialog factory under SettingsActivity.
     */
    private static final class TipsDialogSubcomponentFactory implements TipsDialogSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private TipsDialogSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TipsDialogSubcomponent create(TipsDialog dialog) {
        // Null dialog rejected.
        Preconditions.checkNotNull(dialog);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.TipsDialogSubcomponentImpl(component, activitySubcomponent, dialog);
      }
    }

    /**
     * Component-only impl.
     */
    private static final class TipsDialogSubcomponentImpl implements TipsDialogSubcomponent {
      private final DaggerAppComponent component;

      private TipsDialogSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, TipsDialog dialog) {
        this.component = component;
      }

      @Override
      public void inject(TipsDialog dialog) {
        injectTipsDialog(dialog);
      }

      /**
       * Sets the shared TipsManager.
       */
      private TipsDialog injectTipsDialog(TipsDialog instance) {
        TipsDialog_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * TabSymbolDetailFragment factory under SettingsActivity.
     */
    private static final class TabSymbolDetailFragmentSubcomponentFactory implements TabSymbolDetailFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private TabSymbolDetailFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TabSymbolDetailFragmentSubcomponent create(TabSymbolDetailFragment fragment) {
        // Null fragment check.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.TabSymbolDetailFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds the component alone.
     */
    private static final class TabSymbolDetailFragmentSubcomponentImpl implements TabSymbolDetailFragmentSubcomponent {
      private final DaggerAppComponent component;

      private TabSymbolDetailFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, TabSymbolDetailFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(TabSymbolDetailFragment fragment) {
        injectTabSymbolDetailFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private TabSymbolDetailFragment injectTabSymbolDetailFragment(
          TabSymbolDetailFragment instance) {
        TabSymbolDetailFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * IseNewOrderFragment factory under SettingsActivity.
     */
    private static final class IseNewOrderFragmentSubcomponentFactory implements IseNewOrderFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private IseNewOrderFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public IseNewOrderFragmentSubcomponent create(IseNewOrderFragment fragment) {
        // A null fragment fails here.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.IseNewOrderFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component.
     */
    private static final class IseNewOrderFragmentSubcomponentImpl implements IseNewOrderFragmentSubcomponent {
      private final DaggerAppComponent component;

      private IseNewOrderFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, IseNewOrderFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(IseNewOrderFragment fragment) {
        injectIseNewOrderFragment(fragment);
      }

      /**
       * Sets the TipsManager singleton.
       */
      private IseNewOrderFragment injectIseNewOrderFragment(IseNewOrderFragment instance) {
        IseNewOrderFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * MenuFragment factory under SettingsActivity.
     */
    private static final class MenuFragmentSubcomponentFactory implements MenuFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private MenuFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public MenuFragmentSubcomponent create(MenuFragment fragment) {
        // Null MenuFragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.MenuFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Component-only impl.
     */
    private static final class MenuFragmentSubcomponentImpl implements MenuFragmentSubcomponent {
      private final DaggerAppComponent component;

      private MenuFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, MenuFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(MenuFragment fragment) {
        injectMenuFragment(fragment);
      }

      /**
       * Injects the shared TipsManager.
       */
      private MenuFragment injectMenuFragment(MenuFragment instance) {
        MenuFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * TabMainFragment factory under SettingsActivity.
     */
    private static final class TabMainFragmentSubcomponentFactory implements TabMainFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private TabMainFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public TabMainFragmentSubcomponent create(TabMainFragment fragment) {
        // Null check precedes the impl.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.TabMainFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds just the component.
     */
    private static final class TabMainFragmentSubcomponentImpl implements TabMainFragmentSubcomponent {
      private final DaggerAppComponent component;

      private TabMainFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, TabMainFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(TabMainFragment fragment) {
        injectTabMainFragment(fragment);
      }

      /**
       * Sets the TipsManager singleton.
       */
      private TabMainFragment injectTabMainFragment(TabMainFragment instance) {
        TabMainFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * ViopNewOrderFragment factory under SettingsActivity.
     */
    private static final class ViopNewOrderFragmentSubcomponentFactory implements ViopNewOrderFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private ViopNewOrderFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public ViopNewOrderFragmentSubcomponent create(ViopNewOrderFragment fragment) {
        // Rejects a null fragment.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.ViopNewOrderFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps the component only.
     */
    private static final class ViopNewOrderFragmentSubcomponentImpl implements ViopNewOrderFragmentSubcomponent {
      private final DaggerAppComponent component;

      private ViopNewOrderFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, ViopNewOrderFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(ViopNewOrderFragment fragment) {
        injectViopNewOrderFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private ViopNewOrderFragment injectViopNewOrderFragment(ViopNewOrderFragment instance) {
        ViopNewOrderFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * ListFragment factory under SettingsActivity.
     */
    private static final class ListFragmentSubcomponentFactory implements ListFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private ListFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public ListFragmentSubcomponent create(ListFragment fragment) {
        // Null ListFragment throws NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.ListFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Component-only impl.
     */
    private static final class ListFragmentSubcomponentImpl implements ListFragmentSubcomponent {
      private final DaggerAppComponent component;

      private ListFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, ListFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(ListFragment fragment) {
        injectListFragment(fragment);
      }

      /**
       * Sets the shared TipsManager.
       */
      private ListFragment injectListFragment(ListFragment instance) {
        ListFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * BistListFragment factory under SettingsActivity.
     */
    private static final class BistListFragmentSubcomponentFactory implements BistListFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private BistListFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public BistListFragmentSubcomponent create(BistListFragment fragment) {
        // Null check runs before the empty impl is made.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.BistListFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * No fields; it only gives BistListFragment an entry in SettingsActivity's map.
     */
    private static final class BistListFragmentSubcomponentImpl implements BistListFragmentSubcomponent {
      private BistListFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, BistListFragment fragment) {

      }

      // BistListFragment has no members to inject.
      @Override
      public void inject(BistListFragment fragment) {

      }
    }

    /**
     * OrdersManagementFragment factory under SettingsActivity.
     */
    private static final class OrdersManagementFragmentSubcomponentFactory implements OrdersManagementFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private OrdersManagementFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public OrdersManagementFragmentSubcomponent create(OrdersManagementFragment fragment) {
        // A null fragment is rejected.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.OrdersManagementFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Keeps only the component.
     */
    private static final class OrdersManagementFragmentSubcomponentImpl implements OrdersManagementFragmentSubcomponent {
      private final DaggerAppComponent component;

      private OrdersManagementFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, OrdersManagementFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(OrdersManagementFragment fragment) {
        injectOrdersManagementFragment(fragment);
      }

      /**
       * Injects the TipsManager singleton.
       */
      private OrdersManagementFragment injectOrdersManagementFragment(
          OrdersManagementFragment instance) {
        OrdersManagementFragment_MembersInjector.injectTipsManager(instance, component.tipsManagerProvider.get());
        return instance;
      }
    }

    /**
     * SymbolMarketFragment factory under SettingsActivity.
     */
    private static final class SymbolMarketFragmentSubcomponentFactory implements SymbolMarketFragmentSubcomponent.Factory {
      private final DaggerAppComponent component;

      private final SettingsActivitySubcomponentImpl activitySubcomponent;

      private SymbolMarketFragmentSubcomponentFactory(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent) {
        this.component = component;
        this.activitySubcomponent = activitySubcomponent;
      }

      @Override
      public SymbolMarketFragmentSubcomponent create(SymbolMarketFragment fragment) {
        // Null fragment check first.
        Preconditions.checkNotNull(fragment);
        return new DaggerAppComponent.SettingsActivitySubcomponentImpl.SymbolMarketFragmentSubcomponentImpl(component, activitySubcomponent, fragment);
      }
    }

    /**
     * Holds the component for its service creator.
     */
    private static final class SymbolMarketFragmentSubcomponentImpl implements SymbolMarketFragmentSubcomponent {
      private final DaggerAppComponent component;

      private SymbolMarketFragmentSubcomponentImpl(DaggerAppComponent component,
          SettingsActivitySubcomponentImpl activitySubcomponent, SymbolMarketFragment fragment) {
        this.component = component;
      }

      @Override
      public void inject(SymbolMarketFragment fragment) {
        injectSymbolMarketFragment(fragment);
      }

      /**
       * A new UnderlyingService per injection, each over its own Retrofit request.
       */
      private SymbolMarketFragment injectSymbolMarketFragment(SymbolMarketFragment instance) {
        SymbolMarketFragment_MembersInjector.injectUnderlyingService(instance, component.createUnderlyingService());
        return instance;
      }
    }
  }

  // Creates a LandscapeChartActivity subcomponent per call; it has no fragment map.
  private static final class LandscapeChartActivitySubcomponentFactory implements LandscapeChartActivitySubcomponent.Factory {
    private final DaggerAppComponent component;

    private LandscapeChartActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public LandscapeChartActivitySubcomponent create(LandscapeChartActivity activity) {
      // A null LandscapeChartActivity throws NullPointerException.
      Preconditions.checkNotNull(activity);
      return new DaggerAppComponent.LandscapeChartActivitySubcomponentImpl(component, activity);
    }
  }

  // Keeps only the component; the chart controller it injects is built on demand.
  private static final class LandscapeChartActivitySubcomponentImpl implements LandscapeChartActivitySubcomponent {
    private final DaggerAppComponent component;

    private LandscapeChartActivitySubcomponentImpl(DaggerAppComponent component,
        LandscapeChartActivity activity) {
      this.component = component;
    }

    /**
     * Entry for LandscapeChartActivity injection.
     */
    @Override
    public void inject(LandscapeChartActivity activity) {
      injectLandscapeChartActivity(activity);
    }

    /**
     * The activity receives a newly built chart controller on each injection.
     */
    private LandscapeChartActivity injectLandscapeChartActivity(LandscapeChartActivity instance) {
      LandscapeChartActivity_MembersInjector.injectMtxNdChartController(instance, createMtxNDChartController());
      return instance;
    }

    /**
     * Constructed directly rather than through a provider, so each injection gets a new controller
     * wrapping a new BarService over a fresh createRetrofit call.
     */
    private MtxNDChartController createMtxNDChartController() {
      return new MtxNDChartController(component.createBarService());
    }
  }
}
