package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

/**
 * Asks the date page for the token that the other FinanceDataCenter queries hash into their
 * password. It has no query parameters.
 */
public class QueryBuilderNewsDateTime extends BaseQueryBuilder {

	public QueryBuilderNewsDateTime() {

	}

	@Override
	public String createQuery() {
		return "";
	}

	@Override
	public String getConnectionURL() {
		return this.getUrl();
	}

	@Override
	public int getRequestID() {
		return MTXRequestType.NEWS_DATE_TIME.getValue();
	}
}
