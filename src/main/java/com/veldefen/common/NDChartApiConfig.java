/*
 * Mutable holder for the three parts of the chart API configuration. Each field starts null and is
 * filled through its setter, so a getter returns null until the matching setter has run. No
 * validation happens here, and any part can be replaced or set back to null at any time.
 */
package com.veldefen.common;

import app.xml.instruments.InstrumentDirectories;

import com.veldefen.common.config.Hosts;
import com.veldefen.common.config.Themes;

/**
 * The chart API config (the NDChartAPIConfig XML): themes, streaming hosts and instrument directories.
 */
public class NDChartApiConfig {

    private Themes themes;
    private Hosts hosts;
    private InstrumentDirectories instrumentDirectories;

    public Themes getThemes() {
        return themes;
    }

    public void setThemes(Themes themes) {
        this.themes = themes;
    }

    public Hosts getHosts() {
        return hosts;
    }

    public void setHosts(Hosts hosts) {
        this.hosts = hosts;
    }

    public InstrumentDirectories getInstrumentDirectories() {
        return instrumentDirectories;
    }

    public void setInstrumentDirectories(InstrumentDirectories instrumentDirectories) {
        this.instrumentDirectories = instrumentDirectories;
    }
}
