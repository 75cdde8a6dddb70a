package app.chart.data2;

/**
 * DataSeries holds one or more parallel data arrays that share a single point count.
 */
public class DataSeries {

    /** Keeps the parallel data arrays; each holds one value per point. */
    public double[][] series = {};
    /**
     * May be smaller than the array lengths, because arrays grow in steps of 200.
     */
    public int pointCount = 0;
    /**
     * Index that getMax uses alone; -1 makes getMax scan every array.
     */
    public int singleIndex = -1;
    /**
     * Index that getMin uses alone; -1 makes getMin scan every array.
     */
    public int fixedIndex = -1;

    /**
     * Getter method for reference to array of double data point arrays.
     *
     * @return reference to array
     */
    public synchronized double[][] getSeries() {
        return series;
    }

    /**
     * Replaces the data arrays and then sets the point count.
     *
     * @param count number of points in use
     * @param data double arrays containing the data
     */
    public synchronized void setData(int count, double[][] data) {
        // setSeries sets pointCount from the first array's length, so count must be assigned
        // afterwards.
        setSeries(data);
        pointCount = count;
    }

    /**
     * Setter method for the data arrays; the point count becomes the length of the first array.
     *
     * @param series double arrays containing the data
     */
    public synchronized void setSeries(double[]... series) {
        // Only the outer array is new; the inner arrays are shared with the caller.
        this.series = new double[series.length][];
        int index = 0;
        for(double[] arr : series) {
            this.series[index] = arr;
            index ++;
        }
        // At least one array is required. A null first array gives a count of zero.
        pointCount = this.series[0] == null ? 0 : this.series[0].length;

        // A single array becomes the only source for both min and max. With more arrays, both
        // indices keep their earlier values.
        if(this.series.length == 1) {
            singleIndex = 0;
            fixedIndex = 0;
        }
    }

    /**
     * Appends one value to each data array, growing an array when it is full
     *
     * @param value values to be appended, one per array
     */
    public synchronized void addPoint(double... value) {
        int count = pointCount;

        int index = 0;
        for(double[] arr : series) {
            // A full array grows by 200 slots, e.g. 200 to 400. The values must give one entry per
            // array.
            if(count == arr.length) {
                double[] temp = new double[count + 200];
                System.arraycopy(arr, 0, temp, 0, count);
                series[index] = temp;
                arr = temp;
            }

            arr[count] = value[index];
            index ++;
        }


        // Incremented only after every array has been written.
        pointCount = ++count;
    }

    /**
     * Writes in place and leaves pointCount unchanged. The index must fit every array.
     */
    public synchronized void setPointAt(int index, double... value){
        int i = -1;
        for(double[] arr : series) {
            arr[index] = value[++i];
        }
    }

    /**
     * Returns the minimum value at the given point, ignoring NaN values
     *
     * @return minimum value at the point
     */
    public synchronized double getMin(int index) {

        // Stays Double.MAX_VALUE when the index is past the count or the values are NaN.
        double min = Double.MAX_VALUE;

        if(index >= pointCount) {
            return min;
        }

        if(fixedIndex >= 0) {
            if(!Double.isNaN(series[fixedIndex][index])) {
                min = series[fixedIndex][index];
            }
        }
        else {
            for(int i = 0; i < series.length; i ++) {
                if(!Double.isNaN(series[i][index])) {
                    min = Math.min(min, series[i][index]);
                }
            }
        }


        return min;
    }

    /**
     * Returns the maximum value at the given point, ignoring NaN values
     *
     * @return maximum value at the point
     */
    public synchronized double getMax(int index) {

        // Stays -Double.MAX_VALUE when the index is past the count or the values are NaN.
        double max = -Double.MAX_VALUE;

        if(index >= pointCount) {
            return max;
        }

        if(singleIndex >= 0) {
            if(!Double.isNaN(series[singleIndex][index])) {
                max = series[singleIndex][index];
            }
        }
        else {
            for(int i = 0; i < series.length; i ++) {
                if(!Double.isNaN(series[i][index])) {
                    max = Math.max(max, series[i][index]);
                }
            }
        }

        return max;
    }

    public synchronized int getPointCount() {
        return pointCount;
    }

    public synchronized void setFixedIndex(int index) {
        this.fixedIndex = index;
    }

    public synchronized void setSingleIndex(int index) {
        this.singleIndex = index;
    }

    public synchronized void replaceLast(double... value) {

        // With no points yet, the value is appended instead.
        if(pointCount > 0) {
            setPointAt(pointCount - 1, value);
        }
        else {
            addPoint(value);
        }

    }

}
