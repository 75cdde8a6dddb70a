package com.belmenex.mtxwebconnection.response;

import com.belmenex.mtxwebconnection.classes.TokenAuthorizeModel;

/**
 * Token response: token string, authenticated as a string, and an authorize model.
 */
public class ResponseToken extends ResponseResult {
	public String token;
	public String authenticated;
	public TokenAuthorizeModel tokenAuthorizeModel;
}
