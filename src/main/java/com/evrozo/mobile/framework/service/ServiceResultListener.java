/*
 * Callback that receives a service call's outcome, success or failure.
 */
package com.evrozo.mobile.framework.service;

public interface ServiceResultListener<Response> {
    void onServiceResult(ServiceResult<Response> serviceResult);
}
