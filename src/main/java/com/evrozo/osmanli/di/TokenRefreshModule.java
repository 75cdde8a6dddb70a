/*
 * Supplies TokenRefresher by aliasing it to TokenRefreshSynchronousInteraction, which Dagger must
 * itself be able to construct.
 */
package com.evrozo.osmanli.di;

import com.evrozo.osmanli.be.token.TokenRefreshSynchronousInteraction;
import com.belmenex.dumrul.TokenRefresher;

import dagger.Binds;

@dagger.Module
public abstract class TokenRefreshModule {
  @Binds
    abstract TokenRefresher bindsTokenRefresher(TokenRefreshSynchronousInteraction synchronousInteraction);
}
