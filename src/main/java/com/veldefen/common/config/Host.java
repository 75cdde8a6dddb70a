package com.veldefen.common.config;

/**
 * One streaming server of the chart API config, as its base URL.
 */
public class Host {

    private String server;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
