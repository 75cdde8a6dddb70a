/*
 * Carries a message and the Retrofit response; handleResponse raises it for result code 10120.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class AccountExpiredError extends RequestError {

	public AccountExpiredError(String message, Response response){
		super(message, response);
	}
}
