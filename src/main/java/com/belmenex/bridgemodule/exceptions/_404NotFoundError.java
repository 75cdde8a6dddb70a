/*
 * checkError raises this for an unsuccessful response with HTTP code 404.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class _404NotFoundError extends RequestError {

	public _404NotFoundError(Response response){
		super(response);
	}
}
