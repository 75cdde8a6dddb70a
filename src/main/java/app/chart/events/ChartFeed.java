/*
 * Lifecycle for a chart feed: start it, pass it a FlagResponse update, stop it.
 */
package app.chart.events;

import app.chart.label.FlagResponse;

public interface ChartFeed {
    void start();
    void update(FlagResponse response);
    void stop();
}
