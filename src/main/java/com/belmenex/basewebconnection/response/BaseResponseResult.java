/*
 * Mutable holder for one request's outcome: the request ID, a numeric state code, the payload, a
 * string status code and description, and the listener to notify. BaseTask sets the ID and
 * listener before sending. When sending throws, BaseTask fills in the code, data and description
 * itself.
 */
package com.belmenex.basewebconnection.response;

import com.belmenex.basewebconnection.listener.BaseResponseListener;

public class BaseResponseResult
{	
	/**
	 * Values meant for connResponseCode; the setter accepts any int without checking this range.
	 */
	public static final int UNKNOWN_STATE = 0;
	public static final int SUCCESSFUL = 1;
	public static final int UNSUCCESSFUL = 2;
	public static final int CONNECTION_ERROR = 3;
	public static final int PARSE_ERROR = 4;
	public static final int PARAMETERS_ERROR = 5;
	public static final int CONNECTION_RESPONSE_CODE_ERROR = 6;
	
	/**
	 * Public, and assigned directly by BaseTask rather than through a setter.
	 */
	public BaseResponseListener baseResponseListener = null;
	
	private int connResponseID;
	private int connResponseCode;
	private Object connResponseData;
	private String statusCode;
	private String statusDescription;
	
	public int getConnResponseCode()
	{
		return connResponseCode;
	}
	
	public Object getConnResponseData() 
	{
		return connResponseData;
	}
	
	public int getConnResponseID()
	{
		return connResponseID;
	}
	
	public String getStatusCode() 
	{
		return statusCode;
	}
	
	public String getStatusDescription() 
	{
		return statusDescription;
	}

	public void setConnResponseCode(int connResponseCode) 
	{
		this.connResponseCode = connResponseCode;
	}
	
	public void setConnResponseData(Object connResponseData) 
	{
		this.connResponseData = connResponseData;
	}

	public void setConnResponseID(int connResponseID) 
	{
		this.connResponseID = connResponseID;
	}
	
	public void setStatusCode(String statusCode) 
	{
		this.statusCode = statusCode;
	}

	public void setStatusDescription(String statusDescription) 
	{
		this.statusDescription = statusDescription;
	}
}
