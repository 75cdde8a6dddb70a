/*
 * Holds a String tarih and a double ort as public fields with no behavior.
 */
package com.evrozo.osmanli.be.models;

public class SummaryReportHistoricalItem {
    public String tarih;
    public double ort;
}
