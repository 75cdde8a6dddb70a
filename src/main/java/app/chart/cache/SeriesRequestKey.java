/*
 * A SubscriptionKey of symbol, exchange and time scale that also carries the instrument and a
 * mutable bar count. The time scale is stored as the parent's depth, so getTimescale and
 * getResolution return the same value.
 */
package app.chart.cache;

import app.chart.model.SubscriptionKey;

import com.veldefen.common.NDChartInstrument;

public class SeriesRequestKey extends SubscriptionKey {

    public final NDChartInstrument instrument;
    public int barCount;

    public SeriesRequestKey(NDChartInstrument instrument, String symbol, String exchange, int timeScale, int barCount) {
        super(symbol, exchange, timeScale);
        this.instrument = instrument;
        this.barCount = barCount;
    }

    /** The time scale in seconds, kept as the key's depth. */
    public int getTimescale() {
        return getDepth();
    }

    public int getResolution() {
        return getDepth();
    }

    public NDChartInstrument getInstrument() {
        return instrument;
    }

    public int getBarCount() {
        return barCount;
    }

    /**
     * The provider comes from the instrument, not from the exchange passed to the constructor.
     */
    public String getProvider() {
        return instrument.getProvider();
    }

    public void setBarCount(int barCount) {
        this.barCount = barCount;
    }
}
