package com.belmenex.dumrul.db.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Analist database version
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DatabaseVersion {}
