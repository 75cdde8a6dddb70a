/*
 * Fixed pairs of a code and a report type for each extract kind; CASH has "-" in place of a code.
 */
package com.belmenex.bridgemodule.data.models;

public enum ExtractType{
    SHARE("r47","r44"),
    ACCOUNT("r48","r41"),
    VIOP("r49","r28"),
    CASH("-","r46");

    private String code;
    private String reportType;

    ExtractType(String code, String reportType){
        this.code = code;
        this.reportType = reportType;
    }

    public String getCode() {
        return code;
    }

    public String getReportType() {
        return reportType;
    }
}
