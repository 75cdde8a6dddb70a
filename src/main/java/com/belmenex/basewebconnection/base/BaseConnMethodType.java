/*
 * Two HTTP request methods, each holding the verb string that getValue returns, such as "GET".
 */
package com.belmenex.basewebconnection.base;

public enum BaseConnMethodType
{
	GET_REQUEST("GET"),
	POST_REQUEST("POST");
	
	String methodTypeValue;
	
	private BaseConnMethodType(String value)
	{
		this.methodTypeValue = value;
	}
	
	public String getValue()
	{
		return this.methodTypeValue;
	}
}
