/*
 * Wraps one Paho MqttAsyncClient for one URL: it tracks connection state, subscribes topics,
 * parses incoming protobuf payloads and hands them to registered listeners. Many operations, and
 * all client callbacks, are posted to a single-thread executor and run under connectionStateLock,
 * so connect, subscribe, unsubscribe, disconnect and message handling run one at a time in the
 * order they were posted. Topic batches waiting to be subscribed sit in topicQueue; a successful
 * connect takes one batch, and each successful subscribe takes the next. Each incoming message is
 * merged into a per-topic cache, so listeners that join later can get the latest state at once or
 * wait for the first message. Connection loss and connect failures are retried up to three times
 * with a growing pause, and the token is refreshed on authentication errors.
 */
package com.belmenex.dumrul.mqtt;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Messenger;
import com.evrozo.radix.messages.Symbol;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.data.SymbolMessageWrapper;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.listener.MtxSubscriptionListener;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import static com.evrozo.mobile.framework.infrastructure.log.LogType.ERROR;
import static com.evrozo.mobile.framework.infrastructure.log.LogType.INFO;

class Connection {

    private static final String TAG = "Connection";
    /**
     * Twenty seconds in milliseconds. Used as the wait limit for subscribe, unsubscribe and
     * disconnect tokens, and as the timeout of a forced disconnect.
     */
    private static final int READ_TIMEOUT = 1000 * 20;

