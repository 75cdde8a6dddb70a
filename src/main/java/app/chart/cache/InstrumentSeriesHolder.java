/*
 * Pairs one instrument with a growable list of price monitor requests. The add and remove methods
 * return the list size after the change, for example 1 after the first add and 0 after the last
 * removal.
 */
package app.chart.cache;

import com.veldefen.common.NDChartInstrument;

import java.util.ArrayList;
import java.util.List;

/**
 * An instrument together with the subscriptions registered for it.
 */
public class InstrumentSeriesHolder {

    public final NDChartInstrument instrument;
    public final List<com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest> subscriptions;

    public InstrumentSeriesHolder(NDChartInstrument instrument) {
        this.instrument = instrument;
        this.subscriptions = new ArrayList<com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest>();
    }

    public NDChartInstrument getInstrument() {
        return instrument;
    }

    /**
     * Removes the first element that is equal to sub. If sub is absent, the list is unchanged and
     * its current size is still returned.
     */
    public int removeSubscription(com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest sub) {
        subscriptions.remove(sub);
        return subscriptions.size();
    }

    public int getSubscriptionCount() {
        return subscriptions.size();
    }

    public com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest getSubscription(int index) {
        return subscriptions.get(index);
    }

    public int addSubscription(com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest sub) {
        subscriptions.add(sub);
        return subscriptions.size();
    }
}
