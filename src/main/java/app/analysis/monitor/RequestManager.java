/*
 * Deduplicates analysis requests into RequestSession objects and turns each into per-partner tasks
 * that send wire requests through the FeedRequestManager, with the MonitorDispatcher sink as
 * callback. A submission first looks for an equal session and, if one exists, the listener joins
 * it. Otherwise a new session gets a task for every partner of the target config; a task runs at
 * once unless its partner is in busyKeys, in which case it waits in tasksByKey. If no task ran,
 * fallback configs are tried; if none runs, the session is dropped and the listener gets
 * onResolved for each timeframe id.
 */
package app.analysis.monitor;

import app.analysis.AnalysisDetail;
import app.cache.ChartCache;
import app.cache.FeedRequestManager;
import app.callback.NewsListener;
import app.pelrefen.dto.PartnerDto;
import app.pelrefen.dto.analyses.AnalysesConfigDto;
import app.pelrefen.dto.analyses.AnalysesProviderDto;
import app.pelrefen.dto.analyses.PartnerAnalysesDto;
import app.pelrefen.request.RequestWrapper;
import app.pelrefen.request.analysis.InstrumentRequest;
import app.pelrefen.request.analysis.ListRequest;
import app.pelrefen.request.analysis.MonitorAnalysesRequest;
import app.pelrefen.request.analysis.SnapshotAnalysesRequest;
import com.veldefen.nfta.client.custom.Type;
import com.veldefen.nfta.client.requests.NftaRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestManager {
    /**
     * Live sessions, matched by RequestSession.equals; every access synchronizes on the list
     * itself.
     */
    public final List<RequestSession> sessions = new ArrayList<>();
    /**
     * Ids start at 1, so the -1 that submitRequest returns on failure never matches a real id.
     */
    public final AtomicInteger idCounter = new AtomicInteger(1);
    /**
     * Maps the ids handed out by submitRequest to sessions; several ids can point at one session
     * when later requests join it.
     */
    public final Map<Integer, RequestSession> sessionsById = new HashMap<>();
    /**
     * Built around this manager and attached to every RequestWrapper created here, so replies for
     * all wire requests come back through it.
     */
    public final MonitorDispatcher sink;

    // partners in this set get their tasks queued in tasksByKey instead of run at once
    public final Set<PartnerDto> busyKeys = Collections.synchronizedSet(new HashSet<>());
    /**
     * Tasks deferred by addPending, kept per partner in the order added; guarded by synchronizing
     * on the map, and removePending drops the tasks of a removed session.
     */
    public final Map<PartnerDto, List<SessionTask>> tasksByKey = new HashMap<>();
    public final FeedRequestManager client;
    public final ChartCache store;
    /**
     * While false, records already in the store are not replayed to listeners, either by the task
     * bodies or by submitRequest's join path.
     */
    public boolean enabled = false;
    /**
     * Configs tried one by one when a request's own target schedules nothing; HashSet iteration
     * gives no fixed order among them.
     */
    public final Set<AnalysesConfigDto> fallbackSources = Collections.synchronizedSet(new HashSet<>());

    public RequestManager(final NewsListener listener) {
        this(new FeedRequestManager(listener));
    }

    public RequestManager(final FeedRequestManager client) {
        Collections.synchronizedSet(new HashSet<>());
        this.sink = new MonitorDispatcher(this);
        this.client = client;
        // The store is the client's own subscriptions cache, so the records read here are the ones
        // the client holds.
        this.store = client.getSubscriptions();
    }

    /**
     * Static accessors like this one let the anonymous SessionTask bodies reach the manager's
     * state.
     */
    public static boolean isEnabled(final RequestManager manager) {
        return manager.enabled;
    }

    public static RequestSession openSession(final RequestManager manager, final RequestContext request, final int minReq, final Type type) {
        return manager.findSession(request, minReq, type);
    }

    /**
     * Clears the client and the three tables; busyKeys, fallbackSources and idCounter are
     * untouched, so ids keep rising after a clear.
     */
    public void clearAll() {
        client.clearAll();
        synchronized (this.sessions) {
            this.sessions.clear();
        }
        synchronized (this.sessionsById) {
            this.sessionsById.clear();
        }
        synchronized (this.tasksByKey) {
            this.tasksByKey.clear();
        }
    }

    /**
     * Returns true only when a new session got at least one task run immediately. Joining an
     * existing session adds the listener and returns false, even though the listener will still be
     * served.
     */
    public boolean submitMonitor(final MonitorRequest request) {
        final Type type = Type.SNAPSHOT_TEST_ANALYSES;
        RequestSession session;
        if ((session = this.findSession((RequestContext) request, 1, type)) == null) {
            session = this.createSession((RequestContext) request, type, 1);
            boolean isScheduled = this.scheduleFor(request, session, request.target);
            if (!isScheduled) {
                // The first fallback config that runs a task wins; later ones are not tried.
                for (final AnalysesConfigDto conf : this.fallbackSources) {
                    isScheduled = this.scheduleFor(request, session, conf);
                    if (isScheduled) {
                        break;
                    }
                }
            }
            // Removing the session also discards any tasks queued for busy partners, so nothing
            // fetches for it later.
            if (!isScheduled) {
                this.removeSession(session);
                if (request.listener != null) {
                    for (final int match : NftaRequest.getTimeFrameIds()) {
                        request.listener.onResolved(request.getKey(), match);
                    }
                }
            }
            return isScheduled;
        }
        if (request.listener != null) {
            synchronized (session.listeners) {
                session.listeners.add(request.listener);
            }
        }
        return false;
    }

    /**
     * Each task walks every timeframe id. When the store already has an entry for the symbol and
     * id, cached records are replayed (if enabled and a listener exists), the session is removed
     * and no request is sent for that id. Otherwise a snapshot request with a need of 1 is
     * published and its wrapper collected in session.results.
     */
    public boolean scheduleFor(final MonitorRequest request, final RequestSession session, final AnalysesConfigDto target) {
        boolean hasAllowed = false;
        for (final AnalysesProviderDto provider : target.getProviders()) {
            for (final PartnerAnalysesDto partner : provider.getPartners()) {
                final SessionTask task = new SessionTask(session) {
                    @Override
                    public void run() {
                        for (final int id : NftaRequest.getTimeFrameIds()) {
                            if (RequestManager.this.store.hasEntry(request.symbol, id)) {
                                if (RequestManager.isEnabled(RequestManager.this) && request.listener != null) {
                                    final List<AnalysisDetail> records = RequestManager.this.store.getQuotes(request.getKey(), id);
                                    // Looks up the full-analyses session for the same request,
                                    // whose completion decides whether an empty cache still counts
                                    // as resolved.
                                    final RequestSession existing = openSession(RequestManager.this, request, 1, Type.MONITOR_FULL_ANALYSES);
                                    if (records != null && !records.isEmpty()) {
                                        // The complete flag holds when the stored records reach
                                        // the session's progress count, e.g. progress 1 with 3
                                        // records gives true, progress 5 with 3 records gives
                                        // false.
                                        request.listener.onRecordsUpdated(request.symbol, id, records, session.progress[id] <= records.size());
                                    } else if (existing != null && Boolean.TRUE.equals(existing.isComplete(id))) {
                                        request.listener.onResolved(request.getKey(), id);
                                    }
                                }
                                RequestManager.this.removeSession(session);
                                continue;
                            }
                            publish(RequestManager.this, request, id, partner.getCode(), provider.getName(), 1, session.results);
                        }
                    }
                };
                // Only tasks run here make the result true; queued tasks do not count as
                // scheduled.
                if (this.busyKeys.contains(partner)) {
                    this.addPending(partner, task);
                } else {
                    hasAllowed = true;
                    // The task runs synchronously on the calling thread.
                    task.run();
                }
            }
        }
        return hasAllowed;
    }

    /**
     * Registers the session for lookup by findSession only; an id in sessionsById is assigned
     * separately by submitRequest.
     */
    public RequestSession createSession(final RequestContext request, final Type type, final int minReq) {
        final RequestSession session = RequestSession.create(request, type, request.listener, minReq);
        synchronized (this.sessions) {
            this.sessions.add(session);
        }
        return session;
    }

    /**
     * Acts only on full-analyses sessions found by id. progress is capped at the target's
     * getMaxAnalyses: with a maximum of 50, progress 45 and count 10, delta becomes 5 and progress
     * 50. If progress already meets the maximum, the listener gets the stored records flagged
     * complete and nothing is fetched.
     */
    public void advance(final int regId, final int instance, final int count) {
        final RequestSession session;
        synchronized (this.sessionsById) {
            session = this.sessionsById.get(regId);
        }
        if (session != null && session.kind == Type.MONITOR_FULL_ANALYSES) {
            // In this class only submitRequest creates sessions of this kind, from
            // MonitorAnalysisParams, which are passed elsewhere as AnalysisMonitor.
            final AnalysisMonitor init = (AnalysisMonitor) session.request;
            final AnalysesConfigDto conf = init.target;
            final int maxRequest = conf.getMaxAnalyses();
            if (session.progress[instance] >= maxRequest) {
                init.listener.onRecordsUpdated(init.symbol, instance, this.store.getQuotes(init.symbol, instance), true);
            } else {
                int delta = count;
                if (session.progress[instance] + delta > maxRequest) {
                    delta = maxRequest - session.progress[instance];
                }
                final int[] progress = session.progress;
                // progress is raised before any task runs and stays raised even if no source
                // schedules anything.
                progress[instance] += delta;
                if (!this.advanceEach(instance, delta, session, init, conf)) {
                    for (final AnalysesConfigDto source : this.fallbackSources) {
                        if (this.advanceEach(instance, delta, session, init, source)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Records are read once, before the tasks are built, so a queued task later uses this same
     * list. With records present, the window ends at the last record's timestamp, turned from
     * seconds to milliseconds, and the count is count + 1: count 10 and a last timestamp of 1000
     * give an end of 1,000,000 and a count of 11. With none, the window ends now and the count
     * stays count.
     */
    public boolean advanceEach(final int instrument, final int count, final RequestSession session, final AnalysisMonitor request, final AnalysesConfigDto target) {
        final List<AnalysesProviderDto> partners = target.getProviders();
        final List<AnalysisDetail> records = this.store.getQuotes(request.symbol, instrument);
        boolean any = false;
        for (final AnalysesProviderDto provider : partners) {
            for (final PartnerAnalysesDto partner : provider.getPartners()) {
                final SessionTask task = new SessionTask(session) {
                    @Override
                    public void run() {
                        final String code = partner.getCode();
                        final String sourceLib = provider.getName();
                        int reqId = count;
                        // Fixed lower bound shortly after the epoch, built in the default time
                        // zone.
                        long from = new GregorianCalendar(1970, 1, 1, 1, 1, 1).getTimeInMillis();
                        long pivot;
                        if (records != null && !records.isEmpty()) {
                            pivot = records.get(records.size() - 1).getTimestamp() * 1000L;
                            ++reqId;
                        } else {
                            pivot = System.currentTimeMillis();
                        }
                        final SnapshotAnalysesRequest wire = new SnapshotAnalysesRequest(instrument, code);
                        // reqId is used as the request's count; the window runs from the fixed
                        // start up to pivot.
                        RequestManager.publishFor(RequestManager.this, wire, request, pivot, from, reqId);
                        final RequestWrapper carrier = new RequestWrapper(wire, request.symbol, RequestManager.sinkOf(RequestManager.this));
                        // The wrapper is not added to session.results, so these fetches do not
                        // affect isComplete.
                        RequestManager.clientOf(RequestManager.this).issueSearchHeadlines(carrier, sourceLib);
                    }
                };
                if (this.busyKeys.contains(partner)) {
                    this.addPending(partner, task);
                } else {
                    any = true;
                    task.run();
                }
            }
        }
        return any;
    }

    /**
     * The window runs from after up to before, and need becomes the count.
     */
    public void publishTimed(final ListRequest base, final AnalysisMonitor carrier, final long before, final long after, final int need) {
        base.setEndTime(before);
        base.setStartTime(after);
        base.setCount(need);
        // Instrument identifiers are filled in after the time window.
        this.populateResult(carrier, base);
    }

    /**
     * The first non-null of fileName, filePath and namespace picks the identifiers: fileName sets
     * only the RIC; filePath sets the MIC from library plus the ticker; namespace sets the MIC
     * plus the ISIN. With fileName and namespace both set, only the RIC is written; with all three
     * null, the dto gets none.
     */
    public void populateResult(final AnalysisMonitor request, final InstrumentRequest dto) {
        if (request.fileName != null) {
            dto.setRic(request.fileName);
        } else if (request.filePath != null) {
            dto.setMic(request.library);
            dto.setTicker(request.filePath);
        } else if (request.namespace != null) {
            dto.setMic(request.library);
            dto.setIsin(request.namespace);
        }
    }

    /**
     * getSymbolCode is not part of this test.
     */
    public boolean hasNoFilter(final MonitorAnalysisParams params) {
        return params.getRic() == null && params.getFxSymbolCode() == null && params.getIsin() == null;
    }

    /**
     * Callers pass the provider name as check and the partner code as provider. Unfiltered
     * requests, and any request while the store is not yet complete, are allowed. Otherwise a
     * summary equal to (check, provider) must exist and list this timeframe id; a null or empty
     * summary list denies the request.
     */
    public boolean checkAllowed(final String check, final String provider, final int instance, final MonitorAnalysisParams request) {
        if (this.hasNoFilter(request)) {
            return true;
        }
        if (!this.store.isComplete()) {
            return true;
        }
        final List<ChartCache.Summary> summaries = this.store.getSummaries(request.getRic(), request.getSymbolCode(), request.getFxSymbolCode(), request.getIsin());
        if (summaries != null && summaries.size() > 0) {
            final ChartCache.Summary lookFor = new ChartCache.Summary(check, provider);
            final int pos = summaries.indexOf(lookFor);
            if (pos < 0) {
                return false;
            }
            final ChartCache.Summary summary = summaries.get(pos);
            return summary.getIds().contains(instance);
        }
        return false;
    }

    /**
     * A null symbol is rejected first because session lookup calls equals, which dereferences
     * symbol. Each accepted call gets a fresh id, even when it joins an existing session.
     */
    public int submitRequest(final MonitorAnalysisParams params) {
        if (params.symbol == null) {
            return -1;
        }
        final Type type = Type.MONITOR_FULL_ANALYSES;
        RequestSession session;
        // Lookup uses minReq 1 while creation uses minCount; this is harmless because session
        // equality ignores progress.
        if ((session = this.findSession((RequestContext) params, 1, type)) == null) {
            session = this.createSession((RequestContext) params, type, params.minCount);
            boolean scheduled = this.startSources(params, session, params.target);
            if (!scheduled) {
                for (final AnalysesConfigDto source : this.fallbackSources) {
                    scheduled = this.startSources(params, session, source);
                    if (scheduled) {
                        break;
                    }
                }
            }
            if (!scheduled) {
                this.removeSession(session);
                if (params.listener != null) {
                    for (final int id : NftaRequest.getTimeFrameIds()) {
                        params.listener.onResolved(params.getKey(), id);
                    }
                }
                return -1;
            }
        } else {
            // For each timeframe a joining request is either told it is resolved, topped up, or
            // served cached records. Topping up: progress 20 and minCount 50 give a delta of 30,
            // progress becomes 50 and advanceMonitor fetches 30 more.
            synchronized (session.listeners) {
                if (params.listener != null) {
                    session.listeners.add(params.listener);
                }
                for (final int match : NftaRequest.getTimeFrameIds()) {
                    if (session.isComplete(match)) {
                        if (params.listener != null) {
                            params.listener.onResolved(params.getKey(), match);
                        }
                    } else if (session.progress[match] < params.minCount) {
                        final int delta = params.minCount - session.progress[match];
                        session.progress[match] = params.minCount;
                        this.advanceMonitor(params, delta, match, session);
                    } else if (this.enabled && params.listener != null) {
                        final List<AnalysisDetail> records = this.store.getQuotes(params.getKey(), match);
                        if (records == null || records.isEmpty()) {
                            continue;
                        }
                        params.listener.onRecordsUpdated(params.symbol, match, records, session.progress[match] <= records.size());
                    }
                }
            }
        }
        // The id is registered only after scheduling succeeds, so -1 returns leave no entry
        // behind.
        final Integer id2 = this.allocateId();
        synchronized (this.sessionsById) {
            this.sessionsById.put(id2, session);
        }
        return id2;
    }

    /**
     * For each partner and timeframe, a monitor request carrying the instrument identifiers is
     * built. If checkAllowed passes, cached records are replayed and the request is issued and
     * recorded under the results lock. Otherwise the wrapper is marked done and reported to the
     * sink at once, so isComplete treats that timeframe as finished for this partner.
     */
    public boolean startSources(final MonitorAnalysisParams params, final RequestSession session, final AnalysesConfigDto target) {
        boolean hasAllowed = false;
        for (final AnalysesProviderDto provider : target.getProviders()) {
            for (final PartnerAnalysesDto partner : provider.getPartners()) {
                final SessionTask task = new SessionTask(session) {
                    @Override
                    public void run() {
                        for (final int id : NftaRequest.getTimeFrameIds()) {
                            final String sourceLib = provider.getName();
                            final String code = partner.getCode();
                            final MonitorAnalysesRequest wire = RequestManager.buildRecord(RequestManager.this, id, code, params);
                            final RequestWrapper carrier = new RequestWrapper(wire, params.symbol, RequestManager.sinkOf(RequestManager.this));
                            if (RequestManager.isAllowed(RequestManager.this, sourceLib, code, id, params)) {
                                synchronized (session.results) {
                                    if (RequestManager.isEnabled(RequestManager.this) && params.listener != null) {
                                        final List<AnalysisDetail> items = RequestManager.this.store.getQuotes(params.getKey(), id);
                                        if (items != null && !items.isEmpty()) {
                                            params.listener.onRecordsUpdated(params.symbol, id, items, session.progress[id] <= items.size());
                                        } else if (Boolean.TRUE.equals(carrier.getDone())) {
                                            params.listener.onResolved(params.getKey(), id);
                                        }
                                    }
                                    RequestManager.clientOf(RequestManager.this).issueMonitorHeadlines(carrier, sourceLib);
                                    session.addResult(carrier);
                                }
                                final int minReq = params.minCount;
                                // With minCount above 1, a snapshot request for that many records
                                // is also sent; passing null keeps it out of session.results.
                                if (minReq > 1) {
                                    RequestManager.publish(RequestManager.this, params, id, code, sourceLib, minReq, null);
                                }
                            } else {
                                carrier.setDone(Boolean.TRUE);
                                session.addResult(carrier);
                                RequestManager.sinkOf(RequestManager.this).onRequestCompleted(carrier);
                            }
                        }
                    }
                };
                if (this.busyKeys.contains(partner)) {
                    this.addPending(partner, task);
                } else {
                    hasAllowed = true;
                    task.run();
                }
            }
        }
        return hasAllowed;
    }

    /**
     * The probe session has no listener. Equality ignores listeners, progress and results, so
     * minReq never affects the match. The loop returns the stored instance, so callers share its
     * listeners and progress.
     */
    public RequestSession findSession(final RequestContext request, final int minReq, final Type type) {
        final RequestSession candate = RequestSession.create(request, type, null, minReq);
        synchronized (this.sessions) {
            if (!this.sessions.contains(candate)) {
                return null;
            }
            for (final RequestSession it : this.sessions) {
                if (it.equals(candate)) {
                    return it;
                }
            }
        }
        return null;
    }

    public MonitorAnalysesRequest createRecord(final int id, final String code, final MonitorAnalysisParams request) {
        final MonitorAnalysesRequest result = new MonitorAnalysesRequest(id, code);
        this.populateResult(request, result);
        return result;
    }

    /**
     * The raw list is cast unchecked; callers pass either session.results or null.
     */
    public static void publish(final RequestManager manager, final AnalysisMonitor request, final int id, final String code, final String sourceLib, final int need, final List results) {
        manager.publishResult(request, id, code, sourceLib, need, (List<RequestWrapper>) results);
    }

    /**
     * The window and count depend on what the store holds. With no records, the window ends now
     * and the count is need. If the records reach need, the count becomes 1000 and the start moves
     * to one second before the first record, e.g. need 10 with 20 records. With fewer records,
     * e.g. need 50 with 20, the count is 51 and the window ends at the last record's timestamp.
     */
    public void publishResult(final AnalysisMonitor source, final int match, final String code, final String sourceLib, final int need, final List<RequestWrapper> dispatch) {
        final List<AnalysisDetail> records = this.store.getQuotes(source.getKey(), match);
        long pivot = new GregorianCalendar().getTimeInMillis();
        long from = new GregorianCalendar(1970, 1, 1, 1, 1, 1).getTimeInMillis();
        int reqId = need;
        if (records != null && !records.isEmpty()) {
            if (records.size() >= need) {
                reqId = 1000;
                from = records.get(0).getTimestamp() * 1000L - 1000L;
            } else {
                reqId = need + 1;
                pivot = records.get(records.size() - 1).getTimestamp() * 1000L;
            }
        }
        final SnapshotAnalysesRequest headlineRequest = new SnapshotAnalysesRequest(match, code);
        this.publishTimed(headlineRequest, source, pivot, from, reqId);
        final RequestWrapper carrier = new RequestWrapper(headlineRequest, source.getKey(), this.sink);
        if (dispatch != null) {
            // The add is made under the list's own lock, the same lock isComplete and addResult
            // use.
            synchronized (dispatch) {
                dispatch.add(carrier);
            }
        }
        this.client.issueSearchHeadlines(carrier, sourceLib);
    }

    /**
     * Unlike advance, this neither caps nor updates progress; the caller has already raised it.
     */
    public void advanceMonitor(final AnalysisMonitor request, final int count, final int instance, final RequestSession session) {
        if (!this.advanceWith(request, count, instance, session, request.target)) {
            for (final AnalysesConfigDto source : this.fallbackSources) {
                if (this.advanceWith(request, count, instance, session, source)) {
                    break;
                }
            }
        }
    }

    /**
     * Each task publishes a snapshot request with need equal to count and keeps no wrapper in the
     * session.
     */
    public boolean advanceWith(final AnalysisMonitor request, final int count, final int instance, final RequestSession session, final AnalysesConfigDto target) {
        boolean any = false;
        for (final AnalysesProviderDto partner : target.getProviders()) {
            for (final PartnerAnalysesDto at : partner.getPartners()) {
                final SessionTask task = new SessionTask(session) {
                    @Override
                    public void run() {
                        final String code = at.getCode();
                        final String sourceLib = partner.getName();
                        RequestManager.publish(RequestManager.this, request, instance, code, sourceLib, count, null);
                    }
                };
                if (this.busyKeys.contains(at)) {
                    this.addPending(at, task);
                } else {
                    any = true;
                    task.run();
                }
            }
        }
        return any;
    }

    public static void publishFor(final RequestManager manager, final ListRequest base, final AnalysisMonitor request, final long before, final long after, final int need) {
        manager.publishTimed(base, request, before, after, need);
    }

    public static MonitorDispatcher sinkOf(final RequestManager manager) {
        return manager.sink;
    }

    public static FeedRequestManager clientOf(final RequestManager manager) {
        return manager.client;
    }

    public static MonitorAnalysesRequest buildRecord(final RequestManager manager, final int id, final String code, final MonitorAnalysisParams request) {
        return manager.createRecord(id, code, request);
    }

    public static boolean isAllowed(final RequestManager manager, final String check, final String provider, final int id, final MonitorAnalysisParams request) {
        return manager.checkAllowed(check, provider, id, request);
    }

    /**
     * The sessionsById entries stay in place, so advance and removeListener can still reach the
     * session by id.
     */
    public void removeSession(final RequestSession session) {
        synchronized (this.sessions) {
            this.sessions.remove(session);
        }
        this.removePending(session);
    }

    public void addPending(final PartnerDto key, final SessionTask t) {
        synchronized (this.tasksByKey) {
            List<SessionTask> tasks = this.tasksByKey.get(key);
            if (tasks == null) {
                this.tasksByKey.put(key, tasks = new ArrayList<>());
            }
            tasks.add(t);
        }
    }

    /**
     * Walks each list backwards so removal by index skips nothing. Matching uses
     * RequestSession.equals, so tasks of any equal session go too. Lists left empty stay in the
     * map.
     */
    public void removePending(final RequestSession session) {
        synchronized (this.tasksByKey) {
            for (final Map.Entry<PartnerDto, List<SessionTask>> entry : this.tasksByKey.entrySet()) {
                final List<SessionTask> sublist = entry.getValue();
                for (int i = sublist.size() - 1; i >= 0; --i) {
                    final SessionTask task = sublist.get(i);
                    if (session.equals(task.session)) {
                        sublist.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Only detaches the listener; the id stays mapped and the session's requests continue.
     */
    public void removeListener(final int musicId, final ResultListener listener) {
        final RequestSession session;
        synchronized (this.sessionsById) {
            session = this.sessionsById.get(musicId);
        }
        if (session != null) {
            synchronized (session.listeners) {
                session.listeners.remove(listener);
            }
        }
    }

    /**
     * getAndIncrement hands distinct ids to concurrent callers.
     */
    public int allocateId() {
        return this.idCounter.getAndIncrement();
    }

    public FeedRequestManager getClient() {
        return this.client;
    }

    /**
     * An inner class, so task bodies can reach the manager. The session field lets removePending
     * find the tasks of a removed session.
     */
    public abstract class SessionTask {
        public final RequestSession session;

        public SessionTask(final RequestSession session) {
            this.session = session;
        }

        public abstract void run();
    }
}
