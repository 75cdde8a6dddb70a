/*
 * Stand-in for the broker's bridge server (form POST, the field MsgType picks the operation) and its
 * price-info page. Users, accounts, positions and the exchange configuration come from broker.json,
 * symbols and prices from symbols.json;
 * sessions, orders, cash and VIOP collateral, passwords, settings and agreement confirmations stay in
 * memory. Replies carry State, Code, Description and SessionKey at
 * the top level and under "Result", as the bridge clients read either. A session key that is not
 * live gets code 3401; C8 logs in again by credentials and hands out a new key.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BridgeService {

    /** Host and path of the bridge; the app config's servers.bridge names this URL. */
    public static final String HOST = "online.brokerage.example";
    public static final String PATH = "/MTXBridge";

    /** Message types that carry no credentials (the clients' ParameterMapHelpers list). */
    private static final Set<String> NO_AUTH = Set.of("USERNEW", "N0", "C5", "N5", "N4", "N1", "N2", "D1", "N6", "D3",
            "t8", "x1", "t9", "C1", "A7", "echo", "CRM", "L3", "L4", "D4", "x2");

    static final JsonObject DATA = read("broker.json");
    static final JsonObject SYMBOLS = read("symbols.json");

    private static final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    static final List<JsonObject> orders = new ArrayList<>();
    static final AtomicInteger orderSeq = new AtomicInteger(5000);
    /** Saved settings (C5/A7) by the device's HardwareID, each keyed "code|key". */
    private static final Map<String, Map<String, JsonObject>> settings = new ConcurrentHashMap<>();
    /** Confirmed agreement codes by customer number. */
    private static final Map<String, Set<String>> confirmed = new ConcurrentHashMap<>();

    private BridgeService() {
    }

    static void register(StandInServer server) {
        server.route(HOST, PATH, BridgeService::handle);
    }

    static JsonObject read(String name) {
        try {
            return JsonParser.parseString(Files.readString(StandInServer.DIR.resolve(name))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
    }

    static JsonObject symbol(String code) {
        for (JsonElement e : SYMBOLS.getAsJsonArray("symbols")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(StandInServer.body(exchange));
        JsonObject reply = answer(p);
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    static JsonObject status(JsonObject reply, String msgType, boolean state, int code, String description, String sessionKey) {
        JsonObject result = new JsonObject();
        result.addProperty("State", state);
        result.addProperty("Code", code);
        result.addProperty("Description", description);
        result.addProperty("SessionKey", sessionKey == null ? "" : sessionKey);
        result.addProperty("MsgType", msgType);
        for (Map.Entry<String, JsonElement> e : result.entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        reply.add("Result", result);
        return reply;
    }

    static JsonObject fail(String msgType, int code, String description) {
        return status(new JsonObject(), msgType, false, code, description, "");
    }

    private static JsonObject user(String username, String password) {
        for (JsonElement e : DATA.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(username) && u.get("password").getAsString().equals(password)) {
                return u;
            }
        }
        return null;
    }

    private static String newSession(JsonObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user);
        return key;
    }

    /** The user's account whose id, or one of whose exchange account ids (e.g. "100234-91"), is given. */
    static JsonObject account(JsonObject user, String exchangeAccount) {
        for (JsonElement e : user.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("accountId").getAsString().equals(exchangeAccount)) {
                return a;
            }
            for (Map.Entry<String, JsonElement> ex : a.getAsJsonObject("exchanges").entrySet()) {
                if (ex.getValue().getAsString().equals(exchangeAccount)) {
                    return a;
                }
            }
        }
        return null;
    }

    private static boolean ownsAccount(JsonObject user, String exchangeAccount) {
        return account(user, exchangeAccount) != null;
    }

    static synchronized JsonObject answer(Map<String, String> p) {
        String msgType = p.getOrDefault("MsgType", "");
        if (msgType.equals("L0") && p.getOrDefault("Username", "0").matches("0?")) {
            // The logged-out app's token request (LoginRequests.refreshTokenSyncronous, user "0"): a guest's market-data token.
            JsonObject guest = new JsonObject();
            guest.addProperty("MarketDataToken", UUID.nameUUIDFromBytes(("guest:" + p.getOrDefault("HardwareID", "")).getBytes(StandardCharsets.UTF_8)).toString());
            return status(guest, msgType, true, 0, "", "");
        }
        if (msgType.equals("A") || msgType.equals("L0") || msgType.equals("C6") || msgType.equals("C8")) {
            JsonObject user = user(p.get("Username"), p.get("Password"));
            if (user == null) {
                return fail(msgType, 1001, "Kullanici adi veya sifre hatali");
            }
            String stale = p.get("SessionKey");
            if (stale != null) {
                sessions.remove(stale);
            }
            String key = newSession(user);
            if (msgType.equals("C8")) {
                return status(new JsonObject(), msgType, true, 0, "", key);
            }
            return status(loginData(user), msgType, true, 0, "", key);
        }
        JsonObject user = null;
        String key = p.get("SessionKey");
        if (!NO_AUTH.contains(msgType)) {
            if (key != null && key.length() > 1) {
                user = sessions.get(key);
                if (user == null) {
                    return fail(msgType, 3401, "Oturum suresi doldu");
                }
            } else {
                user = user(p.get("Username"), p.get("Password"));
                if (user == null) {
                    return fail(msgType, 1001, "Kullanici adi veya sifre hatali");
                }
                key = newSession(user);
            }
        }
        switch (msgType) {
            case "C1":
                return status(DATA.getAsJsonObject("configuration").deepCopy(), msgType, true, 0, "", "");
            case "U":
                return status(utcDate(), msgType, true, 0, "", key);
            case "x":
            case "x0":
                return securities(p, key, msgType);
            case "x1":
                return entityGroups(p);
            case "C5":
            case "A7":
                return settings(p, msgType);
            case "CP":
                return changePassword(user, p, key);
            case "C20":
            case "C21":
                return agreements(user, p, key, msgType);
            case "5":
                sessions.remove(key);
                return status(new JsonObject(), msgType, true, 0, "", "");
            case "D":
                return BridgeTrading.newOrder(user, p, key);
            case "F":
            case "G":
                return BridgeTrading.changeOrder(user, p, key, msgType);
            case "AF":
            case "AFp":
                return BridgeTrading.orderList(user, p, key, msgType);
            case "Q":
                return BridgeTrading.risk(p, key);
            case "C10":
                return BridgeTrading.tokenList(user, key);
            case "C14":
            case "C15":
                return BridgeTrading.parkOrders(user, p, key, msgType);
            case "AN":
                return positions(user, p, key);
            case "t6":
            case "BB":
            case "C9":
            case "R":
            case "R4":
            case "t1":
            case "t2":
            case "t3":
            case "t4":
            case "t5":
            case "t7":
            case "t8":
            case "t9":
            case "t10":
            case "t12":
            case "Afx":
                return BridgePortfolio.answer(user, p, key, msgType);
            case "t11":
                return viopGuarantee(user, p, key);
            case "Id":
                return BridgeHelp.representative(user, key);
            default:
                return fail(msgType, 9999, "Desteklenmeyen islem: " + msgType);
        }
    }

    /** CP: the current password must match; the new one (and a new user name, if given) replaces it. */
    private static JsonObject changePassword(JsonObject user, Map<String, String> p, String key) {
        if (!user.get("password").getAsString().equals(p.get("Password"))) {
            return fail("CP", 3003, "Mevcut sifre hatali");
        }
        String newPassword = p.getOrDefault("NewPassword", "");
        if (newPassword.length() < 6 || newPassword.equals(p.get("Password"))) {
            return fail("CP", 3004, "Yeni sifre en az 6 karakter olmali ve eskisinden farkli olmali");
        }
        user.addProperty("password", newPassword);
        if (!p.getOrDefault("NewUsername", "").isEmpty()) {
            user.addProperty("username", p.get("NewUsername"));
        }
        return status(new JsonObject(), "CP", true, 0, "Sifreniz degistirildi", key);
    }

    /** C5 lists the device's settings (by Code, and Key when given); A7 saves one, or deletes it with Action D. */
    private static JsonObject settings(Map<String, String> p, String msgType) {
        Map<String, JsonObject> saved = settings.computeIfAbsent(p.getOrDefault("HardwareID", ""), k -> new LinkedHashMap<>());
        String code = p.getOrDefault("Code", "");
        String name = code + "|" + p.getOrDefault("Key", "");
        if (msgType.equals("A7")) {
            if ("D".equals(p.get("Action"))) {
                if (saved.remove(name) == null) {
                    return fail(msgType, 4004, "Ayar bulunamadi");
                }
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("Code", code);
                item.addProperty("Key", p.getOrDefault("Key", ""));
                item.addProperty("Value", p.getOrDefault("Value", ""));
                item.addProperty("Timestamp", (int) (System.currentTimeMillis() / 1000));
                saved.put(name, item);
            }
            return status(new JsonObject(), msgType, true, 0, "", "");
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : saved.values()) {
            boolean wanted = (code.isEmpty() || item.get("Code").getAsString().equals(code))
                    && (!p.containsKey("Key") || item.get("Key").getAsString().equals(p.get("Key")));
            if (wanted) {
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return status(reply, msgType, true, 0, "", "");
    }

    /** C20 lists the agreements with the customer's confirmation state; C21 confirms the one whose code is UnitNumber. */
    private static JsonObject agreements(JsonObject user, Map<String, String> p, String key, String msgType) {
        Set<String> done = confirmed.computeIfAbsent(user.get("customerNo").getAsString(), k -> ConcurrentHashMap.newKeySet());
        if (msgType.equals("C21")) {
            String code = p.getOrDefault("UnitNumber", "");
            for (JsonElement e : DATA.getAsJsonArray("agreements")) {
                if (e.getAsJsonObject().get("Code").getAsString().equals(code)) {
                    done.add(code);
                    return status(new JsonObject(), msgType, true, 0, "", key);
                }
            }
            return fail(msgType, 4005, "Sozlesme bulunamadi: " + code);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("agreements")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("ConfirmationStatus", done.contains(item.get("Code").getAsString()) ? 1 : 0);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return status(reply, msgType, true, 0, "", key);
    }

    private static JsonObject utcDate() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        JsonObject reply = new JsonObject();
        reply.addProperty("UTCDate", iso.format(new Date()));
        return reply;
    }

    /** x: the exchange's symbols with their prices (one symbol when Symbol is given); x0: its markets. */
    private static JsonObject securities(Map<String, String> p, String key, String msgType) {
        String exchange = p.getOrDefault("ExchangeID", "4");
        JsonArray markets = DATA.getAsJsonObject("exchanges").getAsJsonArray(exchange);
        JsonArray items = new JsonArray();
        if (msgType.equals("x0")) {
            for (JsonElement m : markets) {
                JsonObject item = new JsonObject();
                item.add("Description", m);
                item.addProperty("ExchangeID", exchange);
                item.add("MarketCode", m);
                items.add(item);
            }
        } else {
            String only = p.getOrDefault("Symbol", "");
            for (JsonElement e : SYMBOLS.getAsJsonArray("symbols")) {
                JsonObject s = e.getAsJsonObject();
                if (!markets.contains(s.get("market")) || (!only.isEmpty() && !only.equals(s.get("code").getAsString()))) {
                    continue;
                }
                double prev = s.get("prevClose").getAsDouble();
                JsonObject data = new JsonObject();
                data.add("LastPx", s.get("last"));
                data.add("High", s.get("high"));
                data.add("Low", s.get("low"));
                data.add("BidPx", s.get("bid"));
                data.add("AskPx", s.get("ask"));
                data.add("DayClose", s.get("last"));
                data.add("PClose", s.get("prevClose"));
                data.addProperty("LimitUp", BridgeTrading.limits(s)[1]);
                data.addProperty("LimitDown", BridgeTrading.limits(s)[0]);
                data.addProperty("DayChangePerc", Math.round((s.get("last").getAsDouble() - prev) / prev * 10000) / 100.0);
                JsonObject item = new JsonObject();
                item.add("SymbolCode", s.get("code"));
                item.add("Description", s.get("name"));
                item.addProperty("ExchangeID", exchange);
                item.add("MarketCode", s.get("market"));
                item.addProperty("SymbolType", s.get("type").getAsString().substring(0, 1));
                item.addProperty("DecimalCount", 2);
                item.addProperty("UnitSize", 1);
                item.addProperty("TradableStatus", "1");
                item.add("MarketData", data);
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return status(reply, msgType, true, 0, "", key);
    }

    /** x1: the VIOP group types (one key each, as the client's group type codes) and the underlyings in their groups. */
    private static JsonObject entityGroups(Map<String, String> p) {
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, JsonElement> type : DATA.getAsJsonObject("entityGroups").entrySet()) {
            reply.add(type.getKey(), type.getValue().deepCopy());
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("underlyings")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("ExchangeID", Integer.parseInt(p.getOrDefault("ExchangeID", "9")));
            item.addProperty("MarketCode", "VIOP");
            for (JsonElement group : reply.getAsJsonArray(item.get("SymbolType").getAsString().equals("F") ? "Future" : "Option")) {
                if (group.getAsJsonObject().get("GroupCode").equals(item.get("GroupCode"))) {
                    item.add("GroupDescription", group.getAsJsonObject().get("GroupDescription"));
                }
            }
            items.add(item);
        }
        reply.add("Item", items);
        return status(reply, "x1", true, 0, "", "");
    }

    private static JsonObject loginData(JsonObject user) {
        JsonObject reply = new JsonObject();
        JsonArray accounts = user.getAsJsonArray("accounts");
        reply.addProperty("DefaultAccount", accounts.get(0).getAsJsonObject().get("accountId").getAsString());
        reply.addProperty("CustomerID", user.get("customerId").getAsString());
        reply.addProperty("CustomerName", user.get("customerName").getAsString());
        reply.addProperty("MatriksID", user.get("matriksId").getAsString());
        reply.addProperty("MarketDataToken", UUID.nameUUIDFromBytes(user.get("username").getAsString().getBytes(StandardCharsets.UTF_8)).toString());
        JsonArray list = new JsonArray();
        JsonArray items = new JsonArray();
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            list.add(a.get("accountId"));
            JsonObject item = new JsonObject();
            item.add("AccountID", a.get("accountId"));
            item.add("ExchangeAccountID", a.get("exchanges"));
            item.add("AccountRights", new JsonArray());
            item.add("TransactionTypeRights", new JsonArray());
            items.add(item);
        }
        reply.add("AccountList", list);
        reply.add("AccountListEx", new JsonArray());
        reply.add("UserRights", new JsonArray());
        reply.add("AccountItems", items);
        return reply;
    }

    private static JsonObject positions(JsonObject user, Map<String, String> p, String key) {
        String account = p.getOrDefault("AccountID", "");
        JsonArray items = new JsonArray();
        JsonObject owner = account(user, account);
        for (JsonElement e : user.getAsJsonArray("positions")) {
            JsonObject pos = e.getAsJsonObject();
            String exchange = pos.has("exchange") ? pos.get("exchange").getAsString() : "4";
            if (owner == null || !owner.get("accountId").equals(pos.get("account")) || !exchange.equals(p.getOrDefault("ExchangeID", "4"))) {
                continue;
            }
            JsonObject sym = symbol(pos.get("symbol").getAsString());
            double qty = pos.get("qty").getAsDouble();
            double cost = pos.get("cost").getAsDouble();
            double last = sym.get("last").getAsDouble();
            JsonObject item = new JsonObject();
            item.addProperty("AccountID", account);
            item.add("Symbol", pos.get("symbol"));
            item.addProperty("Qty_Net", qty);
            item.addProperty("Qty_Available", qty);
            // the list's kind (1 share, 2 warrant) and the quantity that has settled by T, T+1, T+2
            item.addProperty("Type", sym.get("type").getAsString().equals("WARRANT") ? "2" : "1");
            item.add("SymbolDesc", sym.get("name"));
            item.addProperty("Qty_T", qty);
            item.addProperty("Qty_T1", qty);
            item.addProperty("Qty_T2", qty);
            item.addProperty("AvgCost", cost);
            item.addProperty("LastPx", last);
            item.addProperty("Amount", qty * last);
            item.addProperty("PL", (last - cost) * qty);
            item.addProperty("PL_Percent", (last - cost) / cost * 100);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("Header", new JsonArray());
        reply.add("Item", items);
        reply.add("Other", new JsonArray());
        return status(reply, "AN", true, 0, "", key);
    }

    /** t11: moves cash to the account's VIOP collateral (TransferType M) or back (V), within what each side holds. */
    private static JsonObject viopGuarantee(JsonObject user, Map<String, String> p, String key) {
        JsonObject a = account(user, p.getOrDefault("AccountID", ""));
        if (a == null) {
            return fail("t11", 2002, "Hesap bulunamadi: " + p.get("AccountID"));
        }
        double amount = Double.parseDouble(p.getOrDefault("Quantity", "0"));
        double cash = a.get("cash").getAsDouble();
        double collateral = a.has("viopCollateral") ? a.get("viopCollateral").getAsDouble() : 0;
        boolean toViop = "M".equals(p.get("TransferType"));
        if (amount <= 0 || amount > (toViop ? cash : collateral)) {
            return fail("t11", 5001, "Yetersiz bakiye");
        }
        a.addProperty("cash", toViop ? cash - amount : cash + amount);
        a.addProperty("viopCollateral", toViop ? collateral + amount : collateral - amount);
        BridgePortfolio.viopTransfer(user, a, amount, toViop);
        return status(new JsonObject(), "t11", true, 0, "Teminat aktarildi", key);
    }

    /** GET ?Sembol=S&amp;Firma=MOBILEONLINEDATA: the symbol's limits, step and prices, as a one-element array. */
    static void priceInfo(HttpExchange exchange, Map<String, String> q) throws IOException {
        JsonObject sym = symbol(q.getOrDefault("Sembol", ""));
        if (sym == null) {
            StandInServer.reply(exchange, 404, "text/plain", "unknown symbol");
            return;
        }
        double prev = sym.get("prevClose").getAsDouble();
        double step = BridgeTrading.step(sym, prev);
        JsonObject o = new JsonObject();
        o.add("SEMBOL", sym.get("code"));
        // the day's limits: 10% around the previous close, on the price step's grid
        o.addProperty("TAVAN", BridgeTrading.limits(sym)[1]);
        o.addProperty("TABAN", BridgeTrading.limits(sym)[0]);
        o.addProperty("FIYATADIMI", step);
        o.add("ALIS", sym.get("bid"));
        o.add("SATIS", sym.get("ask"));
        o.add("KAPANIS", sym.get("last"));
        o.add("DUNKUKAPANIS", sym.get("prevClose"));
        o.addProperty("BRUTTAKAS", false);
        JsonArray reply = new JsonArray();
        reply.add(o);
        StandInServer.reply(exchange, 200, "application/json", new Gson().toJson(reply));
    }
}
