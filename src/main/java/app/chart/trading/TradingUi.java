/*
 * Label style that TradingChart casts to, used to refresh, finish or cancel trading edits.
 */
package app.chart.trading;

import app.chart.study.ChartInstrument;

public interface TradingUi extends ChartInstrument {

    public void refresh();

    public void finishEditing();

    public void cancelEditing();

}
