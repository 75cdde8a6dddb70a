/*
 * checkError raises this for an unsuccessful response with HTTP code 500.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class _500ServerError extends RequestError {

	public _500ServerError(Response response){
		super(response);
	}
}
