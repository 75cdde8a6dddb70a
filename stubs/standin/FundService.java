/*
 * Stand-in for the broker's fund and BES (private pension) servers, JSON-RPC over POST with the method in the body
 * ({"id","method","params":{"requestData":{...}}}); the reply is {"id","result":{errFlag,errMsg,...}}. The app config's
 * servers.fund (https://localhost/fund/) serves the mutual funds: the fund list with its founders and categories, fund
 * types, basic info, KYD returns, asset allocation, risk and performance, and for a customer (OsmanliCustomerNo and
 * Password of a broker.json user) the available balance, buy/sell info, orders (new, list, cancel), the fund portfolio,
 * the fund statement and the portfolio summary reports. servers.bes (https://localhost/bes/) and the fixed
 * https://online.brokerage.example/FundService/ProcessBES.ashx serve the BES funds, their details and the pension
 * index list. servers.fiba (https://localhost/fiba/) serves the customer's BES portfolio (GetPortfolio), with errFlag
 * and errMsg beside a result list. Funds, benchmarks and each customer's past fund movements and BES shares come from
 * funds.json; cash and share positions from broker.json (BridgeService), share prices from symbols.json; fund orders
 * stay in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class FundService {

    static final JsonObject DATA = BridgeService.read("funds.json");

    /** Fund orders of every customer, in the order given. */
    private static final List<JsonObject> orders = new ArrayList<>();
    private static final AtomicInteger orderSeq = new AtomicInteger(7000);

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private FundService() {
    }

    /** A refused request: errFlag with the message. */
    private static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static void register(StandInServer server) {
        server.route("localhost", "/fund/", exchange -> serve(exchange, true));
        server.route("localhost", "/bes/", exchange -> serve(exchange, false));
        server.route(BridgeService.HOST, "/FundService/ProcessBES.ashx", exchange -> serve(exchange, false));
        server.route("localhost", "/fiba/", FundService::serveFiba);
    }

    private static void serve(HttpExchange exchange, boolean fundServer) throws IOException {
        JsonObject request = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        String method = request.get("method").getAsString();
        JsonObject p = request.getAsJsonObject("params").getAsJsonObject("requestData");
        JsonObject result;
        try {
            result = fundServer ? fund(method, p) : bes(method, p);
            result.addProperty("errFlag", false);
            if (!result.has("errMsg")) {
                result.addProperty("errMsg", "");
            }
        } catch (Refusal r) {
            result = new JsonObject();
            result.addProperty("errFlag", true);
            result.addProperty("errMsg", r.getMessage());
        }
        JsonObject reply = new JsonObject();
        reply.add("id", request.get("id"));
        reply.add("result", result);
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    /** The fiba server's replies carry errFlag and errMsg at the top, beside the result list. */
    private static void serveFiba(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        String method = request.get("method").getAsString();
        JsonObject p = request.getAsJsonObject("params").getAsJsonObject("requestData");
        JsonObject reply = new JsonObject();
        reply.add("id", request.get("id"));
        try {
            if (!method.equals("GetPortfolio")) {
                throw new Refusal("Tanımsız işlem: " + method);
            }
            reply.add("result", besPortfolio(customer(p)));
            reply.addProperty("errFlag", false);
            reply.addProperty("errMsg", "");
        } catch (Refusal r) {
            reply.addProperty("errFlag", true);
            reply.addProperty("errMsg", r.getMessage());
        }
        StandInServer.reply(exchange, 200, "application/json", reply.toString());
    }

    private static JsonObject fund(String method, JsonObject p) {
        switch (method) {
            case "getActiveFunds":
                return activeFunds();
            case "getFundType":
                return fundTypes();
            case "getFundBasicInfo":
                return basicInfo(fundByCode("funds", str(p, "FundCode")), true);
            case "getKydData":
                return kyd(fundByCode("funds", str(p, "FundCode")));
            case "getFundAssetData":
                return assets(fundByCode("funds", str(p, "FundCode")));
            case "getRiskAndPerformance":
                return risk(fundByCode("funds", str(p, "FundCode")));
            case "getAvilableBalance": {
                JsonObject r = new JsonObject();
                r.addProperty("bakiye", money(available(customer(p))));
                return r;
            }
            case "getBuySellInfoByFundCode":
                customer(p);
                return buySellInfo(fundByCode("funds", str(p, "FundCode")), str(p, "FundTransactionTypeValue"));
            case "fundBuyOrSell":
                return newOrder(customer(p), p);
            case "getOrderTransactions":
                return orderList(customer(p));
            case "FundCancelOrder":
                return cancel(customer(p), str(p, "OrderId"));
            case "getPortfoy":
                return portfolio(customer(p));
            case "getFundExtre":
                return statement(customer(p), str(p, "StartDate"), str(p, "EndDate"));
            case "getSummaryReport":
                return summary(customer(p));
            case "getSummaryReportHistorical":
                return history(customer(p), str(p, "Tip"));
            default:
                throw new Refusal("Tanımsız işlem: " + method);
        }
    }

    private static JsonObject bes(String method, JsonObject p) {
        switch (method) {
            case "getActiveFunds":
                return besFunds();
            case "getBESFundDefinitionIndex":
                return besIndices();
            case "getBESFundBasicInfo":
                return basicInfo(fundByCode("besFunds", str(p, "FundCode")), false);
            case "getBESKydData":
                return kyd(fundByCode("besFunds", str(p, "FundCode")));
            case "getBESFundAssetData":
                return assets(fundByCode("besFunds", str(p, "FundCode")));
            case "getBESRiskAndPerformance":
                return risk(fundByCode("besFunds", str(p, "FundCode")));
            default:
                throw new Refusal("Tanımsız işlem: " + method);
        }
    }

    // ---- data look-ups

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static JsonObject fundByCode(String list, String code) {
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("Fon bulunamadı: " + code);
    }

    private static String keyed(String list, int key) {
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("key").getAsInt() == key) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return "";
    }

    /** The broker.json user whose customer number (or the user code logged in with) and password the request carries. */
    private static JsonObject customer(JsonObject p) {
        String no = str(p, "OsmanliCustomerNo");
        for (JsonElement e : BridgeService.DATA.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if ((u.get("customerNo").getAsString().equals(no) || u.get("username").getAsString().equals(no))
                    && u.get("password").getAsString().equals(str(p, "Password"))) {
                return u;
            }
        }
        throw new Refusal("Müşteri bilgileri doğrulanamadı. Lütfen tekrar giriş yapınız.");
    }

    private static String money(double value) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    private static String plain(double value, int fraction) {
        return String.format(Locale.US, "%." + fraction + "f", value);
    }

    private static LocalDate settlement(int days) {
        LocalDate d = LocalDate.now();
        while (days > 0) {
            d = d.plusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days--;
            }
        }
        return d;
    }

    // ---- public fund data

    private static JsonObject activeFunds() {
        JsonArray items = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("funds")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("fund_code", f.get("code").getAsString());
            i.addProperty("fund", f.get("name").getAsString());
            i.addProperty("founder_id", f.get("founder").getAsInt());
            i.addProperty("fundCategoryId", f.get("category").getAsInt());
            // the kind is the category's name: the logged-in filter matches kinds against getFundType's names
            i.addProperty("fund_kind", keyed("categories", f.get("category").getAsInt()));
            i.addProperty("fund_type", "Yatırım Fonu");
            i.addProperty("portfolio_manager", f.get("manager").getAsString());
            i.addProperty("fund_price", num(f, "price"));
            i.addProperty("fund_price_last_update", LocalDate.now().format(DAY));
            i.addProperty("fund_daily", num(f, "daily"));
            i.addProperty("fund_montly", num(f, "monthly"));
            i.addProperty("fund_yearly", num(f, "yearly"));
            i.addProperty("fund_year_today", num(f, "yearToday"));
            i.addProperty("fund_portfolio_size", num(f, "size"));
            items.add(i);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        r.add("founders", DATA.getAsJsonArray("founders"));
        JsonArray categories = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("categories")) {
            JsonObject c = new JsonObject();
            c.add("key", e.getAsJsonObject().get("key"));
            c.add("value", e.getAsJsonObject().get("value"));
            categories.add(c);
        }
        r.add("categories", categories);
        return r;
    }

    private static JsonObject fundTypes() {
        JsonArray items = new JsonArray();
        int order = 0;
        for (JsonElement e : DATA.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.add("fundCategoryId", c.get("key"));
            i.add("fundCategoryMain", c.get("main"));
            i.add("fundCategoryName", c.get("value"));
            i.addProperty("fundCategoryOrder", ++order);
            i.addProperty("fundCategoryStatus", true);
            i.addProperty("fundTradeStatus", 1);
            items.add(i);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    private static JsonObject basicInfo(JsonObject f, boolean mutualFund) {
        JsonObject i = new JsonObject();
        i.addProperty("fund", f.get("name").getAsString());
        i.addProperty("founder", mutualFund ? keyed("founders", f.get("founder").getAsInt()) : f.get("founder").getAsString());
        i.addProperty("fund_kind", mutualFund ? keyed("categories", f.get("category").getAsInt()) : f.get("kind").getAsString());
        i.addProperty("portfolio_manager", f.get("manager").getAsString());
        i.addProperty("fund_price", num(f, "price"));
        i.addProperty("fund_portfolio_size", num(f, "size"));
        i.addProperty("fund_management_fee_daily", num(f, "fee"));
        i.addProperty("fund_strategy", f.get("strategy").getAsString());
        i.addProperty("purchase_settlementdays", f.get("buyDays").getAsInt());
        i.addProperty("repurchase_settlementdays", f.get("sellDays").getAsInt());
        i.addProperty("status", true);
        JsonArray items = new JsonArray();
        items.add(i);
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    /** The fund's own returns and the KYD benchmarks', each code's day/week/month/year-to-date/year. */
    private static JsonObject kyd(JsonObject f) {
        JsonObject item = new JsonObject();
        JsonArray codes = new JsonArray();
        JsonArray titles = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        JsonObject own = f.deepCopy();
        own.addProperty("code", "FON");
        own.addProperty("name", f.get("code").getAsString());
        rows.add(own);
        for (JsonElement e : DATA.getAsJsonArray("kydBenchmarks")) {
            rows.add(e.getAsJsonObject());
        }
        for (JsonObject row : rows) {
            String code = row.get("code").getAsString();
            codes.add(code);
            titles.add(row.get("name").getAsString());
            // the server's camel-casing lower-cases the first letter of each key
            String key = Character.toLowerCase(code.charAt(0)) + code.substring(1);
            item.addProperty(key + "_D", num(row, "daily"));
            item.addProperty(key + "_W", num(row, "weekly"));
            item.addProperty(key + "_M", num(row, "monthly"));
            item.addProperty(key + "_TY", num(row, "yearToday"));
            item.addProperty(key + "_Y", num(row, "yearly"));
        }
        item.add("sHOWDATA", codes);
        item.add("sHOWTITLE", titles);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    private static JsonObject assets(JsonObject f) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> a : f.getAsJsonObject("assets").entrySet()) {
            JsonObject i = new JsonObject();
            i.addProperty("key", a.getKey());
            i.addProperty("value", Math.round(a.getValue().getAsDouble() * 10000) / 100.0);
            items.add(i);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    /** Best and worst monthly return over the last 3, 6 and 12 months of the fund's monthly returns. */
    private static JsonObject risk(JsonObject f) {
        JsonArray months = f.getAsJsonArray("months");
        JsonObject item = new JsonObject();
        JsonArray codes = new JsonArray();
        JsonArray titles = new JsonArray();
        for (int span : new int[]{3, 6, 12}) {
            String code = "M" + span;
            double best = -Double.MAX_VALUE;
            double worst = Double.MAX_VALUE;
            for (int i = Math.max(0, months.size() - span); i < months.size(); i++) {
                best = Math.max(best, months.get(i).getAsDouble());
                worst = Math.min(worst, months.get(i).getAsDouble());
            }
            codes.add(code);
            titles.add(span == 12 ? "Son 1 Yıl" : "Son " + span + " Ay");
            item.addProperty("bEST_" + code, best);
            item.addProperty("wORST_" + code, worst);
        }
        item.add("sHOWDATA", codes);
        item.add("sHOWTITLE", titles);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    private static JsonObject besFunds() {
        JsonArray items = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("besFunds")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("fund_code", f.get("code").getAsString());
            i.addProperty("fund", f.get("name").getAsString());
            i.addProperty("founder", f.get("founder").getAsString());
            i.addProperty("portfolio_manager", f.get("manager").getAsString());
            i.addProperty("fund_kind", f.get("kind").getAsString());
            i.addProperty("fund_price", num(f, "price"));
            i.addProperty("fund_daily", num(f, "daily"));
            i.addProperty("fund_montly", num(f, "monthly"));
            i.addProperty("fund_yearly", num(f, "yearly"));
            i.addProperty("fund_year_today", num(f, "yearToday"));
            items.add(i);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    private static JsonObject besIndices() {
        JsonArray items = new JsonArray();
        int index = 0;
        for (JsonElement e : DATA.getAsJsonArray("besIndices")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("index_code", x.get("code").getAsString());
            i.addProperty("index_name", x.get("name").getAsString());
            i.addProperty("index_price", num(x, "price"));
            i.addProperty("index_daily", num(x, "daily"));
            i.addProperty("index_montly", num(x, "monthly"));
            i.addProperty("index_yearly", num(x, "yearly"));
            i.addProperty("index_year_today", num(x, "yearToday"));
            i.addProperty("index", index++);
            items.add(i);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    // ---- a customer's funds, cash and orders

    private static String customerNo(JsonObject user) {
        return user.get("customerNo").getAsString();
    }

    /** The customer's past fund movements (funds.json), newest last. */
    private static List<JsonObject> movements(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject c = DATA.getAsJsonObject("customers").getAsJsonObject(customerNo(user));
        if (c != null) {
            for (JsonElement e : c.getAsJsonArray("movements")) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> Integer.compare(b.get("daysAgo").getAsInt(), a.get("daysAgo").getAsInt()));
        return list;
    }

    /** The customer's BES fund shares (funds.json "bes": code to shares) at the funds' prices. */
    private static JsonArray besPortfolio(JsonObject user) {
        JsonArray items = new JsonArray();
        JsonObject c = DATA.getAsJsonObject("customers").getAsJsonObject(customerNo(user));
        if (c != null && c.has("bes")) {
            for (Map.Entry<String, JsonElement> h : c.getAsJsonObject("bes").entrySet()) {
                JsonObject f = fundByCode("besFunds", h.getKey());
                double qty = h.getValue().getAsDouble();
                JsonObject i = new JsonObject();
                i.addProperty("besFonKod", h.getKey());
                i.addProperty("besFonKisaAd", f.get("name").getAsString());
                i.addProperty("payAdet", qty);
                i.addProperty("sonFiyat", num(f, "price"));
                i.addProperty("tLDegeri", Math.round(qty * num(f, "price") * 100) / 100.0);
                items.add(i);
            }
        }
        return items;
    }

    /** Shares held per fund code, counting movements at least daysAgo days old. */
    private static Map<String, Double> holdings(JsonObject user, int daysAgo) {
        Map<String, Double> held = new LinkedHashMap<>();
        for (JsonObject m : movements(user)) {
            if (m.get("daysAgo").getAsInt() >= daysAgo) {
                held.merge(m.get("fund").getAsString(), m.get("qty").getAsDouble(), Double::sum);
            }
        }
        held.values().removeIf(q -> q <= 0);
        return held;
    }

    private static List<JsonObject> pending(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (o.get("customer").getAsString().equals(customerNo(user)) && o.get("status").getAsString().equals("B")) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** The main account's cash less what pending buy orders hold back. */
    private static double available(JsonObject user) {
        double cash = user.getAsJsonArray("accounts").get(0).getAsJsonObject().get("cash").getAsDouble();
        for (JsonObject o : pending(user)) {
            if (o.get("side").getAsString().equals("A")) {
                cash -= o.get("amount").getAsDouble();
            }
        }
        return cash;
    }

    /** Shares that pending sell orders hold back. */
    private static double blocked(JsonObject user, String code) {
        double qty = 0;
        for (JsonObject o : pending(user)) {
            if (o.get("side").getAsString().equals("S") && o.get("code").getAsString().equals(code)) {
                qty += o.get("qty").getAsDouble();
            }
        }
        return qty;
    }

    private static JsonObject buySellInfo(JsonObject f, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("fON_ID", f.get("id").getAsInt());
        item.addProperty("fON_KODU", f.get("code").getAsString());
        item.addProperty("fON_ADI", f.get("name").getAsString());
        item.addProperty("bIRIM_FIYAT", num(f, "price"));
        item.addProperty("bIRIM_FIYAT_SATIS", num(f, "price"));
        item.addProperty("mARJ", num(f, "margin"));
        item.addProperty("mIN_ADET", num(f, "minQty"));
        item.addProperty("mIN_SATIS_ADET", num(f, "minSellQty"));
        JsonObject r = new JsonObject();
        r.add("item", item);
        r.addProperty("takasTarihi", settlement(f.get("B".equals(type) ? "sellDays" : "buyDays").getAsInt()).format(DAY));
        return r;
    }

    /** FundTransactionTypeValue "S" buys for FundAmount, "B" sells FundNominal shares (or FundAmount's worth). */
    private static JsonObject newOrder(JsonObject user, JsonObject p) {
        JsonObject f = fundByCode("funds", str(p, "FundCode"));
        if (num(p, "FundId") != 0 && (int) num(p, "FundId") != f.get("id").getAsInt()) {
            throw new Refusal("Fon kodu ile fon numarası uyuşmuyor.");
        }
        String type = str(p, "FundTransactionTypeValue");
        double price = num(f, "price");
        double amount;
        double qty;
        if (type.equals("S")) {
            amount = num(p, "FundAmount");
            if (amount <= 0) {
                throw new Refusal("Lütfen tutar giriniz.");
            }
            if (amount < price * num(f, "minQty")) {
                throw new Refusal("Tutar, fonun en az alım tutarı " + money(price * num(f, "minQty")) + " TL'nin altında.");
            }
            double free = available(user);
            if (amount > free) {
                throw new Refusal("Yetersiz bakiye. Kullanılabilir bakiye: " + money(free) + " TL");
            }
            qty = Math.floor(amount / price);
        } else if (type.equals("B")) {
            qty = num(p, "FundNominal") > 0 ? num(p, "FundNominal") : Math.ceil(num(p, "FundAmount") / price);
            if (qty <= 0) {
                throw new Refusal("Lütfen adet ya da tutar giriniz.");
            }
            if (qty < num(f, "minSellQty")) {
                throw new Refusal("Adet, fonun en az satış adedi " + (long) num(f, "minSellQty") + "'in altında.");
            }
            double free = holdings(user, 0).getOrDefault(f.get("code").getAsString(), 0.0) - blocked(user, f.get("code").getAsString());
            if (qty > free) {
                throw new Refusal("Portföyünüzde yeterli fon payı yok. Satılabilir adet: " + (long) Math.max(0, free));
            }
            amount = qty * price;
        } else {
            throw new Refusal("Geçersiz işlem türü: " + type);
        }
        JsonObject o = new JsonObject();
        int no = orderSeq.incrementAndGet();
        o.addProperty("no", no);
        o.addProperty("customer", customerNo(user));
        o.addProperty("code", f.get("code").getAsString());
        o.addProperty("name", f.get("name").getAsString());
        o.addProperty("side", type.equals("S") ? "A" : "S");
        o.addProperty("qty", qty);
        o.addProperty("amount", amount);
        o.addProperty("price", price);
        o.addProperty("valor", settlement(f.get(type.equals("S") ? "buyDays" : "sellDays").getAsInt()).format(DAY));
        o.addProperty("status", "B");
        synchronized (orders) {
            orders.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("errMsg", "Emriniz alınmıştır. İşlem No: " + no);
        return r;
    }

    private static JsonObject orderList(JsonObject user) {
        JsonArray items = new JsonArray();
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (!o.get("customer").getAsString().equals(customerNo(user))) {
                    continue;
                }
                boolean open = o.get("status").getAsString().equals("B");
                JsonObject i = new JsonObject();
                i.addProperty("iSLEM_NO", o.get("no").getAsInt());
                i.addProperty("fON_KODU", o.get("code").getAsString());
                i.addProperty("fON_ADI", o.get("name").getAsString());
                i.addProperty("eMIR", o.get("side").getAsString());
                i.addProperty("fIYAT", plain(o.get("price").getAsDouble(), 6));
                i.addProperty("mIKTAR", plain(o.get("qty").getAsDouble(), 0));
                i.addProperty("tUTAR", money(o.get("amount").getAsDouble()));
                i.addProperty("gERCEKLESEN_MIKTAR", "0");
                i.addProperty("vALOR_TARIHI", o.get("valor").getAsString());
                i.addProperty("dURUM", o.get("status").getAsString());
                i.addProperty("dURUM_ACIKLAMA", open ? "Beklemede" : "İptal Edildi");
                i.addProperty("iPTAL_EDILEBILIR", open ? 1 : 0);
                items.add(i);
            }
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    private static JsonObject cancel(JsonObject user, String orderId) {
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (o.get("no").getAsString().equals(orderId) && o.get("customer").getAsString().equals(customerNo(user))) {
                    if (!o.get("status").getAsString().equals("B")) {
                        throw new Refusal("Emir iptal edilebilir durumda değil.");
                    }
                    o.addProperty("status", "I");
                    return new JsonObject();
                }
            }
        }
        throw new Refusal("Emir bulunamadı: " + orderId);
    }

    private static JsonObject portfolio(JsonObject user) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Double> h : holdings(user, 0).entrySet()) {
            JsonObject f = fundByCode("funds", h.getKey());
            double qty = h.getValue();
            double bought = 0;
            double cost = 0;
            for (JsonObject m : movements(user)) {
                if (m.get("fund").getAsString().equals(h.getKey()) && m.get("qty").getAsDouble() > 0) {
                    bought += m.get("qty").getAsDouble();
                    cost += m.get("qty").getAsDouble() * m.get("price").getAsDouble();
                }
            }
            double average = cost / bought;
            double price = num(f, "price");
            JsonObject i = new JsonObject();
            i.addProperty("fON_ID", f.get("id").getAsInt());
            i.addProperty("fON_KODU", h.getKey());
            i.addProperty("fON_ADI", f.get("name").getAsString());
            i.addProperty("fON_TIPI", "Yatırım Fonu");
            i.addProperty("fON_KATEGORI", keyed("categories", f.get("category").getAsInt()));
            i.addProperty("tUR", keyed("categories", f.get("category").getAsInt()));
            i.addProperty("yONETICI", f.get("manager").getAsString());
            i.addProperty("pAY_ADEDI", (int) qty);
            i.addProperty("bLOKELI_FON_ADET", (int) blocked(user, h.getKey()));
            i.addProperty("bIRIM_FIYAT", price);
            i.addProperty("oRTALAMA_MALIYET", average);
            i.addProperty("tOPLAM_MALIYET", average * qty);
            i.addProperty("bUGUNKU_DEGER", price * qty);
            i.addProperty("fON_TOPLAM_TUTAR", price * qty);
            i.addProperty("kAR_ZARAR", (price - average) * qty);
            i.addProperty("fON_GUNLUK_GETIRI", num(f, "daily"));
            i.addProperty("fON_AYLIK_GETIRI", num(f, "monthly"));
            i.addProperty("aLIS_GUN_ARTIMI", f.get("buyDays").getAsInt());
            i.addProperty("sATIS_GUN_ARTIMI", f.get("sellDays").getAsInt());
            i.addProperty("aDET_TUTAR", "A");
            i.addProperty("dURUM", "A");
            i.addProperty("dURUM_ACIKLAMA", "Aktif");
            i.addProperty("iSLEM_BASLANGIC_SAATI", "09:00");
            i.addProperty("iSLEM_BITIS_SAATI", "13:30");
            items.add(i);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    /** Per fund, the movements dated StartDate..EndDate (yyyy-MM-dd) with the share balance after each. */
    private static JsonObject statement(JsonObject user, String start, String end) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(start);
            to = LocalDate.parse(end);
        } catch (RuntimeException e) {
            throw new Refusal("Geçersiz tarih aralığı.");
        }
        if (from.isAfter(to)) {
            throw new Refusal("Başlangıç tarihi bitiş tarihinden sonra olamaz.");
        }
        Map<String, JsonObject> byFund = new LinkedHashMap<>();
        Map<String, Double> balance = new LinkedHashMap<>();
        for (JsonObject m : movements(user)) {
            String code = m.get("fund").getAsString();
            double qty = m.get("qty").getAsDouble();
            double after = balance.merge(code, qty, Double::sum);
            LocalDate date = LocalDate.now().minusDays(m.get("daysAgo").getAsInt());
            if (date.isBefore(from) || date.isAfter(to)) {
                continue;
            }
            JsonObject item = byFund.computeIfAbsent(code, c -> {
                JsonObject i = new JsonObject();
                i.addProperty("fONKODU", c);
                i.addProperty("tANIM", fundByCode("funds", c).get("name").getAsString());
                i.addProperty("dOVIZ", "TL");
                i.add("hAREKET", new JsonArray());
                return i;
            });
            JsonObject move = new JsonObject();
            move.addProperty("tARIH", date.format(DAY));
            move.addProperty("aCIKLAMA", (qty > 0 ? "Fon Alış" : "Fon Satış") + " " + plain(m.get("price").getAsDouble(), 6));
            move.addProperty("gIREN", plain(Math.max(qty, 0), 0));
            move.addProperty("cIKAN", plain(Math.max(-qty, 0), 0));
            move.addProperty("bAKIYE", plain(after, 0));
            item.getAsJsonArray("hAREKET").add(move);
        }
        JsonArray items = new JsonArray();
        byFund.values().forEach(items::add);
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    // ---- portfolio summary reports

    /** The fund's price daysAgo days back, from its returns over 1, 7, 30 and 365 days (linear in between). */
    private static double priceAt(JsonObject f, int daysAgo) {
        int[] days = {0, 1, 7, 30, 365};
        double[] returns = {0, num(f, "daily"), num(f, "weekly"), num(f, "monthly"), num(f, "yearly")};
        double r = returns[returns.length - 1];
        for (int i = 1; i < days.length; i++) {
            if (daysAgo <= days[i]) {
                r = returns[i - 1] + (returns[i] - returns[i - 1]) * (daysAgo - days[i - 1]) / (days[i] - days[i - 1]);
                break;
            }
        }
        return num(f, "price") / (1 + r / 100);
    }

    private static double fundValue(JsonObject user, int daysAgo) {
        double value = 0;
        for (Map.Entry<String, Double> h : holdings(user, daysAgo).entrySet()) {
            value += h.getValue() * priceAt(fundByCode("funds", h.getKey()), daysAgo);
        }
        return value;
    }

    private static double shareValue(JsonObject user) {
        double value = 0;
        for (JsonElement e : user.getAsJsonArray("positions")) {
            JsonObject pos = e.getAsJsonObject();
            JsonObject sym = BridgeService.symbol(pos.get("symbol").getAsString());
            if (sym != null) {
                value += pos.get("qty").getAsDouble() * sym.get("last").getAsDouble();
            }
        }
        return value;
    }

    private static double cash(JsonObject user) {
        double cash = 0;
        for (JsonElement e : user.getAsJsonArray("accounts")) {
            cash += e.getAsJsonObject().get("cash").getAsDouble();
        }
        return cash;
    }

    private static JsonObject summary(JsonObject user) {
        JsonArray items = new JsonArray();
        String[] names = {"Hisse Senedi", "Yatırım Fonu", "Nakit"};
        double[] values = {shareValue(user), fundValue(user, 0), cash(user)};
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("aCIKLAMA", names[i]);
            item.addProperty("tUTAR", Math.round(values[i] * 100) / 100.0);
            items.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }

    /** Tip 0: the last 30 days, 1: the last 12 weeks, 2: the last 12 months; the portfolio's value at each date. */
    private static JsonObject history(JsonObject user, String tip) {
        int step;
        int count;
        switch (tip) {
            case "0":
                step = 1;
                count = 30;
                break;
            case "1":
                step = 7;
                count = 12;
                break;
            case "2":
                step = 30;
                count = 12;
                break;
            default:
                throw new Refusal("Geçersiz dönem: " + tip);
        }
        double others = shareValue(user) + cash(user);
        JsonArray items = new JsonArray();
        for (int i = count - 1; i >= 0; i--) {
            int daysAgo = i * step;
            JsonObject item = new JsonObject();
            item.addProperty("tarih", LocalDate.now().minusDays(daysAgo) + "T00:00:00");
            item.addProperty("ort", Math.round((others + fundValue(user, daysAgo)) * 100) / 100.0);
            items.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("items", items);
        return r;
    }
}
