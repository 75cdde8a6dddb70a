package com.evrozo.mobile.framework.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for view-level dependencies.
 */
@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewScope {
}
