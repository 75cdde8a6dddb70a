/*
 * Passes study requests to the inherited calculate with no source chart and supplies the two
 * StudyLoader hooks. compute looks up a series in the first registry by its property, and
 * transform swaps a series for its counterpart in the second registry.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/**
 * Runs studies without a source; output series are resolved through two series registries.
 */
public class CompositeStudyHandler extends StudyLoader {

    public final SeriesRegistry firstStudy;
    public final SeriesRegistry secondStudy;

    public CompositeStudyHandler(com.veldefen.atas.framework.markets.MarketDataManager manager, SeriesRegistry firstStudy,
            SeriesRegistry secondStudy) {
        super(manager);
        this.firstStudy = firstStudy;
        this.secondStudy = secondStudy;
    }

    /**
     * Works like StudyRequestHandler.runStudy, but passes null where that class passes its bound
     * source chart.
     */
    public com.veldefen.atas.framework.markets.InterestHandle2 runComposite(com.veldefen.atas.framework.markets.StudyData<?> requestData,
            com.veldefen.atas.framework.markets.StudyInterestListener listener) throws MarketDataException {
        return this.calculate(null, requestData, listener);
    }

    /**
     * Ignores seriesCode and chart; the only lookup key is the series' own StudySeriesProperty.
     */
    @Override
    public com.veldefen.atas.framework.markets.series.Series compute(String seriesCode,
            com.veldefen.atas.framework.markets.ChartData2 chart, com.veldefen.atas.framework.markets.series.Series series) {
        com.veldefen.atas.framework.markets.property.StudySeriesProperty seriesProperty = series.getSeriesProperty();
        return this.firstStudy.findByCode(seriesProperty);
    }

    @Override
    public com.veldefen.atas.framework.markets.series.Series transform(com.veldefen.atas.framework.markets.series.Series series) {
        return this.secondStudy.findCounterpart(series);
    }
}
