/*
 * A single stateless object stands in wherever a ModifiableSeries is needed but no values exist.
 * Size, value count and offset are 0, every read is NaN, and study, property and first series are
 * null. Every mutator and both copy methods do nothing. INSTANCE, EMPTY, getFactory and
 * getInstance all return the same object, so callers can compare against it with ==. The
 * createSeries overloads wrap that object in a new ConstantSeries with the caller's study and
 * property.
 */
package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * The one series that never holds a value: every read gives NaN or nothing and every write is
 * ignored. As a factory it makes series of no data (ConstantSeries over this one), for outputs
 * such as volumes that a feed may not have.
 */
public final class EmptySeries implements ModifiableSeries, SeriesFactory {

    public static final EmptySeries INSTANCE = new EmptySeries();

    public static final ModifiableSeries EMPTY = INSTANCE;

    public static SeriesFactory getFactory() {
        return INSTANCE;
    }

    public static SeriesFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Private, so no code outside the class can create a second instance that would fail an
     * identity check against INSTANCE.
     */
    private EmptySeries() {
    }

    @Override
    public ModifiableSeries createSeries(StudyData<?> study, StudySeriesProperty sp) {
        return new ConstantSeries(study, sp, this);
    }

    @Override
    public ModifiableSeries createSeries(StudyData<?> study, int backOffset, StudySeriesProperty sp) {
        // backOffset is ignored, so this overload gives the same result as the two-argument one.
        return new ConstantSeries(study, sp, this);
    }

    @Override
    public StudyData<?> getStudy() {
        // Null because the series belongs to no study; code that follows getStudy or
        // getSeriesProperty must check for null first.
        return null;
    }

    @Override
    public StudySeriesProperty getSeriesProperty() {
        return null;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public double getValue(int i) {
        return Double.NaN;
    }

    @Override
    public double getCurrentValue() {
        return Double.NaN;
    }

    @Override
    public double getValueUnchecked(int i) {
        return Double.NaN;
    }

    /**
     * The destination array is left untouched, so a caller that needs NaN in that range must fill
     * it itself.
     */
    @Override
    public void copyValues(int offset, double[] dst, int dstPos, int length) {
    }

    @Override
    public void copyValuesReversed(int offset, double[] dst, int dstPos, int length) {
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public double getLatestValue() {
        return Double.NaN;
    }

    @Override
    public int getValueCount() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Series getFirstSeries() {
        return null;
    }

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

    @Override
    public void dropOldest(int count) {
    }

    @Override
    public ModifiableSeries clone() {
        // With no state to copy, returning the singleton behaves the same as a copy and keeps
        // identity checks working.
        return this;
    }
}
