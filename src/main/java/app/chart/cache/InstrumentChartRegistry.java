/*
 * Indexes InstrumentSeriesHolder objects two ways: entriesById by integer chart id, which only
 * putEntry fills, and entriesByKey by the buildKey string, which only getOrCreateEntry fills.
 * removeEntry clears a holder from both indexes, and findEntryByInstrument scans only the id
 * index. Callers must register a holder in each index to keep the two in step.
 */
package app.chart.cache;

import android.util.SparseArray;

import app.util.holder.IdValue;

import com.veldefen.common.NDChartInstrument;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds instrument series holders by chart id and by a symbol/provider key.
 */
public class InstrumentChartRegistry {

    public final SparseArray<InstrumentSeriesHolder> entriesById = new SparseArray<InstrumentSeriesHolder>();
    public final Map<String, InstrumentSeriesHolder> entriesByKey =
            new HashMap<String, InstrumentSeriesHolder>();

    /**
     * The chart id must be present in entriesById. The key removed is rebuilt from the stored
     * holder's instrument, not passed in.
     */
    public void removeEntry(int chartId) {
        InstrumentSeriesHolder holder = entriesById.get(chartId);
        NDChartInstrument instrument = holder.getInstrument();
        String key = buildKey(instrument.getSymbol(), instrument.getProvider());
        entriesByKey.remove(key);
        entriesById.remove(chartId);
    }

    public InstrumentSeriesHolder getOrCreateEntry(NDChartInstrument instr) {
        String key = buildKey(instr.getSymbol(), instr.getProvider());
        InstrumentSeriesHolder holder = entriesByKey.get(key);
        // A new holder goes only into the key index and gets no chart id here.
        if (holder == null) {
            holder = new InstrumentSeriesHolder(instr);
            entriesByKey.put(key, holder);
        }
        return holder;
    }

    /**
     * Scans the id index in order and returns the first holder with equal symbol and provider,
     * together with its chart id, or null if none match.
     */
    public IdValue<InstrumentSeriesHolder> findEntryByInstrument(NDChartInstrument instr) {
        for (int i = 0; i < entriesById.size(); i++) {
            InstrumentSeriesHolder h = entriesById.valueAt(i);
            NDChartInstrument existing = h.getInstrument();
            if (instr.getSymbol().equals(existing.getSymbol())
                    && instr.getProvider().equals(existing.getProvider())) {
                int chartId = entriesById.keyAt(i);
                return new IdValue<InstrumentSeriesHolder>(chartId, h);
            }
        }
        return null;
    }

    public void putEntry(int chartId, InstrumentSeriesHolder holder) {
        entriesById.put(chartId, holder);
    }

    public InstrumentSeriesHolder getEntry(int chartId) {
        return entriesById.get(chartId);
    }

    /**
     * Example: symbol EURUSD and provider FX give "EURUSD|FX".
     */
    public static String buildKey(String symbol, String provider) {
        return symbol + "|" + provider;
    }
}
