/*
 * Runtime-retained qualifier that tells Dagger which Interceptor binding an injection point asks
 * for.
 */
package com.belmenex.dumrul.rest.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AnalystLoggingInterceptor {
}
