/*
 * Carries the result description and response; handleResponse raises it for result code 3002.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class PasswordChangeError extends RequestError {

	public PasswordChangeError(String message, Response response){
		super(message, response);
	}
}
