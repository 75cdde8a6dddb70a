/*
 * Keeps one StreamClient in connectionHolder, configures it from the session fields that
 * openSession stores, and connects it on the executor, after which activateConnection updates the
 * holder and reports the session id. Request methods send through the client and file the callback
 * in requestCallbacks under the id the client returns. Responses come back through SessionBridge
 * into the dispatch methods, which look the callback up by that id. An id also placed in
 * pendingIds is one-shot: most dispatch methods drop its callback once a response or error
 * arrives, while other callbacks stay until cancelled or removed. Changes to the connection
 * synchronize on lock.
 */
package app.quote.client;

import app.chart.api.FirstUpdateResponse;
import app.chart.api.SnapshotResponseWrapper;
import app.chart.events.ChartFeed;
import app.chart.events.LabelConsumer;
import app.chart.events.SnapshotHandler;
import app.chart.events.visitors.BarVisitor;
import app.chart.events.visitors.DepthVisitor;
import app.chart.events.visitors.FlagVisitor;
import app.chart.events.visitors.LevelVisitor;
import app.chart.events.visitors.QuoteVisitor;
import app.chart.events.visitors.RecordQuery;
import app.chart.events.visitors.SummaryVisitor;
import app.chart.events.visitors.TickVisitor;
import app.chart.events.visitors.UpdateVisitor;
import app.util.counter.Counter;
import app.util.holder.IdSource;
import app.util.holder.Pair2;
import app.feed.MessageHandler;
import app.feed.StreamClient;
import app.chart.label.ChartLabel;
import app.chart.label.ChartSeries;
import app.chart.label.ChartUpdateResponse;
import app.chart.label.ContractBuffer;
import app.chart.label.ContractInfoResponse;
import app.chart.label.ContractListResponse;
import app.chart.label.CountryDetailsByIpResponse;
import app.chart.label.FlagResponse;
import app.chart.label.MapObjectResponse;
import app.chart.label.StatusMapResponse;
import app.net.request.MapRequest;
import app.net.request.base.Request2;

