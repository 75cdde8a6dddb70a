/*
 * Dagger factory for TokenRefreshSynchronousInteraction. get takes a Logger from the provider on
 * each call and passes it to newInstance, so every get builds a new instance. create only wraps
 * the provider and resolves nothing until get is called.
 */
package com.evrozo.osmanli.be.token;

import com.evrozo.mobile.framework.infrastructure.log.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TokenRefreshSynchronousInteraction_Factory implements Factory<TokenRefreshSynchronousInteraction> {
    private final Provider<Logger> loggerProvider;

    public TokenRefreshSynchronousInteraction_Factory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public TokenRefreshSynchronousInteraction get() {
        return newInstance(loggerProvider.get());
    }

    public static TokenRefreshSynchronousInteraction_Factory create(
            Provider<Logger> loggerProvider) {
        return new TokenRefreshSynchronousInteraction_Factory(loggerProvider);
    }

    public static TokenRefreshSynchronousInteraction newInstance(Logger logger) {
        return new TokenRefreshSynchronousInteraction(logger);
    }
}
