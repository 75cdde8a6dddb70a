/*
 * Request failure that keeps only the Retrofit response, with no message or cause.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class NoSettingsFoundError extends RequestError {

	public NoSettingsFoundError(Response response){
		super(response);
	}
}
