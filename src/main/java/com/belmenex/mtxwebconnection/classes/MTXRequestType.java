/*
 * Enum of request types, each tied to an integer code; MTX_NOT_REQUEST holds -1 and the rest run
 * from 0 to 32 in declaration order without gaps. getTypeValue turns a code back into its constant
 * and getValue gives the code.
 */
package com.belmenex.mtxwebconnection.classes;

public enum MTXRequestType {
    MTX_NOT_REQUEST(-1),
    NEWS_DATE_TIME(0),
    SYMBOL_NEWS(1),
    SYMBOL_NEWS_DETAIL(2),
    ORDER_PRICE(3),
    USER_AGREEMENT(4),
    SWAP_TRANACTIONS(5),
    COMPANY_LIST_SERVER(6),
    CRM_INSERT_PUSH_ID(7),
    CRM_DATE_TIME(8),
    CRM_CHANGE_PASS(9),
    TOKEN(10),
    AKD(11),
    PRICE_ALARM_INSERT(12),
    PRICE_ALARM_DELETE(13),
    PRICE_ALARM_LIST(14),
    PRICE_ALARM_PUSH_ID_UPDATE(15),
    NEWS_ALARM_INSERT(16),
    NEWS_ALARM_DELETE(17),
    NEWS_ALARM_LIST(18),
    CMS_AGREEMENT(19),
    CMS_ANALYTICS(20),
    CMS_CONTENT(21),
    CMS_BULLETIN(22),
    CMS_CONTENT_CATEGORIES(23),
    CMS_VARANT_MENU(24),
    APP_CONFIG(25),
    CRM_COMPANY_ACCOUNT_NO_TO_USER_PASS(26),
    CAPITAL_EXTENSION(27),
    SYMBOL_YURTDISI(28),
    CURRENCY(29),
    SYMBOL_NEWS_SPECIAL(30),
    MONTHLYDEPOSITEINTEREST(31),
    SYMBOLNAMEFROMTEXT(32);

    /**
     * Codes are compared as plain ints, so a new constant needs an unused code, or getTypeValue
     * will return whichever matching constant is declared first.
     */
    int mtxRequestTypeValue;

    MTXRequestType(int value) {
        this.mtxRequestTypeValue = value;
    }

    /**
     * Scans values() in declaration order; an unknown code such as 33 gives MTX_NOT_REQUEST, so
     * callers cannot tell -1 from an unmatched value.
     */
    public static MTXRequestType getTypeValue(int value) {
        for (MTXRequestType requestType : MTXRequestType.values()) {
            if (requestType.getValue() == value)
                return requestType;
        }

        return MTX_NOT_REQUEST;
    }

    public int getValue() {
        return mtxRequestTypeValue;
    }
}
