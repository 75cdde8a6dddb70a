/*
 * Sends CRM queries built by the parent class to the CRM address, which it reads from the shared
 * app config every time the connection URL is requested.
 */
package com.evrozo.osmanli.appconfig;

import com.evrozo.osmanli.DefaultApplication;
import com.belmenex.mtxwebconnection.request.QueryBuilderCRM;

/**
 * CRM isteklerini uygulama yapılandırmasındaki CRM sunucusuna yönlendirir.
 */
public class OsmanliQueryBuilderCRM extends QueryBuilderCRM {

    public OsmanliQueryBuilderCRM(int id) {
        super(id);
    }

    @Override
    public String getConnectionURL() {
        return DefaultApplication.appConfig.getServers().getCrm();
    }
}
