/*
 * Dagger module that supplies app-wide objects: an empty injector map, the application Context, a
 * private SharedPreferences file, the ConnectivityManager, and a named Retrofit client. The
 * preferences and connectivity bindings are both derived from the provided Context. The Retrofit
 * binding has no @Singleton and delegates to DefaultRetrofitInstanceManager, which hands back its
 * cached client for the dummy base URL until its timeout is changed.
 */
package com.evrozo.mobile.framework.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import dagger.Provides;
import dagger.android.AndroidInjector;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

@dagger.Module
public class BaseAppModule {

    public static final String DEFAULT_RETROFIT = "DEFAULT_RETROFIT";

    @Provides
    @Singleton
    Map<String, AndroidInjector<Object>> provideAndroidInjectorMap() {
        return new HashMap<>();
    }

    @Provides
    @Singleton
    Context provideContext(Application application) {
        return application.getApplicationContext();
    }

    @Provides
    @Named(DEFAULT_RETROFIT)
    Retrofit provideDefaultRetrofit(@DefaultLoggingInterceptor Interceptor interceptor) {
        return DefaultRetrofitInstanceManager.INSTANCE.provideRetrofitClient(interceptor);

    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("com.evrozo.mobile.framework.sharedpref", Context.MODE_PRIVATE);
    }


    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
