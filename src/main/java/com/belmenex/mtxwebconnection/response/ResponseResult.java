/*
 * Base of the response classes here, holding a BaseResponseResult. The field is created at
 * construction, so getResponseResult is non-null unless setResponseResult(null) is called.
 * Subclasses add their own payload fields next to it.
 */
package com.belmenex.mtxwebconnection.response;

import com.belmenex.basewebconnection.response.BaseResponseResult;

public class ResponseResult {

	private BaseResponseResult responseResult = new BaseResponseResult();

	public BaseResponseResult getResponseResult() {
		return responseResult;
	}

	public void setResponseResult(BaseResponseResult responseResult) {
		this.responseResult = responseResult;
	}
}
