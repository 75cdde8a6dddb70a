/*
 * Builds a semicolon-joined news-alarm command from the request ID and five string fields. The ID
 * picks the operation letter when the query is built. The company code, phone code, device id and
 * symbol start empty and are filled by setters, which must run before createQuery. With no setters
 * called the command still has all six positions. For example, a list request with user id "u"
 * gives "L;;u;;;".
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

/**
 * Builds the news-alarm query: the operation (I insert, D delete, L list), the company code, the
 * user, the phone code, the push id and the symbol, joined by ';'. MTXWebConnection sends it as the
 * form field param.
 */
public class QueryBuilderNewsAlarm extends BaseQueryBuilder {

    private final int requestID;
    private String userId;
    private String symbolName;
    private String cd2mCompanyCode;
    private String phoneCode;
    private String deviceIdGOOGLE;

    /**
     * Uses an empty user id, so the third field of the command is blank.
     */
    public QueryBuilderNewsAlarm(int requestID) {
        this(requestID, "");
    }

    public QueryBuilderNewsAlarm(int requestID, String userId) {
        this.requestID = requestID;
        this.userId = userId;
        this.symbolName = "";
        this.cd2mCompanyCode = "";
        this.phoneCode = "";
        this.deviceIdGOOGLE = "";
    }

    @Override
    public String createQuery() {
        // Any request ID that is neither NEWS_ALARM_INSERT nor NEWS_ALARM_DELETE builds a list
        // command, including IDs of unrelated request types.
        String operation = "L";
        if (requestID == MTXRequestType.NEWS_ALARM_INSERT.getValue()) {
            operation = "I";
        } else if (requestID == MTXRequestType.NEWS_ALARM_DELETE.getValue()) {
            operation = "D";
        }
        return operation + ";" + cd2mCompanyCode + ";" + userId + ";" + phoneCode + ";" + deviceIdGOOGLE + ";" + symbolName;
    }

    @Override
    public String getConnectionURL() {
        return this.getUrl();
    }

    @Override
    public int getRequestID() {
        return requestID;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public void setCd2mCompanyCode(String cd2mCompanyCode) {
        this.cd2mCompanyCode = cd2mCompanyCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setDeviceIdGOOGLE(String deviceIdGOOGLE) {
        this.deviceIdGOOGLE = deviceIdGOOGLE;
    }
}
