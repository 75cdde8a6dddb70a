/*
 * Routes feed callbacks to the registry sessions whose request symbol equals the incoming ric,
 * then passes each event on to those sessions' listeners. Each handler first calls the superclass
 * handler, finds matching sessions by a scan under the registry's session lock, and branches on
 * the session kind. Listener lists are copied under their own lock before callbacks, except on
 * request completion, and a listener's exception is printed so the rest still run. A session
 * leaves the registry once its pending requests run out, whether by completion or, for
 * SNAPSHOT_TEST_ANALYSES, by a matching timeframe.
 */
package app.analysis.monitor;

import app.cache.NoOpFeedListener;
import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.pelrefen.request.RequestWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MonitorDispatcher extends NoOpFeedListener {

    // references
    public RequestManager registry;

    public MonitorDispatcher(RequestManager registry) {
        this.registry = registry;
    }

    /**
     * Merges the listeners of every matching session into one new list, copying each under that
     * session's lock; returns null rather than an empty list when no session matches.
     */
    public final List<ResultListener> getListeners(String ric) {

        final List<RequestSession> monitors = getMonitors(ric);
        if (monitors != null) {

            final List<ResultListener> listeners = new ArrayList<>();
            for (RequestSession rs : monitors) {
                synchronized (rs.listeners) {
                    listeners.addAll(rs.listeners);
                }
            }

            return listeners;
        }

        return null;
    }

    /**
     * Holds the registry's session lock for the whole scan. The result list is created only on the
     * first match, so no match gives null; matching calls equals on the request symbol, which must
     * be non-null.
     */
    public final List<RequestSession> getMonitors(String ric) {
        synchronized (registry.sessions) {
            List<RequestSession> monitors = null;
            for (RequestSession rs : registry.sessions) {
                if (rs.request.symbol.equals(ric)) {
                    if (monitors == null) {
                        monitors = new ArrayList<>();
                    }
                    monitors.add(rs);
                }
            }
            return monitors;
        }
    }

    /**
     * Compares by identity, so an equal but distinct request object is not found. Takes the
     * registry lock and then each session's results lock, in that order.
     */
    public final RequestSession findMonitor(RequestWrapper request) {

        synchronized (registry.sessions) {
            for (RequestSession rs : registry.sessions) {

                synchronized (rs.results) {
                    for (RequestWrapper result : rs.results) {
                        if (result == request) {
                            return rs;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onAnalysisResults(String ric, int market, AnalysisDetail analysis) {
        super.onAnalysisResults(ric, market, analysis);

        final List<RequestSession> monitors = getMonitors(ric);
        if (monitors == null) {
            return;
        }
        for (RequestSession monitor : monitors) {

            // Only the two monitor kinds react to a single result; any other kind is passed over.
            switch (monitor.kind) {
                case MONITOR_LAST_ANALYSIS:
                    LastAnalysisMonitor mam = (LastAnalysisMonitor) monitor;

                    // Stored before notifying, so the next check in onAnalysisSnapshot compares
                    // against this live update.
                    mam.setLastDay(market);
                    mam.setLastCount(analysis.getTimestamp());

                    // Copied under lock so callbacks run without holding it, and a listener added
                    // or removed meanwhile does not disturb the loop.
                    final List<ResultListener> awLs4;
                    synchronized (monitor.listeners) {
                        awLs4 = new ArrayList<>(monitor.listeners);
                    }

                    for (ResultListener rl : awLs4) {
                        // A failing listener is printed and skipped; later listeners still receive
                        // the result.
                        try {
                            rl.onResult(ric, market, analysis);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    break;
                case MONITOR_FULL_ANALYSES:

                    final List<ResultListener> awLs3;
                    synchronized (monitor.listeners) {
                        awLs3 = new ArrayList<>(monitor.listeners);
                    }

                    for (ResultListener rl : awLs3) {
                        try {
                            rl.onResult(ric, market, analysis);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onAnalysisSnapshot(String ric, int market, List<AnalysisDetail> subList, Integer expectedCount) {
        super.onAnalysisSnapshot(ric, market, subList, expectedCount);

        final List<RequestSession> monitors = getMonitors(ric);
        if (monitors == null) {
            return;
        }
        for (RequestSession m : monitors) {

            // sync since add listener may be in place
            Collection<ResultListener> cRl;
            synchronized (m.listeners) {
                cRl = new ArrayList<>(m.listeners);
            }

            // The store's whole list for this ric and market, not only the incoming subList.
            final List<AnalysisDetail> analysis = registry.store.getQuotes(ric, market);

            switch (m.kind) {
                case SNAPSHOT_TEST_ANALYSES: {

                    synchronized (m.results) {
                        // Drops every pending request whose timeframe equals this market; once
                        // none remain the session leaves the registry, yet its listeners still get
                        // the update below.
                        m.results.removeIf(pending -> pending.getNftaRequest().getTimeframe() == market);

                        if (m.results.isEmpty()) {
                            registry.removeSession(m);
                        }
                    }

                    for (ResultListener rl : cRl) {
                        try {
                            // This kind always flags the snapshot complete.
                            rl.onRecordsUpdated(ric, market, analysis, true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    break;
                }
                case MONITOR_LAST_ANALYSIS: {

                    final LastAnalysisMonitor mam = (LastAnalysisMonitor) m;
                    final int lastDay = mam.getLastDay();
                    final int lastCount = mam.getLastCount();

                    // Only the first element is used, so an empty subList throws
                    // IndexOutOfBoundsException here.
                    final AnalysisDetail firstAnalysis = subList.get(0);

                    final int count = firstAnalysis.getTimestamp();

                    // Accepts the first snapshot (lastDay -1). After that it accepts when market
                    // exceeds the stored day, or when it does not and the count does not drop. With
                    // stored day 5 and count 100, market 5 with count 120 passes, as does market 6
                    // with any count.
                    if ((lastDay == -1) || (market > lastDay) || ((lastDay >= market) && (count >= lastCount))) {

                        // When the check fails, listeners hear nothing and the stored day and
                        // count stay unchanged.
                        mam.setLastDay(market);
                        mam.setLastCount(count);

                        for (ResultListener rl : cRl) {
                            try {
                                rl.onResult(ric, market, firstAnalysis);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    break;
                }
                case MONITOR_FULL_ANALYSES: {

                    for (ResultListener rl : cRl) {
                        try {
                            // Complete when no count is expected or enough arrived: with
                            // expectedCount 50, a subList of 30 gives false and one of 50 gives
                            // true.
                            rl.onRecordsUpdated(ric, market, analysis, (expectedCount == null) || (subList.size() >= expectedCount));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    break;
                }
            }
        }

    }

    @Override
    public void onHeadlineList(String ric, int market, List<AnalysisSimpleHeadline> list) {
        super.onHeadlineList(ric, market, list);

        final List<RequestSession> lm = getMonitors(ric);

        // Fetched before the null check, so the store is read even when no session matches.
        final List<AnalysisSimpleHeadline> headlines = registry.store.getDepth(ric, market);

        if (lm == null) {
            return;
        }

        for (RequestSession m : lm) {

            // sync since add listener may be in place
            Collection<ResultListener> cRl;
            synchronized (m.listeners) {
                cRl = new ArrayList<>(m.listeners);
            }

            // Only SNAPSHOT_TEST_ANALYSES sessions trim pending requests here; every kind still
            // gets the headline list below.
            switch (m.kind) {
                case SNAPSHOT_TEST_ANALYSES:
                    synchronized (m.results) {
                        m.results.removeIf(pending -> pending.getNftaRequest().getTimeframe() == market);

                        if (m.results.isEmpty()) {
                            registry.removeSession(m);
                        }
                    }

                    break;
            }

            for (ResultListener rl : cRl) {

                try {
                    // Complete once the stored headline count reaches the session's progress entry
                    // for this market, e.g. progress 10 with 12 headlines gives true; market
                    // indexes progress directly, so it must lie within that array.
                    rl.onRecords(ric, market, headlines, m.progress[market] <= headlines.size());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onHeadlineResults(String ric, int market, AnalysisSimpleHeadline headline) {
        super.onHeadlineResults(ric, market, headline);

        // Listeners from all matching sessions regardless of kind; the depth list is read only if
        // some exist, and each listener gets the new headline with the full current list.
        final List<ResultListener> lisL = getListeners(ric);

        if (lisL != null) {

            final List<AnalysisSimpleHeadline> headlines = registry.store.getDepth(ric, market);

            for (ResultListener rl : lisL) {
                try {
                    rl.onBatch(ric, market, headline, headlines);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestCompleted(RequestWrapper request) {

        // A request held by no session is ignored; otherwise it is removed and the session is
        // dropped once nothing is pending.
        final RequestSession monitor = findMonitor(request);
        if (monitor == null) {
            return;
        }

        synchronized (monitor.results) {
            monitor.results.remove(request);
            if (monitor.results.isEmpty()) {
                registry.removeSession(monitor);
            }
        }

        // listeners are notified while holding their lock
        synchronized (monitor.listeners) {
            for (ResultListener rl : monitor.listeners) {
                try {
                    rl.onResolved(request.getInstrumentId(), request.getNftaRequest()
                                                                    .getTimeframe());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
