/*
 * Builds the form-style query for one symbol's capital increase data from three values fixed at
 * construction. The request ID is always CAPITAL_EXTENSION.
 */
package com.belmenex.mtxwebconnection.request;

import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;

/**
 * Builds the capital increase query of one symbol: the company, the page type and the symbol.
 */
public class QueryBuilderCapitalExtend extends BaseQueryBuilder {

    private String company;
    private String type;
    private String symbolName;

    public QueryBuilderCapitalExtend(String company, String type, String symbolName) {
        this.company = company;
        this.type = type;
        this.symbolName = symbolName;
    }

    @Override
    public String createQuery() {
        // Values are joined as given, with no URL encoding. For example, company "X", type "Y" and
        // symbol "ABC" give "Firma=X&Tip=Y&SEMBOL=ABC"; a null field appears as the text "null".
        return "Firma=" + company + "&Tip=" + type + "&SEMBOL=" + symbolName;
    }

    @Override
    public String getConnectionURL() {
        return this.getUrl();
    }

    @Override
    public int getRequestID() {
        return MTXRequestType.CAPITAL_EXTENSION.getValue();
    }
}
