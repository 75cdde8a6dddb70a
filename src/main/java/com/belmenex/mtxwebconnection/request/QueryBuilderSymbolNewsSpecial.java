/*
 * Builds the query for the special-news request. Its createQuery output is the same as the plain
 * symbol-news builder's, Tip=HABER with SEMBOL, for equal field values. Only getRequestID, which
 * returns SYMBOL_NEWS_SPECIAL, sets the two requests apart. The constructor defaults every field
 * so a query can be built right away.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderSymbolNewsSpecial extends BaseQueryBuilder {

    private static final String PLATFORM = "MATRIKSAND";

    private String symbolName;
    private String platformName;
    private String license;
    private String password;

    public QueryBuilderSymbolNewsSpecial() {
        // An empty symbol yields "SEMBOL=&" in the query rather than dropping the key.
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
        queryBuilder.append(BaseUtil.sha256(this.getPassword()));

        return queryBuilder.toString();
    }

    @Override
    public String getConnectionURL() {
        return this.getUrl();
    }

    @Override
    public int getRequestID() {
        return MTXRequestType.SYMBOL_NEWS_SPECIAL.getValue();
    }

    public String getSymbolName() {
        return symbolName;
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

}
