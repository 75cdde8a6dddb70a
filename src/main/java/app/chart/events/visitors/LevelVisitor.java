/*
 * Flag visitor also notified of a StatusMapResponse with a level index.
 */
package app.chart.events.visitors;

import app.chart.label.StatusMapResponse;

public interface LevelVisitor extends FlagVisitor {
    void onLevel(StatusMapResponse response, int levelIndex);
}
