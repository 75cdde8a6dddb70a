/*
 * Task that stores a successful response for the request that produced it.
 */
package com.evrozo.mobile.framework.service;

public interface SaveTask<Request, Response> extends Task<Request, Response> {
    void save(Request request, Response response);
}
