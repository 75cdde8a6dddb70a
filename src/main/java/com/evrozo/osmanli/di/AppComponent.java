/*
 * Root @Singleton Dagger component for the application. It combines the framework's base and
 * storage modules, the network, logging-interceptor and symbol-modifier modules, AppModule, token
 * refresh and the activity injector bindings. The builder takes the Application instance, and
 * inject(DefaultApplication) fills that class's @Inject members from the graph.
 */
package com.evrozo.osmanli.di;

import android.app.Application;

import com.evrozo.mobile.framework.di.BaseAppModule;
import com.evrozo.mobile.framework.di.StorageModule;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.logging.AnalystTraderLoggingInterceptorModule;
import com.belmenex.dumrul.rest.di.AnalystNetModule;
import com.belmenex.dumrul.rest.di.MAKSymbolModifierModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                BaseAppModule.class,
                AnalystNetModule.class,
                AnalystTraderLoggingInterceptorModule.class,
                AndroidSupportInjectionModule.class,
                AppModule.class,
                ActivityProviderModule.class,
                MAKSymbolModifierModule.class,
                StorageModule.class,
                TokenRefreshModule.class,
        }
)
public interface AppComponent {
    @Component.Builder
    interface Builder {
        AppComponent build();
        /**
         * This must be set before build(); Dagger then supplies the instance wherever Application
         * is injected.
         */
        @BindsInstance
        Builder application(Application application);
    }

    void inject(DefaultApplication app);
}
