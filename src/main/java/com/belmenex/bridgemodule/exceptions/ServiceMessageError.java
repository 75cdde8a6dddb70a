/*
 * Carries a failed result's description and response; used for any result code without a dedicated
 * branch.
 */
package com.belmenex.bridgemodule.exceptions;

import retrofit2.Response;

public class ServiceMessageError extends RequestError {

	public ServiceMessageError(String message, Response response){
		super(message, response);
	}
}
