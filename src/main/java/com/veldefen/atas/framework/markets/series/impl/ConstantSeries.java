/*
 * Gives a study a read-only view of another series: every read is passed to firstSeries unchanged,
 * and every write method does nothing. Because its values live entirely in firstSeries, clone
 * returns the same object.
 */
package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * A series of one study and property whose values never change: it reads them from its first
 * series and ignores every write. EmptySeries makes these over itself for outputs that have no
 * data.
 */
public class ConstantSeries implements ModifiableSeries {

    /**
     * Fixed at construction; the series never changes which study, property or source it reports.
     */
    public final StudyData<?> study;
    public final StudySeriesProperty seriesProperty;
    public final Series firstSeries;

    public ConstantSeries(StudyData<?> study, StudySeriesProperty seriesProperty, Series firstSeries) {
        this.study = study;
        this.seriesProperty = seriesProperty;
        this.firstSeries = firstSeries;
    }

    @Override
    public StudyData<?> getStudy() {
        return study;
    }

    @Override
    public StudySeriesProperty getSeriesProperty() {
        return seriesProperty;
    }

    @Override
    public int getSize() {
        // Size, values and offset all follow firstSeries, so they change whenever the source
        // changes.
        return firstSeries.getSize();
    }

    @Override
    public double getValue(int i) {
        return firstSeries.getValue(i);
    }

    @Override
    public double getCurrentValue() {
        return firstSeries.getCurrentValue();
    }

    @Override
    public double getValueUnchecked(int i) {
        // Same unchecked access as the source, with whatever bounds rules it has.
        return firstSeries.getValueUnchecked(i);
    }

    @Override
    public void copyValues(int offset, double[] dst, int dstPos, int length) {
        firstSeries.copyValues(offset, dst, dstPos, length);
    }

    @Override
    public void copyValuesReversed(int offset, double[] dst, int dstPos, int length) {
        firstSeries.copyValuesReversed(offset, dst, dstPos, length);
    }

    @Override
    public int getOffset() {
        return firstSeries.getOffset();
    }

    @Override
    public double getLatestValue() {
        return firstSeries.getLatestValue();
    }

    @Override
    public int getValueCount() {
        return firstSeries.getValueCount();
    }

    @Override
    public boolean isEmpty() {
        return firstSeries.isEmpty();
    }

    @Override
    public Series getFirstSeries() {
        // Returns the source itself, not this wrapper.
        return firstSeries;
    }

    /**
     * Ignored, so a study writing its latest value here leaves the source untouched.
     */
    @Override
    public void setLatestValue(double d) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void add(double studyValue) {
    }

    @Override
    public void setValues(double[] value) {
    }

    /**
     * Dropping is ignored as well; the size stays that of the source.
     */
    @Override
    public void dropOldest(int count) {
    }

    /**
     * There is no state of its own to copy, so the clone is this object, and writes through it
     * remain no-ops.
     */
    @Override
    public ModifiableSeries clone() {
        return this;
    }
}