import com.veldefen.swsapi.QuoteUpdatePolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class QuoteSession implements IdSource {

    /**
     * Protocol mode given to the client; openSession sets 1 when snapshots or synchronous mode are
     * asked for, else 2.
     */
    public int mode;

    /**
     * Timeout in milliseconds; configureConnection narrows it to int for client.timeout.
     */
    public long timeoutMillis;

    /**
     * dispatchEvent and activateConnection tell it to start or stop, and it is given every
     * FlagResponse.
     */
    public ChartFeed listener;

    /**
     * Receives the client's session id; activateConnection sets it to null after reporting, so
     * that path reports once.
     */
    public LabelConsumer resultSink;

    public String macAddress;

    public Executor executor;

    /**
     * Passed to setPollNotifications, and when true openSession chooses mode 1.
     */
    public boolean snapshotEnabled;

    public int policyValue;

    public String sessionKey;

    public String symbol;

    public String market;

    public String secondaryCode;

    /**
     * Monitor for connection changes; activateConnection calls notifyAll on it, so threads waiting
     * on lock wake after each connect attempt.
     */
    public Object lock = new Object();

    // 用来记录请求，请求的ID作为键值，对象用于响应应答的回调
    public Hashtable<Integer, Object> requestCallbacks = new Hashtable<Integer, Object>();

    /**
     * Ids of one-shot requests; a dispatch that removes an id here also removes its callback.
     */
    public HashSet<Integer> pendingIds = new HashSet<Integer>();

    /**
     * Extra handlers for FlagResponse events; dispatchEvent iterates them under this set's
     * monitor, so code changing the set must hold that monitor too.
     */
    public HashSet<SnapshotHandler> listeners = new HashSet<SnapshotHandler>();

    /**
     * Backs nextId; it starts at 0, so the first id handed out is 1.
     */
    public final Counter idCounter = new Counter(0);

    /**
     * Passed to the client as an array; openSession appends to it each time it configures an
     * unconnected client.
     */
    public List<String> symbols = new ArrayList<String>();

    /**
     * Initialised before the constructor body runs, so each client built here gets this bridge and
     * its callbacks land in this session's dispatch methods.
     */
    public MessageHandler connectionListener = new SessionBridge(this);

    /**
     * Key is the live client; value is TRUE for a client built here and FALSE once
     * activateConnection has installed one. It is null after disconnect or discardConnection until
     * getOrCreateConnection rebuilds it.
     */
    public Pair2<StreamClient, Boolean> connectionHolder;

    /**
     * The first client is not configured here; openSession configures it once the session fields
     * are known.
     */
    public QuoteSession() {
        this.connectionHolder = new Pair2<StreamClient, Boolean>();
        this.connectionHolder.setValue(Boolean.TRUE);
        StreamClient client = new StreamClient(connectionListener);
        this.connectionHolder.setKey(client);
    }

    /**
     * Connects only when the current client is missing or not connected; getOrCreateConnection
     * also rebuilds the holder if it was cleared.
     */
    public final void connectIfNotConnected(String macAddress) {
        StreamClient connection = getOrCreateConnection();
        if (connection != null && connection.isConnected()) {
            return;
        }
        connectAsync(macAddress);
    }

    /**
     * Needs executor to be set, which openSession does. The runnable reads connectionHolder when
     * it runs, not when it is queued, and calls activateConnection whether or not the client was
     * already connected.
     */
    public final void connectAsync(String macAddress) {
        Runnable connectRunnable = new Runnable() {
            @Override
            public void run() {
                StreamClient realTimeClient = connectionHolder.getKey();

                if (!realTimeClient.isConnected()) {
                    realTimeClient.connect();
                }

                activateConnection(realTimeClient);
            }
        };

        executor.execute(connectRunnable);
    }

    /**
     * Copies the session fields onto the client, so they must be set first; openSession stores
     * them before calling this, and createConnection calls it for each rebuilt client.
     */
    public final void configureConnection(StreamClient client) {
        // 更新策略
        QuoteUpdatePolicy updatePolicy = QuoteUpdatePolicy.ALL;

        // Keeps ALL when no policy's getCode() equals policyValue.
        for (QuoteUpdatePolicy policy : QuoteUpdatePolicy.values()) {
            if (policy.getCode() == policyValue) {
                updatePolicy = policy;
                break;
            }
        }

        // 开启请求快照
        client.setPollNotifications(snapshotEnabled);

        client.setQuoteUpdatePolicy(updatePolicy);

        client.setProtocolMode(mode);

        // The symbols list is copied into a new array here, so later changes reach a client only
        // through another configure.
        client.setConnectionInfo(sessionKey, market, secondaryCode, macAddress,
                symbols.toArray(new String[symbols.size()]), symbol);

        client.setProtocolMode(mode);

        // 超时时间
        client.timeout = (int) timeoutMillis;

        client.restoreDefaults();
    }

    /**
     * Holds lock throughout. For an unconnected client it stores the arguments, configures the
     * client, queues the connect and returns isConnected at that moment, which may come before the
     * queued connect finishes. For a connected client the arguments are ignored and resultSink, if
     * given, receives the session id.
     */
    public final boolean openSession(ChartFeed listener,
                                     Executor executor,
                                     String sessionKey,
                                     String macAddress,
                                     String symbol,
                                     String market,
                                     String secondaryCode,
                                     boolean autoReconnect,
                                     boolean snapshotEnabled,
                                     boolean synchronousMode,
                                     int timeoutSeconds,
                                     LabelConsumer resultSink,
                                     List<String> symbols,
                                     int updatePolicy) throws IOException, InterruptedException {

        synchronized (lock) {
            StreamClient connection = getOrCreateConnection();

            if (!connection.isConnected()) {

                // Example: timeoutSeconds 30 gives 30000 ms.
                long timeoutMillis = timeoutSeconds * 1000;
                // Example: snapshotEnabled false with synchronousMode true gives 1; both false
                // gives 2.
                int mode = snapshotEnabled || synchronousMode ? 1 : 2;

                this.snapshotEnabled = snapshotEnabled;
                this.policyValue = updatePolicy;
                this.listener = listener;
                this.resultSink = resultSink;
                this.sessionKey = sessionKey;
                this.symbol = symbol;
                this.market = market;
                this.secondaryCode = secondaryCode;
                this.timeoutMillis = timeoutMillis;
                this.mode = mode;
                this.macAddress = macAddress;
                this.executor = executor;

                // A null or empty list leaves the stored symbols as they are.
                if (symbols != null && symbols.size() > 0) {
                    this.symbols.addAll(symbols);
                }

                // The fields above must already be stored, since configureConnection reads them.
                configureConnection(getOrCreateConnection());

                connectIfNotConnected(this.macAddress);

                return connectionHolder.getKey().isConnected();

            }

            // A FALSE flag, set by activateConnection, is taken as connected without asking the
            // client.
            boolean connected = connectionHolder.getValue().booleanValue() ? connectionHolder.getKey().isConnected() : true;

            if (connected && resultSink != null) {
                resultSink.label(connectionHolder.getKey().getSessionId());
            }
            return connected;
        }
    }

    /**
     * Flushes the client's out queue when it has one; a client with no out queue is left alone.
     */
    public final void startStream(StreamClient client) {
        if (client.outQueue == null) {
            return;
        }

        client.flushOutQueue();
    }


    /**
     * Runs on the executor after a connect attempt. Only when the holder's client is connected
     * does it install connection, set the flag to FALSE, report the session id to resultSink and
     * null it, and stop listener. notifyAll runs in every case.
     */
    public final void activateConnection(StreamClient connection) {
        synchronized (lock) {
            Pair2<StreamClient, Boolean> realTimeConnectionHolder = connectionHolder;

           if (realTimeConnectionHolder != null
                    && realTimeConnectionHolder.getKey().isConnected()) {

                 Pair2<StreamClient, Boolean> oldConnectionHolder = realTimeConnectionHolder;
               realTimeConnectionHolder.setKey(connection);
               realTimeConnectionHolder.setValue(Boolean.FALSE);

                if (resultSink != null) {
                    resultSink.label(oldConnectionHolder.getKey().getSessionId());
                    this.resultSink = null;
                }
                if (listener != null) {
                    listener.stop();
                }
            }
            lock.notifyAll();
        }
    }

    /**
     * Clears the holder first, so later calls build a fresh client. A connected client is shut
     * down and then its out queue is flushed; an unconnected one is only shut down. If the holder
     * was already null, getOrCreateConnection builds a client here only for it to be shut down.
     */
    public final void disconnect() {
        synchronized (lock) {
            StreamClient connection = getOrCreateConnection();
            this.connectionHolder = null;

            if (connection != null) {

                if (connection.isConnected()) {
                    connection.shutdown();
                    startStream(connection);
                } else {
                    connection.shutdown();
                }

            }

        }
    }

    /**
     * Same as disconnect except that the out queue is not flushed.
     */
    public final void discardConnection() {
        synchronized (lock) {
            StreamClient connection = getOrCreateConnection();
            this.connectionHolder = null;

            if (connection != null) {
                connection.shutdown();
            }
        }
    }


    /**
     * Does nothing when the client has no out queue, and unlike disconnect it does not take lock.
     */
    public final void resetConnection() {
        StreamClient connection = getOrCreateConnection();

        if (connection != null && connection.outQueue != null) {
            // Auto-flush is off during the flush and reset. An exception from either leaves it
            // off.
            connection.autoFlush = false;
            startStream(connection);
            connection.resetHost();
            connection.autoFlush = true;
        }

    }

    public final boolean isConnected() {
        StreamClient connection = getOrCreateConnection();

        return connection != null ? connection.isConnected() : false;
    }

    public final void reset() {
        resetConnection();
    }

    /**
     * Lazily rebuilds after disconnect or discardConnection, using a configured client and flag
     * TRUE. Java monitors are reentrant, so callers that already hold lock, such as openSession,
     * can call this.
     */
    public final StreamClient getOrCreateConnection() {
        synchronized (lock) {
            if (this.connectionHolder == null) {
                this.connectionHolder = new Pair2<StreamClient, Boolean>();
                this.connectionHolder.setKey(createConnection());
                this.connectionHolder.setValue(Boolean.TRUE);
            }
            return connectionHolder.getKey();
        }
    }

    public final StreamClient createConnection() {
        StreamClient client = new StreamClient(connectionListener);
        configureConnection(client);
        return client;
    }

    @Override
    public final int nextId() {
        // Gives 1, 2, 3 and so on; Counter.addAndGet is synchronized, so concurrent callers get
        // distinct ids.
        return this.idCounter.addAndGet(1);
    }

    /**
     * Returns the hashCode of the client's session id, or -1 when there is none; this int is what
     * LevelVisitor and MapRequest callbacks receive.
     */
    public int getSessionId() {
        StreamClient connection = getOrCreateConnection();
        return connection != null && connection.getSessionId() != null ? connection.getSessionId().hashCode() : -1;
    }

    /**
     * With a callback the request is one-shot: the callback is filed and the id marked pending. A
     * null callback sends the request without filing anything. Returns the client's id, or -1 when
     * there is no client.
     */
    public final int sendFullRequest(String topic, String fields,
                                int summaryId, long gmtStartTimeSeconds,
                                long gmtEndTimeSeconds, byte askBidType,
                                DepthVisitor callback) {

        StreamClient connection = getOrCreateConnection();

        if (connection != null) {
            int requestId = connection.sendRangeRequest(topic, fields, summaryId, gmtStartTimeSeconds, gmtEndTimeSeconds, askBidType);

            if (callback != null) {
                this.requestCallbacks.put(requestId, callback);
                this.pendingIds.add(requestId);
            }

            return requestId;
        }

        return -1;
    }

    /**
     * Passes count -1 to sendPairRequest.
     */
    public final int sendPairRequestDefault(String exchangeCode,
                                       String productCode,
                                       int source,
                                       int identifier,
                                       UpdateVisitor visitor) {
        return sendPairRequest(exchangeCode, productCode, source, identifier, -1,
                visitor);
    }

    /**
     * Subscribes to the topic exchangeCode|productCode; for example, A and B give A|B. The
     * callback is not marked pending, so it gets every update until cancelled. It must be non-null
     * because Hashtable rejects null values.
     */
    public final int sendPairRequest(String exchangeCode,
                                String productCode,
                                int source,
                                int symbol,
                                int count,
                                UpdateVisitor callback) {

        StreamClient connection = getOrCreateConnection();

        if (connection != null) {
            int requestId = connection.monitorChart(exchangeCode
                            + "|" + productCode, source, symbol);

            this.requestCallbacks.put(requestId, callback);
            return requestId;
        }

        return -1;
    }

    /**
     * Same filing rule as sendFullRequest: one-shot only when a callback is given.
     */
    public final int sendSimpleRequest(String topic, SummaryVisitor callback) {
        StreamClient connection = getOrCreateConnection();

        if (connection != null) {
            int requestId = connection.monitorPrice(topic);

            if (callback != null) {
                this.requestCallbacks.put(requestId, callback);
                this.pendingIds.add(requestId);
            }

            return requestId;
        }

        return -1;
    }

    /**
     * The callback is filed without a pending mark, so it stays for repeated responses; it must be
     * non-null for the Hashtable.
     */
    public final int sendIntRequest(String topic, int count,
                               QuoteVisitor callback) {
        StreamClient connection = getOrCreateConnection();
        if (connection != null) {
            int requestId = connection.sendKeyedRequest(topic, count);
            requestCallbacks.put(requestId, callback);
            return requestId;
        }
        return -1;
    }

    /**
     * One-shot: the callback is filed and the id marked pending; the callback must be non-null.
     */
    public final int sendRequest(String topic, LevelVisitor callback) {

        StreamClient connection = getOrCreateConnection();

        if (connection != null) {
            int requestId = connection.sendSymbolRequest(topic);
            requestCallbacks.put(requestId, callback);
            pendingIds.add(requestId);
            return requestId;
        }

        return -1;
    }

    /**
     * One-shot chart history request on exchangeCode|productCode; the depth sent is one more than
     * the depth given, so 5 becomes 6.
     */
    public final int sendExtendedRequest(String exchangeCode, String productCode, int summaryId, int degree, int categoryId, int categoryDepth, BarVisitor callback) {

        StreamClient connection = getOrCreateConnection();

        if (connection != null) {

            int requestId = connection.snapshotChartHistory(exchangeCode + "|" + productCode, summaryId, degree, categoryId, categoryDepth + 1);

            requestCallbacks.put(requestId, callback);
            pendingIds.add(requestId);

            return requestId;
        }

        return -1;
    }

    /**
     * Cancels the request and flushes the out queue.
     */
    public final void cancelRequest(int requestId) {
        cancelRequestAndClear(requestId, true);
    }

    /**
     * Unsubscribes, forgets the callback and pending mark, then flushes the out queue through
     * startStream.
     */
    public final void cancelRequestAndClear(int requestId, boolean clear) {
        StreamClient connection = getOrCreateConnection();

        if (connection != null) {
            connection.unmonitor(requestId);
            this.requestCallbacks.remove(requestId);
            this.pendingIds.remove(requestId);
            startStream(connection);
        }
    }

    public final void removeRequest(int requestId) {
        removeRequestKeepId(requestId, true);
    }

    /**
     * Same steps as cancelRequestAndClear without the flush.
     */
    public final void removeRequestKeepId(int requestId, boolean keepId) {
        StreamClient connection = getOrCreateConnection();

        if (connection != null) {
            connection.unmonitor(requestId);
            this.requestCallbacks.remove(requestId);
            this.pendingIds.remove(requestId);
        }
    }

    /**
     * Removes the callback and pending mark before notifying. A RecordQuery gets matchesFlag; any
     * other non-null callback is cast to MapRequest, so no other type may reach this path. Returns
     * false only when no callback was filed.
     */
    public boolean dispatchError(int requestId, byte errorCode) {
        Object requestCallback = this.requestCallbacks.remove(requestId);

        this.pendingIds.remove(requestId);

        if (requestCallback instanceof RecordQuery) {
            ((RecordQuery) requestCallback).matchesFlag(requestId, errorCode);
            return true;
        }

        Request2 request = (MapRequest) requestCallback;

        if (request != null) {
            request.matchesFlag(requestId, errorCode);
            return true;
        }

        return false;
    }

    /**
     * Looks the callback up by contract number and keeps it filed; the result is false in every
     * case.
     */
    public boolean dispatchQuote(ContractInfoResponse response) {
        QuoteVisitor callback = (QuoteVisitor) this.requestCallbacks.get(
                response.getContractNumber());
        if (callback != null) {
            callback.onQuote(response);
        }
        return false;
    }

    /**
     * A pending id is removed together with its callback; other ids keep their callback for later
     * updates. The response is copied into a FirstUpdateResponse before the null check, so the
     * copy is made even when no callback is filed.
     */
    public boolean dispatchTick(ChartUpdateResponse response) {
        UpdateVisitor callback;

        if (this.pendingIds.remove(response.getRequestId())) {
            callback = (UpdateVisitor) this.requestCallbacks
                    .remove(response.getRequestId());
        } else {
            callback = (UpdateVisitor) this.requestCallbacks
                    .get(response.getRequestId());
        }

        FirstUpdateResponse wrapper = new FirstUpdateResponse(response.getRequestId());
        wrapper.copyFrom(response);

        if (callback != null) {
            callback.onBar(wrapper);
            return true;
        }
        return false;
    }

    /**
     * A BarVisitor gets onHeader and an UpdateVisitor gets onHeaderUpdate; any other filed object
     * is skipped, yet the result is still true.
     */
    public boolean dispatchData(ChartSeries response) {
        Object callback;

        if (this.pendingIds.remove(response.getRequestId())) {
            callback = this.requestCallbacks.remove(response.getRequestId());
        } else {
            callback = this.requestCallbacks.get(response.getRequestId());
        }

        SnapshotResponseWrapper wrapper = new SnapshotResponseWrapper(response);

        if (callback != null) {
            if (callback instanceof BarVisitor) {
                ((BarVisitor) callback).onHeader(wrapper);
            } else if (callback instanceof UpdateVisitor) {
                ((UpdateVisitor) callback).onHeaderUpdate(wrapper);
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps the callback filed; the result is false in every case.
     */
    public boolean dispatchUpdate(ContractBuffer response) {
        QuoteVisitor callback = (QuoteVisitor) this.requestCallbacks.get(response.getRequestId());

        if (callback != null) {
            callback.onTrade(response);
        }

        return false;
    }

    /**
     * Looks the callback up by getKind() rather than a request id, with the same pending rule as
     * dispatchTick.
     */
    public boolean dispatchRecord(ChartLabel response) {
        SummaryVisitor callback;
        if (this.pendingIds.remove(response.getKind())) {
            callback = (SummaryVisitor) this.requestCallbacks
                    .remove(response.getKind());
        } else {
            callback = (SummaryVisitor) this.requestCallbacks
                    .get(response.getKind());
        }

        if (callback != null) {
            callback.onSummary(response);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls a DepthVisitor, with the same pending rule as dispatchTick.
     */
    public boolean dispatchNotification(ContractListResponse response) {
        DepthVisitor callback;
        if (this.pendingIds.remove(response.getRequestId())) {
            callback = (DepthVisitor) this.requestCallbacks
                    .remove(response.getRequestId());
        } else {
            callback = (DepthVisitor) this.requestCallbacks
                    .get(response.getRequestId());
        }

        if (callback != null) {
            callback.onDepth(response);
            return true;
        }

        return false;
    }

    /**
     * Calls onLevel before dropping a one-shot entry. When no callback is filed, any pending mark
     * for the id stays.
     */
    public void dispatchUpdate(StatusMapResponse response) {
        int id = response.getRequestId();
        LevelVisitor callback = (LevelVisitor) this.requestCallbacks.get(id);
        if (callback != null) {
            callback.onLevel(response, getSessionId());
            if (this.pendingIds.remove(id)) {
                this.requestCallbacks.remove(id);
            }
        }

    }

    /**
     * A RecordQuery gets matchesRecord; otherwise a MapRequest gets matchesResponse with the
     * session id hash. One-shot entries are dropped after the callback runs.
     */
    public boolean dispatchResponse(MapObjectResponse response) {

        int id = response.getRequestId();
        Object result = this.requestCallbacks.get(id);

        if (result instanceof RecordQuery) {
            RecordQuery callback = (RecordQuery) result;
            callback.matchesRecord(response);
            if (this.pendingIds.remove(id)) {
                this.requestCallbacks.remove(id);
            }
            return true;
        }

        Request2 callback = (MapRequest) result;

        if (callback != null) {
            callback.matchesResponse(response, getSessionId());

            if (this.pendingIds.remove(id)) {
                this.requestCallbacks.remove(id);
            }
            return true;
        }

        return false;
    }

    /**
     * Removes the entry on every response, pending or not, and leaves pendingIds as it is.
     */
    public boolean dispatchStatus(CountryDetailsByIpResponse response) {
        TickVisitor callback = (TickVisitor) this.requestCallbacks.remove(response.getRequestId());

        if (callback != null) {
            callback.onTick(response);
            return true;
        }
        return false;
    }

    /**
     * Removes the entry and pending mark, then calls handleFlag on the removed object cast to
     * FlagVisitor. SessionBridge tries this before dispatchError.
     */
    public boolean routeError(int id, byte errorCode) {
        FlagVisitor callback = (FlagVisitor) this.requestCallbacks.remove(Integer.valueOf(id));

        this.pendingIds.remove(id);

        if (callback != null) {
            callback.handleFlag(id, errorCode);
            return true;
        }
        return false;
    }


    /**
     * Flags 1, 4, 100 and 101 start the listener, 2 and 3 stop it, and other flags do neither.
     * Every flag then goes to listener.update and to each registered SnapshotHandler.
     */
    public void dispatchEvent(FlagResponse response) {
        ChartFeed responseHandler;
        switch (response.getFlag()) {
            case 1:
            case 4:
            case 100:
            case 101:
                responseHandler = this.listener;
                if (responseHandler != null) {
                    responseHandler.start();
                }
                break;
            case 2:
            case 3:
                responseHandler = this.listener;
                if (responseHandler != null) {
                    responseHandler.stop();
                }
                break;
        }

        // Read into a local so that the null check and the call use the same reference.
        responseHandler = this.listener;

        if (responseHandler != null) {
            responseHandler.update(response);
        }
        synchronized (this.listeners) {
            for (SnapshotHandler callback : this.listeners) {
                callback.apply(response, this);
            }
        }
    }
}
