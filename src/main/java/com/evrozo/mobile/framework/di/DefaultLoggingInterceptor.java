/*
 * Runtime-retained Dagger qualifier marking the Interceptor that BaseAppModule passes into the
 * default Retrofit client.
 */
package com.evrozo.mobile.framework.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface DefaultLoggingInterceptor {
}
