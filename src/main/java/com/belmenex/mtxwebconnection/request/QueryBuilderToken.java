/*
 * Prepares a TOKEN request with an empty query. Its only state is a header-style value that
 * setMethotName builds from the given credentials.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.base.BaseUtil;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

public class QueryBuilderToken extends BaseQueryBuilder {

    /**
     * Null until setMethotName is called.
     */
    private String methotName;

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
        return MTXRequestType.TOKEN.getValue();
    }

    public String getMethotName() {
        return methotName;
    }

    /**
     * Stores "Basic " followed by BaseUtil.getEncode(credentials), so the getter never returns the
     * raw argument.
     */
    public void setMethotName(String credentials) {
        methotName = "Basic " + BaseUtil.getEncode(credentials);
    }
}
