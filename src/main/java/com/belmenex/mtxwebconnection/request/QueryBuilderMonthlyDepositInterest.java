/*
 * Builds the monthly deposit interest query in the same shape as the currency query; only
 * Tip=MEVDUAT and the request ID differ. The constructor sets the platform name, license and
 * password to defaults, and the setters can replace them. createQuery reads the fields when it
 * runs, so setters must come before it. The password field holds the value as given and is hashed
 * only while building, so a setter given an already hashed value would have it hashed twice.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

/**
 * Builds the monthly deposit interest table query (MEVDUAT), which takes no symbol. Only the company name, license and
 * hashed password are sent.
 */
public class QueryBuilderMonthlyDepositInterest extends BaseQueryBuilder {

    private static final String PLATFORM = "MATRIKSAND";

    private String platformName;
    private String license;
    private String password;

    public QueryBuilderMonthlyDepositInterest() {
        this.setPlatformName(PLATFORM);
        this.setLicense("0");
        this.setPassword("0");
    }

    @Override
    public String createQuery() {

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("Firma=TICKER&Tip=MEVDUAT&TickerCompany=");
        queryBuilder.append(this.getPlatformName());
        queryBuilder.append("&License=");
        queryBuilder.append(this.getLicense());
        queryBuilder.append("&Password=");
        // Hashing here rather than in setPassword means getPassword still returns the unhashed
        // value.
        queryBuilder.append(BaseUtil.sha256(this.getPassword()));

        return queryBuilder.toString();
    }

    @Override
    public String getConnectionURL() {
        return this.getUrl();
    }

    @Override
    public int getRequestID() {
        return MTXRequestType.MONTHLYDEPOSITEINTEREST.getValue();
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
