/*
 * Maps the read and delete notification actions to the one-letter values returned by getValue.
 */
package com.belmenex.bridgemodule.enums;

public enum EnumNotificationAction {
    READ ("r"),
    DELETE ("d");

    private String value;

    EnumNotificationAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
