/*
 * Maps park order insert, update and delete actions to the one-letter values sent to the service.
 */
package com.belmenex.bridgemodule.enums;

public enum EnumParkOrderTransaction {
    ACTIION_INSERT ("I"),
    ACTIION_UPDATE ("U"),
    ACTIION_DELETE ("D");

    private String serviceValue;

    EnumParkOrderTransaction(String serviceValue) {
        this.serviceValue = serviceValue;
    }

    public String getServiceValue() {
        return serviceValue;
    }
}
