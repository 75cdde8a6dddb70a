/*
 * Enum pairing four server list types with the integer codes 0 to 3, which getTypeValue maps back
 * to a constant.
 */
package com.belmenex.mtxwebconnection.classes;

public enum MTXCompanyListServerType {
    ANDROID_LIST_PROD(0),
    ANDROID_LIST_TEST(1),
    BLACKBERRY_LIST_PROD(2),
    BLACKBERRY_LIST_TEST(3);

    int mtxTypeValue;

    MTXCompanyListServerType(int value) {
        this.mtxTypeValue = value;
    }

    /**
     * Linear search over values(); any code without a match, such as 7 or -1, falls back to
     * ANDROID_LIST_PROD rather than null.
     */
    public static MTXCompanyListServerType getTypeValue(int value) {
        for (MTXCompanyListServerType serverType : MTXCompanyListServerType.values()) {
            if (serverType.getValue() == value)
                return serverType;
        }

        return ANDROID_LIST_PROD;
    }

    public int getValue() {
        return mtxTypeValue;
    }
}
