/*
 * Runs one web request through BaseConnection.sendWebRequest on AsyncTask's background thread and
 * passes the result to the listener on the UI thread. The execute arguments are ignored; the
 * request comes from the parameters given to the constructor.
 */
package com.belmenex.basewebconnection.task;

import android.os.AsyncTask;

import com.solrera.internal.mtxutil.LogUtils;
import com.belmenex.basewebconnection.BaseConnection;
import com.belmenex.basewebconnection.BaseParameters;
import com.belmenex.basewebconnection.listener.BaseResponseListener;
import com.belmenex.basewebconnection.response.BaseResponseResult;

public class BaseTask extends AsyncTask<Object, Integer, BaseResponseResult>
{
	private BaseResponseListener listener;
	private BaseParameters parameters;

	public BaseTask(BaseResponseListener listener, BaseParameters parameters)
	{
		this.listener = listener;
		this.parameters = parameters;
	}

	@Override
	protected BaseResponseResult doInBackground(Object... params)
	{
		// The listener and request ID are set before sending, so the error result below still
		// carries them.
		BaseResponseResult baseResult = new BaseResponseResult();
		baseResult.baseResponseListener = this.listener;
		baseResult.setConnResponseID(this.parameters.getConnRequestID());
		try
		{
			return BaseConnection.sendWebRequest(parameters, baseResult);
		}
		catch(Exception e)
		{
			// Any exception becomes a result with empty data and UNKNOWN_STATE instead of failing
			// the task.
			baseResult.setConnResponseData("");
			baseResult.setConnResponseCode(BaseResponseResult.UNKNOWN_STATE);
			baseResult.setStatusDescription("Belirlenemeyen Hata : " + e.getClass().getName());
			LogUtils.e("ConnLib", "doInBackground", e);
		}
		return baseResult;
	}

	@Override
	protected void onPostExecute(BaseResponseResult result)
	{
		super.onPostExecute(result);

		// A cancelled task delivers nothing, and a null listener is skipped as well.
		if(isCancelled())
		{
			return;
		}

		if(this.listener != null)
		{
			this.listener.onBaseConnectionResponse(result);
		}
	}
}
