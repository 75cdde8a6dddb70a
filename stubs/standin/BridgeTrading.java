/*
 * Stand-in for the broker bridge's trading messages (part of the bridge that BridgeService serves) and for
 * the custom-order web pages (https://online.trading.example/aktiftrader2/traderlogin.aspx). New orders (D),
 * modify (G) and cancel (F) are checked against the account's exchange, the symbol's price step and day
 * limits (10% around the previous close), the cash left after pending buys, the shares held after pending
 * sells and the VIOP collateral; an order that reaches the other side fills at once and moves the cash and
 * positions of broker.json's user. Order lists (AF, AFp), risk notes (Q),
 * the token list with the custom pages' MTO token (C10) and parked orders (C14 writes, C15 lists) are
 * answered from that state, and the VIOP screen's initial margins (www.market-data.example/analistakd/viop/
 * initialmargin.json) follow the margin that VIOP orders hold; orders, parked orders and tokens stay in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class BridgeTrading {

    /** The custom-order pages' host and path. */
    static final String WEB_HOST = "online.trading.example";
    static final String WEB_PATH = "/aktiftrader2/";

    /** VIOP orders hold this share of their value out of the account's collateral. */
    private static final double VIOP_MARGIN = 0.1;

    /** Parked orders by exchange account id, each by its key, valued by the order as JSON text. */
    private static final Map<String, Map<String, String>> parked = new ConcurrentHashMap<>();
    /** The custom pages' MTO tokens (C10) and their users. */
    private static final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    private BridgeTrading() {
    }

    static void register(StandInServer server) {
        server.route(WEB_HOST, WEB_PATH, BridgeTrading::customOrderPage);
        server.route("www.market-data.example", "/analistakd/viop/initialmargin.json", BridgeTrading::initialMargins);
    }

    /** The VIOP screen's initial margin of one contract by underlying: the share of the previous close that orders hold. */
    private static void initialMargins(HttpExchange exchange) throws IOException {
        JsonObject margins = new JsonObject();
        for (JsonElement e : BridgeService.SYMBOLS.getAsJsonArray("symbols")) {
            JsonObject sym = e.getAsJsonObject();
            if (exchangeOf(sym).equals("9") && sym.has("underlying")) {
                margins.addProperty(sym.get("underlying").getAsString(), round(sym.get("prevClose").getAsDouble() * VIOP_MARGIN));
            }
        }
        StandInServer.reply(exchange, 200, "application/json", margins.toString());
    }

    /** The exchange (4 shares, 9 VIOP) that trades the symbol. */
    static String exchangeOf(JsonObject sym) {
        return sym.get("market").getAsString().equals("VIOP") ? "9" : "4";
    }

    /** The bridge's symbol type letter: S share, V warrant, F future, O option. */
    static String typeLetter(JsonObject sym) {
        switch (sym.get("type").getAsString()) {
            case "WARRANT":
                return "V";
            case "FUTURE":
                return "F";
            case "OPTION":
                return "O";
            default:
                return "S";
        }
    }

    /** The price step at this price, from the configuration's ranges for the symbol's exchange and type. */
    static double step(JsonObject sym, double price) {
        JsonObject exchange = BridgeService.DATA.getAsJsonObject("configuration").getAsJsonObject("ExchangeList")
                .getAsJsonObject(exchangeOf(sym).equals("9") ? "ISE_Futures" : "ISE_Shares");
        JsonArray lists = exchange.getAsJsonArray("PriceStepRangeList");
        JsonObject ranges = lists.get(0).getAsJsonObject();
        for (JsonElement e : lists) {
            if (e.getAsJsonObject().get("SymbolType").getAsString().equals(typeLetter(sym))) {
                ranges = e.getAsJsonObject();
            }
        }
        double step = 0;
        for (JsonElement r : ranges.getAsJsonArray("PriceRanges")) {
            step = r.getAsJsonObject().get("PriceStep").getAsDouble();
            if (price < r.getAsJsonObject().get("UpperLimit").getAsDouble()) {
                break;
            }
        }
        return step;
    }

    /** The day's floor and ceiling: 10% around the previous close, on the grid of the previous close's price step. */
    static double[] limits(JsonObject sym) {
        double prev = sym.get("prevClose").getAsDouble();
        double step = step(sym, prev);
        return new double[] {round(Math.ceil(prev * 0.9 / step - 1e-9) * step), round(Math.floor(prev * 1.1 / step + 1e-9) * step)};
    }

    private static double round(double value) {
        return Math.round(value * 10000) / 10000.0;
    }

    private static boolean onStep(JsonObject sym, double price) {
        double ticks = price / step(sym, price);
        return Math.abs(ticks - Math.rint(ticks)) < 1e-6;
    }

    private static double number(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.getOrDefault(key, "").replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's account that holds this exchange account id on this exchange, or null. */
    private static JsonObject accountOn(JsonObject user, String exchangeId, String exchangeAccount) {
        for (JsonElement e : user.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonElement id = a.getAsJsonObject("exchanges").get(exchangeId);
            if (id != null && id.getAsString().equals(exchangeAccount)) {
                return a;
            }
        }
        return null;
    }

    private static boolean pending(JsonObject order) {
        return order.get("OrderStatus").getAsString().equals("0");
    }

    private static boolean buy(JsonObject order) {
        return order.get("Side").getAsString().equals("1");
    }

    /** Cash that pending share buys of this exchange account hold, leaving out one order (may be null). */
    private static double blocked(String exchangeAccount, JsonObject except) {
        double sum = 0;
        for (JsonObject order : BridgeService.orders) {
            if (order != except && pending(order) && order.get("AccountID").getAsString().equals(exchangeAccount)) {
                if (order.get("exchangeId").getAsString().equals("9")) {
                    sum += order.get("LeavesQty").getAsDouble() * order.get("LimitPrice").getAsDouble() * VIOP_MARGIN;
                } else if (buy(order)) {
                    sum += order.get("LeavesQty").getAsDouble() * order.get("LimitPrice").getAsDouble();
                }
            }
        }
        return sum;
    }

    private static JsonObject position(JsonObject user, JsonObject account, String symbol, String exchangeId) {
        for (JsonElement e : user.getAsJsonArray("positions")) {
            JsonObject pos = e.getAsJsonObject();
            String posExchange = pos.has("exchange") ? pos.get("exchange").getAsString() : "4";
            if (pos.get("account").equals(account.get("accountId")) && pos.get("symbol").getAsString().equals(symbol)
                    && posExchange.equals(exchangeId)) {
                return pos;
            }
        }
        return null;
    }

    /** Shares of the symbol held less those that pending sells of the account offer, leaving out one order. */
    private static double sellable(JsonObject user, JsonObject account, String exchangeAccount, String symbol, JsonObject except) {
        JsonObject pos = position(user, account, symbol, "4");
        double qty = pos == null ? 0 : pos.get("qty").getAsDouble();
        for (JsonObject order : BridgeService.orders) {
            if (order != except && pending(order) && !buy(order) && order.get("AccountID").getAsString().equals(exchangeAccount)
                    && order.get("Symbol").getAsString().equals(symbol)) {
                qty -= order.get("LeavesQty").getAsDouble();
            }
        }
        return qty;
    }

    /**
     * The checks an order passes at this price and quantity (a market order at the other side's price):
     * null when it may stand, else the refusal.
     */
    private static JsonObject check(String msgType, JsonObject user, JsonObject account, String exchangeAccount, JsonObject sym,
                                    boolean isBuy, boolean market, double price, double qty, String transactionType, JsonObject except) {
        if (qty <= 0 || qty != Math.rint(qty)) {
            return BridgeService.fail(msgType, 2004, "Emir adedi sifirdan buyuk bir tam sayi olmali");
        }
        if (!market) {
            double[] lim = limits(sym);
            if (price < lim[0] - 1e-9 || price > lim[1] + 1e-9) {
                return BridgeService.fail(msgType, 2006, String.format(Locale.ROOT,
                        "Emir fiyati gunluk fiyat limitleri disinda (taban %.2f, tavan %.2f)", lim[0], lim[1]));
            }
            if (!onStep(sym, price)) {
                return BridgeService.fail(msgType, 2007, String.format(Locale.ROOT,
                        "Emir fiyati %s fiyat adiminin kati olmali", step(sym, price)));
            }
        }
        double px = market ? sym.get(isBuy ? "ask" : "bid").getAsDouble() : price;
        String exchangeId = exchangeOf(sym);
        if (exchangeId.equals("9")) {
            double collateral = account.has("viopCollateral") ? account.get("viopCollateral").getAsDouble() : 0;
            if (qty * px * VIOP_MARGIN > collateral - blocked(exchangeAccount, except) + 1e-9) {
                return BridgeService.fail(msgType, 5002, "Yetersiz teminat");
            }
        } else if (isBuy) {
            if (qty * px > account.get("cash").getAsDouble() - blocked(account.getAsJsonObject("exchanges").get("4").getAsString(), except) + 1e-9) {
                return BridgeService.fail(msgType, 5001, "Yetersiz bakiye");
            }
        } else if (!"2".equals(transactionType) && !"3".equals(transactionType)
                && qty > sellable(user, account, exchangeAccount, sym.get("code").getAsString(), except) + 1e-9) {
            return BridgeService.fail(msgType, 5003, "Satilabilir adet yetersiz");
        }
        return null;
    }

    /** Fills a pending order whose limit reaches the other side, at that side's price, moving cash and positions. */
    private static void fillIfCrossing(JsonObject user, JsonObject account, JsonObject order, JsonObject sym, boolean market) {
        boolean isBuy = buy(order);
        double ask = sym.get("ask").getAsDouble();
        double bid = sym.get("bid").getAsDouble();
        double limit = order.get("LimitPrice").getAsDouble();
        if (!market && (isBuy ? limit < ask : limit > bid)) {
            return;
        }
        double px = isBuy ? ask : bid;
        double qty = order.get("LeavesQty").getAsDouble();
        String exchangeId = order.get("exchangeId").getAsString();
        order.addProperty("CumQty", order.get("CumQty").getAsDouble() + qty);
        order.addProperty("LeavesQty", 0);
        order.addProperty("AvgPx", px);
        order.addProperty("LastPx", px);
        order.addProperty("LastQty", qty);
        order.addProperty("Amount", qty * px);
        order.addProperty("FilledAmount", qty * px);
        order.addProperty("OrderStatus", "2");
        order.addProperty("ModifyOption", "0");
        double signed = isBuy ? qty : -qty;
        if (!exchangeId.equals("9")) {
            account.addProperty("cash", account.get("cash").getAsDouble() - signed * px);
        }
        JsonObject pos = position(user, account, sym.get("code").getAsString(), exchangeId);
        if (pos == null) {
            pos = new JsonObject();
            pos.add("account", account.get("accountId"));
            pos.add("symbol", sym.get("code"));
            pos.addProperty("qty", 0);
            pos.addProperty("cost", px);
            if (exchangeId.equals("9")) {
                pos.addProperty("exchange", "9");
            }
            user.getAsJsonArray("positions").add(pos);
        }
        double held = pos.get("qty").getAsDouble();
        double now = held + signed;
        if (Math.abs(now) < 1e-9) {
            user.getAsJsonArray("positions").remove(pos);
            return;
        }
        if (held == 0 || Math.signum(now) != Math.signum(held)) {
            pos.addProperty("cost", px);
        } else if (Math.abs(now) > Math.abs(held)) {
            pos.addProperty("cost", round((held * pos.get("cost").getAsDouble() + signed * px) / now));
        }
        pos.addProperty("qty", now);
    }

    /** D: a new order on the account of its exchange. */
    static JsonObject newOrder(JsonObject user, Map<String, String> p, String key) {
        String exchangeId = p.getOrDefault("ExchangeID", "4");
        String exchangeAccount = p.getOrDefault("AccountID", "");
        JsonObject account = accountOn(user, exchangeId, exchangeAccount);
        if (account == null) {
            return BridgeService.fail("D", 2002, "Hesap bu piyasada islem yapamaz: " + exchangeAccount);
        }
        JsonObject sym = BridgeService.symbol(p.getOrDefault("Symbol", ""));
        if (sym == null || !exchangeOf(sym).equals(exchangeId) || !sym.get("type").getAsString().matches("STOCK|WARRANT|FUTURE|OPTION")) {
            return BridgeService.fail("D", 2001, "Sembol bu piyasada islem gormuyor: " + p.get("Symbol"));
        }
        boolean isBuy = "1".equals(p.get("Side"));
        boolean market = "1".equals(p.get("OrderType"));
        double limit = market ? 0 : number(p, "LimitPrice");
        double qty = number(p, "Quantity");
        JsonObject refused = check("D", user, account, exchangeAccount, sym, isBuy, market, limit, qty, p.get("TransactionType"), null);
        if (refused != null) {
            return refused;
        }
        int seq = BridgeService.orderSeq.incrementAndGet();
        JsonObject id = new JsonObject();
        id.addProperty("ClOrdID", p.getOrDefault("ClOrdID", ""));
        id.addProperty("OrderID", "O" + seq);
        id.addProperty("OrderID2", String.valueOf(seq));
        id.addProperty("RefOrderID", "");
        id.addProperty("ParentID", p.getOrDefault("ParentRef", ""));
        JsonObject order = new JsonObject();
        order.add("ID", id);
        order.addProperty("AccountID", exchangeAccount);
        order.addProperty("Symbol", sym.get("code").getAsString());
        order.addProperty("SymbolDesc", sym.get("name").getAsString());
        order.addProperty("Description", sym.get("name").getAsString());
        order.addProperty("Side", p.get("Side"));
        order.addProperty("OrderType", p.get("OrderType"));
        order.addProperty("TimeInForce", p.getOrDefault("TimeInForce", "0"));
        order.addProperty("TransactionType", p.getOrDefault("TransactionType", "1"));
        order.addProperty("ExpireDate", p.getOrDefault("ExpireDate", ""));
        order.addProperty("PositionEffect", p.getOrDefault("PositionEffect", ""));
        order.addProperty("MaxFloor", number(p, "MaxFloor"));
        order.addProperty("StopPx", number(p, "StopPrice"));
        order.addProperty("TriggerSymbol", p.getOrDefault("TriggerSymbol", ""));
        order.addProperty("TriggerType", p.getOrDefault("TriggerType", ""));
        order.addProperty("LimitPrice", market ? sym.get(isBuy ? "ask" : "bid").getAsDouble() : limit);
        order.addProperty("OrderQty", qty);
        order.addProperty("CumQty", 0);
        order.addProperty("LeavesQty", qty);
        order.addProperty("AvgPx", 0);
        order.addProperty("OrderStatus", "0");
        order.addProperty("ModifyOption", "2");
        order.addProperty("OrderDate", new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date()));
        order.addProperty("exchangeId", exchangeId);
        order.addProperty("marketCode", sym.get("market").getAsString());
        BridgeService.orders.add(order);
        fillIfCrossing(user, account, order, sym, market);
        if (market) {
            order.addProperty("LimitPrice", 0);
        }
        JsonObject reply = new JsonObject();
        reply.add("ID", id);
        return BridgeService.status(reply, "D", true, 0, (pending(order) ? "Emriniz iletildi. Emir no: " : "Emriniz gerceklesti. Emir no: ")
                + id.get("OrderID").getAsString(), key);
    }

    /** G modifies a pending order's price and quantity (checked as a new one); F cancels it. */
    static JsonObject changeOrder(JsonObject user, Map<String, String> p, String key, String msgType) {
        String orderId = p.getOrDefault("OrderID", "");
        for (JsonObject order : BridgeService.orders) {
            JsonObject id = order.getAsJsonObject("ID");
            String exchangeAccount = order.get("AccountID").getAsString();
            JsonObject account = accountOn(user, order.get("exchangeId").getAsString(), exchangeAccount);
            if (!id.get("OrderID").getAsString().equals(orderId) || account == null) {
                continue;
            }
            if (!pending(order)) {
                return BridgeService.fail(msgType, 2003, "Emir bekleyen durumda degil");
            }
            if (msgType.equals("F")) {
                order.addProperty("OrderStatus", "4");
                order.addProperty("ModifyOption", "0");
                order.addProperty("LeavesQty", 0);
                JsonObject reply = new JsonObject();
                reply.add("ID", id);
                return BridgeService.status(reply, msgType, true, 0, "Emriniz iptal edildi. Emir no: " + orderId, key);
            }
            JsonObject sym = BridgeService.symbol(order.get("Symbol").getAsString());
            boolean market = "1".equals(order.get("OrderType").getAsString());
            double limit = market ? order.get("LimitPrice").getAsDouble() : number(p, "LimitPrice");
            double qty = number(p, "Quantity");
            JsonObject refused = check(msgType, user, account, exchangeAccount, sym, buy(order), market, limit, qty,
                    order.get("TransactionType").getAsString(), order);
            if (refused != null) {
                return refused;
            }
            order.addProperty("LimitPrice", limit);
            order.addProperty("OrderQty", qty);
            order.addProperty("LeavesQty", qty);
            fillIfCrossing(user, account, order, sym, market);
            JsonObject reply = new JsonObject();
            reply.add("ID", id);
            return BridgeService.status(reply, msgType, true, 0, "Emriniz duzeltildi. Emir no: " + orderId, key);
        }
        return BridgeService.fail(msgType, 2005, "Emir bulunamadi: " + orderId);
    }

    /** AF/AFp: the account's orders on the exchange; Filter A (or none) gives all, B pending, G filled, I cancelled. */
    static JsonObject orderList(JsonObject user, Map<String, String> p, String key, String msgType) {
        String exchangeId = p.getOrDefault("ExchangeID", "4");
        String account = p.getOrDefault("AccountID", "");
        if (accountOn(user, exchangeId, account) == null) {
            return BridgeService.fail(msgType, 2002, "Hesap bulunamadi: " + account);
        }
        String filter = p.getOrDefault("Filter", "");
        JsonArray items = new JsonArray();
        for (JsonObject order : BridgeService.orders) {
            String status = order.get("OrderStatus").getAsString();
            boolean wanted = filter.isEmpty() || filter.contains("A")
                    || (filter.contains("B") && status.equals("0"))
                    || (filter.contains("G") && status.equals("2"))
                    || (filter.contains("I") && status.equals("4"));
            if (order.get("AccountID").getAsString().equals(account) && wanted) {
                items.add(order.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        JsonArray header = new JsonArray();
        header.add("Count:" + items.size());
        reply.add("Header", header);
        reply.add("Item", items);
        reply.add("Other", new JsonArray());
        return BridgeService.status(reply, msgType, true, 0, "", key);
    }

    /** Q: the risk note to show before an order: warrants carry one (with its key), other symbols none. */
    static JsonObject risk(Map<String, String> p, String key) {
        JsonObject sym = BridgeService.symbol(p.getOrDefault("Symbol", ""));
        if (sym == null) {
            return BridgeService.fail("Q", 2001, "Sembol bulunamadi: " + p.get("Symbol"));
        }
        JsonObject reply = new JsonObject();
        boolean warrant = typeLetter(sym).equals("V");
        reply.addProperty("RiskMessage", warrant ? "Varantlar kaldiracli urunlerdir; yatirdiginiz tutarin tamamini kaybedebilirsiniz." : "");
        reply.addProperty("RiskMessageKey", warrant ? "VRN-" + sym.get("code").getAsString() : "");
        reply.add("RiskMessagesTypeList", new JsonArray());
        return BridgeService.status(reply, "Q", true, 0, "", key);
    }

    /** C10: the market-data token and the user's tokens; MTO opens the custom-order pages as this user. */
    static JsonObject tokenList(JsonObject user, String key) {
        String mto = null;
        for (Map.Entry<String, JsonObject> e : tokens.entrySet()) {
            if (e.getValue() == user) {
                mto = e.getKey();
            }
        }
        if (mto == null) {
            mto = UUID.randomUUID().toString().replace("-", "");
            tokens.put(mto, user);
        }
        JsonObject token = new JsonObject();
        token.addProperty("Code", "MTO");
        token.addProperty("Key", "MTO");
        token.addProperty("Value", mto);
        JsonArray list = new JsonArray();
        list.add(token);
        JsonObject reply = new JsonObject();
        reply.addProperty("MarketDataToken", UUID.nameUUIDFromBytes(user.get("username").getAsString().getBytes()).toString());
        reply.add("TokenList", list);
        return BridgeService.status(reply, "C10", true, 0, "", key);
    }

    /** The order fields a parked order keeps, as C14 sends them. */
    private static final String[] PARK_FIELDS = {"Side", "MarketCode", "Symbol", "ExchangeID", "PositionEffect", "OrderType",
            "LimitPrice", "StopPrice", "Quantity", "TimeInForce", "ExpireDate", "TransactionType", "TriggerSymbol", "TriggerType",
            "MaxFloor", "9000", "Notification", "ParentRef"};

    /** C14 parks (Action I), rewrites (U, by Key) or drops (D, by Key) an order; C15 lists the account's parked orders. */
    static JsonObject parkOrders(JsonObject user, Map<String, String> p, String key, String msgType) {
        String exchangeId = p.getOrDefault("ExchangeID", "4");
        String exchangeAccount = p.getOrDefault("AccountID", "");
        if (accountOn(user, exchangeId, exchangeAccount) == null) {
            return BridgeService.fail(msgType, 2002, "Hesap bulunamadi: " + exchangeAccount);
        }
        Map<String, String> mine = parked.computeIfAbsent(exchangeAccount, k -> new LinkedHashMap<>());
        if (msgType.equals("C15")) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, String> e : mine.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("Key", e.getKey());
                item.addProperty("Value", e.getValue());
                items.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("Item", items);
            return BridgeService.status(reply, msgType, true, 0, "", key);
        }
        String action = p.getOrDefault("Action", "");
        String parkKey = p.get("Key");
        if (!action.equals("I") && (parkKey == null || !mine.containsKey(parkKey))) {
            return BridgeService.fail(msgType, 2008, "Bekleyen emir bulunamadi: " + parkKey);
        }
        if (action.equals("D")) {
            mine.remove(parkKey);
            return BridgeService.status(new JsonObject(), msgType, true, 0, "Bekleyen emir silindi", key);
        }
        if (!action.equals("I") && !action.equals("U")) {
            return BridgeService.fail(msgType, 1900, "Gecersiz islem: " + action);
        }
        JsonObject sym = BridgeService.symbol(p.getOrDefault("Symbol", ""));
        if (sym == null || !exchangeOf(sym).equals(exchangeId)) {
            return BridgeService.fail(msgType, 2001, "Sembol bu piyasada islem gormuyor: " + p.get("Symbol"));
        }
        if (number(p, "Quantity") <= 0) {
            return BridgeService.fail(msgType, 2004, "Emir adedi sifirdan buyuk bir tam sayi olmali");
        }
        JsonObject order = new JsonObject();
        for (String field : PARK_FIELDS) {
            if (p.containsKey(field)) {
                order.addProperty(field, p.get(field));
            }
        }
        if (action.equals("I")) {
            parkKey = "P" + BridgeService.orderSeq.incrementAndGet();
        }
        mine.put(parkKey, order.toString());
        return BridgeService.status(new JsonObject(), msgType, true, 0, "Emir kaydedildi: " + parkKey, key);
    }

    /** The custom-order page named by PageId, for the user whose MTO token is the query's Auth. */
    private static void customOrderPage(HttpExchange exchange) throws IOException {
        Map<String, String> q = BridgeService.form(String.valueOf(exchange.getRequestURI().getRawQuery()));
        JsonObject user = tokens.get(q.getOrDefault("Auth", ""));
        if (user == null) {
            StandInServer.reply(exchange, 401, "text/html", "<html><body><h3>Oturum bulunamadi</h3>"
                    + "<p>Ozel emirler icin gecerli bir oturum gerekli.</p></body></html>");
            return;
        }
        String page = q.getOrDefault("PageId", "").replaceAll("[^A-Za-z0-9]", "");
        StringBuilder accounts = new StringBuilder();
        for (JsonElement e : user.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            accounts.append(String.format(Locale.ROOT, "<tr><td>%s</td><td>%.2f TL</td></tr>", a.get("accountId").getAsString(),
                    a.get("cash").getAsDouble()));
        }
        StandInServer.reply(exchange, 200, "text/html", "<html><head><title>" + page + "</title></head><body>"
                + "<h3>" + page + "</h3><p>" + user.get("customerName").getAsString() + " (" + user.get("customerNo").getAsString() + ")</p>"
                + "<table>" + accounts + "</table></body></html>");
    }
}
