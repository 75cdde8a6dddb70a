/*
 * Binds one ChartData2 as the source for each calculate and fetchSettings call made through
 * runStudy and buildDescriptor. It also supplies the StudyLoader hooks: compute reads the named
 * output series from that chart for a study with no parent, and transform returns a series as it
 * is.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/**
 * Runs studies on a single source; a series without a parent study is taken from the source.
 */
public class StudyRequestHandler extends StudyLoader {

    public final com.veldefen.atas.framework.markets.ChartData2 study;

    public StudyRequestHandler(com.veldefen.atas.framework.markets.MarketDataManager manager,
            com.veldefen.atas.framework.markets.ChartData2 study) {
        super(manager);
        this.study = study;
    }

    @Override
    public com.veldefen.atas.framework.markets.series.Series compute(String seriesCode,
            com.veldefen.atas.framework.markets.ChartData2 chart, com.veldefen.atas.framework.markets.series.Series series) {
        // Only a series whose study has no parent study is resolved from the chart; a derived
        // study gets null.
        if (series.getStudy().getSettings().getParentStudy() == null) {
            return chart.getOutputSeries(seriesCode);
        }
        return null;
    }

    @Override
    public com.veldefen.atas.framework.markets.series.Series transform(com.veldefen.atas.framework.markets.series.Series series) {
        return series;
    }

    public com.veldefen.atas.framework.markets.InterestHandle2 runStudy(com.veldefen.atas.framework.markets.StudyData<?> requestData,
            com.veldefen.atas.framework.markets.StudyInterestListener listener) throws MarketDataException {
        return this.calculate(this.study, requestData, listener);
    }

    /**
     * Produces StudyDataSettings, not a SeriesDescriptor, by calling fetchSettings with the bound
     * source chart.
     */
    public com.veldefen.atas.framework.markets.StudyDataSettings buildDescriptor(com.veldefen.atas.framework.markets.StudyData<?> requestData)
            throws MarketDataException {
        return this.fetchSettings(this.study, requestData);
    }
}
