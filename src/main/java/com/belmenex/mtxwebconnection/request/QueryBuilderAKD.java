/*
 * Builds a URL query string that asks for five records for one symbol, optionally bounded by a
 * start and end date, and reports the base class URL and the AKD request type.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderAKD extends BaseQueryBuilder {

	private String	stockName	= "";
	private String	startDate	= "";
	private String	endDate		= "";
	private String	token		= "";

	@Override
	public String createQuery() {

		String stringQuery = "";
		// Dates are added only when at least one of them is non-empty, so with stockName X and
		// both dates empty the result is symbol=X&count=5, while a start date alone still emits an
		// empty enddate=; all values are concatenated without encoding.
		if (getStartDate().length() == 0 && getEndDate().length() == 0) {
			stringQuery = "symbol=" + getStockName() + "&count=5";
		} else {
			stringQuery = "symbol=" + getStockName() + "&startdate=" + getStartDate() + "&enddate=" + getEndDate() + "&count=5";
		}

		return stringQuery;
	}

	@Override
	public String getConnectionURL() {
		return getUrl();
	}

	public String getEndDate() {
		return endDate;
	}

	@Override
	public int getRequestID() {
		return MTXRequestType.AKD.getValue();
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStockName() {
		return stockName;
	}

	public String getToken() {
		return token;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
