/*
 * Holds one instrument's bar history as parallel arrays of opens, highs, lows, closes, volumes and
 * times, and grows it by merging new blocks. Snapshots, another history and maps of named series
 * all funnel into merge. merge compares the new times with the stored first and last times to
 * decide whether to replace, append or prepend. mergeNewer and mergeOlder splice the arrays, while
 * copyPadded and copyPaddedNaN size incoming arrays to the times length. Only a nonzero ohlcUpdate
 * argument changes opens, highs and lows; closes, volumes and times change on every accepted
 * merge.
 */
package app.chart.cache;

import com.veldefen.common.NDChartSnapshotResponse;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.ConstantSeries;
import com.veldefen.atas.framework.markets.series.impl.EmptySeries;
import app.common.InstrumentTypeMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class PriceHistory {

    public double[] opens;
    public double[] highs;
    public double[] lows;
    public double[] closes;
    public double[] volumes;
    public double[] times;

    /**
     * volumes is not set here and stays null until a merge assigns it. copyPadded keeps it null
     * when the incoming volumes are null.
     */
    public PriceHistory() {
        this.opens = new double[0];
        this.closes = new double[0];
        this.highs = new double[0];
        this.lows = new double[0];
        this.times = new double[0];
    }

    /**
     * Returns a boxed value so that an empty history can answer null instead of a sentinel time.
     */
    public Double getLastTime() {
        if (times.length > 0) {
            return times[times.length - 1];
        }
        return null;
    }

    public Double getFirstTime() {
        if (times.length > 0) {
            return times[0];
        }
        return null;
    }

    public double[] getLows() {
        return lows;
    }

    public double[] getOpens() {
        return opens;
    }

    public double[] getVolumes() {
        return volumes;
    }

    public double[] getTimes() {
        return times;
    }

    /**
     * The size counts times only. After merges with ohlcUpdate 0, opens, highs and lows keep their
     * earlier arrays and can differ in length from times.
     */
    public int size() {
        return times.length;
    }

    public double[] getHighs() {
        return highs;
    }

    /**
     * Appends a2 after a1, dropping the last trim + 1 entries of a1 that a2 repeats. Example:
     * [1,2,3,4,5] and [4,5,6] with trim 1 keep [1,2,3], giving [1,2,3,4,5,6]. Returns null only
     * when both arrays are null.
     */
    public static double[] mergeNewer(int size1, int size2, int trim, double[] a1, double[] a2) {
        if (a1 == null && a2 == null) {
            return null;
        }
        // A missing side becomes an all-NaN array of its stated size, so the other side's values
        // still line up with times.
        if (a1 == null) {
            a1 = copyPaddedNaN(size1, null);
        }
        if (a2 == null) {
            a2 = copyPaddedNaN(size2, null);
        }
        double[] result;
        // When size1 is at most trim, nothing is dropped and the two arrays are simply
        // concatenated.
        if (size1 > trim) {
            int overlap = (size1 - 1) - trim;
            int merged = overlap + size2;
            result = new double[merged];
            System.arraycopy(a1, 0, result, 0, overlap);
            System.arraycopy(a2, 0, result, overlap, size2);
        } else {
            int merged = size1 + size2;
            result = new double[merged];
            System.arraycopy(a1, 0, result, 0, size1);
            System.arraycopy(a2, 0, result, size1, size2);
        }
        return result;
    }

    public double[] getCloses() {
        return closes;
    }

    /**
     * With filter set, existingTimes must hold at least one entry, and the response timestamps
     * must be ascending for the binary search. For example, a stored last time of 100 and response
     * times [90,100,110,120] give index 1 and copy [100,110]: the response's final entry is always
     * excluded. If the last time is not found, every array stays empty and merge returns true
     * without changing anything. level is passed on as ohlcUpdate.
     */
    public boolean loadSnapshot(NDChartSnapshotResponse response, int level, double[] existingTimes, boolean filter) {
        double openTimes[] = new double[0];
        double closeTimes[] = new double[0];
        double highTimes[] = new double[0];
        double lowTimes[] = new double[0];
        double volumeData[] = new double[0];
        double timesData[] = new double[0];
        if (filter && existingTimes != null) {
            double timeStamps[] = response.getTimeStamps();

            double targetTime = existingTimes[existingTimes.length - 1];

            int insertionPoint = Collections.binarySearch(InstrumentTypeMapper.toList(timeStamps), targetTime);
            if (insertionPoint >= 0) {
                openTimes = Arrays.copyOfRange(response.getOpens(), insertionPoint, timeStamps.length - 1);
                closeTimes = Arrays.copyOfRange(response.getCloses(), insertionPoint, timeStamps.length - 1);
                highTimes = Arrays.copyOfRange(response.getHighs(), insertionPoint, timeStamps.length - 1);
                lowTimes = Arrays.copyOfRange(response.getLows(), insertionPoint, timeStamps.length - 1);
                volumeData = Arrays.copyOfRange(response.getVolumes(), insertionPoint, timeStamps.length - 1);
                timesData = Arrays.copyOfRange(response.getTimeStamps(), insertionPoint, timeStamps.length - 1);
            }
        } else {
            openTimes = response.getOpens();
            closeTimes = response.getCloses();
            highTimes = response.getHighs();
            lowTimes = response.getLows();
            volumeData = response.getVolumes();
            timesData = response.getTimeStamps();
        }
        return merge(level, timesData, openTimes, closeTimes, highTimes, lowTimes, volumeData);
    }

    /**
     * Unlike copyPaddedNaN, a null input stays null. Longer inputs are cut to size; for example,
     * [1,2,3] with size 5 gives [1,2,3,NaN,NaN].
     */
    public static double[] copyPadded(int size, double[] array) {
        double[] result = new double[size];
        if (array != null) {
            int k = Math.min(size, array.length);
            System.arraycopy(array, 0, result, 0, k);
            for (int i = k; i < size; i++) {
                result[i] = Double.NaN;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * A ConstantSeries wrapping an EmptySeries yields null instead of values. This lets an absent
     * volumes input pass through merge as null.
     */
    public static double[] getInputValues(String key, Map<String, Series> inputs) {
        Series series = inputs.get(key);
        double[] values;
        if (series instanceof ConstantSeries && ((ConstantSeries) series).getFirstSeries() instanceof EmptySeries) {
            values = null;
        } else {
            values = new double[series.getValueCount()];
            series.copyValues(0, values, 0, series.getValueCount());
        }
        return values;
    }

    /**
     * Hands the current arrays to PriceDataSet, with null for its last two arguments.
     */
    public PriceDataSet toSnapshot() {
        return new PriceDataSet(opens, closes, highs, lows, volumes, times, null, null);
    }

    public boolean mergeFrom(PriceHistory other, int ohlcUpdate) {
        return merge(ohlcUpdate, other.getTimes(), other.getOpens(), other.getCloses(), other.getHighs(), other.getLows(), other.getVolumes());
    }

    /**
     * Only volumes goes through the empty-series check. The other five keys must be present in
     * inputs, because extractValues reads the looked-up series without a null check.
     */
    public boolean mergeFromSeries(Map<String, Series> inputs, int ohlcUpdate) {
        double opens[] = extractValues("opens", inputs);
        double closes[] = extractValues("closes", inputs);
        double highs[] = extractValues("highs", inputs);
        double lows[] = extractValues("lows", inputs);
        double volumes[] = getInputValues("volumes", inputs);
        double times[] = extractValues("times", inputs);
        return merge(ohlcUpdate, times, opens, closes, highs, lows, volumes);
    }

    /**
     * Returns true when there is nothing to merge or when the stored data changed, and false when
     * no joining point is found. A null or empty times leaves everything as it was.
     */
    public boolean merge(int ohlcUpdate, double times[], double opens[], double closes[], double highs[], double lows[], double volumes[]) {
        if (times != null && times.length != 0) {
            double times1[] = this.times;
            int size1 = times1.length;
            int size2 = times.length;
            double lastTime1 = size1 != 0 ? times1[size1 - 1] : Double.NaN;
            double firstTime1 = size1 != 0 ? times1[0] : Double.NaN;
            // Each pass pairs the new times' index2-th entry from the front with the index2-th
            // entry from the back, and the four checks run in order at every index. Because
            // firstTime2 walks forward, a new array whose later entries pass lastTime1 with no
            // entry equal to it replaces the stored data.
            for (int index2 = 0; index2 < size2; index2++) {
                double firstTime2 = times[index2];
                double lastTime2 = times[(size2 - 1) - index2];
                // nothing stored yet, or the new data starts after the stored data: replace it
                if (size1 == 0 || lastTime1 < firstTime2) {
                    if (ohlcUpdate != 0) {
                        this.opens = copyPaddedNaN(size2, opens);
                    }
                    this.closes = copyPaddedNaN(size2, closes);
                    if (ohlcUpdate != 0) {
                        this.highs = copyPaddedNaN(size2, highs);
                        this.lows = copyPaddedNaN(size2, lows);
                    }
                    this.volumes = copyPadded(size2, volumes);
                    this.times = copyPaddedNaN(size2, times);
                    return true;
                }

                // the new data continues the stored data at its end
                if (lastTime1 == firstTime2) {
                    if (ohlcUpdate != 0) {
                        this.opens = mergeNewer(size1, size2, index2, this.opens, opens);
                        this.highs = mergeNewer(size1, size2, index2, this.highs, highs);
                        this.lows = mergeNewer(size1, size2, index2, this.lows, lows);
                    }
                    this.closes = mergeNewer(size1, size2, index2, this.closes, closes);
                    this.volumes = mergeNewer(size1, size2, index2, this.volumes, volumes);

                    this.times = mergeNewer(size1, size2, index2, this.times, times);
                    return true;
                }

                // the new data precedes the stored data
                if (firstTime1 == lastTime2) {
                    if (ohlcUpdate != 0) {
                        this.opens = mergeOlder(size1, size2, index2, this.opens, opens);
                        this.highs = mergeOlder(size1, size2, index2, this.highs, highs);
                        this.lows = mergeOlder(size1, size2, index2, this.lows, lows);
                    }
                    this.closes = mergeOlder(size1, size2, index2, this.closes, closes);
                    this.volumes = mergeOlder(size1, size2, index2, this.volumes, volumes);
                    this.times = mergeOlder(size1, size2, index2, this.times, times);
                    return true;
                }
                // New data lying wholly inside the stored range is rejected rather than
                // overwriting it.
                if (firstTime2 >= firstTime1 && lastTime2 <= lastTime1) {
                    return false;
                }
            }

            return false;
        }
        return true;
    }

    /**
     * Keeps a2's entries before the overlap and then all of a1. For sizes 3 and 5 with trim 1,
     * totalSize is 6 and trimLength is 3, so a2's 4 and 5 are dropped in favour of a1's.
     */
    public static double[] mergeOlder(int size1, int size2, int trim, double[] a1, double[] a2) {
        if (a1 == null && a2 == null) {
            return null;
        }
        if (a1 == null) {
            a1 = copyPaddedNaN(size1, null);
        }
        if (a2 == null) {
            a2 = copyPaddedNaN(size2, null);
        }
        int totalSize = size1 + size2 - 1 - trim;
        double[] merged = new double[totalSize];
        int trimLength = (size2 - 1) - trim;
        System.arraycopy(a2, 0, merged, 0, trimLength);

        System.arraycopy(a1, 0, merged, trimLength, size1);

        return merged;
    }

    /**
     * Always returns a non-null array of exactly size entries. Slots beyond the input, or all
     * slots when the input is null, are NaN.
     */
    public static double[] copyPaddedNaN(int size, double[] array) {
        double[] result = new double[size];
        int k = 0;
        if (array != null) {
            k = Math.min(size, array.length);
            System.arraycopy(array, 0, result, 0, k);
            for (int i = k; i < size; i++) {
                result[i] = Double.NaN;
            }
        } else {
            for (int i = 0; i < size; i++) {
                result[i] = Double.NaN;
            }
        }
        return result;
    }

    /**
     * Copies every value of the keyed series, with no special case for empty series.
     */
    public static double[] extractValues(String key, Map<String, Series> inputs) {
        Series series = inputs.get(key);
        double result[] = new double[series.getValueCount()];
        series.copyValues(0, result, 0, series.getValueCount());
        return result;
    }
}
