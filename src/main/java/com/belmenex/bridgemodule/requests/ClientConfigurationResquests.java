package com.belmenex.bridgemodule.requests;

/**
 * Client configuration requests go through the shared retrofit setup of BaseRequests. One instance
 * is created on first use and then reused.
 */
public class ClientConfigurationResquests extends BaseRequests {

    private static ClientConfigurationResquests instance = null;

    private ClientConfigurationResquests() {}

    public static ClientConfigurationResquests getInstance() {
        if (instance == null) {
            instance = new ClientConfigurationResquests();
        }
        return instance;
    }
}
