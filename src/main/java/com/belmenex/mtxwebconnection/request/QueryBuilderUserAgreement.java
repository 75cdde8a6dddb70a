/*
 * Describes a fetch of the user agreement text. getConnectionURL returns one of two URL fields,
 * picked by the agreementTR flag. It does not use the base getUrl. The query is always empty.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderUserAgreement extends BaseQueryBuilder{

	private boolean agreementTR;
	
	/**
	 * Each URL can be replaced through its setter before getConnectionURL is called.
	 */
	private String webConnUrlTR = "https://www.static-files.example/MobileStaticFiles/aboneliksozlesmesi.txt";
	private String webConnUrlEn = "https://www.static-files.example/MobileStaticFiles/aboneliksozlesmesi-en.txt";

	/**
	 * Starts on the TR URL; setAgreementTR(false) switches to the En one.
	 */
	public QueryBuilderUserAgreement(){
		this.setAgreementTR(true);
	}
	
	@Override
	public String createQuery() {
		return "";
	}

	@Override
	public String getConnectionURL() {

		if(isAgreementTR()){
			return getWebConnUrlTR();
		}else{
			return getWebConnUrlEn();
		}
	}

	@Override
	public int getRequestID() {
		return MTXRequestType.USER_AGREEMENT.getValue();
	}

	public boolean isAgreementTR() {
		return agreementTR;
	}

	public void setAgreementTR(boolean agreementTR) {
		this.agreementTR = agreementTR;
	}

	public String getWebConnUrlEn() {
		return webConnUrlEn;
	}

	public String getWebConnUrlTR() {
		return webConnUrlTR;
	}

	public void setWebConnUrlEn(String webConnUrlEn) {
		this.webConnUrlEn = webConnUrlEn;
	}

	public void setWebConnUrlTR(String webConnUrlTR) {
		this.webConnUrlTR = webConnUrlTR;
	}

}
