/*
 * Adapts the chart data-feed interface onto a socket session. It builds connection settings from
 * the context and config, opens the session on demand, and turns snapshot and instrument-list
 * calls into service requests. Replies come back through visitor objects that wrap the caller's
 * callback and convert service responses into the interface's response types. An instrument-list
 * call fans out into one request per configured search directory; the two request-id maps, shared
 * by requestInstrumentList and InstrumentListCallback, tie those requests to the single id
 * returned to the caller so the callback reports once, after the last reply. Monitor start and
 * stop are left to subclasses.
 */
package app.chart.api;

import app.chart.config.ChartDefaults;
import app.chart.data.key.InstrumentKey;
import app.chart.events.visitors.BarVisitor;
import app.chart.events.visitors.DepthVisitor;
import app.chart.events.visitors.UpdateVisitor;
import app.chart.instrument.InstrumentInfo;
import app.chart.label.ChartSeries;
import app.chart.label.ChartUpdateResponse;
import app.chart.label.ContractInfoResponse;
import app.chart.label.ContractListResponse;
import app.chart.label.FlagResponse;
import app.common.InstrumentTypeMapper;
import app.net.ServerClient;
import app.request.ListRequest;
import app.xml.instruments.InstrumentDirectories;
import app.xml.instruments.SearchDir;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartMonitorFirstUpdateResponse;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;
import com.veldefen.common.config.Host;
import com.veldefen.common.config.Hosts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base implementation of the {@link NDChartDataFeedProtocol} interface.
 * It sends the chart data and instrument list requests over the SWS service.
 */
public abstract class ChartFeed implements NDChartDataFeedProtocol {

    /**
     * The time scales that the feed offers.
     */
    public static final long[] TIME_SCALES = ChartDefaults.INTERVAL_SECONDS;

    /**
     * The service parameters to connect to SWS with.
     */
    public final ConnectionParams swsParams;

    /**
     * The chart socket service.
     */
    public final ChartSocketService swsService;

    /**
     * The configured instrument directories.
     */
    public InstrumentDirectories instrumentDirectories;

    /**
     * Map the internal request ids to the request id returned to the caller
     * and back.
     */
    public SparseIntArray internal2externalRequests_;
    /**
     * Keyed by the id handed to the caller, which is the first internal id of the batch; the list
     * holds the internal ids still awaiting a reply and shrinks as InstrumentListCallback hears
     * from each, so an empty list means the batch is finished.
     */
    public SparseArray<List<Integer>> external2internalRequestsMap_;

    /**
     * Creates a new instance of the {@link ChartFeed}.
     *
     * @param applicationContext the application context to work with.
     * @param workExecutor       the {@link Executor} for asynchronous work.
     */
    public ChartFeed(Context applicationContext, Executor workExecutor, NDChartApiConfig config) {
        // ConnectionParams reads the device id, the stored end-user id and the host list here, so
        // the config must list at least one host or construction fails.
        this.swsParams = new ConnectionParams(applicationContext, workExecutor, config);
        this.swsService = new ChartSocketService();
        instrumentDirectories = config.getInstrumentDirectories();
        internal2externalRequests_ = new SparseIntArray();
        external2internalRequestsMap_ = new SparseArray<List<Integer>>();
    }


    @Override
    public long[] getAvailableTimescales() {
        // Returns the shared static array itself, not a copy, so a caller that writes into it
        // changes the timescales every feed reports.
        return ChartFeed.TIME_SCALES;
    }

