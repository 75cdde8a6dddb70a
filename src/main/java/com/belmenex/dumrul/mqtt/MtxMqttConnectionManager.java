/*
 * Turns subscription requests into MQTT subscriptions. It reads qos, prefix and topic for each
 * request from the topach JSON, looks up a broker URL for each qos/prefix pair in the discovery
 * JSON, groups the topics by URL and attaches the request's listener to one Connection per URL.
 * Work that changes connections is queued on one single-thread executor, and most of it also runs
 * under connectionMapLock, so queued calls take effect in the order they were made. Two dedicated
 * connections carry notifications and server timestamps, and sendRequest opens both first.
 * Incoming topics are matched to protobuf parsers by their "mx/<name>" segment.
 */
package com.belmenex.dumrul.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.evrozo.radix.messages.ComputedValues;
import com.evrozo.radix.messages.DepthStats;
import com.evrozo.radix.messages.DepthTable;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Event;
import com.evrozo.radix.messages.Messenger;
import com.evrozo.radix.messages.News;
import com.evrozo.radix.messages.Ranker;
import com.evrozo.radix.messages.Symbol;
import com.evrozo.radix.messages.Timestamp;
import com.evrozo.radix.messages.TopOfTheBook;
import com.evrozo.radix.messages.Trade;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.eventbus.MessengerDisconnectEvent;
import com.belmenex.dumrul.eventbus.MessengerNotificationEvent;
import com.belmenex.dumrul.helpers.JsonUtil;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler;
import com.belmenex.dumrul.mqtt.di.MqttProtocol;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Singleton
public class MtxMqttConnectionManager {

  private static final String TAG = "MqttManager";

  private final MqttConnectionProtocol protocol;

  /**
   * Live connections keyed by broker URL. reConnectAll iterates this map without taking
   * connectionMapLock, so it relies on the concurrent map's iteration.
   */
  private final Map<String, Connection> connectionMap;
  /**
   * Parsers keyed by a topic segment such as "mx/trade", the same form findParser extracts from an
   * incoming topic.
   */
  private final Map<String, Parser<? extends MessageLite>> parserMap;
  private final UnusedConnectionCache unusedConnectionCache;
  private DumrulManager dumrulManager;
  private final SymbolUpdateHandler symbolUpdateHandler;
  private final SymbolCacheManager symbolCacheManager;
  private final Logger logger;
  private Connection connectionForNotification;
  private Connection connectionForTimestamp;
  /**
   * One worker thread, so each task queued by the public methods runs alone and in queue order.
   * For example, the open tasks queued by sendRequest finish before its own subscription task
   * starts.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final Object connectionMapLock = new Object();
  /**
   * Reacts only to TimeMessage values whose source is "MX". The timestamp is divided by 1000
   * before being stored as milliseconds, so 5_000_000 becomes 5_000 ms.
   */
  private final MtxStreamListener mtxServerTimeListener = (topic, realTime, mqttMessage) -> {
    if (mqttMessage instanceof Timestamp.TimeMessage) {
      Timestamp.TimeMessage timeMessage = (Timestamp.TimeMessage) mqttMessage;
      if (timeMessage.getSource().equals("MX")) {
        dumrulManager.getServerTime().setTimeInMillis(timeMessage.getTimestamp() / 1000L);
      }
    }
  };
  /**
   * True means the timestamp subscription still has to be sent. It starts true and is set again by
   * closeAllConnections and closeConnectionForTimestamp; openConnectionForTimestamp sends the
   * request only while it is true and clears it first, so repeated opens send it once.
   */
  private boolean timeStampUnsubscribed;
  /**
   * A single request object is reused for every timestamp subscription, so unsubscribe works on
   * the URLs it collected earlier.
   */
  private final SubscriptionRequest timeStampRequest =
      new SubscriptionRequest(RequestType.TIMESTAMP, mtxServerTimeListener);

  @Inject public MtxMqttConnectionManager(DumrulManager dumrulManager,
      SymbolUpdateHandler symbolUpdateHandler, SymbolCacheManager symbolCacheManager, Logger logger,
      @MqttProtocol MqttConnectionProtocol protocol, UnusedConnectionCache unusedConnectionCache) {
    this.dumrulManager = dumrulManager;
    this.symbolUpdateHandler = symbolUpdateHandler;
    this.symbolCacheManager = symbolCacheManager;
    this.logger = logger;
    this.protocol = protocol;
    this.unusedConnectionCache = unusedConnectionCache;
    this.connectionMap = new ConcurrentHashMap<>();
    this.parserMap = new HashMap<>();
    this.timeStampUnsubscribed = true;
    putDefaultParsers();
  }

