/*
 * Built from a throwable or a response; checkError uses it for HTTP codes other than 404 and 500.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class UnknownError extends RequestError {

	public UnknownError(Throwable e){
		super(e);
	}

	public UnknownError(Response response) {
		super(response);
	}
}
