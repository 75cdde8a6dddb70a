/*
 * Describes a request that has no query body: createQuery returns an empty string, the URL comes
 * from this class's own connectionURL field rather than from the base class, and the class object
 * is only stored here for callers to read back.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderAppConfig extends BaseQueryBuilder {

	private String	connectionURL;
	private Class	appConfigClass;

	public Class getAppConfigClass() {
		return appConfigClass;
	}

	@Override
	public String getConnectionURL() {
		return connectionURL;
	}

	@Override
	public int getRequestID() {
		return MTXRequestType.APP_CONFIG.getValue();
	}

	public void setAppConfigClass(Class appConfigClass) {
		this.appConfigClass = appConfigClass;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

	@Override
	public String createQuery() {

		return "";

	}
}
