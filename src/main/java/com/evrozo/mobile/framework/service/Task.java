/*
 * Marker type shared by load and save tasks; it declares no methods.
 */
package com.evrozo.mobile.framework.service;

public interface Task<Request, Response> {
}
