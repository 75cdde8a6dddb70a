/*
 * Connects a chart-type picker to a ChartTypeHost. Each selection is forwarded to the host with
 * this selector as the callback, and the picker's highlighted type moves to the code the host
 * returns only when the reported error is null. The target class comes from the host's selected
 * plot class.
 */
package app.chart.study;

import android.content.Context;
import android.widget.ImageView;

import com.veldefen.common.NDChartType;

public class ChartTypeSelector
        extends ChartSelector
        implements ChartTypeHost.ChartTypeCallback {

    public final ChartTypeHost host;


    public ChartTypeSelector(Context context, ImageView anchor,
                             NDChartType[] availableChartTypes, ChartTypeHost host, boolean compact) {
        super(context, anchor, availableChartTypes, compact);
        this.host = host;
    }

    @Override
    public Class<?> getTargetClass() {
        return host.getSelectedChartPlotClass();
    }

    @Override
    public void onTypeSelected(NDChartType chartType) {
        host.onChangeInstrumentChartType(chartType, this);
    }

    @Override
    public void onCompleted(Exception error, Integer chartType) {
        if (error == null) {
            // On success the host must pass a non-null type, because it is unboxed here.
            selectChartType(chartType.intValue());
        }
    }
}