    /**
     * One worker thread, so posted tasks never overlap. A task that sleeps or waits on a token
     * delays every task queued behind it.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Topic to listeners that asked for cached data before any message had arrived on that topic.
     * handleCachedMessage drains the entry when the first message comes.
     */
    private final Map<String, List<MtxStreamListener>> waitingMap;
    /**
     * Guards cachedData updates together with waitingMap, so a resend request either finds the
     * cached value or is parked before the next message drains the waiting list.
     */
    private final Object waitingMapLock;
    /**
     * Each element is one batch of topics to subscribe. checkQueueAndSubscribe takes one batch at
     * a time.
     */
    private final BlockingDeque<List<String>> topicQueue;
    /**
     * Reused for every connect attempt on this instance. The password field holds the current
     * token and is replaced on re-authentication or resetToken.
     */
    private final MqttConnectOptions options;
    /**
     * Consecutive failed attempts. It is reset to 0 when a connect succeeds, and no retry is made
     * once it reaches 3.
     */
    private int tryCount;
    /**
     * Java monitors are reentrant, so helpers such as isActive and isConnected can be called while
     * this lock is already held.
     */
    private final Object connectionStateLock;
    private ConnectionState connectionState;
    /**
     * Only stored and returned by this class; nothing here acts on it.
     */
    private DisconnectReason disconnectReason;
    /**
     * Attached to the client only in the connect success listener, and removed again on connection
     * loss and on disconnect.
     */
    private final MqttCallbackExtended callback = new MqttCallbackExtended() {
        @Override
        public void connectionLost(Throwable cause) {
            // Paho calls this on its own thread; the work is moved to the executor so it runs in
            // order with subscribe and unsubscribe tasks.
            executorService.execute(() -> {
                synchronized (connectionStateLock) {
                    // Detached first so this client delivers no more messages while the loss is
                    // handled.
                    mqttClient.setCallback(null);
                    // Only a connection that was CONNECTED or CONNECTING is handled; anything else
                    // ends here.
                    if (!isActive())
                        return;

                    // A null cause, or an EOFException as the cause's cause, is treated as a final
                    // close: the client is closed and no retry is made.
                    if (cause == null ||
                            getConnectionState() == ConnectionState.DISCONNECTING ||
                            getConnectionState() == ConnectionState.NOT_CONNECTED ||
                            (cause.getCause() != null && cause.getCause() instanceof EOFException)) {
                        freeResources();
                        return;
                    }
                    // tryCount values 0, 1 and 2 allow a retry, so at most three reconnects follow
                    // one loss before the client is closed.
                    if (tryCount < 3) {
                        // On authentication failures the old token is handed to reAuthenticate,
                        // and the password is replaced only if that reports success; an
                        // IOException is logged and the retry goes ahead with the old token.
                        if (cause instanceof MqttException && (((MqttException) cause).getReasonCode() == MqttException.REASON_CODE_FAILED_AUTHENTICATION
                                || ((MqttException) cause).getReasonCode() == MqttException.REASON_CODE_NOT_AUTHORIZED)) {
                            try {
                                String oldToken = new String(options.getPassword());
                                final boolean success = dumrulManager.reAuthenticate(oldToken);
                                if (success) {
                                    options.setPassword(dumrulManager.getToken().toCharArray());
                                }
                            } catch (IOException e) {
                                logger.log(ERROR, TAG, e.getMessage(), e);
                            }
                        }
                        // Clean sessions are used, so the broker drops subscriptions on reconnect.
                        // Every currently registered topic is queued as one batch to be subscribed
                        // again after the next connect.
                        topicQueue.add(new ArrayList<>(topicListenerMap.keySet()));
                        tryCount++;
                        logger.log(ERROR, TAG, "ANALIST: BAGLANTI HATASI - " + url + " - " + tryCount + ". Deneme - " + cause.getMessage(), cause);
                        try {
                            // Linear pause: 1 s after the first failure, 2 s after the second, 3 s
                            // after the third. It runs on the executor thread while holding the
                            // lock.
                            Thread.sleep(tryCount * 1000);
                        } catch (InterruptedException ignored) {
                        }
                        doConnect();
                    } else {
                        logger.log(ERROR, TAG, "ANALIST: BAGLANTI KURULAMADI - " + url + " " + cause.getMessage(), cause);
                        freeResources();
                    }
                }
            });
        }

        // Left empty because automatic reconnect is off and a successful connect is handled in
        // doConnect's action listener.
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Handled on the executor, so messages are processed one by one in arrival order and
            // never while another posted task runs.
            executorService.execute(() -> {
                synchronized (connectionStateLock) {
                    // Messages that arrive after the state has left CONNECTED or CONNECTING are
                    // dropped.
                    if (!isActive())
                        return;
                    try {
                        // The manager chooses the protobuf parser by topic. Topics without a
                        // parser are logged and dropped, as are payloads that fail to parse.
                        Parser<? extends MessageLite> parser = mtxMqttConnectionManager.findParser(topic);
                        if (parser == null) {
                            logger.log(INFO, TAG, "No Message parser for topic: " + topic);
                            return;
                        }
                        MessageLite parsed;
                        try {
                            parsed = parser.parseFrom(message.getPayload());
                        } catch (InvalidProtocolBufferException e) {
                            logger.log(ERROR, TAG, e.getMessage(), e);
                            return;
                        }
                        // Symbol, derivative and computed-value messages go to the symbol handler
                        // first, and then continue to the listener dispatch below.
                        if (parsed instanceof Symbol.SymbolMessage) {
                            symbolUpdateHandler.updateSymbolMessage(new SymbolMessageWrapper((Symbol.SymbolMessage) parsed));
                        } else if (parsed instanceof Derivative.DerivativeMessage) {
                            symbolUpdateHandler.updateSymbolMessage(new SymbolMessageWrapper((Derivative.DerivativeMessage) parsed));
                        } else if (parsed instanceof ComputedValues.ComputedValuesMessage) {
                            symbolUpdateHandler.updateSymbolMessage(new SymbolMessageWrapper((ComputedValues.ComputedValuesMessage) parsed));
                        }
                        // Topics containing "messenger" carry control messages. They are handled
                        // here and never reach topic listeners or the cache.
                        if (topic.contains("messenger")) {
                            if (!(parsed instanceof Messenger.MessengerMessage))
                                return;
                            Messenger.MessengerMessage messengerMessage = (Messenger.MessengerMessage) parsed;
                            switch (messengerMessage.getCode()) {
                                case "ALERT":
                                    logger.log(INFO, TAG, "ANALIST: MESAJ - " + messengerMessage.getContent());
                                    if (isActive())
                                        mtxMqttConnectionManager.handleNotification(messengerMessage);
                                    break;
                                case "DISCONNECT":
                                    if (isActive())
                                        mtxMqttConnectionManager.handleMultiConnect();
                                    break;
                                case "METAUPDATE": {
                                    // With several connections, only the one the manager picks for
                                    // notifications applies META:SYMBOL updates, so each update is
                                    // handled once.
                                    if (Connection.this.equals(mtxMqttConnectionManager.getConnectionForNotification())) {
                                        if (messengerMessage.getSubject().equals("META:SYMBOL")) {
                                            symbolUpdateHandler.handleSymbolUpdateMessage(messengerMessage);
                                        }
                                    }
                                    break;
                                }
                            }
                            return;
                        }
                        // Listeners are keyed by the part of the topic from the last "mx/" onward,
                        // e.g. "a/b/mx/q/1" gives "mx/q/1". A topic without "mx/" makes substring
                        // throw, and the outer catch logs it.
                        final String cachedTopic = topic.substring(topic.lastIndexOf("mx/"));
                        final List<MtxStreamListener> listeners = topicListenerMap.get(cachedTopic);
                        // A topic with no listener list is neither cached nor dispatched.
                        if (listeners == null) {
                            return;
                        }
                        // The cache is updated and any waiting listeners are notified before the
                        // registered listeners get the message.
                        handleCachedMessage(cachedTopic, parsed);
                        for (final MtxStreamListener listener : listeners) {
                            try {
                                // Listeners receive the message as parsed, not the merged cached
                                // value. The flag is true when the full topic starts with
                                // "mx/user".
                                listener.onMessageArrived(topic, topic.startsWith("mx/user"), parsed);
                            } catch (Exception e) {
                                logger.log(ERROR, TAG, "messageArrived metodunda hata olustu. LISTENER: " + listener, e);
                            }
                        }
                    } catch (Exception e) {
                        logger.log(ERROR, TAG, "messageArrived metodunda hata olustu", e);
                    }
                }
            });
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };
    /**
     * Replaced by a new client on every connect(); freeResources closes it but leaves the field
     * set.
     */
    private MqttAsyncClient mqttClient;
    /**
     * The map is concurrent, but the listener lists are plain ArrayLists; the methods that change
     * them hold connectionStateLock.
     */
    private final Map<String, List<MtxStreamListener>> topicListenerMap;
    /**
     * Latest state per topic key, built by merging each new message into the previous one. It is
     * cleared on every disconnect.
     */
    private final Map<String, MessageLite> cachedData;
    private final MtxMqttConnectionManager mtxMqttConnectionManager;
    private final DumrulManager dumrulManager;
    private final SymbolUpdateHandler symbolUpdateHandler;
    private final Logger logger;
    /**
     * Read when the next client is created in connect(), so a changed URL takes effect only on the
     * next connect.
     */
    private String url;


