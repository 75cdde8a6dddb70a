/*
 * Builds a SOAP envelope for a CRM call from the request ID fixed at construction. The ID is
 * mapped through MTXRequestType to one operation name. That name becomes both the empty body
 * element in createQuery and the suffix of getSOAPAction, so the two always agree. The envelope
 * carries no parameters, only the operation.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

/**
 * Builds a CRM SOAP request. The request ID picks the operation, which names both the body element
 * and the SOAPAction header.
 */
public class QueryBuilderCRM extends BaseQueryBuilder {

    private final int requestID;

    public QueryBuilderCRM(int requestID) {
        this.requestID = requestID;
    }

    /**
     * Any request type other than the three listed here maps to GetDateTime.
     */
    private String getOperation() {
        switch (MTXRequestType.getTypeValue(requestID)) {
            case CRM_INSERT_PUSH_ID:
                return "InsertPushId";
            case CRM_CHANGE_PASS:
                return "ChangePassword";
            case CRM_COMPANY_ACCOUNT_NO_TO_USER_PASS:
                return "CompanyAccountNoToUserPass";
            default:
                return "GetDateTime";
        }
    }

    @Override
    public String createQuery() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + getOperation() + " xmlns=\"http://tempuri.org/\"/>"
                + "</soap:Body></soap:Envelope>";
    }

    /**
     * Comes from the same getOperation call as the body element. For example, CRM_CHANGE_PASS
     * gives the body element ChangePassword and an action ending in /ChangePassword.
     */
    public String getSOAPAction() {
        return "http://tempuri.org/" + getOperation();
    }

    @Override
    public String getConnectionURL() {
        return this.getUrl();
    }

    @Override
    public int getRequestID() {
        return requestID;
    }
}
