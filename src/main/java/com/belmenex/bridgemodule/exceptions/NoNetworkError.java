/*
 * Wraps only a cause with no response; ResponseHelper builds it for an UnknownHostException.
 */
package com.belmenex.bridgemodule.exceptions;

public class NoNetworkError extends RequestError {

	public NoNetworkError(Throwable e){
		super(e);
	}

}