    /**
     * Starts NOT_CONNECTED with empty maps and queue. configureConnectOptions reads the token at
     * once, so dumrulManager.getToken() must not return null here.
     */
    Connection(String url,
               MtxMqttConnectionManager mtxMqttConnectionManager,
               DumrulManager dumrulManager,
               SymbolUpdateHandler symbolUpdateHandler,
               Logger logger) {
        this.waitingMapLock = new Object();
        this.waitingMap = new ConcurrentHashMap<>();
        this.connectionStateLock = new Object();
        this.tryCount = 0;
        this.url = url;
        this.mtxMqttConnectionManager = mtxMqttConnectionManager;
        this.dumrulManager = dumrulManager;
        this.symbolUpdateHandler = symbolUpdateHandler;
        this.connectionState = ConnectionState.NOT_CONNECTED;
        this.disconnectReason = DisconnectReason.NA;
        this.topicListenerMap = new ConcurrentHashMap<>();
        this.cachedData = new ConcurrentHashMap<>();
        this.topicQueue = new LinkedBlockingDeque<>();
        this.options = new MqttConnectOptions();
        this.logger = logger;
        configureConnectOptions();
    }

    /**
     * Only one batch is taken. A successful subscribe calls this again, so queued batches are
     * subscribed one after another, each as its own executor task.
     */
    private void checkQueueAndSubscribe() {
        if (topicQueue.size() > 0) {
            subscribe(topicQueue.remove());
        }
    }

    /**
     * Returns a new list without null or empty topics; the input list is left as it is.
     */
    private List<String> clearEmptyTopics(List<String> topicList) {
        final List<String> cleared = new ArrayList<>();
        for (final String topic : topicList) {
            if (topic != null && !topic.isEmpty()) {
                cleared.add(topic);
            }
        }
        return cleared;
    }

    /**
     * Username "JWT" with the token as password. Automatic reconnect is off because this class
     * retries on its own. A keep-alive of 0 turns off keep-alive pings. Clean sessions mean
     * subscriptions must be redone after every connect.
     */
    private void configureConnectOptions() {
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setUserName("JWT");
        options.setPassword(dumrulManager.getToken().toCharArray());
        options.setAutomaticReconnect(false);
        options.setKeepAliveInterval(0);
        options.setMaxInflight(50);
        options.setCleanSession(true);
    }

