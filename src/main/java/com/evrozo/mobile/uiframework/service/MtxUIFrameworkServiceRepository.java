/*
 * Service contract that downloads the file at a URL and hands its bytes to a result listener.
 */
package com.evrozo.mobile.uiframework.service;

import com.evrozo.mobile.framework.service.ServiceRepository;
import com.evrozo.mobile.framework.service.ServiceResultListener;

public interface MtxUIFrameworkServiceRepository extends ServiceRepository {

    void downloadPdf(String url, ServiceResultListener<byte[]> resultListener);
}
