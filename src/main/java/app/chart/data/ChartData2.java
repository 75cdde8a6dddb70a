/*
 * Holds bar data keyed by integer id, together with three state flags, subscribed, connected and
 * complete, which start false and change only through the setters. The map passed to the
 * constructor is kept by reference, so changes made to it elsewhere show here. Bars groups six
 * value arrays for one OHLCV set, also kept by reference.
 */
package app.chart.data;

import java.util.Map;

public class ChartData2 {

    public boolean subscribed;
    public boolean connected;
    public boolean complete;
    public Map<Integer, Bars> barsById;

    public ChartData2(Map<Integer, Bars> barsById) {
        this.barsById = barsById;
    }

    public Map<Integer, Bars> getBarsById() {
        return barsById;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public boolean getConnected() {
        return connected;
    }

    public boolean getComplete() {
        return complete;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Holds the full OHLCV set.
     */
    public static class Bars {
        public double[] timeStamps;
        public double[] opens;
        public double[] highs;
        public double[] lows;
        public double[] closes;
        public double[] volumes;

        /**
         * The arrays are stored as given, without copying and without any length check.
         */
        public Bars(double[] timeStamps, double[] opens, double[] highs,
                    double[] lows, double[] closes, double[] volumes) {
            this.timeStamps = timeStamps;
            this.opens = opens;
            this.highs = highs;
            this.lows = lows;
            this.closes = closes;
            this.volumes = volumes;
        }

        public double[] getLows() {
            return lows;
        }

        public double[] getOpens() {
            return opens;
        }

        public double[] getHighs() {
            return highs;
        }

        public double[] getTimeStamps() {
            return timeStamps;
        }

        public double[] getVolumes() {
            return volumes;
        }

        public double[] getCloses() {
            return closes;
        }
    }
}
