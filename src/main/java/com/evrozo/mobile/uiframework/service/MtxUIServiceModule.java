/*
 * Dagger module that binds the repository interface to its Retrofit-based implementation wherever
 * it is injected.
 */
package com.evrozo.mobile.uiframework.service;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MtxUIServiceModule {

    @Binds
    abstract MtxUIFrameworkServiceRepository bindsRepo(MtxUIFrameworkServiceRepositoryImpl repository);
}
