/*
 * Cancelable unit of work that reports to a listener and describes itself for logs.
 */
package com.evrozo.mobile.framework.service;

public interface ServiceInstance<Response> extends Cancelable {
    boolean isRunning();

    void execute(ServiceResultListener<Response> serviceResultListener);

    String getServiceDescription();
}
