/*
 * Background task that loads a study for an overlay instrument into a given PlotBuilder, then
 * hands that same builder to the subclass's onOverlayAdded together with any error. The subclass
 * supplies only onOverlayAdded; the other steps are final.
 */
package app.chart.study;

import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.chart.plot.PlotBuilder;
import app.chart.xml.PlotSeries;

abstract public class OverlayInstrumentTask
        extends AbstractAsyncTask<Void, PlotBuilder> {
    public final int index;
    public final PlotBuilder overlay;
    public final PlotSeries listener;
    public final StudyInterestListener instrument;


    public OverlayInstrumentTask(PlotBuilder overlay, StudyInterestListener instrument, int index,
                                 PlotSeries listener) {
        this.overlay = overlay;
        this.listener = listener;
        this.instrument = instrument;
        this.index = index;
    }

    @Override
    final public PlotBuilder executeInBackground(CheckThread check) throws Exception {
        // The index goes in twice, once boxed and once as an int, and the builder is returned as
        // the task result.
        overlay.loadStudy(check, Integer.valueOf(index), instrument, index, listener);
        return overlay;
    }

    @Override
    final public void onPostExecute(Exception error, PlotBuilder param) {
        // Passes the overlay field rather than param, so the subclass gets the builder whatever
        // the framework hands over as the result.
        onOverlayAdded(error, overlay);
    }

    abstract public void onOverlayAdded(Exception error, PlotBuilder overlay);

    @Override
    final public String getExceptionMessageToLog() {
        return "Exception while adding an overlay instrument.";
    }
}
