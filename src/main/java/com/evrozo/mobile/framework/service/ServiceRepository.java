package com.evrozo.mobile.framework.service;

/**
 * Its implementations is used to define service resource for ServicePipeline
 *
 */
public interface ServiceRepository  {
}
