/*
 * Fixed-capacity ring buffer of doubles holding a study's series, read newest-first so that index
 * 0 is the value at head. add writes the next slot and, once the buffer is full, overwrites the
 * oldest value. setLatestValue rewrites the newest value in place. getValue, getCurrentValue and
 * getSize compare the study's mod counts after reading, while the Unchecked read skips that check.
 * clear resets the pointers and passes the series to its factory for release.
 */
package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Arrays;
import java.util.ConcurrentModificationException;

/**
 * The series of datapoints.
 * 
 */

public class CircularSeries implements ModifiableSeries {

    public final StudySeriesProperty seriesProperty;
    public final StudyData<?> study;

    /**
     * Capacity is values.length. Only setValues replaces the array, and only with a larger one.
     */
    public double values[];

    /**
     * head is the slot of the newest value, or -1 when empty. tail stays -1 until the buffer first
     * wraps and then marks the slot of the oldest value.
     */
    public int head;
    public int tail;
    public int count;

    /**
     * Stored as given and not used by this class's own reads. The combined series read it to align
     * against other series.
     */
    public int offset;

    public final CircularSeriesFactory factory;

    /**
     * initialSize fixes the capacity. A negative size is rejected and zero is accepted. The buffer
     * starts empty with head and tail at -1.
     */
    public CircularSeries(CircularSeriesFactory factory, StudyData<?> st, StudySeriesProperty sp, int initialSize,
            int offset) {
        if (initialSize < 0) {
            throw new IllegalArgumentException("Illegal initial size for series: " + initialSize);
        }
        this.factory = factory;
        this.study = st;
        this.seriesProperty = sp;
        this.values = new double[initialSize];
        this.head = -1;
        this.tail = -1;
        this.count = 0;
        this.offset = offset;
    }

    @Override
    public final StudyData<?> getStudy() {
        return study;
    }

    @Override
    public final StudySeriesProperty getSeriesProperty() {
        return seriesProperty;
    }

    @Override
    public final int getOffset() {
        return offset;
    }

    @Override
    public final boolean isEmpty() {
        return count == 0;
    }

    public final boolean isFull() {
        return count == values.length;
    }

    @Override
    public double getValue(int i) {
        double d = getValueUnchecked(i);

        if (study.getModCount() > study.getExpectedModCount()) {
            throw new ConcurrentModificationException();
        }

        return d;
    }

    @Override
    public double getCurrentValue() {
        double d = getLatestValue();

        if (study.getModCount() > study.getExpectedModCount()) {
            throw new ConcurrentModificationException();
        }

        return d;
    }

    /**
     * Returns the value with <code>i</code> representing relative offset from the latest entry in this circular buffer,
     * i.e. the zeroth item is the head element.
     * 
     * @param i offset from the latest entry
     * @return the value, or NaN if <code>i</code> is out of range
     */
    @Override
    public final double getValueUnchecked(int i) {
        if (i >= getValueCount() || i < 0) {
            return Double.NaN;
        }
        // Steps back i slots from head and wraps around the array end. Example: capacity 5, head 1
        // and i 3 give (1 - 3) + 5 = slot 3.
        return values[((i > head) ? (head - i) + values.length : (head - i))];
    }

    @Override
    public final double getLatestValue() {
        if (isEmpty()) {
            return Double.NaN;
        }
        return values[head];
    }

    @Override
    public final int getValueCount() {
        return count;
    }

    @Override
    public final void clear() {
        // The factory is notified before the pointers are reset. A series built with the
        // no-argument constructor has no factory and skips this. The array keeps its contents, but
        // count 0 makes them unreachable.
        if (this.factory != null) {
            this.factory.releaseSeries(this);
        }

        this.head = -1;
        this.tail = -1;
        this.count = 0;
    }

    @Override
    public final void setValues(double[] value) {
        // The array only grows. A larger existing buffer keeps its capacity, and its slots beyond
        // value.length keep old data outside the readable range.
        if (values.length < value.length) {
            values = new double[value.length];
        }

        if (value.length > 0) {
            System.arraycopy(value, 0, values, 0, value.length);
            // The input is laid out unwrapped from slot 0 with its last element as the newest
            // value, so tail goes back to -1.
            head = value.length - 1;
            tail = -1;
            count = value.length;
        } else {
            head = -1;
            tail = -1;
            count = 0;
        }
    }

    @Override
    public final void setLatestValue(double d) {
        // On an empty series slot 0 becomes the single value. Otherwise the newest value is
        // replaced and count stays the same. Infinite inputs are stored as NaN, as in add.
        if (head == -1) {
            head = 0;
            count = 1;
        }
        // head points to the latest element
        values[head] = Double.isInfinite(d) ? Double.NaN : d;
    }

