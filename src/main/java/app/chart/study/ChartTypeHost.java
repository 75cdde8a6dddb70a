/*
 * Owner contract for chart-type changes: it reports the selected plot class and applies a
 * requested type, then answers through the nested callback with an error or the resulting type
 * code.
 */
package app.chart.study;

import com.veldefen.common.NDChartType;

public interface ChartTypeHost {
    public interface ChartTypeCallback {
        public void onCompleted(Exception error, Integer chartType);
    }

    public Class<?> getSelectedChartPlotClass();

    public void onChangeInstrumentChartType(NDChartType chartType, ChartTypeCallback callback);
}
