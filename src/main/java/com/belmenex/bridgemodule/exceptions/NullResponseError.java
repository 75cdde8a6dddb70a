/*
 * Raised by checkError when a successful HTTP response has a null body.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class NullResponseError extends RequestError {

	public NullResponseError(Response response){
		super(response);
	}
}
