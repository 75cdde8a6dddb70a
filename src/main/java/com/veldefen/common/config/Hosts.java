package com.veldefen.common.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The streaming servers of the chart API config in document order: the first is the primary one, the others
 * are failovers. -1 marks a setting the config leaves out.
 */
public class Hosts {

    private final List<Host> hosts = new ArrayList<>();
    private int defaultConn = -1;
    private int pollType = -1;
    private int qup = -1;

    public void addHost(Host host) {
        hosts.add(host);
    }

    public List<Host> getHosts() {
        return hosts;
    }

    public int getDefaultConn() {
        return defaultConn;
    }

    public void setDefaultConn(int defaultConn) {
        this.defaultConn = defaultConn;
    }

    public int getPollType() {
        return pollType;
    }

    public void setPollType(int pollType) {
        this.pollType = pollType;
    }

    public int getQup() {
        return qup;
    }

    public void setQup(int qup) {
        this.qup = qup;
    }
}
