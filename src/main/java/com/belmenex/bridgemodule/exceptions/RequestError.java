/*
 * Abstract checked base class for the module's request failures. It stores an optional Retrofit
 * response beside the usual message or cause. getResponse returns null for an instance built from
 * a throwable alone.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public abstract class RequestError extends Exception {

	protected Response response;

	public RequestError(Response response){
		this.response = response;
	}

	public Response getResponse() {
		return response;
	}

	public RequestError(Throwable e){
		super(e);
	}

	public RequestError(Throwable e, Response response){
		super(e);
		this.response = response;
	}

	public RequestError(String message, Response response){
		super(message);
		this.response = response;
	}
}
