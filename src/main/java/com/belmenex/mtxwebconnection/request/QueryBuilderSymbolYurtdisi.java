/*
 * Builds the query for the YURTDISI request, which takes no symbol, only platform, license and
 * password. The constructor sets defaults, so createQuery works with no setup. getRequestID
 * returns SYMBOL_YURTDISI, and the URL comes from the base class.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderSymbolYurtdisi extends BaseQueryBuilder {

    private static final String PLATFORM = "MATRIKSAND";

    private String platformName;
    private String license;
    private String password;

    public QueryBuilderSymbolYurtdisi() {
        this.setPlatformName(PLATFORM);
        this.setLicense("0");
        this.setPassword("0");
    }

    @Override
    public String createQuery() {

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("Firma=TICKER&Tip=YURTDISI&TickerCompany=");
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
        return MTXRequestType.SYMBOL_YURTDISI.getValue();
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