    @Override
    public final void add(double studyValue) {
        // Once the buffer is full, count stays at capacity and tail moves to the slot after the
        // new head. Example: capacity 3 holding a, b and c in slots 0 to 2. Adding d writes slot 0
        // and sets tail to 1, where b is now the oldest value.
        if (isFull()) {
            // only increment tail pointer
            if (tail == -1) {
                tail = 1;
            } else {
                tail = (tail + 1) % values.length;
            }
        } else {
            count++;
        }

        // head advances with wrap-around. Starting from -1, the first add lands in slot 0.
        head = (head + 1) % values.length;
        values[head] = Double.isInfinite(studyValue) ? Double.NaN : studyValue;
    }

    @Override
    public void copyValues(int fromOffset, double[] dst, int dstOffs, int length) {

        // Copies length values, ending fromOffset entries back from the newest, into dst in
        // oldest-to-newest order. Unwrapped example: head 4, fromOffset 1 and length 2 copy slots
        // 2 and 3. Bounds are enforced only by System.arraycopy.
        if (tail == -1) {
            int offset = (head - fromOffset);
            int posInDestination = dstOffs;
            int resultBegin = (offset + 1) - length;

            System.arraycopy(values, resultBegin, dst, posInDestination, length);
        } else {
            int virtualHead = head - fromOffset;
            if (virtualHead < 0) {
                virtualHead += values.length;
                // The window's newest slot lies before slot 0. It is moved to the array end and
                // copied as one block.
                System.arraycopy(values, virtualHead - length + 1, dst, dstOffs, length);
            } else if ((virtualHead < length)) {
                // copy circularly from the end array
                int copyFromEnd = length - virtualHead - 1;
                // The window crosses the array end. Example: capacity 5, virtualHead 1 and length
                // 3 give copyFromEnd 1, so slot 4 is copied first, then slots 0 and 1.
                System.arraycopy(values, values.length - copyFromEnd, dst, dstOffs, copyFromEnd);
                System.arraycopy(values, 0, dst, dstOffs + copyFromEnd, virtualHead + 1);
            } else {
                // first case: [fromOffset, length) <= [0, head] - O(length)
                System.arraycopy(values, virtualHead - length + 1, dst, dstOffs, length);
            }
        }
    }

    @Override
    public void copyValuesReversed(int from, double[] destination, int destOffset, int length) {
        int destination_end_idx = destOffset + length;

        // Unlike copyValues, this method validates its arguments: from must address an existing
        // value, and length must fit both count and the destination.
        if (from < 0 || from > this.count - 1 || destOffset < 0 || destOffset > destination.length - 1 || length < 0
                || (from + length) > count || destOffset + length > destination.length) {
            throw new IndexOutOfBoundsException();
        }

        // Walks newest-first from head minus from down to slot 0. If the buffer has wrapped, it
        // continues from the array end down to tail. Example: capacity 5, head 1, tail 2, from 0
        // and length 4 copy slots 1, 0, 4 and 3.
        int head_offset = head - from;
        while (head_offset >= 0 && destOffset != destination_end_idx) {
            destination[destOffset++] = values[head_offset--];
        }

        if (this.tail > -1) {
            head_offset += values.length;
            while (head_offset >= this.tail && destOffset != destination_end_idx) {
                destination[destOffset++] = values[head_offset--];
            }
        }
    }

    @Override
    public void dropOldest(final int count) {
        // Lowers count and moves head back by count slots with wrap-around, so the newest count
        // values drop out of reach and tail is left unchanged. Dropping count or more values
        // resets to the empty state without notifying the factory.
        this.count -= count;

        if (this.count <= 0) {
            // this is clear
            head = -1;
            tail = -1;
            this.count = 0;
        } else {
            head -= count;
            if (head < 0) {
                head = values.length + head;
            }
        }
    }

    @Override
    public String toString() {
        return "CircularSeries [seriesProperty=" + seriesProperty + ", values=" + Arrays.toString(values)
                + ", head=" + head + ", tail=" + tail + "]";
    }

    @Override
    public ModifiableSeries clone() {
        // The copy has its own array and keeps head, tail, count and offset. Because it is built
        // with the no-argument constructor, it has no study, property or factory.
        CircularSeries result = new CircularSeries();
        result.offset = this.offset;
        result.head = this.head;
        result.tail = this.tail;
        result.count = this.count;

        result.values = new double[this.values.length];
        System.arraycopy(this.values, 0, result.values, 0, result.values.length);

        return result;
    }

    public CircularSeries() {
        this.study = null;
        this.seriesProperty = null;
        this.factory = null;
    }

    @Override
    public int getSize() {
        int size = getValueCount();
        // Reads before checking, in the same order as getValue. study is dereferenced here, so it
        // must be set.
        if (study.getModCount() > study.getExpectedModCount()) {
            throw new ConcurrentModificationException();
        }
        return size;
    }

    @Override
    public Series getFirstSeries() {
        // A plain buffer is not built from other series, so it reports no first series.
        return null;
    }

}
