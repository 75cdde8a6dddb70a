package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.series.SeriesListener;

/**
 * Circular buffer series factory - i.e. the creator of circular buffers that hold a fixed number of values inside. Something
 * like a queue with rollover effect.
 * 
 */
public final class CircularSeriesFactory implements SeriesFactory {
    /**
     * The field is public and mutable. A change affects only series created afterwards.
     */
    public int initialSize;

    /**
     * The nested class is initialised on the first getInstance call. JVM class initialisation
     * makes this create exactly one default factory, even across threads.
     */
    public static class DefaultFactoryHolder {
        /**
         * Capacity is 1000 and there is no listener, so releasing a series through this factory
         * does nothing.
         */
        public final static CircularSeriesFactory defaultFactory = new CircularSeriesFactory(1000, null);

        public static CircularSeriesFactory getInstance() {
            return defaultFactory;
        }
    }

    public final SeriesListener listener;

    public static CircularSeriesFactory getDefault() {
        return DefaultFactoryHolder.getInstance();
    }

    /**
     * @param initialSize initial capacity of the created series
     * @param Listener
     * 
     *            The supplied listener is notified when a series created by this factory is released.
     */
    public CircularSeriesFactory(int initialSize, SeriesListener Listener) {
        super();
        this.initialSize = initialSize;
        this.listener = Listener;
    }

    @Override
    public ModifiableSeries createSeries(final StudyData<?> st, StudySeriesProperty sp) {
        // Series created this way have offset 0.
        return new CircularSeries(this, st, sp, initialSize, 0);
    }

    @Override
    public ModifiableSeries createSeries(final StudyData<?> st, int offset, StudySeriesProperty sp) {
        return new CircularSeries(this, st, sp, initialSize, offset);
    }

    /**
     * Notify it's ok to release the series here!
     */
    public void releaseSeries(ModifiableSeries series) {
        // The listener is optional; without one, release has no effect.
        if (listener != null) {
            listener.onSeriesReleased(series);
        }
    }
}
