/*
 * Every read and write goes to the series held in the volatile field at the moment of the call, so
 * a swap affects later calls from any thread without locking. Each method reads the field exactly
 * once. A caller making two calls in a row can still reach two different series if a swap falls
 * between them. getFirstSeries hands out the current delegate rather than the wrapper, and clone
 * copies the delegate, so neither result follows later swaps.
 */
package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Holds one series and hands every call to it; replaceSeries swaps the series behind it, so the
 * references others keep to this wrapper stay valid (Chart's volumes and open interest).
 */
public class SwappableSeries implements ModifiableSeries {

    /**
     * Public, so it can be assigned directly as well as through replaceSeries. Volatile makes a
     * new delegate visible to other threads. Neither the constructor nor replaceSeries checks for
     * null, so a null delegate makes every forwarded call throw NullPointerException.
     */
    public volatile ModifiableSeries series;

    public SwappableSeries(ModifiableSeries series) {
        this.series = series;
    }

    /**
     * No values are copied across; from now on the wrapper shows whatever the new series holds.
     */
    public void replaceSeries(ModifiableSeries series) {
        this.series = series;
    }

    @Override
    public StudyData<?> getStudy() {
        return series.getStudy();
    }

    @Override
    public StudySeriesProperty getSeriesProperty() {
        return series.getSeriesProperty();
    }

    @Override
    public int getSize() {
        return series.getSize();
    }

    @Override
    public double getValue(int i) {
        return series.getValue(i);
    }

    @Override
    public double getCurrentValue() {
        return series.getCurrentValue();
    }

    @Override
    public double getValueUnchecked(int i) {
        return series.getValueUnchecked(i);
    }

    @Override
    public void copyValues(int offset, double[] dst, int dstPos, int length) {
        series.copyValues(offset, dst, dstPos, length);
    }

    @Override
    public void copyValuesReversed(int offset, double[] dst, int dstPos, int length) {
        series.copyValuesReversed(offset, dst, dstPos, length);
    }

    @Override
    public int getOffset() {
        return series.getOffset();
    }

    @Override
    public double getLatestValue() {
        return series.getLatestValue();
    }

    @Override
    public int getValueCount() {
        return series.getValueCount();
    }

    @Override
    public boolean isEmpty() {
        return series.isEmpty();
    }

    /**
     * The series held now.
     */
    @Override
    public Series getFirstSeries() {
        return series;
    }

    @Override
    public void setLatestValue(double d) {
        series.setLatestValue(d);
    }

    @Override
    public void clear() {
        series.clear();
    }

    @Override
    public void add(double studyValue) {
        series.add(studyValue);
    }

    @Override
    public void setValues(double[] value) {
        series.setValues(value);
    }

    @Override
    public void dropOldest(int count) {
        series.dropOldest(count);
    }

    @Override
    public ModifiableSeries clone() {
        // The result is a clone of the current delegate, not a SwappableSeries, so later
        // replaceSeries calls do not reach it.
        return series.clone();
    }
}
