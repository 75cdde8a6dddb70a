/*
 * Builds the query string for a per-symbol news request. The constructor fills every field with a
 * default, so createQuery can run without any setter being called first. createQuery joins fixed
 * keys with the current field values in one pass. getRequestID tags the request as SYMBOL_NEWS,
 * and getConnectionURL defers to the base class URL.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderSymbolNews extends BaseQueryBuilder {

    /**
     * Default for the TickerCompany query value, set by the constructor.
     */
    private static final String PLATFORM = "MATRIKSAND";

    private String symbolName;
    private String platformName;
    private String license;
    private String password;


    /**
     * Defaults give an empty symbol and "0" for both license and password, so no field is null
     * when the query is built.
     */
    public QueryBuilderSymbolNews() {
        this.setSymbolName("");
        this.setPlatformName(PLATFORM);
        this.setLicense("0");
        this.setPassword("0");
    }

    @Override
    public String createQuery() {

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("Firma=TICKER&Tip=HABER&SEMBOL=");
        queryBuilder.append(this.getSymbolName());
        queryBuilder.append("&TickerCompany=");
        queryBuilder.append(this.getPlatformName());
        queryBuilder.append("&License=");
        queryBuilder.append(this.getLicense());
        queryBuilder.append("&Password=");
        // Only the password goes through BaseUtil.sha256; its result is appended in place of the
        // raw field value.
        queryBuilder.append(BaseUtil.sha256(this.getPassword()));

        return queryBuilder.toString();
    }

    @Override
    public String getConnectionURL() {
        return this.getUrl();
    }

    @Override
    public int getRequestID() {
        return MTXRequestType.SYMBOL_NEWS.getValue();
    }


    public String getPlatformName() {
        return platformName;
    }

    public String getLicense() {
        return license;
    }

    public String getPassword() {
        return password;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSymbolName() {
        return symbolName;
    }


}
