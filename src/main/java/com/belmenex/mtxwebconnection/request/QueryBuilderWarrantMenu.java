package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

/**
 * Request for the CMS warrant menu: empty query, base-class URL, and the CMS_VARANT_MENU request
 * ID.
 */
public class QueryBuilderWarrantMenu extends BaseQueryBuilder{
	
	public QueryBuilderWarrantMenu(){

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
		return MTXRequestType.CMS_VARANT_MENU.getValue();
	}



}
