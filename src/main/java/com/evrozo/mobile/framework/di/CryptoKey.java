/*
 * Runtime-retained Dagger qualifier that separates bindings marked @CryptoKey from other bindings
 * of the same type.
 */
package com.evrozo.mobile.framework.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface CryptoKey {
}
