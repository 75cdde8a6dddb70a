/*
 * Derived series whose value at each index is the first series minus the second, both read at the
 * shared offset, which is the smaller of their two offsets. It stores nothing: writer methods are
 * no-ops, bulk copies throw, and clone rebuilds the pair from clones of both inputs. The checked
 * reads compare the first series' study mod counts after reading. The constructor requires both
 * series to share that study.
 */
package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.ConcurrentModificationException;

/** Series which computes the difference between other two series and is ok to undergo drop, overwrite.
 * 
 * It will return NaN if either the latest value of the first series or the aligned value of the second series is NaN.
 */
public class DifferenceSeries implements ModifiableSeries {

    public final ModifiableSeries firstSeries;
    public final ModifiableSeries secondSeries;

    public int offset;

    public final StudySeriesProperty seriesProperty;

    public DifferenceSeries(ModifiableSeries firstSeries, ModifiableSeries secondSeries, StudySeriesProperty seriesProperty) {
        super();
        // Studies are compared by reference identity.
        if (firstSeries.getStudy() != secondSeries.getStudy()) {
            throw new IllegalArgumentException("Series must belongs to same study");
        }
        this.seriesProperty = seriesProperty;
        this.firstSeries = firstSeries;
        this.secondSeries = secondSeries;
        // Example: a first offset of 2 and a second offset of 0 give offset 0. Index i then reads
        // the first series at i + 2 and the second series at i.
        this.offset = Math.min(firstSeries.getOffset(), secondSeries.getOffset());
    }

    @Override
    public double getLatestValue() {
        // Each series is read at its own offset excess, so both values refer to the same aligned
        // position. A NaN in the aligned first value also gives NaN through the subtraction.
        double firIndex = firstSeries.getValueUnchecked(firstSeries.getOffset() - offset);
        double secIndex = secondSeries.getValueUnchecked(secondSeries.getOffset() - offset);

        return Double.isNaN(firstSeries.getLatestValue()) || Double.isNaN(secIndex) ? Double.NaN : firIndex - secIndex;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    /**
     * Writes are ignored because the values are always computed from the two inputs.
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
        // Both inputs are cloned, so later changes to the originals do not affect the copy. The
        // new series property is null.
        return new DifferenceSeries(firstSeries.clone(), secondSeries.clone(), null);
    }

    @Override
    public double getValueUnchecked(int i) {
        // Example: shared offset 0, first offset 2 and i 1 read the first series at 3 and the
        // second at 1. Values 5.0 and 2.0 give 3.0. With circular inputs, an index beyond either
        // count reads NaN, so the result is NaN.
        double firIndex = firstSeries.getValueUnchecked(firstSeries.getOffset() - offset + i);
        double secIndex = secondSeries.getValueUnchecked(secondSeries.getOffset() - offset + i);

        return Double.isNaN(firstSeries.getLatestValue()) || Double.isNaN(secIndex) ? Double.NaN : firIndex - secIndex;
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
     * count 10 and offset 2, second series with count 6 and offset 0 give max(8, 6) = 8.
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
        // Emptiness follows the first series only, even when the second is empty.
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
        // Reads before checking, in the same order as getValue and getCurrentValue.
        int sz = getValueCount();

        if (firstSeries.getStudy().getModCount() > firstSeries.getStudy().getExpectedModCount()) {
            throw new ConcurrentModificationException();
        }
        return sz;
    }

    /**
     * clear, dropOldest and setValues are also no-ops, so the underlying series are neither
     * cleared nor released.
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
