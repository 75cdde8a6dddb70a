/*
 * Holds the validated inputs of one trend line (a slope, an origin point and the source timestamp
 * series) and converts between them and the name-keyed parameter and series maps the framework
 * passes around. The origin TrendLine actually uses is read from a TrendLineStore attached later
 * through setTrendLineStore, which seeds the store with this object's originX and originY.
 * TrendLine.updateData later moves that stored origin forward. SingleTrendLineStore keeps a single
 * point, whichever settings object it is given.
 */
package com.veldefen.atas.framework.markets.studies.trendline;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TrendLineSettings extends StudyDataSettings {
    public final double slope;
    public final double originX;
    public final double originY;
    public final Series sourceTimes;

    public final double getOriginX() {
        return originX;
    }

    public final double getOriginY() {
        return originY;
    }

    public final double getSlope() {
        return slope;
    }

    public final Series getSourceTimes() {
        return sourceTimes;
    }

    /**
     * Every method takes the settings object, so an implementation can keep a separate origin
     * point for each trend line.
     */
    public interface TrendLineStore {
        double getOriginPointX(TrendLineSettings trendLineSettings);

        double getOriginPointY(TrendLineSettings trendLineSettings);

        void putIfAbsentOriginPoint(TrendLineSettings trendLineSettings, double originPointX, double originPointY);

        void putOriginPoint(TrendLineSettings trendLineSettings, double originPointX, double originPointY);
    }

    /**
     * As a non-static inner class, each instance is tied to the enclosing TrendLineSettings it was
     * created from.
     */
    public final class SingleTrendLineStore implements TrendLineStore {
        public double originPointX;
        public double originPointY;

        @Override
        public double getOriginPointX(final TrendLineSettings trendLineSettings) {
            return originPointX;
        }

        @Override
        public double getOriginPointY(final TrendLineSettings trendLineSettings) {
            return originPointY;
        }

        @Override
        public void putIfAbsentOriginPoint(final TrendLineSettings trendLineSettings, final double originPointX, final double originPointY) {
            this.originPointX = originPointX;
            this.originPointY = originPointY;
        }

        @Override
        public void putOriginPoint(final TrendLineSettings trendLineSettings, final double originPointX, final double originPointY) {
            this.originPointX = originPointX;
            this.originPointY = originPointY;
        }
    }

    /**
     * Stays null until setTrendLineStore is first called; TrendLine.rebuildData reads it without a
     * check, so it must be set before the data is built.
     */
    public TrendLineStore trendlineStore;

    /**
     * A fresh map is built on each call from the final fields, so changing the returned map does
     * not alter these settings.
     */
    @Override
    public Map<String, Object> getInputParameters() {
        return buildInputParameters(slope, originX, originY);
    }

    @Override
    public Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceTimes);
    }

    /**
     * Keys are the TrendLineProperty parameter names; the doubles are boxed into the Object-valued
     * map.
     */
    public static final Map<String, Object> buildInputParameters(final double slope, final double originX, final double originY) {
        final Map<String, Object> parameters = new HashMap<String, Object>();

        parameters.put(TrendLineProperty.INPUT_PARAMETER_SLOPE, slope);
        parameters.put(TrendLineProperty.INPUT_PARAMETER_ORIGIN_X, originX);
        parameters.put(TrendLineProperty.INPUT_PARAMETER_ORIGIN_Y, originY);

        return parameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceTimes) {
        final Map<String, Series> series = new HashMap<String, Series>();

        series.put(TrendLineProperty.INPUT_SERIES_TIME_STAMPS, sourceTimes);

        return series;
    }

    public static final TrendLineSettings getInstance(final Map<String, Object> parameters, final Map<String, Series> series) {
        return new TrendLineSettings(parameters, series);
    }

    /**
     * A missing parameter or series stops construction with an IllegalArgumentException naming the
     * key and the study code; each Double found is unboxed into its final field.
     */
    public TrendLineSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
        super(TrendLineProperty.getInstance(), parameters, series);

        Double value;

        value = TrendLineProperty.getInstance().getParameterValue(TrendLineProperty.INPUT_PARAMETER_SLOPE, parameters, Double.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + TrendLineProperty.INPUT_PARAMETER_SLOPE + " specified for study: " + TrendLineProperty.getInstance().getStudyCode());
        }
        slope = value;

        value = TrendLineProperty.getInstance().getParameterValue(TrendLineProperty.INPUT_PARAMETER_ORIGIN_X, parameters, Double.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + TrendLineProperty.INPUT_PARAMETER_ORIGIN_X + " specified for study: " + TrendLineProperty.getInstance().getStudyCode());
        }
        originX = value;

        value = TrendLineProperty.getInstance().getParameterValue(TrendLineProperty.INPUT_PARAMETER_ORIGIN_Y, parameters, Double.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + TrendLineProperty.INPUT_PARAMETER_ORIGIN_Y + " specified for study: " + TrendLineProperty.getInstance().getStudyCode());
        }
        originY = value;

        sourceTimes = series.get(TrendLineProperty.INPUT_SERIES_TIME_STAMPS);
        if (sourceTimes == null) {
            throw new IllegalArgumentException("No series: " + TrendLineProperty.INPUT_SERIES_TIME_STAMPS + " specified for study: " + TrendLineProperty.getInstance().getStudyCode());
        }
    }

    public final TrendLineStore getTrendLineStore() {
        return trendlineStore;
    }

    public final void setTrendLineStore(final TrendLineStore trendLineStore) {
        // Only the first store is kept and later calls are ignored, so attaching another store
        // does not reseed the origin.
        if (this.trendlineStore == null) {
            this.trendlineStore = trendLineStore;
            this.trendlineStore.putIfAbsentOriginPoint(this, originX, originY);
        }
    }

    /**
     * Convenience form that goes through the same map-based validation as the map constructor.
     */
    public TrendLineSettings(double slope, double originX, double originY, Series sourceTimes) {
        this(buildInputParameters(slope, originX, originY), buildInputSeries(sourceTimes));
    }
}
