/*
 * Realm-stored host address and port of a stream server, read and written through plain getters
 * and setters, with the no-argument constructor Realm model classes need.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;

public class StreamServer  extends RealmObject {

    private String ipAddress;
    private int port;

    public StreamServer() {
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

}
