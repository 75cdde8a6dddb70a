/*
 * Flag visitor that also receives CountryDetailsByIpResponse tick callbacks.
 */
package app.chart.events.visitors;

import app.chart.label.CountryDetailsByIpResponse;

public interface TickVisitor extends FlagVisitor {
    void onTick(CountryDetailsByIpResponse response);
}
