/*
 * Callback that BaseTask invokes with each finished request's result, unless the task was
 * cancelled.
 */
package com.belmenex.basewebconnection.listener;

import com.belmenex.basewebconnection.response.BaseResponseResult;

public interface BaseResponseListener
{
	public void onBaseConnectionResponse(BaseResponseResult result);
}
