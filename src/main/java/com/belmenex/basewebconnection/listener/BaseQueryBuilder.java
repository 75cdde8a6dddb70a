package com.belmenex.basewebconnection.listener;

/**
 * One web request: the URL it goes to, its query (or body) text and its request ID, which picks
 * how the request is sent and how its reply is parsed.
 */
public abstract class BaseQueryBuilder {

	private String url;

	public abstract String createQuery();

	public abstract String getConnectionURL();

	public abstract int getRequestID();

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
