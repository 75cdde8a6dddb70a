package app.util;

import java.util.Arrays;

/**
 * Binary search in the sorted part [from, to) of a value array: the index of the key, or -(insertion point) - 1
 * when it is not there.
 */
public final class ArraySearch {

    private ArraySearch() {
    }

    public static int binarySearch(double[] values, int from, int to, double key) {
        return Arrays.binarySearch(values, from, to, key);
    }

    public static int find(double[] values, int from, int to, double key) {
        return binarySearch(values, from, to, key);
    }

    public static int findIndex(double[] values, int from, int to, double key) {
        return binarySearch(values, from, to, key);
    }
}
