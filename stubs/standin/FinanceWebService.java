/*
 * Stand-in for the broker's web pages on any host: the FinanceDataCenter date page and data page
 * (news, news detail, foreign markets, currencies, deposit rates, capital increases, price info), the
 * CMS JSON-RPC for price alarms, and the news-alarm form. The data page's Password must be the
 * SHA-256 of a date token that Date.aspx handed out, "|" and one of the suffixes in broker.json.
 * News, rates and increases come from broker.json, prices from symbols.json; alarms stay in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class FinanceWebService {

    private static final Set<String> dateTokens = new LinkedHashSet<>();
    /** Price alarms by the device's push value. */
    private static final Map<String, List<JsonObject>> priceAlarms = new HashMap<>();
    private static final AtomicInteger alarmSeq = new AtomicInteger(700);
    /** News-alarm symbols by the device's phone code. */
    private static final Map<String, LinkedHashSet<String>> newsAlarms = new HashMap<>();

    private FinanceWebService() {
    }

    static void register(StandInServer server) {
        server.route("*", "/FinanceDataCenter/Date.aspx", FinanceWebService::date);
        server.route("*", "/FinanceDataCenter/IMKB-OZEL/Default.aspx", FinanceWebService::dataPage);
        server.route("*", "/mobilecms/service/processweb.ashx", FinanceWebService::cms);
        server.route("*", "/Services/ReminderHaber/Process.aspx", FinanceWebService::newsAlarm);
    }

    private static void date(HttpExchange exchange) throws IOException {
        String token = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        synchronized (dateTokens) {
            dateTokens.add(token);
        }
        StandInServer.reply(exchange, 200, "text/plain", token);
    }

    static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean passwordValid(String password) {
        synchronized (dateTokens) {
            for (String token : dateTokens) {
                for (JsonElement suffix : BridgeService.DATA.getAsJsonArray("webPasswordSuffixes")) {
                    if (sha256(token + "|" + suffix.getAsString()).equals(password)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void dataPage(HttpExchange exchange) throws IOException {
        Map<String, String> q = BridgeService.form(String.valueOf(exchange.getRequestURI().getRawQuery()));
        String firma = q.getOrDefault("Firma", "");
        if (firma.startsWith("MOBILEONLINEDATA")) {
            BridgeService.priceInfo(exchange, q);
            return;
        }
        if (firma.equals("YKY")) {
            StandInServer.reply(exchange, 200, "application/json", capitalIncreases(q.getOrDefault("SEMBOL", "")).toString());
            return;
        }
        if (!firma.equals("TICKER") || !passwordValid(q.getOrDefault("Password", ""))) {
            StandInServer.reply(exchange, 403, "text/plain", "gecersiz sifre");
            return;
        }
        String tip = q.getOrDefault("Tip", "");
        JsonElement body;
        switch (tip) {
            case "HABER": {
                String symbols = q.getOrDefault("SEMBOL", "");
                if (symbols.contains(",")) {
                    JsonArray special = new JsonArray();
                    for (String symbol : symbols.split(",")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("symbol", symbol);
                        item.add("root", news(symbol, null));
                        special.add(item);
                    }
                    body = special;
                } else {
                    JsonObject root = new JsonObject();
                    root.add("root", news(symbols, null));
                    body = root;
                }
                break;
            }
            case "HABERDETAY": {
                JsonObject root = new JsonObject();
                root.add("root", news("", q.containsKey("NO") ? q.get("NO") : q.getOrDefault("ID", "")));
                body = root;
                break;
            }
            case "YURTDISI":
                body = quotes("foreignMarkets");
                break;
            case "DOVIZ":
                body = quotes("currencies");
                break;
            case "MEVDUAT":
                body = depositRates();
                break;
            default:
                StandInServer.reply(exchange, 404, "text/plain", "bilinmeyen tip " + tip);
                return;
        }
        StandInServer.reply(exchange, 200, "application/json", body.toString());
    }

    /** News of a symbol ("" for all), or the one news item with the given id. */
    private static JsonArray news(String symbol, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : BridgeService.DATA.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            boolean wanted = id != null ? n.get("id").getAsString().equals(id)
                    : symbol.isEmpty() || n.get("symbol").getAsString().equals(symbol);
            if (wanted) {
                JsonObject item = new JsonObject();
                item.add("baslik", n.get("title"));
                item.add("icerik", n.get("text"));
                item.add("id", n.get("id"));
                item.add("haberno", n.get("id"));
                item.add("tip", n.get("source"));
                item.add("tarih", n.get("date"));
                item.add("kaynak", n.get("source"));
                list.add(item);
            }
        }
        return list;
    }

    private static JsonArray quotes(String listName) {
        JsonArray list = new JsonArray();
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        for (JsonElement code : BridgeService.DATA.getAsJsonArray(listName)) {
            JsonObject s = BridgeService.symbol(code.getAsString());
            JsonObject item = new JsonObject();
            item.add("ACIKLAMA", s.get("name"));
            item.add("ALIS", s.get("bid"));
            item.add("SATIS", s.get("ask"));
            item.add("KAPANIS", s.get("last"));
            double prev = s.get("prevClose").getAsDouble();
            item.addProperty("GUNLUKYUZDE", Math.round((s.get("last").getAsDouble() - prev) / prev * 10000) / 100.0);
            item.add("SEMBOL", s.get("code"));
            item.addProperty("TARIH", today);
            list.add(item);
        }
        return list;
    }

    private static JsonArray depositRates() {
        JsonArray list = new JsonArray();
        int row = 0;
        for (JsonElement e : BridgeService.DATA.getAsJsonArray("depositRates")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("SAYFAKODU", 1);
            item.addProperty("SAYFANO", 1);
            item.addProperty("SATIR", ++row);
            item.add("C1", r.get("bank"));
            item.add("C2", r.get("m1"));
            item.add("C3", r.get("m3"));
            item.add("C4", r.get("m6"));
            item.add("C5", r.get("m12"));
            list.add(item);
        }
        return list;
    }

    private static JsonArray capitalIncreases(String symbol) {
        JsonArray list = new JsonArray();
        for (JsonElement e : BridgeService.DATA.getAsJsonArray("capitalIncreases")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("symbol").getAsString().equals(symbol)) {
                JsonObject item = new JsonObject();
                item.add("tarih", c.get("date"));
                item.add("bedelli", c.get("paid"));
                item.add("bedelsiz", c.get("bonus"));
                item.add("temettu", c.get("dividend"));
                item.add("oran", c.get("ratio"));
                list.add(item);
            }
        }
        return list;
    }

    /** JSON-RPC {"method", "id", "params":{"requestData":{...}}}; the price-alarm methods work on the caller's push value. */
    private static synchronized void cms(HttpExchange exchange) throws IOException {
        JsonObject call = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        JsonObject data = call.getAsJsonObject("params").getAsJsonObject("requestData");
        String method = call.get("method").getAsString();
        String push = data.get("PushValue").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("imagePath", "");
        result.addProperty("isException", false);
        result.addProperty("errMsgEx", "");
        String error = null;
        List<JsonObject> alarms = priceAlarms.computeIfAbsent(push, k -> new ArrayList<>());
        switch (method) {
            case "insertSymbolReminder": {
                String symbol = data.get("Symbol").getAsString();
                double price = data.get("Price").getAsDouble();
                if (BridgeService.symbol(symbol) == null) {
                    error = "Sembol bulunamadi: " + symbol;
                } else if (price <= 0) {
                    error = "Gecersiz fiyat";
                } else {
                    JsonObject alarm = new JsonObject();
                    alarm.addProperty("processTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    alarm.addProperty("iD", alarmSeq.incrementAndGet());
                    alarm.addProperty("symbol", symbol);
                    alarm.addProperty("price", price);
                    alarm.addProperty("compareType", data.get("CompareType").getAsInt());
                    alarms.add(alarm);
                }
                break;
            }
            case "getSymbolReminders":
                break;
            case "deleteSymbolReminder": {
                int id = data.get("ReminderID").getAsInt();
                if (!alarms.removeIf(a -> a.get("iD").getAsInt() == id)) {
                    error = "Alarm bulunamadi: " + id;
                }
                break;
            }
            case "updateSymbolReminderPushID": {
                List<JsonObject> old = priceAlarms.remove(data.get("OldPushValue").getAsString());
                if (old != null && old != alarms) {
                    alarms.addAll(old);
                }
                break;
            }
            default:
                error = "Desteklenmeyen metod: " + method;
        }
        JsonArray items = new JsonArray();
        alarms.forEach(items::add);
        result.add("items", items);
        result.addProperty("errFlag", error != null);
        // a success carries no errMsg at all: the app reads any errMsg, even "", as the error
        if (error != null) {
            result.addProperty("errMsg", error);
        }
        result.addProperty("msg", error != null ? error
                : method.equals("insertSymbolReminder") ? "Fiyat alarmi kaydedildi"
                : method.equals("deleteSymbolReminder") ? "Fiyat alarmi silindi" : "OK");
        JsonObject reply = new JsonObject();
        reply.add("id", call.get("id"));
        reply.add("result", result);
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    /**
     * Field param (query or form body) = "op;company;user;phone;push;symbol" with op I (insert), D (delete) or L (list).
     * Replies "1" for done or an empty list, "0;reason" for a refusal, "n;SYM$$n;SYM" for a list.
     */
    private static synchronized void newsAlarm(HttpExchange exchange) throws IOException {
        // the form field comes as the query of a GET or the body of a POST
        Map<String, String> form = BridgeService.form(String.valueOf(exchange.getRequestURI().getRawQuery()));
        form.putAll(BridgeService.form(StandInServer.body(exchange)));
        String param = form.getOrDefault("param", "");
        String[] f = param.split(";", -1);
        if (f.length < 6) {
            StandInServer.reply(exchange, 200, "text/plain", "0;eksik parametre");
            return;
        }
        LinkedHashSet<String> symbols = newsAlarms.computeIfAbsent(f[3], k -> new LinkedHashSet<>());
        String symbol = f[5];
        String answer;
        switch (f[0]) {
            case "I":
                if (BridgeService.symbol(symbol) == null) {
                    answer = "0;sembol bulunamadi";
                } else if (symbols.size() >= BridgeService.DATA.get("newsAlarmLimit").getAsInt()) {
                    answer = "0;alarm siniri doldu";
                } else {
                    answer = symbols.add(symbol) ? "1" : "0;alarm zaten var";
                }
                break;
            case "D":
                answer = symbols.remove(symbol) ? "1" : "0;alarm bulunamadi";
                break;
            case "L": {
                List<String> entries = new ArrayList<>();
                int n = 0;
                for (String s : symbols) {
                    entries.add(++n + ";" + s);
                }
                answer = entries.isEmpty() ? "1" : String.join("$$", entries);
                break;
            }
            default:
                answer = "0;bilinmeyen islem";
        }
        StandInServer.reply(exchange, 200, "text/plain", answer);
    }
}
