/*
 * Carries one report category's ID, type, info text and language as read from JSON, and can travel
 * through Java serialization.
 */
package com.belmenex.bridgemodule.data.models.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one follows the class shape and changes when
 * fields change.
 */
public class ReportCategory implements Serializable {

    @SerializedName("ReportID")
    private String reportID;

    @SerializedName("ReportType")
    private String reportType;

    @SerializedName("ReportInfo")
    private String reportInfo;

    @SerializedName("Language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public String getReportID() {
        return reportID;
    }

    public String getReportInfo() {
        return reportInfo;
    }

    public String getReportType() {
        return reportType;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, and an unset field prints as 'null'.
        return "ReportCategory{" +
                "reportID='" + reportID + '\'' +
                ", reportType='" + reportType + '\'' +
                ", reportInfo='" + reportInfo + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
