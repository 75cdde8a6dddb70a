/*
 * Runtime-retained scope annotation; a binding under it is shared once per component using it.
 */
package com.evrozo.mobile.framework.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment { }
