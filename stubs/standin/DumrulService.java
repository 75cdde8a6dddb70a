/*
 * Stand-in for the market-data ("analyst") back end that com.belmenex.dumrul talks to, which cannot be had here:
 * the discovery file, topach (the MQTT topic map), the metaData lists, the market symbol tree, underlyings, bars
 * and derived bars, broker distribution (akd), price distribution, last trades, pivots, session hours and the
 * arf_v2 alarm rules, all under http://www.market-data.example/dumrul/ (https works the same); DumrulAnalysis
 * answers the analysis services. Symbols come from symbols.json, the rest of the reference data from dumrul.json;
 * trades and bars are worked out from a symbol's figures with a random walk seeded by the request, rules and
 * prices live in memory. Every call but discovery, session hours and news meta needs "Authorization: jwt
 * <token>": an empty token, or a JWT whose exp has passed, gets a 401. /dumrul/token hands a broker.json user
 * (Basic auth) the bridge's market-data token. Live data goes out through DumrulBroker.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class DumrulService {
    static final String HOST = "www.market-data.example";
    static final int HTTP_PORT = Integer.getInteger("standin.http.port", 80);
    public static final String BASE = "http://" + HOST + (HTTP_PORT == 80 ? "" : ":" + HTTP_PORT) + "/dumrul";
    static final ZoneId ZONE = ZoneId.of("Europe/Istanbul");
    static final Gson GSON = new Gson();

    /** One symbol of symbols.json with its dumrul fields and live figures. */
    static final class Sym {
        final int id;
        final String code, name, market, type, sector, underlying;
        final JsonObject kind, terms;
        final long modifiedAt;
        volatile double last, prevClose, high, low, bid, ask, volume, quantity;

        Sym(int id, JsonObject o, JsonObject kind, long modifiedAt) {
            this.id = id;
            code = o.get("code").getAsString();
            name = o.get("name").getAsString();
            market = o.get("market").getAsString();
            type = o.get("type").getAsString();
            sector = o.get("sector").getAsString();
            underlying = o.has("underlying") ? o.get("underlying").getAsString() : null;
            this.kind = kind;
            this.terms = o;
            this.modifiedAt = modifiedAt;
            last = o.get("last").getAsDouble();
            prevClose = o.get("prevClose").getAsDouble();
            high = o.get("high").getAsDouble();
            low = o.get("low").getAsDouble();
            bid = o.get("bid").getAsDouble();
            ask = o.get("ask").getAsDouble();
            volume = o.get("volume").getAsDouble();
            quantity = volume / last;
        }

        String symbolType() {
            return kind.get("symbolType").getAsString();
        }

        /** The value an alarm condition names: last, bid, ask, dailyQuantity, lastQuantity or dailyVolume. */
        Double field(String key) {
            switch (key) {
                case "last": return last;
                case "bid": return bid;
                case "ask": return ask;
                case "dailyQuantity": return quantity;
                case "dailyVolume": return volume;
                case "lastQuantity": return (double) Math.round(quantity / 1000);
                default: return null;
            }
        }
    }

    /** An arf_v2 rule and its state. */
    static final class Rule {
        final JsonObject rule;
        volatile boolean active = true;
        volatile boolean fired;

        Rule(JsonObject rule) {
            this.rule = rule;
        }
    }

    static final Map<String, Sym> SYMBOLS = new LinkedHashMap<>();
    static final Map<String, Rule> RULES = new ConcurrentHashMap<>();
    static final AtomicInteger RULE_IDS = new AtomicInteger();
    static JsonObject data;

    private DumrulService() {
    }

    static void register(StandInServer server) throws IOException {
        load();
        server.route(HOST, "/dumrul/", DumrulService::handle);
        DumrulBroker.start();
    }

    static synchronized void load() throws IOException {
        if (data != null) {
            return;
        }
        try (Reader r = Files.newBufferedReader(StandInServer.DIR.resolve("dumrul.json"), StandardCharsets.UTF_8);
             Reader s = Files.newBufferedReader(StandInServer.DIR.resolve("symbols.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
            long start = System.currentTimeMillis();
            int id = 1;
            for (JsonElement e : JsonParser.parseReader(s).getAsJsonObject().getAsJsonArray("symbols")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject kind = data.getAsJsonObject("types").getAsJsonObject(o.get("type").getAsString());
                if (kind != null) {
                    SYMBOLS.put(o.get("code").getAsString(), new Sym(id++, o, kind, start));
                }
            }
        }
    }

    // ---- requests

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/dumrul".length());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (path.equals("/disco")) {
            StandInServer.reply(ex, 200, "application/json", discovery().toString());
            return;
        }
        if (path.equals("/meta/session-hours") || path.equals("/news/meta")) {
            StandInServer.reply(ex, 200, "application/json",
                    (path.equals("/news/meta") ? DumrulAnalysis.newsMeta() : data.get("sessionHours")).toString());
            return;
        }
        if (path.equals("/token")) {
            String token = token(ex.getRequestHeaders().getFirst("Authorization"));
            if (token == null) {
                error(ex, 401, "user name or password is wrong");
            } else {
                JsonObject reply = new JsonObject();
                reply.addProperty("token", token);
                StandInServer.reply(ex, 200, "application/json", reply.toString());
            }
            return;
        }
        String owner = owner(ex.getRequestHeaders().getFirst("Authorization"));
        if (owner == null) {
            error(ex, 401, "token is missing or expired");
            return;
        }
        Object reply;
        switch (path) {
            case "/topach": reply = topach(owner); break;
            case "/meta/symbols": reply = symbols(q); break;
            case "/meta/markets": reply = data.get("markets"); break;
            case "/meta/exchanges": reply = data.get("exchanges"); break;
            case "/meta/viop-markets": reply = data.get("viopMarkets"); break;
            case "/meta/members": reply = data.get("members"); break;
            case "/meta/sectors": reply = sectors(); break;
            case "/market-symbol-list": reply = tree(); break;
            case "/underlying-classification": reply = underlyings(); break;
            case "/tick/bar": case "/tick/derived-bar": reply = bars(q); break;
            case "/akd": reply = akd(q); break;
            case "/lntrade": reply = lastTrades(q); break;
            case "/tpd": reply = priceDistribution(q); break;
            case "/tech/pivots": reply = pivots(q); break;
            case "/arf/rules": reply = rules(owner); break;
            case "/arf/rule": reply = rule(owner, q); break;
            case "/arf/rule/insert": reply = insertRule(owner, StandInServer.body(ex)); break;
            case "/arf/rule/update": reply = updateRule(owner, q); break;
            case "/arf/rule/delete": reply = deleteRule(owner, q); break;
            default:
                reply = path.startsWith("/market-symbol-list/") ? marketSymbols(path.substring(19))
                        : DumrulAnalysis.handle(path, q);
                reply = reply == DumrulAnalysis.NO_ROUTE ? null : reply;
        }
        if (reply == null) {
            error(ex, 404, "not found: " + path);
        } else if (reply instanceof Integer) {
            error(ex, (Integer) reply, "bad request");
        } else if (reply instanceof String) {
            StandInServer.reply(ex, 200, "text/plain", (String) reply);
        } else {
            StandInServer.reply(ex, 200, "application/json", reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply));
        }
    }

    static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        StandInServer.reply(ex, status, "application/json", body.toString());
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int eq = p.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? p : p.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /**
     * The token's owner, or null when the token is refused: the "sub" of a JWT whose "exp" (seconds) lies ahead
     * or is absent, or the token itself when it is no JWT. Also the MQTT broker's login check.
     */
    static String owner(String header) {
        if (header == null || !header.startsWith("jwt ")) {
            return null;
        }
        return tokenOwner(header.substring(4).trim());
    }

    /**
     * The token service: "Basic base64(user:password)" of a user of broker.json gives the market-data token that
     * the bridge's login hands that user; anything else null.
     */
    static String token(String header) {
        try {
            String[] pair = new String(Base64.getDecoder().decode(header.substring("Basic ".length())),
                    StandardCharsets.UTF_8).split(":", 2);
            try (Reader r = Files.newBufferedReader(StandInServer.DIR.resolve("broker.json"), StandardCharsets.UTF_8)) {
                for (JsonElement u : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("users")) {
                    if (u.getAsJsonObject().get("username").getAsString().equals(pair[0])
                            && u.getAsJsonObject().get("password").getAsString().equals(pair[1])) {
                        return java.util.UUID.nameUUIDFromBytes(pair[0].getBytes(StandardCharsets.UTF_8)).toString();
                    }
                }
            }
        } catch (RuntimeException | IOException e) {
            return null;
        }
        return null;
    }

    static String tokenOwner(String token) {
        if (token.isEmpty()) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return token;
        }
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
                return null;
            }
            return claims.has("sub") ? claims.get("sub").getAsString() : token;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- discovery and topach

    static JsonObject url(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", BASE + path);
        return o;
    }

    static JsonObject discovery() {
        JsonObject rest = new JsonObject();
        rest.add("topach", url("/topach"));
        JsonObject meta = new JsonObject();
        meta.add("symbols", url("/meta/symbols"));
        meta.add("markets", url("/meta/markets"));
        meta.add("exchanges", url("/meta/exchanges"));
        meta.add("viopMarkets", url("/meta/viop-markets"));
        meta.add("members", url("/meta/members"));
        meta.add("sectors", url("/meta/sectors"));
        meta.add("sessionHours", url("/meta/session-hours"));
        rest.add("metaData", meta);
        rest.add("marketSymbolList", url("/market-symbol-list"));
        rest.add("underlyingClassification", url("/underlying-classification"));
        rest.add("bar", url("/tick/bar"));
        rest.add("derivedBar", url("/tick/derived-bar"));
        rest.add("akd", url("/akd"));
        rest.add("lntrade", url("/lntrade"));
        rest.add("tpd", url("/tpd"));
        JsonObject tech = new JsonObject();
        tech.add("pivots", url("/tech/pivots"));
        rest.add("techAnalysis", tech);
        JsonObject arf = new JsonObject();
        arf.add("insertRule", url("/arf/rule/insert"));
        arf.add("getAllRules", url("/arf/rules"));
        arf.add("getRule", url("/arf/rule"));
        arf.add("updateRule", url("/arf/rule/update"));
        arf.add("deleteRule", url("/arf/rule/delete"));
        rest.add("arf_v2", arf);
        DumrulAnalysis.discovery(rest);

        // mqtt.<prefix>.qos.<protocol>.<qos> is the broker of a topic's prefix and qos
        JsonObject qos = new JsonObject();
        JsonObject tcp = new JsonObject();
        tcp.addProperty("rt", DumrulBroker.url());
        tcp.addProperty("dl", DumrulBroker.url());
        qos.add("tcp", tcp);
        JsonObject broker = new JsonObject();
        broker.add("qos", qos);
        JsonObject mqtt = new JsonObject();
        for (String prefix : new String[]{"mx", "mx/arf", "mx/timestamp"}) {
            mqtt.add(prefix, broker);
        }
        JsonObject disco = new JsonObject();
        disco.add("rest", rest);
        disco.add("mqtt", mqtt);
        return disco;
    }

    static JsonObject topic(String qos, String prefix, String topic) {
        JsonObject o = new JsonObject();
        o.addProperty("qos", qos);
        o.addProperty("prefix", prefix);
        o.addProperty("topic", topic);
        return o;
    }

    /** The topic map: per symbol type for the symbol categories; the user's own messenger topic for alarms. */
    static JsonObject topach(String owner) {
        JsonObject market = new JsonObject();
        JsonObject depth = new JsonObject();
        JsonObject trade = new JsonObject();
        JsonObject depthStats = new JsonObject();
        for (Sym s : SYMBOLS.values()) {
            String type = s.symbolType();
            boolean derivative = type.equals("V") || type.equals("F") || type.equals("O");
            market.add(type, topic("rt", "mx", (derivative ? "mx/derivative/" : "mx/symbol/") + "%s"));
            depth.add(type, topic("rt", "mx", "mx/depth/%s"));
            trade.add(type, topic("rt", "mx", "mx/trade/%s"));
            depthStats.add(type, topic("rt", "mx", "mx/depthstats/%s"));
        }
        JsonObject stats = new JsonObject();
        JsonObject statsWarrant = new JsonObject();
        for (String rank : new String[]{"high", "low", "volume"}) {
            stats.add(rank, topic("rt", "mx", "mx/stats/share/" + rank));
            statsWarrant.add(rank, topic("rt", "mx", "mx/stats/warrant/" + rank));
        }
        JsonObject mqtt = new JsonObject();
        mqtt.add("market", market);
        mqtt.add("depth", depth);
        mqtt.add("trade", trade);
        mqtt.add("depthstats", depthStats);
        mqtt.add("stats", stats);
        mqtt.add("statsWarrant", statsWarrant);
        JsonObject events = new JsonObject();
        for (String kind : new String[]{"symbol", "derivative", "index"}) {
            events.add(kind, topic("rt", "mx", "mx/event/lvl2/%s"));
        }
        mqtt.add("primeEvents", events);
        mqtt.add("timestamp", topic("rt", "mx/timestamp", "mx/timestamp"));
        mqtt.add("arf_v2", topic("rt", "mx/arf", DumrulBroker.messengerTopic(owner)));
        JsonObject topach = new JsonObject();
        topach.add("mqtt", mqtt);
        return topach;
    }

    // ---- reference data

    static JsonObject symbolJson(Sym s) {
        JsonObject o = new JsonObject();
        o.addProperty("symbolId", s.id);
        o.addProperty("symbolCode", s.code);
        o.addProperty("symbolType", s.symbolType());
        o.addProperty("description", s.name);
        o.addProperty("altDescription", s.name);
        o.addProperty("exchangeId", s.kind.get("exchangeId").getAsInt());
        o.addProperty("exchangeCode", exchangeCode(s.kind.get("exchangeId").getAsInt()));
        o.addProperty("marketCode", s.kind.get("marketCode").getAsString());
        if (s.kind.has("marketId")) {
            o.addProperty("marketId", s.kind.get("marketId").getAsInt());
        }
        o.addProperty("sectorCode", s.sector);
        o.addProperty("fraction", s.kind.get("fraction").getAsInt());
        o.addProperty("tradeFraction", s.kind.get("fraction").getAsInt());
        if (s.underlying != null) {
            o.addProperty("underlying", s.underlying);
        }
        for (String term : new String[]{"maturity", "optionClass", "strikePrice", "multiplier"}) {
            if (s.terms.has(term)) {
                o.add(term, s.terms.get(term));
            }
        }
        o.addProperty("tradeableStatus", 1);
        o.addProperty("deleted", false);
        o.addProperty("modifiedAt", s.modifiedAt);
        return o;
    }

    static String exchangeCode(int exchangeId) {
        for (JsonElement e : data.getAsJsonArray("exchanges")) {
            if (e.getAsJsonObject().get("exchangeId").getAsInt() == exchangeId) {
                return e.getAsJsonObject().get("exchangeCode").getAsString();
            }
        }
        return null;
    }

    /** ?deleted=false gives every symbol; ?modifiedAt=<epoch ms> the ones changed after it. */
    static Object symbols(Map<String, String> q) {
        long since;
        try {
            since = q.containsKey("modifiedAt") ? Long.parseLong(q.get("modifiedAt")) : Long.MIN_VALUE;
        } catch (NumberFormatException e) {
            return 400;
        }
        JsonArray list = new JsonArray();
        for (Sym s : SYMBOLS.values()) {
            if (s.modifiedAt > since) {
                list.add(symbolJson(s));
            }
        }
        return list;
    }

    static JsonArray sectors() {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Sym s : SYMBOLS.values()) {
            if (!seen.contains(s.sector)) {
                seen.add(s.sector);
                JsonObject o = new JsonObject();
                o.addProperty("sectorId", seen.size());
                o.addProperty("sectorCode", s.sector);
                o.addProperty("description", s.sector.charAt(0) + s.sector.substring(1).toLowerCase(java.util.Locale.ROOT));
                list.add(o);
            }
        }
        return list;
    }

    /** Markets (symbols.json "market") hold their types, the types their symbol codes. */
    static JsonObject tree() {
        Map<String, Map<String, JsonArray>> markets = new LinkedHashMap<>();
        for (Sym s : SYMBOLS.values()) {
            markets.computeIfAbsent(s.market, k -> new LinkedHashMap<>())
                    .computeIfAbsent(s.type, k -> new JsonArray()).add(s.code);
        }
        JsonArray children = new JsonArray();
        markets.forEach((market, types) -> {
            JsonObject node = new JsonObject();
            node.addProperty("key", market);
            node.addProperty("desc", market);
            JsonArray sub = new JsonArray();
            types.forEach((type, codes) -> {
                JsonObject leaf = new JsonObject();
                leaf.addProperty("key", type);
                leaf.addProperty("desc", type);
                leaf.add("value", codes);
                sub.add(leaf);
            });
            node.add("children", sub);
            children.add(node);
        });
        JsonObject root = new JsonObject();
        root.add("children", children);
        return root;
    }

    /** The codes under a tree path such as /BIST/STOCK. */
    static Object marketSymbols(String path) {
        JsonElement node = tree();
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            JsonElement next = null;
            if (node.getAsJsonObject().has("children")) {
                for (JsonElement c : node.getAsJsonObject().getAsJsonArray("children")) {
                    if (c.getAsJsonObject().get("key").getAsString().equals(key)) {
                        next = c;
                    }
                }
            }
            if (next == null) {
                return null;
            }
            node = next;
        }
        return node.getAsJsonObject().has("value") ? node.getAsJsonObject().get("value") : null;
    }

    /** Warrants, options and futures under "V", "O" and "F": their underlyings, grouped by the underlying's kind ("group"). */
    static JsonObject underlyings() {
        JsonObject result = new JsonObject();
        for (String type : new String[]{"V", "O", "F"}) {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (Sym s : SYMBOLS.values()) {
                Sym u = s.underlying == null ? null : SYMBOLS.get(s.underlying);
                if (s.symbolType().equals(type) && u != null) {
                    JsonArray names = groups.computeIfAbsent(u.kind.get("group").getAsString(), k -> new JsonArray());
                    if (!names.contains(new JsonPrimitive(u.code))) {
                        names.add(u.code);
                    }
                }
            }
            JsonArray list = new JsonArray();
            groups.forEach((group, names) -> {
                JsonObject o = new JsonObject();
                o.addProperty("description", group);
                o.addProperty("description_en", group);
                o.addProperty("uid", group + "." + type);
                o.add("value", names);
                list.add(o);
            });
            result.add(type, list);
        }
        return result;
    }

    // ---- bars

    /** Minutes of the base periods; the derived ones are groups of them. */
    static final Map<String, Integer> BASE_MINUTES = Map.of("1min", 1, "5min", 5, "1hour", 60, "1day", 1440);
    static final Map<String, String[]> DERIVED = Map.of(
            "10min", new String[]{"5min", "2"}, "15min", new String[]{"5min", "3"}, "30min", new String[]{"5min", "6"},
            "120min", new String[]{"1hour", "2"}, "240min", new String[]{"1hour", "4"},
            "weekly", new String[]{"1day", "week"}, "monthly", new String[]{"1day", "month"},
            "yearly", new String[]{"1day", "year"});

    static Object bars(Map<String, String> q) {
        Sym s = SYMBOLS.get(q.get("symbol"));
        String period = q.get("period");
        int count;
        try {
            count = Integer.parseInt(q.getOrDefault("count", "100"));
        } catch (NumberFormatException e) {
            return 400;
        }
        if (s == null || period == null || count <= 0) {
            return s == null ? null : 400;
        }
        LocalDateTime end = q.containsKey("end") ? LocalDate.parse(q.get("end")).atTime(18, 0)
                : LocalDateTime.now(ZONE).truncatedTo(ChronoUnit.MINUTES);
        if (BASE_MINUTES.containsKey(period)) {
            return baseBars(s, period, count, end);
        }
        String[] derived = DERIVED.get(period);
        if (derived == null) {
            return 400;
        }
        Function<LocalDateTime, Object> group;
        int need;
        switch (derived[1]) {
            case "week": group = t -> t.getYear() * 100 + t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR); need = count * 5; break;
            case "month": group = t -> t.getYear() * 100 + t.getMonthValue(); need = count * 23; break;
            case "year": group = LocalDateTime::getYear; need = count * 261; break;
            default:
                int n = Integer.parseInt(derived[1]);
                long minutes = (long) BASE_MINUTES.get(derived[0]) * n;
                group = t -> t.atZone(ZONE).toEpochSecond() / 60 / minutes;
                need = count * n;
        }
        List<JsonObject> out = new ArrayList<>();
        Object key = null;
        for (JsonObject b : baseBars(s, derived[0], need + 1, end)) {
            Object k = group.apply(LocalDateTime.parse(b.get("date").getAsString()));
            JsonObject g = out.isEmpty() ? null : out.get(out.size() - 1);
            if (g == null || !k.equals(key)) {
                out.add(b.deepCopy());
                key = k;
            } else {
                g.addProperty("high", Math.max(g.get("high").getAsDouble(), b.get("high").getAsDouble()));
                g.addProperty("low", Math.min(g.get("low").getAsDouble(), b.get("low").getAsDouble()));
                g.addProperty("close", b.get("close").getAsDouble());
                g.addProperty("volume", g.get("volume").getAsDouble() + b.get("volume").getAsDouble());
                g.addProperty("totalQuantity", g.get("totalQuantity").getAsDouble() + b.get("totalQuantity").getAsDouble());
                g.addProperty("weightedAverage", round(g.get("volume").getAsDouble() / g.get("totalQuantity").getAsDouble()));
            }
        }
        return out.subList(Math.max(0, out.size() - count), out.size());
    }

    /**
     * count bars of a base period up to end, weekdays only, ending at the symbol's last price: a walk backwards
     * from it, seeded by symbol, period and end so that the same request gets the same bars.
     */
    static List<JsonObject> baseBars(Sym s, String period, int count, LocalDateTime end) {
        int minutes = BASE_MINUTES.get(period);
        Random random = new Random((s.code + period + end.toLocalDate()).hashCode());
        double step = 0.02 * Math.sqrt(Math.min(minutes, 480) / 480.0);
        List<LocalDateTime> times = new ArrayList<>();
        // a bar is stamped with its start; the last one ends at end (a daily bar is the day of end)
        LocalDateTime t = minutes == 1440 ? end.truncatedTo(ChronoUnit.DAYS)
                : end.minusMinutes(end.getMinute() % Math.min(minutes, 60) + minutes).truncatedTo(ChronoUnit.MINUTES);
        while (times.size() < count) {
            if (t.getDayOfWeek() != DayOfWeek.SATURDAY && t.getDayOfWeek() != DayOfWeek.SUNDAY) {
                times.add(0, t);
            }
            t = t.minusMinutes(minutes);
        }
        double perBar = s.volume * minutes / (minutes == 1440 ? 1440 : 480);
        List<JsonObject> bars = new ArrayList<>();
        double close = s.last;
        for (int i = times.size() - 1; i >= 0; i--) {
            double open = close / (1 + random.nextGaussian() * step);
            double high = Math.max(open, close) * (1 + Math.abs(random.nextGaussian()) * step / 2);
            double low = Math.min(open, close) * (1 - Math.abs(random.nextGaussian()) * step / 2);
            double volume = perBar * (0.5 + random.nextDouble());
            double average = (high + low + close) / 3;
            JsonObject b = new JsonObject();
            b.addProperty("date", times.get(i).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            b.addProperty("time", times.get(i).atZone(ZONE).toInstant().toEpochMilli());
            b.addProperty("open", round(open));
            b.addProperty("high", round(high));
            b.addProperty("low", round(low));
            b.addProperty("close", round(close));
            b.addProperty("volume", Math.round(volume));
            b.addProperty("weightedAverage", round(average));
            b.addProperty("totalQuantity", Math.round(volume / average));
            bars.add(0, b);
            close = open;
        }
        return bars;
    }

    static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    // ---- trades: broker distribution, last trades, price distribution

    record Trade(long time, String buyer, String seller, double price, long quantity) {
    }

    /** The day's trades of a symbol among the members, within its low and high, seeded by symbol and day. */
    static List<Trade> trades(Sym s, LocalDate day) {
        Random random = new Random((s.code + day).hashCode());
        JsonArray members = data.getAsJsonArray("members");
        List<Trade> trades = new ArrayList<>();
        int n = 200;
        long start = day.atTime(10, 0).atZone(ZONE).toInstant().toEpochMilli();
        for (int i = 0; i < n; i++) {
            String buyer = members.get(random.nextInt(members.size())).getAsJsonObject().get("memberCode").getAsString();
            String seller = members.get(random.nextInt(members.size())).getAsJsonObject().get("memberCode").getAsString();
            double price = round(s.low + (s.high - s.low) * random.nextDouble());
            long quantity = Math.max(1, Math.round(s.quantity / n * (0.5 + random.nextDouble())));
            trades.add(new Trade(start + i * 8 * 3600_000L / n, buyer, seller, price, quantity));
        }
        return trades;
    }

    static List<Trade> trades(Sym s, Map<String, String> q) {
        LocalDate today = LocalDate.now(ZONE);
        LocalDate from = q.containsKey("start") ? LocalDate.parse(q.get("start")) : today;
        LocalDate to = q.containsKey("end") ? LocalDate.parse(q.get("end")) : today;
        List<Trade> all = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            all.addAll(trades(s, d));
        }
        return all;
    }

    static final class Side {
        long quantity;
        double volume;

        double mean() {
            return quantity == 0 ? 0 : round(volume / quantity);
        }
    }

    /** Per member: what it bought (bid) and sold (ask); tops by net buying, net selling and total; the rest summed. */
    static Object akd(Map<String, String> q) {
        Sym s = SYMBOLS.get(q.get("symbol"));
        if (s == null) {
            return null;
        }
        int top = Integer.parseInt(q.getOrDefault("top", "5"));
        List<Trade> trades = trades(s, q);
        Map<String, Side[]> agents = new LinkedHashMap<>();
        long total = 0;
        for (Trade t : trades) {
            Side b = agents.computeIfAbsent(t.buyer, k -> new Side[]{new Side(), new Side()})[0];
            b.quantity += t.quantity;
            b.volume += t.quantity * t.price;
            Side a = agents.computeIfAbsent(t.seller, k -> new Side[]{new Side(), new Side()})[1];
            a.quantity += t.quantity;
            a.volume += t.quantity * t.price;
            total += t.quantity;
        }
        long netBuying = 0, netSelling = 0;
        for (Side[] v : agents.values()) {
            long net = v[0].quantity - v[1].quantity;
            netBuying += Math.max(net, 0);
            netSelling += Math.max(-net, 0);
        }
        final long totalQ = total, netB = netBuying, netS = netSelling;
        JsonArray all = new JsonArray();
        agents.forEach((agent, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("agent", agent);
            o.add("bid", sideJson(v[0], v[0].quantity - v[1].quantity, netB));
            o.add("ask", sideJson(v[1], v[1].quantity - v[0].quantity, netS));
            o.addProperty("quantity", v[0].quantity + v[1].quantity);
            o.addProperty("percent", percent(v[0].quantity + v[1].quantity, 2 * totalQ));
            all.add(o);
        });
        List<String> buyers = new ArrayList<>(agents.keySet());
        buyers.removeIf(a -> net(agents.get(a)) <= 0);
        buyers.sort(Comparator.comparingLong(a -> -net(agents.get(a))));
        List<String> sellers = new ArrayList<>(agents.keySet());
        sellers.removeIf(a -> net(agents.get(a)) >= 0);
        sellers.sort(Comparator.comparingLong(a -> net(agents.get(a))));
        List<String> totals = new ArrayList<>(agents.keySet());
        totals.sort(Comparator.comparingLong(a -> -(agents.get(a)[0].quantity + agents.get(a)[1].quantity)));

        JsonObject tops = new JsonObject();
        tops.add("bid", agentInfos(buyers.subList(0, Math.min(top, buyers.size())), agents, 0, netB));
        tops.add("ask", agentInfos(sellers.subList(0, Math.min(top, sellers.size())), agents, 1, netS));
        JsonArray totalInfos = new JsonArray();
        long restTotal = 2 * totalQ;
        for (String a : totals.subList(0, Math.min(top, totals.size()))) {
            Side[] v = agents.get(a);
            JsonObject o = new JsonObject();
            o.addProperty("agent", a);
            o.addProperty("quantity", v[0].quantity + v[1].quantity);
            o.addProperty("cost", round((v[0].volume + v[1].volume) / (v[0].quantity + v[1].quantity)));
            o.addProperty("percent", percent(v[0].quantity + v[1].quantity, 2 * totalQ));
            o.addProperty("netQuantity", v[0].quantity - v[1].quantity);
            totalInfos.add(o);
            restTotal -= v[0].quantity + v[1].quantity;
        }
        tops.add("total", totalInfos);
        JsonObject rest = new JsonObject();
        rest.add("bid", restInfo(buyers, top, agents, netB));
        rest.add("ask", restInfo(sellers, top, agents, netS));
        JsonObject restTotals = new JsonObject();
        restTotals.addProperty("quantity", restTotal);
        restTotals.addProperty("percent", percent(restTotal, 2 * totalQ));
        rest.add("total", restTotals);
        tops.add("rest", rest);

        Side bought = new Side(), sold = new Side();
        for (Side[] v : agents.values()) {
            bought.quantity += v[0].quantity;
            bought.volume += v[0].volume;
            sold.quantity += v[1].quantity;
            sold.volume += v[1].volume;
        }
        JsonObject sums = new JsonObject();
        sums.add("bid", sumJson(bought));
        sums.add("ask", sumJson(sold));
        sums.addProperty("quantity", totalQ);

        JsonObject akd = new JsonObject();
        LocalDate today = LocalDate.now(ZONE);
        akd.addProperty("start", q.getOrDefault("start", today.toString()));
        akd.addProperty("end", q.getOrDefault("end", today.toString()));
        akd.add("tops", tops);
        akd.add("sums", sums);
        akd.add("all", all);
        return akd;
    }

    static long net(Side[] v) {
        return v[0].quantity - v[1].quantity;
    }

    static double percent(long part, long whole) {
        return whole == 0 ? 0 : Math.round(part * 10000.0 / whole) / 100.0;
    }

    static JsonObject sideJson(Side side, long net, long netWhole) {
        JsonObject o = new JsonObject();
        o.addProperty("quantity", side.quantity);
        o.addProperty("priceMean", side.mean());
        o.addProperty("volume", Math.round(side.volume));
        o.addProperty("netQuantity", net);
        o.addProperty("cost", side.mean());
        o.addProperty("netPercent", net > 0 ? percent(net, netWhole) : 0);
        return o;
    }

    static JsonObject sumJson(Side side) {
        JsonObject o = new JsonObject();
        o.addProperty("quantity", side.quantity);
        o.addProperty("cost", side.mean());
        return o;
    }

    static JsonArray agentInfos(List<String> names, Map<String, Side[]> agents, int side, long netWhole) {
        JsonArray list = new JsonArray();
        for (String a : names) {
            Side[] v = agents.get(a);
            long net = Math.abs(v[0].quantity - v[1].quantity);
            JsonObject o = new JsonObject();
            o.addProperty("agent", a);
            o.addProperty("netPercent", percent(net, netWhole));
            o.addProperty("cost", v[side].mean());
            o.addProperty("netQuantity", net);
            o.addProperty("volume", Math.round(v[side].volume));
            o.addProperty("priceMean", v[side].mean());
            o.addProperty("quantity", v[side].quantity);
            list.add(o);
        }
        return list;
    }

    static JsonObject restInfo(List<String> ranked, int top, Map<String, Side[]> agents, long netWhole) {
        long net = 0;
        for (String a : ranked.subList(Math.min(top, ranked.size()), ranked.size())) {
            net += Math.abs(net(agents.get(a)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("netQuantity", net);
        o.addProperty("netPercent", percent(net, netWhole));
        return o;
    }

    /** The latest trades first, at most count (20 at most). */
    static Object lastTrades(Map<String, String> q) {
        Sym s = SYMBOLS.get(q.get("symbol"));
        if (s == null) {
            return null;
        }
        int count = Math.min(20, Integer.parseInt(q.getOrDefault("count", "20")));
        long now = System.currentTimeMillis();
        List<Trade> trades = new ArrayList<>(trades(s, LocalDate.now(ZONE)));
        trades.removeIf(t -> t.time > now);
        JsonArray list = new JsonArray();
        for (int i = trades.size() - 1; i >= 0 && list.size() < count; i--) {
            Trade t = trades.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("symbol", s.code);
            o.addProperty("timestamp", t.time);
            o.addProperty("price", t.price);
            o.addProperty("quantity", t.quantity);
            o.addProperty("buyer", t.buyer);
            o.addProperty("seller", t.seller);
            o.addProperty("orderNo", String.valueOf(i + 1));
            list.add(o);
        }
        return list;
    }

    /**
     * Quantity traded at each price, the highest price first: a trade at or above the price before it counts
     * as bought (bid), one below as sold (ask), the first one as undirected.
     */
    static Object priceDistribution(Map<String, String> q) {
        Sym s = SYMBOLS.get(q.get("symbol"));
        if (s == null) {
            return null;
        }
        Map<Double, long[]> byPrice = new java.util.TreeMap<>(Comparator.reverseOrder());
        Double before = null;
        for (Trade t : trades(s, q)) {
            int side = before == null ? 2 : t.price >= before ? 0 : 1;
            byPrice.computeIfAbsent(t.price, k -> new long[3])[side] += t.quantity;
            before = t.price;
        }
        JsonArray list = new JsonArray();
        byPrice.forEach((price, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("price", price);
            o.addProperty("bidQuantity", v[0]);
            o.addProperty("askQuantity", v[1]);
            o.addProperty("undirectedQuantity", v[2]);
            list.add(o);
        });
        return list;
    }

    /** Classic pivots from the day's high, low and close: pivot, three supports and three resistances. */
    static Object pivots(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (Sym s : SYMBOLS.values()) {
            if (s.code.equals(q.get("symbol")) || (q.containsKey("index") && s.type.equals("STOCK"))) {
                double p = (s.high + s.low + s.last) / 3;
                double range = s.high - s.low;
                JsonObject o = new JsonObject();
                o.addProperty("symbol", s.code);
                o.addProperty("pivotValue", round(p));
                o.addProperty("Support1", round(2 * p - s.high));
                o.addProperty("Support2", round(p - range));
                o.addProperty("Support3", round(s.low - 2 * (s.high - p)));
                o.addProperty("resistance1", round(2 * p - s.low));
                o.addProperty("resistance2", round(p + range));
                o.addProperty("resistance3", round(s.high + 2 * (p - s.low)));
                list.add(o);
            }
        }
        return list.isEmpty() ? null : list;
    }

    // ---- arf_v2 alarm rules

    static Object rules(String owner) {
        JsonArray list = new JsonArray();
        RULES.values().stream().filter(r -> owner.equals(r.rule.get("owner").getAsString()))
                .sorted(Comparator.comparingInt(r -> Integer.parseInt(r.rule.get("rule_id").getAsString())))
                .forEach(r -> list.add(ruleJson(r)));
        JsonObject o = new JsonObject();
        o.add("rules", list);
        return o;
    }

    static JsonObject ruleJson(Rule r) {
        JsonObject o = new JsonObject();
        o.add("rule", r.rule);
        o.addProperty("active", r.active);
        return o;
    }

    static Rule owned(String owner, Map<String, String> q) {
        Rule r = RULES.get(String.valueOf(q.get("id")));
        return r != null && owner.equals(r.rule.get("owner").getAsString()) ? r : null;
    }

    static Object rule(String owner, Map<String, String> q) {
        Rule r = owned(owner, q);
        return r == null ? null : ruleJson(r);
    }

    /** Takes {"when":[...],"then":[...],"wait_until_threshold":bool,"keep_until"?:ms}; answers the new rule's id. */
    static Object insertRule(String owner, String body) {
        JsonObject in;
        try {
            in = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return 400;
        }
        if (!in.has("when") || !in.get("when").isJsonArray() || in.getAsJsonArray("when").isEmpty()
                || !in.has("then") || !in.get("then").isJsonArray()) {
            return 400;
        }
        boolean news = false;
        for (JsonElement w : in.getAsJsonArray("when")) {
            JsonObject c = w.getAsJsonObject();
            if (c.has("contains")) {
                news |= c.getAsJsonArray("contains").get(0).getAsString().startsWith("news.");
            } else if (!c.has("ge") && !c.has("le")) {
                return 400;
            }
        }
        JsonObject rule = new JsonObject();
        String id = String.valueOf(RULE_IDS.incrementAndGet());
        rule.add("when", in.get("when"));
        JsonArray then = in.getAsJsonArray("then").deepCopy();
        if (in.has("keep_until")) {
            JsonObject keep = new JsonObject();
            keep.add("keep_until", in.get("keep_until"));
            then.add(keep);
        }
        rule.add("then", then);
        rule.addProperty("owner", owner);
        rule.addProperty("rule_id", id);
        rule.addProperty("is_news_rule", news);
        rule.addProperty("wait_until_threshold", in.has("wait_until_threshold") && in.get("wait_until_threshold").getAsBoolean());
        RULES.put(id, new Rule(rule));
        JsonObject reply = new JsonObject();
        reply.addProperty("rule_id", id);
        return reply.toString();
    }

    static Object updateRule(String owner, Map<String, String> q) {
        Rule r = owned(owner, q);
        if (r == null) {
            return null;
        }
        r.active = Boolean.parseBoolean(q.get("active"));
        r.fired = false;
        return "OK";
    }

    static Object deleteRule(String owner, Map<String, String> q) {
        Rule r = owned(owner, q);
        return r == null ? null : RULES.remove(r.rule.get("rule_id").getAsString()) != null ? "OK" : null;
    }

    /**
     * The event rules ({"contains":["event.symbol.lvlN@rt", code]}) of a symbol that an event concerns: the then
     * entries to deliver, with the event's description in place of {{event_description}}.
     */
    static List<Map.Entry<String, JsonObject>> checkEventRules(Sym s, String description) {
        List<Map.Entry<String, JsonObject>> out = new ArrayList<>();
        for (Rule r : RULES.values()) {
            for (JsonElement w : r.rule.getAsJsonArray("when")) {
                JsonArray c = w.getAsJsonObject().getAsJsonArray("contains");
                if (r.active && c != null && c.get(0).getAsString().startsWith("event.") && c.get(1).getAsString().equals(s.code)) {
                    for (JsonElement t : r.rule.getAsJsonArray("then")) {
                        if (t.getAsJsonObject().has("send")) {
                            JsonObject send = JsonParser.parseString(t.toString().replace("{{event_description}}",
                                    description.replace("\"", "'"))).getAsJsonObject();
                            out.add(Map.entry(r.rule.get("owner").getAsString(), send));
                        }
                    }
                }
            }
        }
        return out;
    }

    /**
     * Checks the price rules of a symbol after its figures moved: a rule fires when its condition turns true,
     * is spent unless it waits for the threshold again, and ends after keep_until. Answers the messages to
     * send: the owner and the then entries to deliver.
     */
    static List<Map.Entry<String, JsonObject>> checkRules(Sym s) {
        List<Map.Entry<String, JsonObject>> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Rule r : RULES.values()) {
            if (!r.active) {
                continue;
            }
            boolean match = false, concerns = false;
            for (JsonElement w : r.rule.getAsJsonArray("when")) {
                JsonObject c = w.getAsJsonObject();
                String op = c.has("ge") ? "ge" : c.has("le") ? "le" : null;
                if (op == null) {
                    continue;
                }
                String ref = c.getAsJsonArray(op).get(0).getAsString();
                int dot = ref.indexOf('.');
                if (dot < 0 || !ref.substring(0, dot).equals(s.code)) {
                    continue;
                }
                concerns = true;
                Double v = s.field(ref.substring(dot + 1).replace("@rt", ""));
                double limit = c.getAsJsonArray(op).get(1).getAsDouble();
                match = v != null && (op.equals("ge") ? v >= limit : v <= limit);
            }
            if (!concerns) {
                continue;
            }
            for (JsonElement t : r.rule.getAsJsonArray("then")) {
                if (t.getAsJsonObject().has("keep_until") && t.getAsJsonObject().get("keep_until").getAsLong() < now) {
                    r.active = false;
                }
            }
            if (r.active && match && !r.fired) {
                r.fired = true;
                for (JsonElement t : r.rule.getAsJsonArray("then")) {
                    if (t.getAsJsonObject().has("send")) {
                        out.add(Map.entry(r.rule.get("owner").getAsString(), t.getAsJsonObject()));
                    }
                }
                if (!r.rule.get("wait_until_threshold").getAsBoolean()) {
                    r.active = false;
                }
            } else if (!match) {
                r.fired = false;
            }
        }
        return out;
    }
}
