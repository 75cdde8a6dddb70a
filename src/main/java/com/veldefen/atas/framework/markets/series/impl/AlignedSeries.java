/*
 * Read-only view that places a first series onto an offset shared with a second series of the same
 * study, and returns only the first series' values. The shared offset is the smaller of the two
 * offsets. Index i on this view reads the first series at i plus the first series' offset excess.
 * Writer methods do nothing and bulk copies throw, so data changes only through the underlying
 * series.
 */
package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.ConcurrentModificationException;

/** Series that aligns two series of the same study to a common offset and exposes the values of the first one.
 */
public class AlignedSeries implements ModifiableSeries {

    public final ModifiableSeries firstSeries;
    public final ModifiableSeries secondSeries;

    public int offset;

    public final StudySeriesProperty seriesProperty;

    public AlignedSeries(ModifiableSeries firstSeries, ModifiableSeries secondSeries, StudySeriesProperty seriesProperty) {
        super();
        // Studies are compared by reference identity.
        if (firstSeries.getStudy() != secondSeries.getStudy()) {
            throw new IllegalArgumentException("Series must belongs to same study");
        }
        this.seriesProperty = seriesProperty;
        this.firstSeries = firstSeries;
        this.secondSeries = secondSeries;
        // Example: a first offset of 3 and a second offset of 1 give offset 1, so the first series
        // is read 2 entries further back.
        this.offset = Math.min(firstSeries.getOffset(), secondSeries.getOffset());
    }

    @Override
    public double getLatestValue() {
        // The first series is read at its offset excess. The result is NaN whenever the first
        // series' own newest value is NaN, even when the shifted value is not.
        double firIndex = firstSeries.getValueUnchecked(firstSeries.getOffset() - offset);

        return Double.isNaN(firstSeries.getLatestValue()) ? Double.NaN : firIndex;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    /**
     * Writes are ignored because this view holds no values of its own.
     */
    @Override
    public void setLatestValue(double d) {
    }

    @Override
    public void add(double studyValue) {
    }

    @Override
    public double getValue(int i) {
        double d = getValueUnchecked(i);

        // The value is read before the check. If the study's mod count has passed its expected
        // count, the call throws instead of returning the value.
        if (firstSeries.getStudy().getModCount() > firstSeries.getStudy().getExpectedModCount()) {
            throw new ConcurrentModificationException();
        }
        return d;
    }

    @Override
    public final Series getFirstSeries() {
        return firstSeries;
    }

    public final Series getSecondSeries() {
        return secondSeries;
    }

    @Override
    public ModifiableSeries clone() {
        // Both underlying series are cloned. The new view's series property is null.
        return new AlignedSeries(firstSeries.clone(), secondSeries.clone(), null);
    }

    @Override
    public double getValueUnchecked(int i) {
        double firIndex = firstSeries.getValueUnchecked(firstSeries.getOffset() - offset + i);

        return Double.isNaN(firstSeries.getLatestValue()) ? Double.NaN : firIndex;
    }

    @Override
    public void copyValues(int offset, double[] dst, int dstPos, int length) {
        throw new UnsupportedOperationException(
                "Will not be implemented. Use copy on getFirstSeries() and getSecondSeries() to compute difference.");
    }

    @Override
    public void copyValuesReversed(int offset, double[] dst, int dstPos, int length) {
        throw new UnsupportedOperationException(
                "Will not be implemented. Use copy on getFirstSeries() and getSecondSeries() to compute difference.");
    }

    /**
     * Takes the larger of each series' count minus its offset excess. Example: first series with
     * count 10 and offset 3, second series with count 8 and offset 1, shared offset 1 gives max(10
     * - 2, 8 - 0) = 8.
     */
    @Override
    public int getValueCount() {
        // will be most probably zero if referenced series are drop-last by more than their range would suggest
        return Math.max(
                firstSeries.getValueCount() - (firstSeries.getOffset() - offset),
                secondSeries.getValueCount() - (secondSeries.getOffset() - offset));
    }

    @Override
    public boolean isEmpty() {
        // Emptiness follows the first series only, whatever the second series holds.
        return firstSeries.isEmpty();
    }

    @Override
    public double getCurrentValue() {
        double d = getLatestValue();

        if (firstSeries.getStudy().getModCount() > firstSeries.getStudy().getExpectedModCount()) {
            throw new ConcurrentModificationException();
        }
        return d;
    }

    @Override
    public int getSize() {
        int sz = getValueCount();

        if (firstSeries.getStudy().getModCount() > firstSeries.getStudy().getExpectedModCount()) {
            throw new ConcurrentModificationException();
        }
        return sz;
    }

    /**
     * clear, dropOldest and setValues are also no-ops, so clearing this view releases nothing.
     */
    @Override
    public void clear() {
    }

    @Override
    public StudyData<?> getStudy() {
        return firstSeries.getStudy();
    }

    @Override
    public StudySeriesProperty getSeriesProperty() {
        return seriesProperty;
    }

    @Override
    public void dropOldest(int count) {
    }

    @Override
    public void setValues(double[] value) {
    }

}
