package com.veldefen.common;

/**
 * How a new chart view starts: from a saved chart XML, or from the chart database's default chart for an
 * instrument type.
 */
public class NDChartSettings {

    private final String xml;
    private final NDChartInstrumentType instrumentType;

    public NDChartSettings(String xml) {
        this.xml = xml;
        this.instrumentType = null;
    }

    public NDChartSettings(NDChartInstrumentType instrumentType) {
        this.xml = null;
        this.instrumentType = instrumentType;
    }

    public String getXML() {
        return xml;
    }

    public NDChartInstrumentType getInstrumentType() {
        return instrumentType;
    }
}
