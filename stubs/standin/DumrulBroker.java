/*
 * Stand-in for the market-data MQTT brokers of com.belmenex.dumrul, which cannot be had here: the served Moquette
 * broker on 127.0.0.1:1883 (tcp://www.market-data.example:1883 through the hosts file), logging in user "JWT" with
 * the market-data token as password (the REST token rule), publishing protobuf messages on the topics that topach
 * names: mx/symbol/<code> and mx/derivative/<code> (the symbol's figures, moving once a second while subscribed),
 * mx/depth/<code>, mx/trade/<code>, mx/event/lvl2/<code> (new highs and lows, crosses of the previous close),
 * mx/timestamp (the clock in microseconds) and each user's messenger topic, where the arf_v2 rules that a price
 * move or an event sets off send their ALERT.
 */
package standin;

import com.evrozo.radix.messages.DepthTable;
import com.evrozo.radix.messages.Derivative;
import com.evrozo.radix.messages.Event;
import com.evrozo.radix.messages.Messenger;
import com.evrozo.radix.messages.Symbol;
import com.evrozo.radix.messages.Timestamp;
import com.evrozo.radix.messages.Trade;
import com.google.gson.JsonObject;
import com.google.protobuf.MessageLite;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttFixedHeader;
import io.netty.handler.codec.mqtt.MqttMessageType;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttPublishVariableHeader;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DumrulBroker {
    static final int PORT = Integer.getInteger("standin.mqtt.port", 1883);

    private static Server server;
    /** Subscribed topics and how many subscriptions each has. */
    private static final Map<String, Integer> TOPICS = new ConcurrentHashMap<>();
    private static final Set<String> MOVED = ConcurrentHashMap.newKeySet();
    private static final Random RANDOM = new Random();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-mqtt");
        t.setDaemon(true);
        return t;
    });

    private DumrulBroker() {
    }

    static String url() {
        return "tcp://" + DumrulService.HOST + ":" + PORT;
    }

    static String messengerTopic(String owner) {
        return "mx/user/" + owner + "/messenger";
    }

    static synchronized void start() throws java.io.IOException {
        if (server != null) {
            return;
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        server = new Server();
        server.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "dumrul";
            }

            @Override
            public Class<?>[] getInterceptedMessageTypes() {
                return new Class<?>[]{InterceptSubscribeMessage.class, InterceptUnsubscribeMessage.class};
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                TOPICS.merge(msg.getTopicFilter(), 1, Integer::sum);
                // the subscription is stored after the interceptors hear of it: the first message a moment later
                TIMER.schedule(() -> publishTopic(msg.getTopicFilter()), 200, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
                TOPICS.computeIfPresent(msg.getTopicFilter(), (k, n) -> n > 1 ? n - 1 : null);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }), null, (clientId, username, password) -> "JWT".equals(username) && password != null
                && DumrulService.tokenOwner(new String(password, StandardCharsets.UTF_8)) != null, null);
        TIMER.scheduleAtFixedRate(DumrulBroker::tick, 1, 1, TimeUnit.SECONDS);
    }

    /** Once a second: the clock, and a price step for each subscribed symbol, with the rules it sets off. */
    static void tick() {
        try {
            for (String topic : TOPICS.keySet()) {
                DumrulService.Sym s = symbolOf(topic);
                if (topic.equals("mx/timestamp")) {
                    publishTopic(topic);
                } else if (s != null && MOVED.add(s.code)) {
                    move(s);
                }
            }
            for (String topic : TOPICS.keySet()) {
                DumrulService.Sym s = symbolOf(topic);
                if (s != null && MOVED.contains(s.code)) {
                    publishTopic(topic);
                }
            }
            for (String code : MOVED) {
                for (Map.Entry<String, JsonObject> send : DumrulService.checkRules(DumrulService.SYMBOLS.get(code))) {
                    alert(send.getKey(), send.getValue());
                }
            }
            MOVED.clear();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * One tick up or down (or none), a trade of a lot-sized quantity at the new price; a new daily high or low,
     * or a cross of the previous close, is an event on mx/event/lvl2/<code> and sets off the event rules.
     */
    static synchronized void move(DumrulService.Sym s) {
        double tick = s.last >= 1000 ? 0.25 : s.last >= 100 ? 0.1 : s.last >= 20 ? 0.02 : 0.01;
        double before = s.last;
        s.last = DumrulService.round(Math.max(tick, s.last + (RANDOM.nextInt(3) - 1) * tick));
        String event = s.last > s.high ? s.code + " yeni gün içi zirve: " + s.last
                : s.last < s.low ? s.code + " yeni gün içi dip: " + s.last
                : (before - s.prevClose) * (s.last - s.prevClose) < 0 ? s.code + " önceki kapanışı kesti: " + s.last : null;
        if (event != null) {
            JsonObject e = DumrulAnalysis.event(s, event);
            publish("mx/event/lvl2/" + s.code, Event.EventMessage.newBuilder().setSymbol(s.code)
                    .setDescription(event).setTimestamp(e.get("timestamp").getAsLong()).build());
            for (Map.Entry<String, JsonObject> send : DumrulService.checkEventRules(s, event)) {
                alert(send.getKey(), send.getValue());
            }
        }
        s.bid = DumrulService.round(s.last - tick);
        s.ask = DumrulService.round(s.last + tick);
        s.high = Math.max(s.high, s.last);
        s.low = Math.min(s.low, s.last);
        long quantity = 100 + RANDOM.nextInt(900);
        s.quantity += quantity;
        s.volume += quantity * s.last;
    }

    static DumrulService.Sym symbolOf(String topic) {
        String[] parts = topic.split("/");
        return parts.length == 3 && parts[0].equals("mx") ? DumrulService.SYMBOLS.get(parts[2]) : null;
    }

    static void publishTopic(String topic) {
        DumrulService.Sym s = symbolOf(topic);
        if (topic.equals("mx/timestamp")) {
            publish(topic, Timestamp.TimeMessage.newBuilder().setSource("MX")
                    .setTimestamp(System.currentTimeMillis() * 1000).build());
        } else if (s != null && topic.startsWith("mx/symbol/")) {
            publish(topic, symbolMessage(s));
        } else if (s != null && topic.startsWith("mx/derivative/")) {
            publish(topic, derivativeMessage(s));
        } else if (s != null && topic.startsWith("mx/depth/")) {
            publish(topic, depthMessage(s));
        } else if (s != null && topic.startsWith("mx/trade/")) {
            publish(topic, Trade.TradeMessage.newBuilder().setSymbol(s.code).setPrice((float) s.last)
                    .setQuantity(100).setTimestamp(System.currentTimeMillis()).build());
        }
    }

    static String now() {
        return LocalDateTime.now(DumrulService.ZONE).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    static Symbol.SymbolMessage symbolMessage(DumrulService.Sym s) {
        return Symbol.SymbolMessage.newBuilder().setSymbolId(s.id).setSymbolCode(s.code).setSymbolDesc(s.name)
                .setUpdateDate(now()).setLast(s.last).setBid(s.bid).setAsk(s.ask).setHigh(s.high).setLow(s.low)
                .setDailyHigh(s.high).setDailyLow(s.low).setDayClose(s.prevClose).setVolume(s.volume)
                .setQuantity(s.quantity).setDailyVolume(s.volume).setDailyQuantity(s.quantity)
                .setDifference(DumrulService.round(s.last - s.prevClose))
                .setDifferencePercent(DumrulService.round((s.last - s.prevClose) * 100 / s.prevClose)).build();
    }

    static Derivative.DerivativeMessage derivativeMessage(DumrulService.Sym s) {
        Derivative.DerivativeMessage.Builder b = Derivative.DerivativeMessage.newBuilder().setSymbolId(s.id)
                .setSymbolCode(s.code).setSymbolDesc(s.name).setUpdateDate(now()).setLast(s.last).setBid(s.bid)
                .setAsk(s.ask).setHigh(s.high).setLow(s.low).setDailyHigh(s.high).setDailyLow(s.low)
                .setDayClose(s.prevClose).setVolume(s.volume).setQuantity(s.quantity).setDailyVolume(s.volume)
                .setDailyQuantity(s.quantity).setDifference(DumrulService.round(s.last - s.prevClose))
                .setDifferencePercent(DumrulService.round((s.last - s.prevClose) * 100 / s.prevClose));
        if (s.underlying != null) {
            b.setUnderlying(s.underlying);
        }
        return b.build();
    }

    /** Five levels each side, a tick apart from the best bid and ask. */
    static DepthTable.DepthTableMessage depthMessage(DumrulService.Sym s) {
        double tick = DumrulService.round(s.ask - s.bid) / 2;
        DepthTable.DepthTableMessage.Builder b = DepthTable.DepthTableMessage.newBuilder().setSymbol(s.code)
                .setTimestamp(System.currentTimeMillis());
        for (int i = 0; i < 5; i++) {
            long quantity = Math.round(s.quantity / 1000 / (i + 1));
            b.addBids(DepthTable.DepthCell.newBuilder().setPrice(DumrulService.round(s.bid - i * tick))
                    .setQuantity(quantity).setOrderCount(i + 3).setTimestamp(System.currentTimeMillis()));
            b.addAsks(DepthTable.DepthCell.newBuilder().setPrice(DumrulService.round(s.ask + i * tick))
                    .setQuantity(quantity).setOrderCount(i + 2).setTimestamp(System.currentTimeMillis()));
        }
        return b.build();
    }

    /** An arf_v2 "then" entry: mqtt:mqtt goes to the owner's messenger topic as an ALERT; others have no channel here. */
    static void alert(String owner, JsonObject then) {
        if (!"mqtt:mqtt".equals(then.getAsJsonObject("send").get("url").getAsString())) {
            return;
        }
        publish(messengerTopic(owner), Messenger.MessengerMessage.newBuilder().setCode("ALERT").setFrom("arf")
                .setTimestamp(System.currentTimeMillis()).setContentType("application/json")
                .setSubject(then.has("subject") ? then.get("subject").getAsString() : "")
                .setContent(then.has("message") ? then.get("message").getAsString() : "").build());
    }

    static void publish(String topic, MessageLite message) {
        MqttPublishMessage publish = new MqttPublishMessage(
                new MqttFixedHeader(MqttMessageType.PUBLISH, false, MqttQoS.AT_MOST_ONCE, false, 0),
                new MqttPublishVariableHeader(topic, 0), Unpooled.wrappedBuffer(message.toByteArray()));
        server.internalPublish(publish, "standin");
    }
}
