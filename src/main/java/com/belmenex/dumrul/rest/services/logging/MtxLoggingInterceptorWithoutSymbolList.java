/*
 * Builds a log tag from the last path segment of each request URL and turns off response-body
 * logging for any URL that contains meta/symbols. The class changes the base interceptor's
 * behaviour only through these two protected overrides. The constructor just hands the injected
 * Logger to the superclass, and the @Singleton scope marks one instance for sharing.
 */
package com.belmenex.dumrul.rest.services.logging;

import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.mobile.framework.service.logging.MtxLoggingInterceptor;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;

@Singleton
public class MtxLoggingInterceptorWithoutSymbolList extends MtxLoggingInterceptor {

    @Inject
    public MtxLoggingInterceptorWithoutSymbolList(Logger logger) {
        super(logger);
    }

    @Override
    protected String createTagFromRequest(Request request) {
        String url = request.url().toString();
        int index = url.lastIndexOf("/");
        int startIndex = index + 1;
        int paramCharIndex = url.lastIndexOf("?");

        String name;
        // lastIndexOf returns -1 when the URL has no query string, so the else branch keeps
        // everything after the last slash.
        if (paramCharIndex > 0) {
            name = url.substring(startIndex, paramCharIndex);
        } else {
            name = url.substring(startIndex);
        }

        // Make first character uppercase and concatenate.
        return "MAK" + (name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1)) + "Connection";
    }

    /**
     * Returns false only when the URL contains meta/symbols, which excludes that response body
     * from logging. Every other URL returns true.
     */
    @Override
    protected boolean willLogResponseBody(Request request) {
        return !request.url().toString().contains("meta/symbols");
    }
}
