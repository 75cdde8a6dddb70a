/*
 * Gson-mapped record of a user's login and connection data: account and customer numbers, username
 * and password, an IP address and port, and connect and last-update times kept as raw strings.
 * Each field has a plain getter and setter. The class is Serializable, so every field, the
 * password included, is written out whenever an instance is Java-serialized.
 */
package com.belmenex.bridgemodule.data.models.newuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @Expose
    @SerializedName("AccountNo")
    private String accountNo;

    @Expose
    @SerializedName("ConnectDate")
    private String connectDate;

    @Expose
    @SerializedName("CustomerNo")
    private String customerNo;

    @Expose
    @SerializedName("IpAddress")
    private String ipAddress;

    @Expose
    @SerializedName("LastUpdate")
    private String lastUpdate;

    @Expose
    @SerializedName("Password")
    private String password;

    /**
     * A boxed Integer, so a missing "Port" key leaves null, and getPort can return null. Unboxing
     * that into an int throws a NullPointerException.
     */
    @Expose
    @SerializedName("Port")
    private Integer port;

    @Expose
    @SerializedName("Username")
    private String username;

    public String getAccountNo() {
        return accountNo;
    }

    public String getConnectDate() {
        return connectDate;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getPassword() {
        return password;
    }

    public Integer getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setConnectDate(String connectDate) {
        this.connectDate = connectDate;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
