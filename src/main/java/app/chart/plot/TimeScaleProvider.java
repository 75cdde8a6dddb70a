/*
 * Supplies an integer time scale; PlotBuilder takes one in its constructor.
 */
package app.chart.plot;

public interface TimeScaleProvider {
	int getTimeScale();
}
