/*
 * A logging interceptor built by Dagger that writes through LogUtils.i and reports only Password
 * as a secure parameter key. It declines to intercept any request whose full URL contains one of
 * several fixed fragments, and intercepts all others.
 */
package com.evrozo.osmanli.logging;

import com.solrera.internal.mtxutil.LogUtils;
import com.belmenex.bridgemodule.MtxBridgeLoggingInterceptor;

import javax.inject.Inject;

import okhttp3.Request;

public class DumrulLoggingInterceptor extends MtxBridgeLoggingInterceptor {

    @Inject
    public DumrulLoggingInterceptor() {
    }

    @Override
    protected String[] getSecureDataParameterKeys() {
        return new String[]{"Password"};
    }

    @Override
    public void log(String message) {
        LogUtils.i(message);
    }

    @Override
    protected boolean willIntercept(Request request) {
        // Each check is a plain substring match on the whole URL string, query included. For
        // example, ".../tick/bar?from=1" returns false here. Because of the "news" check, any URL
        // with "news" anywhere, even in a query value, is also skipped.
        if (request.url().toString().contains("meta/symbols"))
            return false;
        if (request.url().toString().contains("news/search"))
            return false;
        if (request.url().toString().contains("/tick/bar"))
            return false;
        if (request.url().toString().contains("/tick/derived-bar"))
            return false;
        if (request.url().toString().contains("news"))
            return false;
        if (request.url().toString().contains("/market-symbol-list?inline=true"))
            return false;
        if (request.url().toString().contains("meta/members"))
            return false;
        if (request.url().toString().contains("/_android_detail"))
            return false;
        if (request.url().toString().contains("aboneliksozlesmesi.txt"))
            return false;
        // Any URL that matches none of the fragments above is intercepted, with no call to the
        // parent's willIntercept.
        return true;
    }
}
