/*
 * A PlotBuilder that supplies no values of its own: buildDataArray and getPeriodValue both return
 * null. loadStudy passes every argument to PlotBuilder's version except the period, which it
 * replaces with null. The constructor forwards its arguments unchanged.
 */
package app.chart.plot;

import app.chart.api2.ChartApiManager;
import app.chart.xml.PlotSeries;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

public class FibDataLoader extends PlotBuilder {

    public FibDataLoader(NDChartInstrument chartInstrument, TimeScaleProvider timeScaleProvider, int selectedPeriod, ChartApiManager apiManager, ChartDataListener.FullListener dataListener) {
        super(chartInstrument, timeScaleProvider, selectedPeriod, apiManager, dataListener);
    }

    @Override
    public double[] buildDataArray() {
        return null;
    }

    @Override
    public Integer getPeriodValue() {
        return null;
    }

    /**
     * Declared final so no subclass can bring back the caller's period; whatever period is passed
     * in is discarded.
     */
    @Override
    public final void loadStudy(CheckThread checkThread, Integer period, StudyInterestListener listener, int studyId, PlotSeries chartItem) throws MarketDataException {
        // The period is always left to the base implementation
        super.loadStudy(checkThread, null, listener, studyId, chartItem);
    }
}
