/*
 * Response carrying the app config as an untyped Object.
 */
package com.belmenex.mtxwebconnection.response;

public class ResponseAppConfig extends ResponseResult {

	public Object appConfig;
}
