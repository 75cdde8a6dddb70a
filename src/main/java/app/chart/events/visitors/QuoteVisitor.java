/*
 * Flag visitor also notified of ContractInfoResponse quotes and ContractBuffer trades.
 */
package app.chart.events.visitors;

import app.chart.label.ContractBuffer;
import app.chart.label.ContractInfoResponse;

public interface QuoteVisitor extends FlagVisitor {
    void onQuote(ContractInfoResponse response);
    void onTrade(ContractBuffer buffer);
}
