package com.evrozo.mobile.framework.service;

/**
 * A null load result makes ServicePipeline fall back to calling the service.
 */
public interface LoadTask<Request, Response> extends Task<Request, Response> {

    /**
     * @return Returns the loaded response, or null if there is none.
     */
    Response load(Request request);
}
