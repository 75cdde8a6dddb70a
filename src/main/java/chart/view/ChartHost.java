package chart.view;

import app.chart.study.ChartInstrument;

/**
 * Interface that bridges the chart rendering surface with the underlying data instrument.
 */
public interface ChartHost {

    /**
     * Notifies the instrument listener, on the UI thread, that the main instrument data
     * has been rebuilt.
     */
    void notifyDataRebuild();

    /**
     * @return The lock held while a frame is drawn and while the chart is swapped or resized.
     */
    Object getLock();

    /**
     * @return The {@link ChartInstrument} set on this host.
     */
    ChartInstrument getInstrument();

    /**
     * Command to request a redraw/repaint frame of the chart.
     */
    void requestRedraw();
}
