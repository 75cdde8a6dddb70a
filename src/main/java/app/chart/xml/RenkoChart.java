/*
 * Describes a Renko chart as a plot series tied to a required study property. calculate first
 * computes the base bar series through the superclass, then wraps them with the close values and
 * the study interest in the series-layer Renko result. getSettings builds new study settings from
 * the stored property and the given chart data.
 */
package app.chart.xml;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.common.NDChartField;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.model.SubscriptionKey;
import app.chart.series.BaseBarSeries;
import app.chart.series.ChartResult;

import java.util.Objects;

public class RenkoChart extends PlotSeries {
    public final StudyProperty studyProperty;

    public RenkoChart(Integer id, String title, StudyProperty studyProperty, String shortStudyName, boolean overlay, NDChartField source, String seriesLabel) {
        super(id, title, shortStudyName, overlay, source, seriesLabel);
        // The check runs at construction, and the field is final, so getStudy and getSettings
        // never see a null property.
        Objects.requireNonNull(studyProperty, "The study property for the Renko chart cannot be null.");
        this.studyProperty = studyProperty;
    }

    @Override
    public StudyProperty getStudy() {
        return this.studyProperty;
    }

    @Override
    public ChartResult calculate(double[] closeValues, InterestHandle2 studyInterest, SubscriptionKey key, ChartData2 chartData, Integer highLowAppliedPrice, int count) {
        // A null interest is rejected before any bars are computed.
        Objects.requireNonNull(studyInterest, "The study interest for the Renko chart cannot be null.");
        // The base bars are computed with no chart data, no applied price and
        // app.chart.series.RenkoChart.seriesIndexByKey as parameters.
        BaseBarSeries series = super.compute(closeValues, key, null, app.chart.series.RenkoChart.seriesIndexByKey, null, count);
        return new app.chart.series.RenkoChart(closeValues, studyInterest, series);
    }

    @Override
    public StudyDataSettings getSettings(ChartData2 chartData) throws MarketDataException {
        // New settings are built on each call from the stored property and the given chart data.
        return ApplicationChartDatabase.buildNewStudySettings(this.studyProperty, chartData);
    }
}
