/*
 * A plot series whose study is fixed when it is built. getStudy returns that study, and
 * getSettings builds data settings from it. calculate computes bar data through the parent's
 * compute using the Heikin-Ashi OHLC indices, then wraps the input, the interest handle and those
 * bars in a HeikinAshiSeries.
 */
package app.chart.xml;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.ChartResult;
import app.chart.series.HeikinAshiSeries;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.common.NDChartField;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.Objects;

/**
 * Plot series that builds a Heikin-Ashi view from the given study.
 */
public class HeikinAshiStudy extends PlotSeries{

    public final StudyProperty studyProperty;

    public HeikinAshiStudy(Integer resolution, String name,
                           StudyProperty studyProperty, String description, boolean generateEvents,
                           NDChartField fieldType, String chartPanelId) {
        super(resolution, name, description, generateEvents, fieldType, chartPanelId);
        // Checked here so a missing study fails at construction, not later in getSettings.
        Objects.requireNonNull(studyProperty,
                "The study property for the Heikin-Ashi chart cannot be null.");

        this.studyProperty = studyProperty;
    }

    @Override
    public StudyProperty getStudy() {
        return studyProperty;
    }

    @Override
    public ChartResult calculate(double[] dataSeries,
                           InterestHandle2 interestHandle,
                           SubscriptionKey baseKey,
                           ChartData2 chartData,
                           Integer barLength,
                           int freeDataValue) {

        // A null interest handle throws NullPointerException with this message before any bars are
        // computed.
        Objects.requireNonNull(interestHandle,
                "The study interest for the Heikin-Ashi chart cannot be null.");
        // Passes null for the two optional arguments, so only the base key, the OHLC indices and
        // the free data value shape the result.
        BaseBarSeries barData =
                super.compute(dataSeries,baseKey, null, HeikinAshiSeries.ohlcIndices,
                        null, freeDataValue);
        return new HeikinAshiSeries(dataSeries, interestHandle, barData);
    }

    @Override
    public StudyDataSettings getSettings(ChartData2 chartData) throws MarketDataException {
        // Settings are rebuilt from the stored study property on each call.
        return ApplicationChartDatabase.buildNewStudySettings(studyProperty, chartData);
    }
}
