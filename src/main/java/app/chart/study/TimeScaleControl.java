/*
 * Contract for listing, choosing and reporting a chart's time scale.
 */
package app.chart.study;

public interface TimeScaleControl {
    public long[] getAvailableTimeScales();

    public void onChangeTimeScale(int period);

    public Integer getSelectedChartTimeScale();
}