  /**
   * Appends a triple to the three parallel lists only when qos, prefix and topic are all present,
   * and returns whether it did. The topic is a format pattern: "mx/symbol/%s" with symbol "XYZ"
   * gives "mx/symbol/XYZ".
   */
  private boolean checkDefaultParams(SubscriptionRequest request,
      List<String> qosList, List<String> prefixList, List<String> topicList, String symbolName,
      JsonObject jsonObject) {
    boolean result = false;
    String qos = JsonUtil.getValueAsString(jsonObject, "qos");
    String prefix = JsonUtil.getValueAsString(jsonObject, "prefix");
    String topic = JsonUtil.getValueAsString(jsonObject, "topic");
    if (qos != null && prefix != null && topic != null) {
      qosList.add(qos);
      prefixList.add(prefix);
      topicList.add(String.format(topic, symbolName));
      if (request.getRequestType() == RequestType.MXSYMBOLUPDATE) {
        // a qos of "rt" marks the symbol as real-time
        symbolCacheManager.getSymbol(symbolName)
            .setRealTime("rt".equals(qos));
      }
      result = true;
    }
    return result;
  }

  /**
   * Each exception entry names a symbol property in "code". A getter name is built from it
   * ("market" becomes "getMarket") and called by reflection on the cached symbol. If the result's
   * string form equals any primitive in the entry's "value" array, the entry's triple is appended.
   * A reflection failure is logged and skips only that entry. Several matches can append several
   * triples, and the method returns true if at least one was added.
   */
  private boolean checkException(JsonArray exceptions, String symbolName,
      List<String> qosList, List<String> prefixList, List<String> topicList) {
    boolean result = false;
    MAKSymbol symbol = symbolCacheManager.getSymbol(symbolName);

    for (JsonElement exception : exceptions) {
      JsonObject ex = exception.getAsJsonObject();
      String code = JsonUtil.getValueAsString(ex, "code");

      // getter of the symbol property named by the exception code
      String getter = "get"
          + code.substring(0, 1).toUpperCase(Locale.ENGLISH)
          + code.substring(1);

      try {
        Method method = symbol.getClass().getMethod(getter);
        method.setAccessible(true);
        Object objCode = method.invoke(symbol);
        JsonArray values = JsonUtil.getValueAsJsonArray(ex, "value");
        if (objCode != null && values != null) {
          for (JsonElement value : values) {
            if (value.isJsonPrimitive()
                && String.valueOf(objCode).equals(value.getAsString())) {
              String qos = JsonUtil.getValueAsString(ex, "qos");
              String prefix = JsonUtil.getValueAsString(ex, "prefix");
              String topic = JsonUtil.getValueAsString(ex, "topic");
              if (qos != null && prefix != null && topic != null) {
                qosList.add(qos);
                prefixList.add(prefix);
                String virtualQuotationTopic = String.format(topic, symbolName);
                topicList.add(virtualQuotationTopic);
                // A topic ending in "vq" leaves the real-time flag alone, so only a non-vq match
                // sets it.
                if (!virtualQuotationTopic.endsWith("vq")) {
                  symbol.setRealTime("rt".equals(qos));
                }
                result = true;
              }
            }
          }
        }
      } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
        logger.log(LogType.ERROR, TAG, e.getMessage(), e);
      }
    }
    return result;
  }

  /**
   * Looks up mqtt.VQ.<vqCode> in topach, where vqCode is the request's sub-key, and appends that
   * triple when all three fields are present. Nothing is returned, so a missing VQ entry is
   * silently skipped.
   */
  private void checkVQStatus(String symbolName, String vqCode, List<String> qosList,
      List<String> prefixList,
      List<String> topicList) {
    JsonElement vq = JsonUtil.getValue(dumrulManager.getTopach(), "mqtt", "VQ");
    JsonObject vqJson = JsonUtil.getValueAsJsonObject(vq == null ? null : vq.getAsJsonObject(), vqCode);
    if (vqJson != null) {
      String qos = JsonUtil.getValueAsString(vqJson, "qos");
      String prefix = JsonUtil.getValueAsString(vqJson, "prefix");
      String topic = JsonUtil.getValueAsString(vqJson, "topic");
      if (qos != null && prefix != null && topic != null) {
        qosList.add(qos);
        prefixList.add(prefix);
        topicList.add(String.format(topic, symbolName));
      }
    }
  }

  /**
   * The main key comes from the request type's category. The sub-key array lines up index for
   * index with request.getParams(), so sendRequest can pair params[j] with subKey[j]. A null entry
   * skips that parameter, and a null array means a single triple taken from the main object.
   */
  private MqttParam findMqttParam(SubscriptionRequest request) {

    String mqttMainKey = request.getRequestType().getCategory();
    String[] mqttSubKey = null;

    switch (request.getRequestType()) {

      case SHARE:
      case WARRANT:
        // For these types the sub-key is the first parameter itself, not derived from a cached
        // symbol.
        mqttSubKey = new String[] { request.getParams()[0] };
        break;
      case PRIME_EVENTS:
        // With no parameters, three default sub-keys are used, and the params are replaced by
        // three nulls so the indexes still line up. Each of those topics is then formatted with a
        // null symbol name.
        if (request.getParams().length == 0 || request.getParams()[0] == null) {
          mqttSubKey = new String[] { "symbol", "derivative", "index" };    // put the defaults
          request.setParams(new String[3]);
        } else {
          // Each parameter is classified: VIOP symbols become "derivative", BIST indices "index",
          // and any other known symbol "symbol". Unknown symbols get null and are skipped.
          mqttSubKey = new String[request.getParams().length];
          for (int i = 0; i < request.getParams().length; i++) {
            MAKSymbol symbol = symbolCacheManager.getSymbol(request.getParams()[i]);
            if (symbol == null) {
              mqttSubKey[i] = null;
            } else if (symbol.isViop()) {
              mqttSubKey[i] = "derivative";
            } else if (symbol.isBistIndex()) {
              mqttSubKey[i] = "index";
            } else {
              mqttSubKey[i] = "symbol";
            }
          }
        }
        break;
      case BOOKLET:
      case MXTRADE:
      case MXTRADEX:
      case MXDEPTH:
      case GRAPH:
      case MXSYMBOLUPDATE:
      case DEPTHSTATS:
        // The sub-key is the symbol's own type code, so the config must have an object per type
        // code.
        mqttSubKey = new String[request.getParams().length];
        for (int i = 0; i < request.getParams().length; i++) {
          MAKSymbol symbol = symbolCacheManager.getSymbol(request.getParams()[i]);
          if (symbol != null) {
            mqttSubKey[i] = symbol.getSymbolType();
          } else {
            mqttSubKey[i] = null;
          }
        }
        break;
      case COMPUTEDVALUES:
        // Only type "V" (mapped to "warrant") and type "O" (mapped to "option") are accepted. Any
        // other type or unknown symbol throws. Inside sendRequest's task that ends the task before
        // any topic or connection is touched.
        mqttSubKey = new String[request.getParams().length];
        for (int i = 0; i < request.getParams().length; i++) {
          MAKSymbol symbol = symbolCacheManager.getSymbol(request.getParams()[i]);
          if (symbol != null && (symbol.getSymbolType().equals("V") || symbol.getSymbolType().equals("O"))) {
            mqttSubKey[i] = symbol.getSymbolType().equals("V") ? "warrant" : "option";
          } else {
            throw new IllegalArgumentException("Sadece Opsiyon ve Varant sembolleri icin bu topic'e subscribe olunabilir.");
          }
        }
        break;
      // Other request types keep a null sub-key array.
      default:
        break;
    }

    return new MqttParam(mqttMainKey, mqttSubKey);
  }

  /**
   * "mx/trade" and "mx/tradeex" share the trade parser. Messenger topics use the fixed key
   * "messenger".
   */
  private void putDefaultParsers() {
    putMessageParser("mx/symbol", Symbol.SymbolMessage.parser());
    putMessageParser("mx/news", News.NewsMessage.parser());
    putMessageParser("mx/derivative", Derivative.DerivativeMessage.parser());
    putMessageParser("mx/trade", Trade.TradeMessage.parser());
    putMessageParser("mx/tradeex", Trade.TradeMessage.parser());
    putMessageParser("mx/depth", DepthTable.DepthTableMessage.parser());
    putMessageParser("mx/stats", Ranker.RankMessage.parser());
    putMessageParser("mx/analytics", ComputedValues.ComputedValuesMessage.parser());
    putMessageParser("mx/booklet", TopOfTheBook.TopOfTheBookMessage.parser());
    putMessageParser("mx/depthstats", DepthStats.DepthStatsMessage.parser());
    putMessageParser("mx/timestamp", Timestamp.TimeMessage.parser());
    putMessageParser("mx/event", Event.EventMessage.parser());
    putMessageParser("messenger", Messenger.MessengerMessage.parser());
  }

  /**
   * Parks the connection in the unused cache under its URL. sendRequest checks this cache before
   * the live map when it picks a connection for a URL.
   */
  public void addToDisconnectionQueue(Connection connection) {
    unusedConnectionCache.add(connection.getUrl(), connection);
  }

  /**
   * Queued, not immediate. Only active connections are disconnected, and all of them stay in
   * connectionMap. The MULTI_CONNECT reason is what reConnectAll later looks for. The unused cache
   * is emptied only on an ordinary close, and the timestamp flag is reset so the next open
   * subscribes again.
   */
  public void closeAllConnections(boolean isBecauseOfMultiConnect) {
    Runnable runnable = () -> {
      synchronized (connectionMapLock) {
        for (Connection connection : connectionMap.values()) {
          if (connection.isActive()) {
            connection.setDisconnectReason(isBecauseOfMultiConnect ?
                Connection.DisconnectReason.MULTI_CONNECT :
                Connection.DisconnectReason.NA);
            connection.disconnectClient(isBecauseOfMultiConnect);
          }
        }
        if (!isBecauseOfMultiConnect) {
          unusedConnectionCache.emptyCache();
        }
        timeStampUnsubscribed = true;
      }
    };
    executor.execute(runnable);
  }

  /**
   * Runs on the caller's thread without the lock and does not disconnect anything itself; it only
   * hands the connection to the unused cache.
   */
  public void closeConnectionForNotification() {
    if (connectionForNotification != null && connectionForNotification.isActive()) {
      addToDisconnectionQueue(connectionForNotification);
    }
  }

  /**
   * Unsubscribes only the timestamp listener; the connection itself stays in connectionMap.
   */
  public void closeConnectionForTimestamp() {
    if (connectionForTimestamp != null && connectionForTimestamp.isActive()) {
      this.timeStampUnsubscribed = true;
      unsubscribe(timeStampRequest);
    }
  }

  /**
   * Messenger topics map straight to "messenger". Otherwise the key runs from the last "mx/" up to
   * the next slash: "a/mx/trade/XYZ" gives "mx/trade", and "mx/timestamp" keeps the whole tail. An
   * unknown key returns null.
   */
  public Parser<? extends MessageLite> findParser(String mqttTopic) {
    String parserStr = "messenger";
    if (!mqttTopic.contains("messenger")) {
      int parserIdx = mqttTopic.lastIndexOf("mx/");
      int slashOffset = mqttTopic.indexOf('/', parserIdx + 3);
      parserStr = (slashOffset == -1) ? mqttTopic.substring(parserIdx)
          : mqttTopic.substring(parserIdx, slashOffset);
    }

    return parserMap.get(parserStr);
  }

  public Connection getConnectionForNotification() {
    return connectionForNotification;
  }

  public Connection getConnectionForTimestamp() {
    return connectionForTimestamp;
  }

  /**
   * This task queues closeAllConnections on the same single thread, so the close runs only after
   * this task ends, which is after the MessengerDisconnectEvent has been posted.
   */
  public void handleMultiConnect() {
    Runnable runnable = () -> {
      closeAllConnections(true);
      logger.log(LogType.INFO, TAG, "ANALIST: MULTICONNECT");
      EventBus.getDefault().post(new MessengerDisconnectEvent());
    };
    executor.execute(runnable);
  }

  /**
   * Delivered to objects registered through startListeningMessenger.
   */
  public void handleNotification(Messenger.MessengerMessage message) {
    EventBus.getDefault().post(
        new MessengerNotificationEvent(message.getCode(), message.getSubject(),
            message.getContent()));
  }

  /**
   * The qos comes from mqtt.arf_v2 in topach and selects the URL under mqtt."mx/arf" in discovery
   * for the current protocol. On the first call a missing URL is logged and nothing is created, so
   * a later call has to try again. An existing connection keeps its old URL when none is found, is
   * re-keyed in connectionMap under the URL and is released from the unused cache. It reconnects
   * only if it is inactive.
   */
  public void openConnectionForNotification() {
    Runnable runnable = () -> {
      synchronized (connectionMapLock) {
        String qos = JsonUtil.getValueAsString(dumrulManager.getTopach(),
            "mqtt", "arf_v2", "qos");
        String url = JsonUtil.getValueAsString(dumrulManager.getDiscovery(),
            "mqtt",
            "mx/arf",
            "qos",
            protocol.getProtocol(),
            qos);

        if (connectionForNotification == null) {
          if (url == null || url.isEmpty()) {
            logger.log(LogType.ERROR, TAG,
                "ANALIST: NOTIFICATION BAĞLANTISI URL'İ BOŞ. ANALIST EKİBİNE BİLDİRİLMELİ!!!");
            return;
          } else {
            connectionForNotification =
                new Connection(url, this, dumrulManager, symbolUpdateHandler, logger);
          }
        } else {
          if (url == null || url.isEmpty()) {
            url = connectionForNotification.getUrl();
          }
          connectionMap.remove(connectionForNotification.getUrl());
          connectionForNotification.setUrl(url);
          unusedConnectionCache.releaseCache(url);
        }
        connectionMap.put(url, connectionForNotification);
        if (!connectionForNotification.isActive()) {
          connectionForNotification.resetToken();
          connectionForNotification.connect();
        }
      }
    };
    executor.execute(runnable);
  }

  /**
   * Same flow as the notification connection, except that an existing connection takes whatever
   * URL the lookup returns, with no fallback to its old one. The sendRequest call inside this task
   * queues two open tasks and one subscription task. Because the flag is already false by then,
   * the nested timestamp open does not send the request again.
   */
  public void openConnectionForTimestamp() {
    Runnable runnable = () -> {
      synchronized (connectionMapLock) {
        String qos = JsonUtil.getValueAsString(dumrulManager.getTopach(),
            "mqtt", "timestamp", "qos");
        String url = JsonUtil.getValueAsString(dumrulManager.getDiscovery(),
            "mqtt",
            "mx/timestamp",
            "qos",
            protocol.getProtocol(),
            qos);

        if (connectionForTimestamp == null) {
          if (url == null || url.isEmpty()) {
            logger.log(LogType.ERROR, TAG,
                "ANALIST: TIMESTAMP BAĞLANTISI URL'İ BOŞ. ANALIST EKİBİNE BİLDİRİLMELİ!!!");
            return;
          } else {
            connectionForTimestamp =
                new Connection(url, this, dumrulManager, symbolUpdateHandler, logger);
          }
        } else {
          connectionMap.remove(connectionForTimestamp.getUrl());
          connectionForTimestamp.setUrl(url);
          unusedConnectionCache.releaseCache(url);
        }
        connectionMap.put(url, connectionForTimestamp);
        if (!connectionForTimestamp.isActive()) {
          connectionForTimestamp.resetToken();
          connectionForTimestamp.connect();
        }
        if (timeStampUnsubscribed) {
          timeStampUnsubscribed = false;
          sendRequest(timeStampRequest);
        }
      }
    };
    executor.execute(runnable);
  }

  /**
   * Replaces any parser already registered under the same key.
   */
  public void putMessageParser(String subTopic, Parser<? extends MessageLite> parser) {
    parserMap.put(subTopic, parser);
  }

  /**
   * Reconnects only connections that were dropped for a multi-connect. Connections closed for any
   * other reason are left down.
   */
  public void reConnectAll() {
    executor.execute(() -> {
      for (Connection con : connectionMap.values()) {
        if (!con.isActive() && con.getDisconnectReason() == Connection.DisconnectReason.MULTI_CONNECT) {
          con.setDisconnectReason(Connection.DisconnectReason.NA);
          con.resetToken();
          con.connect();
        }
      }
    });
  }

  /**
   * The cache lookup's result is discarded, so any effect comes from UnusedConnectionCache.get
   * itself.
   */
  public void removeFromDisconnectionQueue(Connection connection) {
    unusedConnectionCache.get(connection.getUrl());
  }

  /**
   * Both service connections are opened first; since their tasks are queued earlier, they finish
   * before this request's task runs. The task then collects qos/prefix/topic triples, resolves a
   * URL for each, and attaches the listener per URL. Last, it detaches the listener from
   * connections this request no longer uses.
   */
  public void sendRequest(SubscriptionRequest request) {
    openConnectionForNotification();
    openConnectionForTimestamp();
    Runnable runnable = () -> {
      synchronized (connectionMapLock) {

        Map<String, List<String>> urlTopicMap;  // we will add topics for each url here
        List<String> qosList = new ArrayList<>();
        List<String> prefixList = new ArrayList<>();
        List<String> topicList = new ArrayList<>();
        logger.log(LogType.INFO, TAG, "ANALIST: SUBSCRIBER - " + request.getListener());
        MqttParam mqttParam = findMqttParam(request);

        String mqttMainKey = mqttParam.getCategory();
        String[] mqttSubKey = mqttParam.getSubCategory();

        // add topics
        JsonElement element = JsonUtil.getValue(dumrulManager.getTopach(),
            "mqtt", mqttMainKey);

        if (element == null) {
          logger.log(LogType.ERROR, TAG, "ANALIST: SUBSCRIBE HATA - "
              + mqttMainKey + " MQTT NESNESİNDE YOK. ANALİST EKİBİNE BİLDİRİLMELİ!!!");
          return;
        }

        JsonObject mqttMainJson = element.getAsJsonObject();

        // With no sub-keys, the main object's triple is used as is, without presence checks and
        // without formatting a symbol name.
        if (mqttSubKey == null) {
          qosList.add(JsonUtil.getValueAsString(mqttMainJson, "qos"));
          prefixList.add(JsonUtil.getValueAsString(mqttMainJson, "prefix"));
          topicList.add(JsonUtil.getValueAsString(mqttMainJson, "topic"));
        } else {
          for (int j = 0; j < mqttSubKey.length; j++) {
            if (mqttSubKey[j] != null) {
              boolean needVQCheck = false;
              String symbolName = request.getParams()[j];
              JsonObject mqttSubJson = JsonUtil.getValueAsJsonObject(mqttMainJson, mqttSubKey[j]);
              // A single "exception" object comes first, then any "additionalException" entries,
              // and all of them are checked together.
              JsonArray exceptions = new JsonArray();
              JsonObject exception = JsonUtil.getValueAsJsonObject(mqttSubJson, "exception");
              if (exception != null) {
                exceptions.add(exception);
              }
              JsonArray addtionalExceptions = JsonUtil.getValueAsJsonArray(mqttSubJson, "additionalException");
              if (addtionalExceptions != null && addtionalExceptions.size() > 0) {
                exceptions.addAll(addtionalExceptions);
              }
              boolean isSpecial = false;
              if (exceptions.size() > 0) {
                isSpecial = checkException(exceptions, request.getParams()[j], qosList, prefixList, topicList);
              }
              // Short-circuit order matters: when an exception entry matched, the default triple
              // is not added. The VQ lookup runs only if one of the two added something, and only
              // for symbol updates.
              if (isSpecial || checkDefaultParams(request, qosList, prefixList, topicList, symbolName,
                  mqttSubJson)) {
                needVQCheck = true;
              }

              if (needVQCheck && request.getRequestType() == RequestType.MXSYMBOLUPDATE) {
                checkVQStatus(symbolName, mqttSubKey[j], qosList, prefixList, topicList);
              }
            }
          }
        }

        // get urls. add topics for each url
        urlTopicMap = new HashMap<>();

        // A triple whose URL lookup fails is logged and dropped. A topic listed twice under one
        // URL is kept once.
        for (int i = 0; i < topicList.size(); i++) {
          String url = JsonUtil.getValueAsString(dumrulManager.getDiscovery(),
              "mqtt",
              prefixList.get(i),
              "qos",
              protocol.getProtocol(),
              qosList.get(i));

          if (url == null) {
            logger.log(LogType.ERROR, TAG, "ANALIST: SUBSCRIBE HATA - URL BOŞ - Prefix = "
                + prefixList.get(i) + " qos = "
                + qosList.get(i));
          } else {
            // create url-topic map
            if (urlTopicMap.get(url) == null) {
              urlTopicMap.put(url, new ArrayList<>());
            }
            if (!urlTopicMap.get(url).contains(topicList.get(i))) {
              urlTopicMap.get(url).add(topicList.get(i));
            }
          }
        }

        for (String url : urlTopicMap.keySet()) {
          List<String> topicListForUrl = urlTopicMap.get(url);
          if (topicListForUrl == null) continue;

          // add to all urls list
          request.addUrl(url);

          // A parked connection for this URL is reused first, then a live one, and only then is a
          // new one created.
          Connection connection = unusedConnectionCache.get(url);
          if (connection == null) {
            connection = connectionMap.get(url);

            if (connection == null) {
              // create new connection
              connection = new Connection(url, this, dumrulManager, symbolUpdateHandler, logger);
            } else {
              // remove old topics
              List<String> oldTopics = connection.getTopicsForListener(request.getListener());
              oldTopics.removeAll(topicList);
              if (!oldTopics.isEmpty()) {
                connection.removeListenerForTopics(request.getListener(), oldTopics);
              }
            }
          }

          connectionMap.put(url, connection);
          // Topics returned by addListener are not subscribed again. On an active connection,
          // resendDataForOldTopics is called for them instead.
          List<String> collidedTopics = connection.addListener(request.getListener(), topicListForUrl);

          // An inactive connection queues all of its topics before connecting, so the collided
          // topics are queued too.
          if (!connection.isActive()) {
            connection.addQueue(topicListForUrl);
            connection.resetToken();
            connection.connect();
          } else {
            topicListForUrl.removeAll(collidedTopics);

            // A connection that is connecting gets the topics queued, a connected one subscribes
            // now, and in any other state the topics are neither queued nor subscribed.
            if (connection.getConnectionState() == Connection.ConnectionState.CONNECTING) {
              if (!topicListForUrl.isEmpty()) {
                connection.addQueue(topicListForUrl);
              }
            } else if (connection.getConnectionState() == Connection.ConnectionState.CONNECTED) {  // need resubscribe
              if (!topicListForUrl.isEmpty()) {
                connection.subscribe(topicListForUrl);
              }
            }

            if (!collidedTopics.isEmpty()) {
              connection.resendDataForOldTopics(request.getListener(), collidedTopics);
            }
          }
        }

        /** CHECK FOR REMOVED CONNECTIONS */
        for (Connection connection : connectionMap.values()) {
          // Drops the listener from connections whose URL this request no longer maps topics to.
          boolean hasTopic = !connection.getTopicsForListener(request.getListener()).isEmpty();
          // The map only holds URLs that resolved above, so a connection whose topics for this
          // request all failed URL lookup also loses the listener.
          boolean containsUrl = urlTopicMap.containsKey(connection.getUrl());

          // listener still has topics on a connection the request no longer uses
          if (hasTopic && !containsUrl) {
            connection.removeListener(request.getListener());
          }
        } // for(Connection)
      }
    };

    executor.execute(runnable);
  }

  /**
   * Uses the default EventBus, so the object must declare subscriber methods for
   * MessengerNotificationEvent or MessengerDisconnectEvent to receive them.
   */
  public void startListeningMessenger(Object objectForEvent) {
    EventBus.getDefault().register(objectForEvent);
  }

  public void stopListeningMessenger(Object objectForEvent) {
    EventBus.getDefault().unregister(objectForEvent);
  }

  /**
   * The null check runs inside the queued task. Each URL is removed from the request as its
   * connection drops the listener, so a second call finds an empty list and does nothing.
   * Connections are not disconnected here.
   */
  public void unsubscribe(SubscriptionRequest request) {
    Runnable runnable = () -> {
      synchronized (connectionMapLock) {
        if (request == null || request.getConnectedUrls() == null) return;

        Iterator<String> iter = request.getConnectedUrls().iterator();
        while (iter.hasNext()) {
          String url = iter.next();

          Connection connection = connectionMap.get(url);
          if (connection != null) {
            connection.removeListener(request.getListener());
          }

          iter.remove();
        }
      }
    };
    executor.execute(runnable);
  }

  /**
   * Carries the main config key and the sub-key array, which may be null or hold null entries,
   * from findMqttParam to sendRequest.
   */
  private static class MqttParam {

    private final String category;
    private final String[] subCategory;

    MqttParam(String category, String[] subCategory) {
      this.category = category;
      this.subCategory = subCategory;
    }

    String getCategory() {
      return category;
    }

    String[] getSubCategory() {
      return subCategory;
    }
  }
}
