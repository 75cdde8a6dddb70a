package app.chart.api;

import app.quote.client.QuoteSession;

/**
 * Provides the SWS service connection client.
 */
public class ChartSocketService extends QuoteSession {
}
