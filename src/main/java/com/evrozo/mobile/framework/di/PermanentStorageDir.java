package com.evrozo.mobile.framework.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the permanent storage directory.
 */
@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PermanentStorageDir {
}
