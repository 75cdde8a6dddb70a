package app.chart.cache;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/**
 * Runs studies without a source; output series are resolved through two series registries.
 */
public class CompositeStudyHandler extends StudyLoader {

    public final SeriesRegistry firstStudy;
    public final SeriesRegistry secondStudy;

    public CompositeStudyHandler(com.veldefen.atas.framework.markets.j manager, SeriesRegistry firstStudy,
            SeriesRegistry secondStudy) {
        super(manager);
        this.firstStudy = firstStudy;
        this.secondStudy = secondStudy;
    }

    /**
     * Passes a null source, so every series must come from compute and transform.
     */
    public com.veldefen.atas.framework.markets.r runComposite(com.veldefen.atas.framework.markets.p<?> requestData,
            com.veldefen.atas.framework.markets.s listener) throws MarketDataException {
        return this.calculate(null, requestData, listener);
    }

    /**
     * Looks up the series by its property definition in the first registry.
     */
    @Override
    public com.veldefen.atas.framework.markets.y.a_2 compute(String seriesCode,
            com.veldefen.atas.framework.markets.a_2 chart, com.veldefen.atas.framework.markets.y.a_2 series) {
        com.veldefen.atas.framework.markets.x.d seriesProperty = series.a_8();
        return this.firstStudy.findByCode(seriesProperty);
    }

    /**
     * Maps the series to its counterpart in the second registry.
     */
    @Override
    public com.veldefen.atas.framework.markets.y.a_2 transform(com.veldefen.atas.framework.markets.y.a_2 series) {
        return this.secondStudy.findCounterpart(series);
    }
}