    /**
     * Opens a session only when the service reports no live connection, so calls made while
     * connected do nothing.
     */
    public void connect() {
        if (!swsService.isConnected()) {
            try {
                swsService.openSession(ConnectionParams.getCallbacks(swsParams), ConnectionParams.getExecutor(swsParams),
                        "trial.quotes.example",
                        ConnectionParams.getServerHost(swsParams), ConnectionParams.getDeviceId(swsParams),
                        ConnectionParams.getEndUserId(swsParams), ConnectionParams.getClientKey(swsParams),
                        ConnectionParams.getTertiaryConn(swsParams), ConnectionParams.getSecondaryConn(swsParams),
                        ConnectionParams.getPrimaryConn(swsParams), ConnectionParams.getConnectionCount(swsParams),
                        null, ConnectionParams.getBackupServers(swsParams), ConnectionParams.getQueueUpdate(swsParams));
            } catch (IOException igonre) {
                // Neither failure is rethrown: the stack trace is printed and connect returns
                // normally.
                igonre.printStackTrace();
            } catch (InterruptedException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * This calls discardConnection; logoff is the method that calls the service's disconnect.
     */
    public void disconnect() {
        swsService.discardConnection();
    }


    public ChartSocketService getSwsService() {
        return swsService;
    }

    public void logoff() {
        swsService.disconnect();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int requestInstrumentList(final NDChartAvailableInstrumentsCallback callback) throws JSONException {
        // Stays -1, and is returned as -1, when no search directories are configured.
        Integer theRequestId = -1;
        List<SearchDir> directories = instrumentDirectories.getSearchDirs();
        // One callback instance serves every directory request of this call, so its instrument
        // list gathers the results of all of them before the single report.
        InstrumentListCallback listCallback = new InstrumentListCallback(callback);
        for (SearchDir search : directories) {
            List<String> providers = null;
            if (search.getProv() != null) {
                // A provider string such as "A;B" becomes the list [A, B]; with no provider string
                // the filter stays null.
                providers = Arrays.asList(search.getProv().split(";"));
            }
            // Only the directory key and name are kept by InstrumentKey, as symbol and exchange;
            // the Forex flag is true when the name equals "Forex", ignoring case.
            InstrumentKey key = new InstrumentKey(search.getKey(), search.getName(), "Forex".equalsIgnoreCase(search.getName()), null, providers, search.isBestOnly(), search.getType());
            ListRequest req = new ListRequest(search.getType(), key, "", null, providers, 0, 0);
            int reqId = sendSearchInstrumentRequestWithoutFlush(req.toJson(), listCallback, "instrumentsdirectory");
            // The first directory's internal id becomes the external id and owns the pending list,
            // and later ids join it. Example: internal ids 7, 8, 9 give external id 7, pending
            // list [7, 8, 9] and reverse entries 7→7, 8→7, 9→7.
            if (theRequestId == -1) {
                theRequestId = reqId;
                List<Integer> requests = new ArrayList<>();
                requests.add(reqId);
                external2internalRequestsMap_.put(reqId, requests);
            } else {
                List<Integer> requests = external2internalRequestsMap_.get(theRequestId);
                requests.add(reqId);
            }
            internal2externalRequests_.put(reqId, theRequestId);
        }
        swsService.startStream(swsService.getOrCreateConnection());
        return theRequestId;
    }

    /**
     * Appends the section after a pipe to the JSON text, so {"k":1} with section
     * instrumentsdirectory becomes {"k":1}|instrumentsdirectory. The time window runs from a fixed
     * 1970 calendar date to the current time. It never calls startStream; requestInstrumentList
     * does that once after queuing every directory.
     */
    private final int sendSearchInstrumentRequestWithoutFlush(JSONObject request, DepthVisitor depthlistener, String section) {
        int requestId;
        requestId = swsService.sendFullRequest(request.toString() + "|" + section, "", 0, new GregorianCalendar(1970, 1, 1, 1, 1, 1).getTimeInMillis(), (new GregorianCalendar()).getTimeInMillis(), (byte) 0, depthlistener);
        return requestId;
    }

    @Override
    public int snapshotChart(String symbol, String exchange, int timescale, int from, int to, int count, NDChartField marketDataField, NDChartSnapshotRequestCallback callbackInterface) {
        // Wrap the callback with a custom implementation
        SnapshotChartCallback chartCallback = new SnapshotChartCallback(callbackInterface);

        // The stream is started only for a non-negative id; a negative id is returned to the
        // caller unchanged.
        int requestId = swsService.sendExtendedRequest(symbol, exchange, timescale, from, to, count, chartCallback);
        if (requestId >= 0) {
            swsService.startStream(swsService.getOrCreateConnection());
        }
        return requestId;
    }

    @Override
    public abstract int startMonitorChart(String symbol, String exchange, int timescale, NDChartField marketDataField, NDChartMonitorRequestCallback callbackInterface);

    @Override
    public abstract void stopMonitorChart(int requestId);

    /**
     * Gathers everything openSession needs, computed once in the constructor and read through the
     * static getters in connect; every field is final.
     */
    public static class ConnectionParams {

        /**
         * The executor to use for network tasks.
         */
        public final Executor executor;

        /**
         * The chart service callback implementation.
         */
        public final app.chart.events.ChartFeed callbacks;

        /**
         * The Device identifier.
         */
        public final String deviceId;

        /**
         * The stored or newly created end-user identifier.
         */
        public final String endUserId;

        /**
         * The server host to use for this application
         */
        public final String serverHost;

        /**
         * The server client key.
         */
        public final String clientKey;

        /**
         * The primary connection flag.
         */
        public final boolean primaryConn;

        /**
         * The secondary connection flag.
         */
        public final boolean secondaryConn;

        /**
         * The tertiary connection flag.
         */
        public final boolean tertiaryConn;

        /**
         * The connection count.
         */
        public final int connectionCount;

        /**
         * The queue-update setting of the hosts configuration.
         */
        public final int queueUpdate;

        /**
         * The list of backup servers to use.
         */
        public final List<String> backupServers;

        public ConnectionParams(Context context, Executor executor, NDChartApiConfig config) {
            this.executor = executor;

            deviceId = ServerClient.getAppId(context);
            clientKey = "YOUR_CLIENT_KEY";
            // Reads the persisted id or creates one, so once stored the same value is reused on
            // later launches.
            endUserId = loadOrCreateEndUserId(context);

            Hosts hosts = config.getHosts();
            List<Host> hostsInList = hosts.getHosts();
            // The first host is the main server; an empty host list throws here.
            serverHost = hostsInList.get(0).getServer();
            int defaultConn = hosts.getDefaultConn();
            // Exactly one flag is set when defaultConn is 0, 1 or 3; any other value leaves all
            // three false.
            primaryConn = defaultConn == 0;
            secondaryConn = defaultConn == 1;
            tertiaryConn = defaultConn == 3;

            connectionCount = 1;
            queueUpdate = hosts.getQup();
            // The session callbacks ignore every event: update, start and stop have empty bodies.
            callbacks = new app.chart.events.ChartFeed() {
                @Override
                public void update(FlagResponse response) {

                }

                @Override
                public void start() {

                }

                @Override
                public void stop() {

                }
            };

            // The first host is the main server, the rest are backups.
            this.backupServers = new ArrayList<>();
            // With hosts [a, b, c] the backups are [b, c].
            for (int i = 1; i < hostsInList.size(); i++) {
                this.backupServers.add(hostsInList.get(i).getServer());
            }
        }

        /**
         * Uses the private preferences file chart_preferences. A missing enduserid entry gets a
         * random UUID, written with commit so it is stored before this returns, and later calls
         * return that stored value.
         */
        public final String loadOrCreateEndUserId(Context context) {
            String endUserId = null;
            SharedPreferences prefs = context.getSharedPreferences("chart_preferences", Context.MODE_PRIVATE);
            endUserId = prefs.getString("enduserid", null);
            if (endUserId == null) {
                endUserId = UUID.randomUUID().toString();
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("enduserid", endUserId);
                prefsEditor.commit();
            }
            return endUserId;
        }

        public static Executor getExecutor(ConnectionParams item) {
            return item.executor;
        }

        public static app.chart.events.ChartFeed getCallbacks(ConnectionParams item) {
            return item.callbacks;
        }

        public static String getDeviceId(ConnectionParams item) {
            return item.deviceId;
        }

        public static String getEndUserId(ConnectionParams item) {
            return item.endUserId;
        }

        public static String getServerHost(ConnectionParams item) {
            return item.serverHost;
        }

        public static String getClientKey(ConnectionParams item) {
            return item.clientKey;
        }

        public static boolean getPrimaryConn(ConnectionParams item) {
            return item.primaryConn;
        }

        public static boolean getSecondaryConn(ConnectionParams item) {
            return item.secondaryConn;
        }

        public static boolean getTertiaryConn(ConnectionParams item) {
            return item.tertiaryConn;
        }

        public static int getConnectionCount(ConnectionParams item) {
            return item.connectionCount;
        }

        public static List getBackupServers(ConnectionParams item) {
            return item.backupServers;
        }

        public static int getQueueUpdate(ConnectionParams item) {
            return item.queueUpdate;
        }
    }

    /**
     * This class acts as a {@link BarVisitor} object that forwards snapshot responses
     * to an {@link NDChartSnapshotRequestCallback}.
     */
    public static class SnapshotChartCallback implements BarVisitor {

        public final NDChartSnapshotRequestCallback callback;

        public SnapshotChartCallback(NDChartSnapshotRequestCallback wrapAroundTarget) {
            super();

            this.callback = wrapAroundTarget;
        }

        /**
         * The cast requires the delivered series to implement NDChartSnapshotResponse, as
         * SnapshotResponseWrapper does; the request id is read from the series itself.
         */
        @Override
        public void onHeader(ChartSeries responseBeam) {
            callback.snapshotChartResponse(responseBeam.getRequestId(), (NDChartSnapshotResponse) responseBeam);
        }

        /**
         * The error code is dropped; the target learns only that the request id is unavailable.
         */
        @Override
        public void handleFlag(int requestId, byte errorCode) {
            callback.unavailableSnapshotChartRequest(requestId);
        }

    }

    /**
     * This class acts as a {@link UpdateVisitor} object that forwards monitor responses
     * to an {@link NDChartMonitorRequestCallback}.
     */
    public static class MonitorChartCallback implements UpdateVisitor {

        public final NDChartMonitorRequestCallback callback;
        /**
         * Counts both bars and flags; the count decides whether a bar is reported as the first
         * response.
         */
        public int responseCount;

        public MonitorChartCallback(NDChartMonitorRequestCallback wrapAroundTarget) {
            super();
            this.callback = wrapAroundTarget;
            this.responseCount = 0;
        }

        @Override
        public void onBar(ChartUpdateResponse responseBeam) {
            ++this.responseCount;
            // Only the bar that brings the count to 1 goes to the first-response path, and it must
            // be a NDChartMonitorFirstUpdateResponse such as FirstUpdateResponse; every later bar
            // must be a NDChartMonitorUpdateResponse.
            if (this.responseCount == 1) {
                callback.monitorChartFirstResponse(responseBeam.getRequestId(),
                        (NDChartMonitorFirstUpdateResponse) responseBeam);
            } else {
                callback.monitorChartResponse(responseBeam.getRequestId(),
                        (NDChartMonitorUpdateResponse) responseBeam);
            }
        }

        @Override
        public void onHeaderUpdate(ChartSeries responseBeam) {
        }

        @Override
        public void handleFlag(int requestId, byte errorCode) {
            // Because flags are counted too, a flag before any bar sends the first bar down the
            // ordinary update path: the flag makes 1, the bar makes 2.
            ++this.responseCount;
            callback.unavailableMonitorChartRequest(requestId);
        }
    }

    /**
     * This class acts as a {@link DepthVisitor} object that collects the instruments and
     * reports them to an {@link NDChartAvailableInstrumentsCallback}.
     */
    public class InstrumentListCallback implements DepthVisitor {

        public NDChartAvailableInstrumentsCallback callback;
        /**
         * requestInstrumentList creates one callback per call, and this list is never cleared, so
         * it spans all directories of that call.
         */
        public List<NDChartInstrument> instruments;

        public InstrumentListCallback(NDChartAvailableInstrumentsCallback wrapAroundTarget) {
            super();
            this.callback = wrapAroundTarget;
            this.instruments = new ArrayList<>();
        }

        /**
         * Turns each contract's JSON description into an instrument. It then removes this reply's
         * internal id from the pending list and, once the list is empty, reports every gathered
         * instrument under the external id. A contract whose description is not valid JSON is
         * printed and skipped; the others are still added.
         */
        @Override
        public void onDepth(ContractListResponse responseBeam) {
            ContractInfoResponse[] contracts = responseBeam.getContracts();
            for (ContractInfoResponse contract : contracts) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(contract.getDescription());
                    InstrumentInfo symbol = new InstrumentInfo(jsonObject, true);
                    String instrumentType;
                    // With no type, the text after the last dot of the parent symbol is used, so
                    // parentSymbol ABC.X.12 gives 12.
                    if (symbol.type.length() == 0 && symbol.parentSymbol.lastIndexOf('.') != -1)
                        instrumentType = symbol.parentSymbol.substring(symbol.parentSymbol.lastIndexOf('.') + 1);
                    else {
                        instrumentType = symbol.type;
                    }
                    // Stays 8 when the text is not a number in byte range, such as an empty string
                    // or 300.
                    byte type = 8;
                    try {
                        type = Byte.parseByte(instrumentType);
                    } catch (java.lang.NumberFormatException igonored) { //NOSONAR
                        //leave the default value
                    }
                    NDChartInstrumentType instrumentTypeMapped = InstrumentTypeMapper.toInstrumentType(type);
                    NDChartField defaultMarketDataFieldType = NDChartField.LAST;
                    // Forex instruments default to the bid field; all others use last.
                    if (instrumentTypeMapped == NDChartInstrumentType.FOREX) {
                        defaultMarketDataFieldType = NDChartField.BID;
                    }
                    int decimals = InstrumentTypeMapper.getDecimals(type);
                    // The same decimals value fills both precision arguments.
                    NDChartInstrument instrument = new NDChartInstrument(symbol.name, symbol.parentSymbol, symbol.parentName, instrumentTypeMapped, defaultMarketDataFieldType, decimals, decimals);
                    instruments.add(instrument);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // SparseIntArray.get returns 0 for an unknown id, so an unregistered reply looks up
            // external id 0; with no list there, its instruments are still added but nothing is
            // reported.
            Integer theInstrumentRequestId = internal2externalRequests_.get(responseBeam.getRequestId());
            List<Integer> requests = external2internalRequestsMap_.get(theInstrumentRequestId.intValue()); // NOSONAR
            if (requests != null)
                requests.remove(Integer.valueOf(responseBeam.getRequestId()));

            // Reports once, when this reply removed the last pending id; a null target callback
            // suppresses the report.
            if (callback != null && requests != null && requests.isEmpty()) {
                callback.availableInstrumentsResponse(theInstrumentRequestId, instruments);
            }
        }

        /**
         * A failed part leaves the pending list just as a reply does. If it was the last one, the
         * whole call is reported unavailable under the external id; otherwise the remaining
         * replies can still finish with a normal report.
         */
        @Override
        public void handleFlag(int requestId, byte errorCode) {
            Integer theInstrumentRequestId = internal2externalRequests_.get(requestId);
            List<Integer> requests = external2internalRequestsMap_.get(theInstrumentRequestId.intValue());
            if (requests != null)
                requests.remove(Integer.valueOf(requestId));
            if (callback != null && requests != null && requests.isEmpty()) {
                callback.unavailableSnapshotInstrumentsRequest(theInstrumentRequestId);
            }
        }
    }
}
