/*
 * Builds the query string for a single news item. The item key is either ID or NO, chosen by the
 * useNoTag flag. The constructor sets defaults for every string field, and useNoTag starts false,
 * so ID is used unless setUseNoTag(true) is called before createQuery. Apart from that key, the
 * query has the same TickerCompany, License and hashed Password tail as the other news builders.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderSymbolNewsDetail extends BaseQueryBuilder {

    private static final String PLATFORM = "MATRIKSAND";

    private String newsId;
    private String platformName;
    private String license;
    private String password;
    /**
     * Left at the Java default false, so the query uses the ID key unless a caller turns this on.
     */
    private boolean useNoTag;

    public QueryBuilderSymbolNewsDetail() {
        this.setNewsId("0");
        this.setPlatformName(PLATFORM);
        this.setLicense("0");
        this.setPassword("0");
    }

    @Override
    public String createQuery() {

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("Firma=TICKER&Tip=HABERDETAY&");
        // For example, setNewsId("123") with useNoTag true gives
        // "...HABERDETAY&NO=123&TickerCompany=..."; with useNoTag false it gives "ID=123".
        queryBuilder.append(useNoTag ? "NO=" : "ID=");
        queryBuilder.append(this.getNewsId());
        queryBuilder.append("&TickerCompany=");
        queryBuilder.append(this.getPlatformName());
        queryBuilder.append("&License=");
        queryBuilder.append(this.getLicense());
        queryBuilder.append("&Password=");
        // The password field is passed through BaseUtil.sha256, and that result is what the query
        // carries.
        queryBuilder.append(BaseUtil.sha256(this.getPassword()));

        return queryBuilder.toString();
    }

    @Override
    public String getConnectionURL() {
        return this.getUrl();
    }

    @Override
    public int getRequestID() {
        return MTXRequestType.SYMBOL_NEWS_DETAIL.getValue();
    }

    public String getNewsId() {
        return this.newsId;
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

    public void setNewsId(String newsId) {
        this.newsId = newsId;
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

    public boolean isUseNoTag() {
        return useNoTag;
    }

    public void setUseNoTag(boolean useNoTag) {
        this.useNoTag = useNoTag;
    }
}
