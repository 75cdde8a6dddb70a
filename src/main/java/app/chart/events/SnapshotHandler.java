/*
 * Callback that applies a FlagResponse within the context of a QuoteSession.
 */
package app.chart.events;

import app.chart.label.FlagResponse;
import app.quote.client.QuoteSession;

public interface SnapshotHandler {
    void apply(FlagResponse response, QuoteSession session);
}
