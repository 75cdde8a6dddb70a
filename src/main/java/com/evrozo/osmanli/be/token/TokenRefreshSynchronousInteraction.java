/*
 * Synchronously obtains a fresh token by asking the LoginRequests singleton to refresh the session
 * for LoginType.KURUM, passing the current login state. refreshToken just delegates to execute
 * with the empty input. An IOException is logged and yields null, as does a null login result, so
 * callers of refreshToken must handle null.
 */
package com.evrozo.osmanli.be.token;

import com.evrozo.mobile.framework.domain.InteractionResult;
import com.evrozo.mobile.framework.domain.SynchronousInteraction;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.requests.login.LoginRequests;
import com.belmenex.dumrul.TokenRefresher;

import java.io.IOException;

import javax.inject.Inject;

public class TokenRefreshSynchronousInteraction extends SynchronousInteraction<InteractionResult.Empty, String> implements TokenRefresher {

    private final Logger logger;

    @Inject
    public TokenRefreshSynchronousInteraction(Logger logger) {
        this.logger = logger;
    }

    @Override
    public String refreshToken() {
        return execute(InteractionResult.Empty.getValue());
    }

    @Override
    public String execute(InteractionResult.Empty data) {
        MTXBridgeLoginData loginResult = null;
        try {
            loginResult = LoginRequests.getInstance().refreshTokenSyncronous(LoginType.KURUM, AccountManager.getInstance().isLoggedIn());
        } catch (IOException e) {
            logger.log(LogType.ERROR, "RefreshTokenBlocking", "Token Refresh Basarisiz", e);
        }
        // Returns only the value of getMarketDataToken from the refreshed login data.
        return loginResult != null ? loginResult.getMarketDataToken() : null;
    }
}