    /**
     * Needs mqttClient set by connect(). If the client is already connected, no new connect
     * is made and the state becomes CONNECTED directly.
     */
    private void doConnect() {
        // The action listener methods run later on a Paho thread, outside this synchronized block.
        synchronized (connectionStateLock) {
            try {
                if (!mqttClient.isConnected()) {
                    logger.log(INFO, TAG, "ANALIST: BAGLANTI KURULUYOR - " + url);
                    mqttClient.connect(options, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            // The callback is attached only here, so no messages are processed
                            // until a connect has succeeded.
                            mqttClient.setCallback(callback);
                            connectionState = ConnectionState.CONNECTED;
                            // A success restores the full retry budget for later failures.
                            tryCount = 0;
                            logger.log(INFO, TAG, "ANALIST: BAGLANTI KURULDU - " + url);
                            checkQueueAndSubscribe();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            // Only MqttException failures go through the retry policy; other
                            // failures are just logged and the state stays CONNECTING.
                            if (exception instanceof MqttException) {
                                reconnectIfNeeded((MqttException) exception);
                            } else {
                                logger.log(ERROR, TAG, "ANALIST: BAGLANTI KURULAMADI - doConnect-onFailure" + url, exception);
                            }
                        }
                    });
                } else {
                    logger.log(INFO, TAG, "ANALIST: BAGLANTI DAHA ÖNCEDEN KURULMUŞ - " + url);
                    connectionState = ConnectionState.CONNECTED;
                    checkQueueAndSubscribe();
                }
            } catch (MqttException ex) {
                // A connect call that throws at once goes through the same retry policy as an
                // asynchronous failure.
                reconnectIfNeeded(ex);
            }
        }
    }

    /**
     * Errors from close are ignored, and the state ends as NOT_CONNECTED in every case.
     */
    private void freeResources() {
        synchronized (connectionStateLock) {
            try {
                mqttClient.close();
            } catch (MqttException e) {
            }
            connectionState = ConnectionState.NOT_CONNECTED;
        }
    }

    /**
     * Merges the new message into the cached one with protobuf merge rules: fields set in the new
     * message overwrite old values, and repeated fields are appended. E.g. cached {price=10,
     * volume=5} plus new {price=11} gives {price=11, volume=5}.
     */
    private void handleCachedMessage(String topic, MessageLite message) {
        synchronized (waitingMapLock) {
            final MessageLite oldVal = cachedData.get(topic);
            if (oldVal != null) {
                message = oldVal.newBuilderForType().mergeFrom(oldVal).mergeFrom(message).build();
            }
            cachedData.put(topic, message);
            // Waiting listeners are removed, so each is served once, and they get the merged value
            // with the user flag false.
            final List<MtxStreamListener> listeners = waitingMap.remove(topic);
            if (listeners != null) {
                for (final MtxStreamListener listener : listeners) {
                    logger.log(INFO, TAG, "ANALIST: Bekleyen listenera data geldi: " + listener);
                    listener.onMessageArrived(topic, false, message);
                }
            }
        }
    }

    /**
     * Runs on the caller's thread and subscribes nothing. It returns the topics that already had a
     * listener list, so the caller can resend cached data for them, e.g. [A, B] with A registered
     * returns [A]. A listener is not added twice to the same topic.
     */
    List<String> addListener(final MtxStreamListener listener, final List<String> topicList) {
        synchronized (connectionStateLock) {
            final List<String> old = new ArrayList<>();
            for (final String topic : topicList) {
                List<MtxStreamListener> listeners = topicListenerMap.get(topic);
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    topicListenerMap.put(topic, listeners);
                } else {
                    old.add(topic);
                }
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
            return old;
        }
    }

    /**
     * Only enqueues the batch; it is subscribed when checkQueueAndSubscribe next runs, after a
     * connect or after a successful subscribe.
     */
    void addQueue(List<String> topicList) {
        topicQueue.add(topicList);
    }


    /**
     * Does nothing if the state is CONNECTED or CONNECTING. Otherwise a fresh client with a
     * generated id and in-memory persistence is created. If creating it throws, the error is
     * logged and the state stays CONNECTING.
     */
    void connect() {
        executorService.execute(() -> {
            synchronized (connectionStateLock) {
                if (isActive()) {
                    logger.log(INFO, TAG, "Client has already connected to url : " + url);
                    return;
                }
                connectionState = ConnectionState.CONNECTING;
                String clientId = MqttClient.generateClientId();
                MqttClientPersistence persistence = new MemoryPersistence();
                try {
                    mqttClient = new MqttAsyncClient(url, clientId, persistence);
                    doConnect();
                } catch (MqttException ex) {
                    logger.log(ERROR, TAG, ex.getMessage(), ex);
                }
            }
        });
    }


    /**
     * With isLogOut true, listener registrations are kept and all their topics are queued as one
     * batch for the next connect; with false, listeners and queued batches are dropped. The cache
     * is cleared in both cases.
     */
    void disconnectClient(boolean isLogOut) {
        executorService.execute(() -> {
            synchronized (connectionStateLock) {
                if (!isActive())
                    return;
                if (!isLogOut) {
                    topicQueue.clear();
                    topicListenerMap.clear();
                } else {
                    final String[] topicList = topicListenerMap.keySet().toArray(new String[]{});
                    topicQueue.add(new ArrayList<>(Arrays.asList(topicList)));
                }
                cachedData.clear();
                // Set before disconnecting, so isActive turns false and any messages or loss
                // callbacks still queued are ignored.
                connectionState = ConnectionState.DISCONNECTING;
                if (mqttClient != null && mqttClient.isConnected()) {
                    mqttClient.setCallback(null);
                    logger.log(INFO, TAG, "ANALIST: BAGLANTI KAPATILIYOR - " + url);
                    try {
                        // A graceful disconnect is waited for up to READ_TIMEOUT. If it fails, a
                        // forced disconnect with no quiesce time follows, and the finally block
                        // closes the client.
                        mqttClient.disconnect().waitForCompletion(READ_TIMEOUT);
                        logger.log(INFO, TAG, "ANALIST: BAGLANTI KAPATILDI - " + url);
                    } catch (Exception ex) {
                        logger.log(ERROR, TAG, "ANALIST: BAGLANTI KAPATILAMADI - " + url + " - " + ex.getMessage(), ex);
                        try {
                            mqttClient.disconnectForcibly(0L, READ_TIMEOUT);
                        } catch (MqttException e) {
                        }
                    } finally {
                        freeResources();
                    }
                } else if (mqttClient != null) {
                    // No live connection, so any connect in flight is stopped and the client is
                    // closed.
                    try {
                        mqttClient.disconnectForcibly(0L, READ_TIMEOUT);
                    } catch (MqttException e) {
                    }
                    freeResources();
                } else {
                    // No client, so the state is set directly without calling freeResources.
                    connectionState = ConnectionState.NOT_CONNECTED;
                }
            }
        });
    }

    /**
     * Reads the state under the lock, so a caller never sees it in the middle of a change made by
     * a task holding the lock.
     */
    ConnectionState getConnectionState() {
        synchronized (connectionStateLock) {
            return connectionState;
        }
    }
    
    /**
     * Read and written without any lock.
     */
    public DisconnectReason getDisconnectReason() {
        return disconnectReason;
    }

    /**
     * Returns every topic whose listener list holds this listener, in map iteration order; empty
     * lists that are still in the map simply don't match.
     */
    public List<String> getTopicsForListener(final MtxStreamListener listener) {
        synchronized (connectionStateLock) {
            final List<String> topicList = new ArrayList<>();
            for (final String topic : topicListenerMap.keySet()) {
                if (topicListenerMap.get(topic).contains(listener)) {
                    topicList.add(topic);
                }
            }
            return topicList;
        }
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * CONNECTING counts as active, so connect, disconnect and message handling treat a connect in
     * progress like a live connection.
     */
    boolean isActive() {
        synchronized (connectionStateLock) {
            return connectionState == ConnectionState.CONNECTED ||
                    connectionState == ConnectionState.CONNECTING;
        }
    }

    boolean isConnected() {
        synchronized (connectionStateLock) {
            return connectionState == ConnectionState.CONNECTED;
        }
    }

    boolean isDisconnecting() {
        synchronized (connectionStateLock) {
            return connectionState == ConnectionState.DISCONNECTING;
        }
    }

    /**
     * Runs on the executor. The listener is removed from every topic, and only topics whose list
     * became empty by this removal are unsubscribed. The unsubscribe is a separate task that runs
     * after this one.
     */
    void removeListener(final MtxStreamListener listener) {
        executorService.execute(() -> {
            synchronized (connectionStateLock) {
                List<String> emptyKeys = new ArrayList<>();
                for (Map.Entry<String, List<MtxStreamListener>> stringListEntry : topicListenerMap.entrySet()) {
                    if (stringListEntry.getValue().remove(listener) && stringListEntry.getValue().isEmpty()) {
                        emptyKeys.add(stringListEntry.getKey());
                    }
                }
                if (!emptyKeys.isEmpty()) {
                    unsubscribe(emptyKeys);
                }
            }
        });
    }


    /**
     * Same as removeListener, but only for the given topics and on the caller's thread.
     */
    void removeListenerForTopics(final MtxStreamListener listener, final List<String> topicList) {
        synchronized (connectionStateLock) {
            final List<String> emptyTopics = new ArrayList<>();
            for (final String topic : topicList) {
                List<MtxStreamListener> listeners = topicListenerMap.get(topic);
                if (listeners != null && listeners.remove(listener)) {
                    if (listeners.isEmpty()) {
                        emptyTopics.add(topic);
                    }
                }
            }
            if (!emptyTopics.isEmpty()) {
                unsubscribe(emptyTopics);
            }
        }
    }

    /**
     * For each topic, the cached merged value is delivered at once if there is one. Otherwise the
     * listener is parked in waitingMap and is called by handleCachedMessage when the first message
     * on that topic arrives.
     */
    public void resendDataForOldTopics(final MtxStreamListener listener, final List<String> oldTopicList) {
        synchronized (waitingMapLock) {
            for (final String oldTopic : oldTopicList) {
                final MessageLite cachedValue = cachedData.get(oldTopic);
                if (cachedValue != null) {
                    listener.onMessageArrived(oldTopic, false, cachedValue);
                } else {
                    logger.log(ERROR, TAG, "ANALIST: " + oldTopic + " için cachedData bulunamadı. Bekleyen listesine alınıyor");
                    List<MtxStreamListener> waitingListeners = waitingMap.get(oldTopic);
                    if (waitingListeners == null) {
                        waitingListeners = new ArrayList<>();
                    }
                    waitingListeners.add(listener);
                    waitingMap.put(oldTopic, waitingListeners);
                }
            }
        }
    }

    /**
     * Affects only the next connect attempt; a live session keeps the token it connected with.
     */
    public void resetToken() {
        synchronized (connectionStateLock) {
            options.setPassword(dumrulManager.getToken().toCharArray());
        }
    }

    public void setDisconnectReason(DisconnectReason reason) {
        this.disconnectReason = reason;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The connection is taken off the manager's disconnection queue first, even if the subscribe
     * is then skipped. A batch given while not connected, or with no usable topic, is dropped, not
     * queued again.
     */
    void subscribe(final List<String> topicList) {
        executorService.execute(() -> {
            synchronized (connectionStateLock) {
                mtxMqttConnectionManager.removeFromDisconnectionQueue(this);
                List<String> clearedTopicList = clearEmptyTopics(topicList);
                if (!isConnected()) {
                    logger.log(ERROR, TAG, "ANALIST: SUBSCRIBE TOPIC HATA - " + clearedTopicList.toString() + " - CLIENT BAĞLI DEĞİL!");
                    return;
                }
                if (clearedTopicList.isEmpty()) {
                    logger.log(INFO, TAG, "ANALIST: SUBSCRIBE TOPIC HATA - TOPIC LISTESI BOŞ");
                    return;
                }

                String[] topicArray = clearedTopicList.toArray(new String[]{});
                int[] qosArray = new int[topicArray.length];
                // Every topic is subscribed with QoS 0.
                Arrays.fill(qosArray, 0);
                try {
                    mqttClient.subscribe(topicArray, qosArray).waitForCompletion(READ_TIMEOUT);
                    // Walks the original list, so a null topic makes get throw a
                    // NullPointerException here; a topic with no listener list is skipped.
                    for (String topic : topicList) {
                        List<MtxStreamListener> listeners = topicListenerMap.get(topic);
                        if (listeners == null) {
                            continue;
                        }
                        for (final MtxStreamListener listener : listeners) {
                            if (listener instanceof MtxSubscriptionListener) {
                                ((MtxSubscriptionListener) listener).onSubscriptionSuccess(topic);
                            }
                        }
                    }
                    logger.log(INFO, TAG, "ANALIST: SUBSCRIBE TOPIC - " + clearedTopicList.toString());
                    // Continues with the next queued batch, if any.
                    checkQueueAndSubscribe();
                } catch (MqttException e) {
                    logger.log(ERROR, TAG, "ANALIST: SUBSCRIBE TOPIC HATA - " + clearedTopicList.toString() + " - " + e.getMessage(), e);
                    // The uncleaned batch is queued again and is retried the next time a connect
                    // succeeds or another subscribe completes.
                    addQueue(topicList);
                }
            }
        });
    }

    /**
     * Runs on the executor. Only topics whose listener list is missing or empty at that moment are
     * removed and unsubscribed, e.g. [A, B] where B has a listener again unsubscribes just A.
     */
    void unsubscribe(final List<String> topicList) {
        executorService.execute(() -> {
            synchronized (connectionStateLock) {
                if (!isConnected()) {
                    logger.log(ERROR, TAG, "ANALIST: UNSUBSCRIBE TOPIC HATA - " + topicList.toString() + " - CLIENT BAĞLI DEĞİL");
                    return;
                }
                final List<String> emptyTopics = new ArrayList<>();
                for (String topic : topicList) {
                    List<MtxStreamListener> listeners = topicListenerMap.get(topic);
                    if (listeners == null || listeners.isEmpty()) {
                        // The map entry is removed before the broker call, so it stays removed
                        // even when the unsubscribe fails.
                        topicListenerMap.remove(topic);
                        emptyTopics.add(topic);
                    }
                }
                if (emptyTopics.isEmpty()) {
                    return;
                }
                if (mqttClient == null) {
                    return;
                }
                String[] topicArray = emptyTopics.toArray(new String[]{});
                try {
                    mqttClient.unsubscribe(topicArray).waitForCompletion(READ_TIMEOUT);
                    logger.log(INFO, TAG, "ANALIST: UNSUBSCRIBE TOPIC - " + topicList.toString());
                    // Once no topic has listeners left, the manager is handed this connection
                    // through addToDisconnectionQueue.
                    if (topicListenerMap.isEmpty()) {
                        mtxMqttConnectionManager.addToDisconnectionQueue(this);
                    }
                } catch (MqttException e) {
                    logger.log(ERROR, TAG, "ANALIST: UNSUBSCRIBE TOPIC HATA - " + topicList.toString() + " - " + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Same retry policy as connectionLost, but topics are not queued again. It runs on a Paho
     * thread when called from onFailure, and inside doConnect's lock when called from its catch.
     */
    private void reconnectIfNeeded(MqttException exception) {
        if (tryCount < 3) {
            if (exception.getReasonCode() == MqttException.REASON_CODE_FAILED_AUTHENTICATION
                    || exception.getReasonCode() == MqttException.REASON_CODE_NOT_AUTHORIZED) {
                logger.log(ERROR, TAG, "Token expired!!!");
                try {
                    String oldToken = new String(options.getPassword());
                    final boolean success = dumrulManager.reAuthenticate(oldToken);
                    if (success) {
                        options.setPassword(dumrulManager.getToken().toCharArray());
                    }
                } catch (IOException e) {
                    logger.log(ERROR, TAG, e.getMessage(), e);
                }
            }
            tryCount++;
            logger.log(ERROR, TAG, "ANALIST: BAGLANTI KURULAMADI - " + url + " - " + tryCount + ". Deneme - " + exception.getMessage(), exception);
            try {
                Thread.sleep(tryCount * 1000);
            } catch (InterruptedException ignored) {
            }
            doConnect();
        } else {
            logger.log(ERROR, TAG, "ANALIST: BAGLANTI KURULAMADI - " + url + " " + exception.getMessage(), exception);
            freeResources();
        }
    }

    /**
     * CONNECTING covers the time from connect() until the success listener runs; DISCONNECTING
     * covers the time from disconnectClient until freeResources.
     */
    enum ConnectionState {
        CONNECTED, NOT_CONNECTED, CONNECTING, DISCONNECTING
    }

    enum DisconnectReason {
        MULTI_CONNECT, NA
    }


}
