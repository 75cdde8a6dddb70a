/*
 * Maps each notification channel to the code string used as a service parameter, with a reverse
 * lookup by that code.
 */
package com.belmenex.bridgemodule.enums;

public enum OrderNotificationType {
    NONE(""),
    VIA_MAIL("E"),
    VIA_SMS("S"),
    VIA_MAIL_AND_SMS("ES");

    public final String serviceParam;

    OrderNotificationType(String serviceParam) {
        this.serviceParam = serviceParam;
    }

    public String getServiceParam() {
        return this.serviceParam;
    }

    /**
     * Scans values() for an exact, case-sensitive match, so "" gives NONE. Unknown or null input
     * throws IllegalArgumentException.
     */
    public static OrderNotificationType findTypeByServiceParam(String serviceParam) {
        for (OrderNotificationType type : values()) {
            if (type.getServiceParam().equals(serviceParam)) {
                return type;
            }
        }
        throw new IllegalArgumentException(serviceParam + " geçerli bir NotificationType değeri değil");
    }
}
