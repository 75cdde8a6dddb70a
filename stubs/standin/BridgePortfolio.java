/*
 * Stand-in for the broker bridge's portfolio, statement and money-transfer messages (part of BridgeService):
 * BB/C9 collateral and portfolio summaries (shares, VIOP, FX accounts), t6 balances, R statements and R4
 * statement mail, t1/t2 banks and branches, t3 EFT, t4 EFT requests, t5 EFT limit, t7 FX transfer, t8/t9
 * countries and cities, t10 saved transfer accounts, t12 request cancel, Afx FX accounts. Banks, saved
 * accounts, USD and FX balances and each account's earlier movements come from portfolio.json; positions,
 * TRY cash, VIOP collateral and orders are BridgeService's state. Transfers and the movements they make
 * stay in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class BridgePortfolio {

    private static final JsonObject DATA = BridgeService.read("portfolio.json");
    /** Movements by customer number (seeded from portfolio.json on first use); transfer requests likewise. */
    private static final JsonObject ledgers = new JsonObject();
    private static final List<JsonObject> requests = new ArrayList<>();
    private static final AtomicInteger requestSeq = new AtomicInteger(70000);

    private BridgePortfolio() {
    }

    static JsonObject answer(JsonObject user, Map<String, String> p, String key, String msgType) {
        switch (msgType) {
            case "BB":
            case "C9":
                return collateral(user, p, key, msgType);
            case "t6":
                return balance(user, p, key);
            case "R":
                return statement(user, p, key);
            case "R4":
                return mailStatement(user, p, key);
            case "t1":
            case "t2":
                return banks(p, key, msgType);
            case "t8":
            case "t9":
                return areas(p, msgType);
            case "t3":
                return eft(user, p, key);
            case "t4":
                return eftList(user, p, key);
            case "t5":
                return eftLimit(user, p, key);
            case "t7":
                return fxTransfer(user, p, key);
            case "t10":
                return savedAccounts(user, p, key);
            case "t12":
                return cancel(user, p, key);
            default:
                JsonObject reply = new JsonObject();
                reply.add("AccountListEx", new JsonArray());
                for (String fx : customer(user).getAsJsonObject("fxAccounts").keySet()) {
                    reply.getAsJsonArray("AccountListEx").add(fx);
                }
                return BridgeService.status(reply, msgType, true, 0, "", key);
        }
    }

    private static JsonObject customer(JsonObject user) {
        JsonObject all = DATA.getAsJsonObject("customers");
        String no = user.get("customerNo").getAsString();
        if (!all.has(no)) {
            all.add(no, com.google.gson.JsonParser.parseString("{\"usd\":{},\"fxAccounts\":{},\"bankAccounts\":[],\"history\":{}}"));
        }
        return all.getAsJsonObject(no);
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static String money(double v) {
        return String.format(Locale.US, "%,.2f", v);
    }

    private static String plain(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The customer's movements: the data file's history (dated days ago) and what was done since. */
    private static JsonArray ledger(JsonObject user) {
        String no = user.get("customerNo").getAsString();
        if (!ledgers.has(no)) {
            JsonArray moves = new JsonArray();
            for (Map.Entry<String, JsonElement> e : customer(user).getAsJsonObject("history").entrySet()) {
                for (JsonElement m : e.getValue().getAsJsonArray()) {
                    JsonObject move = m.getAsJsonObject().deepCopy();
                    move.addProperty("account", e.getKey());
                    move.addProperty("date", day(-move.get("daysAgo").getAsInt()));
                    if (move.get("kind").getAsString().equals("T")) {
                        double total = move.get("qty").getAsDouble() * move.get("price").getAsDouble();
                        move.addProperty("amount", move.get("side").getAsString().equals("1") ? -total : total);
                    }
                    moves.add(move);
                }
            }
            ledgers.add(no, moves);
        }
        return ledgers.getAsJsonArray(no);
    }

    /** Records a movement of the account's cash (or USD, VIOP and FX collateral when {@code currency} says so). */
    static void record(JsonObject user, String account, String kind, String text, double amount, String currency) {
        JsonObject move = new JsonObject();
        move.addProperty("account", account);
        move.addProperty("date", day(0));
        move.addProperty("kind", kind);
        move.addProperty("text", text);
        move.addProperty("amount", amount);
        move.addProperty("currency", currency);
        ledger(user).add(move);
    }

    /** The account's movements plus its filled orders (trades of exchange 9 are marked VIOP), in date order. */
    private static List<JsonObject> movements(JsonObject user, String account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : ledger(user)) {
            if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                list.add(e.getAsJsonObject());
            }
        }
        for (JsonObject order : BridgeService.orders) {
            JsonObject owner = BridgeService.account(user, order.get("AccountID").getAsString());
            double qty = order.get("CumQty").getAsDouble();
            if (owner == null || !owner.get("accountId").getAsString().equals(account) || qty <= 0) {
                continue;
            }
            boolean buy = order.get("Side").getAsString().equals("1");
            JsonObject move = new JsonObject();
            move.addProperty("account", account);
            move.addProperty("date", order.get("OrderDate").getAsString().substring(0, 8));
            move.addProperty("kind", "T");
            move.add("symbol", order.get("Symbol"));
            move.add("side", order.get("Side"));
            move.addProperty("qty", qty);
            move.add("price", order.get("AvgPx"));
            boolean viop = viop(order);
            move.addProperty("currency", viop ? "VIOP" : "TRY");
            double total = qty * order.get("AvgPx").getAsDouble();
            move.addProperty("amount", viop ? 0 : buy ? -total : total);
            list.add(move);
        }
        list.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
        return list;
    }

    private static String currency(JsonObject move) {
        return move.has("currency") ? move.get("currency").getAsString() : "TRY";
    }

    private static boolean viop(JsonObject order) {
        JsonElement exchange = order.get("exchangeId");
        return exchange != null && !exchange.isJsonNull() && exchange.getAsString().equals("9");
    }

    /** t11 done: the cash that went to (or came from) the VIOP collateral, on both sides of the account's statements. */
    static void viopTransfer(JsonObject user, JsonObject account, double amount, boolean toViop) {
        String id = account.get("accountId").getAsString();
        record(user, id, "V", toViop ? "VIOP teminat yatirma" : "VIOP teminat cekme", toViop ? -amount : amount, "TRY");
        record(user, id, "V", toViop ? "Teminat yatirma" : "Teminat cekme", toViop ? amount : -amount, "VIOP");
    }

    /** TRY cash less what pending buy orders hold. */
    static double free(JsonObject account) {
        double blocked = 0;
        for (JsonObject order : BridgeService.orders) {
            boolean mine = order.get("AccountID").getAsString().equals(account.get("accountId").getAsString())
                    || account.getAsJsonObject("exchanges").entrySet().stream().anyMatch(e -> e.getValue().equals(order.get("AccountID")));
            if (mine && order.get("OrderStatus").getAsString().equals("0") && "1".equals(order.get("Side").getAsString()) && !viop(order)) {
                blocked += order.get("LeavesQty").getAsDouble() * order.get("LimitPrice").getAsDouble();
            }
        }
        return account.get("cash").getAsDouble() - blocked;
    }

    private static double usd(JsonObject user, JsonObject account) {
        JsonObject usd = customer(user).getAsJsonObject("usd");
        String id = account.get("accountId").getAsString();
        return usd.has(id) ? usd.get(id).getAsDouble() : 0;
    }

    private static JsonObject item(JsonArray items, String code, String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("Code", code);
        item.addProperty("Key", key);
        item.addProperty("Value", value);
        items.add(item);
        return item;
    }

    /** VIOP margin figures of the account: collateral, initial margin (10% of the value of its contracts and pending orders), open profit, what is left. */
    private static double[] viop(JsonObject user, JsonObject account) {
        double collateral = account.has("viopCollateral") ? account.get("viopCollateral").getAsDouble() : 0;
        double margin = 0;
        double profit = 0;
        for (JsonElement e : user.getAsJsonArray("positions")) {
            JsonObject pos = e.getAsJsonObject();
            JsonObject sym = BridgeService.symbol(pos.get("symbol").getAsString());
            if (sym == null || !pos.get("account").equals(account.get("accountId")) || !sym.get("market").getAsString().equals("VIOP")) {
                continue;
            }
            double qty = pos.get("qty").getAsDouble();
            margin += Math.abs(qty) * sym.get("last").getAsDouble() * 0.1;
            profit += (sym.get("last").getAsDouble() - pos.get("cost").getAsDouble()) * qty;
        }
        for (JsonObject order : BridgeService.orders) {
            // what pending VIOP orders of the account hold, at the same rate
            if (viop(order) && order.get("OrderStatus").getAsString().equals("0")
                    && account.getAsJsonObject("exchanges").entrySet().stream().anyMatch(e -> e.getValue().equals(order.get("AccountID")))) {
                margin += order.get("LeavesQty").getAsDouble() * order.get("LimitPrice").getAsDouble() * 0.1;
            }
        }
        return new double[]{collateral, margin, profit, Math.max(0, Math.min(collateral, collateral + profit - margin))};
    }

    /** BB/C9: the account's summary items for its exchange (shares, VIOP), or an FX account's collateral (ExchangeID 1). */
    private static JsonObject collateral(JsonObject user, Map<String, String> p, String key, String msgType) {
        String exchange = p.getOrDefault("ExchangeID", "4");
        String accountId = p.getOrDefault("AccountID", "");
        JsonArray items = new JsonArray();
        if (exchange.equals("1")) {
            JsonObject fx = customer(user).getAsJsonObject("fxAccounts");
            if (!fx.has(accountId.trim())) {
                return BridgeService.fail(msgType, 2002, "FX hesabi bulunamadi: " + accountId);
            }
            double amount = fx.get(accountId.trim()).getAsDouble();
            item(items, "TRP", "Toplam Teminat (USD)", plain(amount));
            item(items, "KTM", "Kullanilabilir Teminat (USD)", plain(amount));
        } else {
            JsonObject a = BridgeService.account(user, accountId);
            if (a == null) {
                return BridgeService.fail(msgType, 2002, "Hesap bulunamadi: " + accountId);
            }
            if (exchange.equals("9")) {
                double[] v = viop(user, a);
                item(items, "TOT", "Toplam Teminat", money(v[0] + v[2]));
                item(items, "NKT", "Nakit Teminat", money(v[0]));
                item(items, "SIM", "Baslangic Teminati", money(v[1]));
                item(items, "SUR", "Surdurme Teminati", money(v[1] * 0.75));
                item(items, "KZR", "Anlik Kar/Zarar", money(v[2]));
                item(items, "N04", "Kullanilabilir Teminat", money(v[3]));
            } else {
                double cash = free(a);
                double securities = 0;
                for (JsonElement e : user.getAsJsonArray("positions")) {
                    JsonObject pos = e.getAsJsonObject();
                    JsonObject sym = BridgeService.symbol(pos.get("symbol").getAsString());
                    if (sym != null && pos.get("account").equals(a.get("accountId")) && !sym.get("market").getAsString().equals("VIOP")) {
                        securities += pos.get("qty").getAsDouble() * sym.get("last").getAsDouble();
                    }
                }
                String[] cashCodes = {"CBK", "CB1", "CB2"};
                String[] totalCodes = {"OAL", "T1B", "T2B"};
                String[] securityCodes = {"TPL", "MT1", "MT2"};
                for (int i = 0; i < 3; i++) {
                    item(items, cashCodes[i], "Nakit Bakiye T" + (i == 0 ? "" : "+" + i), money(cash));
                    item(items, totalCodes[i], "Toplam Portfoy T" + (i == 0 ? "" : "+" + i), money(cash + securities));
                    item(items, securityCodes[i], "Menkul Kiymetler T" + (i == 0 ? "" : "+" + i), money(securities));
                }
                item(items, "NAK", "Nakit Limit", money(cash));
                item(items, "ISL", "Gun Ici Islem Limiti", money(cash));
                item(items, "LMT", "Kredi Limiti", money(0));
                item(items, "KIL", "Kullanilabilir Islem Limiti", money(cash));
                item(items, "ASL", "Aciga Satis Limiti", money(cash));
                item(items, "OZK", "Ozkaynak", money(cash + securities));
            }
        }
        String filter = msgType.equals("C9") ? p.getOrDefault("Filter", "") : "";
        if (!filter.isEmpty()) {
            JsonArray wanted = new JsonArray();
            for (JsonElement e : items) {
                if (("," + filter + ",").contains("," + e.getAsJsonObject().get("Code").getAsString() + ",")) {
                    wanted.add(e);
                }
            }
            items = wanted;
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, msgType, true, 0, "", key);
    }

    /** t6: free TRY cash (Type C), VIOP collateral that can be withdrawn (V) and the USD balance. */
    private static JsonObject balance(JsonObject user, Map<String, String> p, String key) {
        JsonArray items = new JsonArray();
        JsonObject a = BridgeService.account(user, p.getOrDefault("AccountID", ""));
        if (a != null) {
            double usdRate = BridgeService.symbol("USDTRY").get("last").getAsDouble();
            double[] v = viop(user, a);
            double[][] rows = {{a.get("cash").getAsDouble(), a.get("cash").getAsDouble() - free(a), free(a)}, {v[0], v[0] - v[3], v[3]},
                    {usd(user, a), 0, usd(user, a)}};
            String[] types = {"C", "V", "USD"};
            for (int i = 0; i < 3; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("Currency", i == 2 ? "1002" : "1001");
                item.addProperty("Type", types[i]);
                item.addProperty("CashBalance", i == 1 ? rows[i][2] : rows[i][0]);
                item.addProperty("Blockage", rows[i][1]);
                item.addProperty("NetBalance", rows[i][2]);
                item.addProperty("NetBalanceUSD", i == 2 ? rows[i][2] : rows[i][2] / usdRate);
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, "t6", true, 0, "", key);
    }

    private static String shown(String yyyyMMdd) {
        return yyyyMMdd.substring(6) + "." + yyyyMMdd.substring(4, 6) + "." + yyyyMMdd.substring(0, 4);
    }

    private static void row(JsonArray items, String subType, String symbol, String... fields) {
        JsonObject item = new JsonObject();
        JsonArray list = new JsonArray();
        for (String f : fields) {
            list.add(f);
        }
        item.add("Fields", list);
        item.addProperty("RecordType", items.size() == 0 ? 0 : 1);
        item.addProperty("SubType", Integer.parseInt(subType.substring(1)));
        item.addProperty("Symbol", symbol);
        items.add(item);
    }

    /**
     * R: a statement over StartDate..EndDate (yyyyMMdd); row 0 holds the headers. SubType r41 the account's TRY
     * movements with a running balance, r44 its share trades (Symbol narrows them), r46 its cash movements of the
     * kind Symbol names (A all, E EFTs, G incoming, C outgoing, N cash, V transfers), r28 VIOP collateral and trades.
     */
    private static JsonObject statement(JsonObject user, Map<String, String> p, String key) {
        JsonObject a = BridgeService.account(user, p.getOrDefault("AccountID", ""));
        if (a == null) {
            return BridgeService.fail("R", 2002, "Hesap bulunamadi: " + p.get("AccountID"));
        }
        String start = p.getOrDefault("StartDate", "");
        String end = p.getOrDefault("EndDate", "");
        if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
            return BridgeService.fail("R", 6001, "Baslangic tarihi bitis tarihinden buyuk olamaz");
        }
        String subType = p.getOrDefault("SubType", "");
        String filter = p.getOrDefault("Symbol", "");
        JsonArray items = new JsonArray();
        double balance = 0;
        switch (subType) {
            case "r41":
                row(items, subType, "", "Tarih", "Aciklama", "Borc", "Alacak", "Bakiye");
                break;
            case "r44":
                row(items, subType, "", "Tarih", "Menkul", "Islem", "Adet", "Fiyat", "Tutar");
                break;
            case "r46":
                row(items, subType, "", "Tarih", "Islem", "Aciklama", "Tutar", "Doviz");
                break;
            case "r28":
                row(items, subType, "", "Tarih", "Aciklama", "Tutar");
                break;
            default:
                return BridgeService.fail("R", 6002, "Desteklenmeyen ekstre: " + subType);
        }
        for (JsonObject m : movements(user, a.get("accountId").getAsString())) {
            String date = m.get("date").getAsString();
            String kind = m.get("kind").getAsString();
            String ccy = currency(m);
            double amount = m.get("amount").getAsDouble();
            boolean trade = kind.equals("T");
            String text = trade ? m.get("symbol").getAsString() + " " + (m.get("side").getAsString().equals("1") ? "Alis" : "Satis")
                    + " " + m.get("qty").getAsLong() + " x " + plain(m.get("price").getAsDouble()) : m.get("text").getAsString();
            boolean before = !start.isEmpty() && date.compareTo(start) < 0;
            if (subType.equals("r41") && ccy.equals("TRY")) {
                if (before) {
                    balance += amount;
                    continue;
                }
                if (!end.isEmpty() && date.compareTo(end) > 0) {
                    continue;
                }
                if (items.size() == 1) {
                    row(items, subType, "", shown(start.isEmpty() ? date : start), "Devir", "", "", money(balance));
                }
                balance += amount;
                row(items, subType, trade ? m.get("symbol").getAsString() : "", shown(date), text,
                        amount < 0 ? money(-amount) : "", amount >= 0 ? money(amount) : "", money(balance));
            } else if (before || (!end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            } else if (subType.equals("r44") && trade && ccy.equals("TRY") && (filter.isEmpty() || filter.equals(m.get("symbol").getAsString()))) {
                row(items, subType, m.get("symbol").getAsString(), shown(date), m.get("symbol").getAsString(),
                        m.get("side").getAsString().equals("1") ? "Alis" : "Satis", String.valueOf(m.get("qty").getAsLong()),
                        plain(m.get("price").getAsDouble()), money(m.get("qty").getAsDouble() * m.get("price").getAsDouble()));
            } else if (subType.equals("r46") && !trade && !ccy.equals("VIOP") && (filter.isEmpty() || filter.equals("A") || filter.equals(kind)
                    || (filter.equals("E") && (kind.equals("G") || kind.equals("C"))))) {
                String[] names = {"G", "Gelen EFT", "C", "Giden EFT", "N", "Nakit", "V", "Virman"};
                String name = kind;
                for (int i = 0; i < names.length; i += 2) {
                    name = names[i].equals(kind) ? names[i + 1] : name;
                }
                row(items, subType, "", shown(date), name, text, money(amount), ccy);
            } else if (subType.equals("r28") && ccy.equals("VIOP")) {
                row(items, subType, trade ? m.get("symbol").getAsString() : "", shown(date), text, money(amount));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, "R", true, 0, "", key);
    }

    /** R4: sends the statement of the given dates to the customer's e-mail address. */
    private static JsonObject mailStatement(JsonObject user, Map<String, String> p, String key) {
        if (BridgeService.account(user, p.getOrDefault("AccountID", "")) == null) {
            return BridgeService.fail("R4", 2002, "Hesap bulunamadi: " + p.get("AccountID"));
        }
        if (p.getOrDefault("StartDate", "").compareTo(p.getOrDefault("EndDate", "")) > 0) {
            return BridgeService.fail("R4", 6001, "Baslangic tarihi bitis tarihinden buyuk olamaz");
        }
        return BridgeService.status(new JsonObject(), "R4", true, 0,
                "Ekstreniz " + shown(p.get("StartDate")) + " - " + shown(p.get("EndDate")) + " tarihleri icin e-posta adresinize gonderildi", key);
    }

    /** t1: the banks; t2: the branches of the bank whose number is Filter (0 all). */
    private static JsonObject banks(Map<String, String> p, String key, String msgType) {
        JsonArray items = new JsonArray();
        int bank = (int) number(p.getOrDefault("Filter", "0"));
        for (JsonElement e : DATA.getAsJsonArray(msgType.equals("t1") ? "banks" : "branches")) {
            if (msgType.equals("t1") || bank == 0 || e.getAsJsonObject().get("BankId").getAsInt() == bank) {
                items.add(e.deepCopy());
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, msgType, true, 0, "", key);
    }

    /** t8: the countries; t9: the cities of the country whose number is Filter. */
    private static JsonObject areas(Map<String, String> p, String msgType) {
        JsonObject reply = new JsonObject();
        reply.add("Item", DATA.getAsJsonArray("countries").deepCopy());
        boolean known = false;
        for (JsonElement e : DATA.getAsJsonArray("countries")) {
            known |= String.valueOf(e.getAsJsonObject().get("Id").getAsInt()).equals(p.getOrDefault("Filter", "90"));
        }
        reply.add("AreaCodeList", msgType.equals("t9") && known ? DATA.getAsJsonArray("cities").deepCopy() : new JsonArray());
        return BridgeService.status(reply, msgType, true, 0, "", "");
    }

    private static JsonObject savedAccount(JsonObject user, String accountNo) {
        for (JsonElement e : customer(user).getAsJsonArray("bankAccounts")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("TargetAccountNo").getAsString().equals(accountNo) || s.get("TargetIBAN").getAsString().equals(accountNo)) {
                return s;
            }
        }
        return null;
    }

    private static String bankName(String code) {
        for (JsonElement e : DATA.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("Code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return code;
    }

    private static String branchName(String bankCode, String code) {
        for (JsonElement e : DATA.getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("Code").getAsString().equals(code) && b.get("BankId").getAsInt() == (int) number(bankCode)) {
                return b.get("Name").getAsString();
            }
        }
        return "";
    }

    /** Takes an amount from the account's TRY cash or USD balance (a negative amount gives it back). */
    private static void take(JsonObject user, JsonObject a, String ccy, double amount) {
        if (ccy.equals("USD")) {
            customer(user).getAsJsonObject("usd").addProperty(a.get("accountId").getAsString(), usd(user, a) - amount);
        } else {
            a.addProperty("cash", a.get("cash").getAsDouble() - amount);
        }
    }

    private static double fee(String ccy) {
        return ccy.equals("USD") ? 0 : DATA.get("fee").getAsDouble();
    }

    /**
     * t3: an EFT from the account to a bank account. Action 999 gives the fee (in Reserved), 1 checks, 2 makes the
     * request: the amount and fee leave the account at once and the request waits until its value date (ExpireDate).
     */
    private static JsonObject eft(JsonObject user, Map<String, String> p, String key) {
        JsonObject a = BridgeService.account(user, p.getOrDefault("AccountID", ""));
        if (a == null) {
            return BridgeService.fail("t3", 2002, "Hesap bulunamadi: " + p.get("AccountID"));
        }
        String ccy = p.getOrDefault("SubType", "TRY").toUpperCase(Locale.ROOT).replace("TRL", "TRY");
        double amount = number(p.getOrDefault("Quantity", ""));
        double fee = fee(ccy);
        String action = p.getOrDefault("Action", "");
        if (action.equals("999")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("Reserved", plain(fee) + " TL");
            return BridgeService.status(reply, "t3", true, 0, "", key);
        }
        if (amount <= 0) {
            return BridgeService.fail("t3", 5002, "Lutfen gecerli bir tutar giriniz");
        }
        String accountNo = p.getOrDefault("TargetAccountNo", "");
        if (accountNo.isEmpty() || p.getOrDefault("LastName", "").isEmpty()) {
            return BridgeService.fail("t3", 5004, "Alici hesap bilgileri eksik");
        }
        double available = ccy.equals("USD") ? usd(user, a) : free(a);
        if (amount + fee > available) {
            return BridgeService.fail("t3", 5001, "Bakiyeniz yetersiz. Kullanilabilir bakiye: " + money(Math.max(0, available - fee)) + " " + ccy);
        }
        String valor = p.getOrDefault("ExpireDate", day(0));
        if (valor.compareTo(day(0)) < 0) {
            return BridgeService.fail("t3", 5005, "Gecmis tarihli EFT talebi verilemez");
        }
        if (!action.equals("2")) {
            return BridgeService.status(new JsonObject(), "t3", true, 0, "Talep uygun", key);
        }
        JsonObject saved = savedAccount(user, accountNo);
        String bankCode = saved != null ? saved.get("TargetBankCode").getAsString() : p.getOrDefault("TargetBankCode", "");
        String branch = saved != null ? saved.get("TargetBankBranchCode").getAsString() : p.getOrDefault("TargetBankBranchCode", "");
        JsonObject request = request(a, "EFT", amount, fee, ccy, valor, bankName(bankCode), branch, accountNo, p.get("LastName"));
        take(user, a, ccy, amount + fee);
        record(user, a.get("accountId").getAsString(), "C", "Giden EFT " + bankName(bankCode) + " " + p.get("LastName")
                + " (" + request.get("RequestNo").getAsString() + ")", -amount, ccy);
        if (fee > 0) {
            record(user, a.get("accountId").getAsString(), "C", "EFT masrafi", -fee, ccy);
        }
        return BridgeService.status(new JsonObject(), "t3", true, 0,
                "EFT talebiniz alinmistir. Talep No: " + request.get("RequestNo").getAsString(), key);
    }

    private static JsonObject request(JsonObject a, String type, double amount, double fee, String ccy, String valor, String bank,
                                      String branch, String accountNo, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("account", a.get("accountId").getAsString());
        r.addProperty("RequestNo", String.valueOf(requestSeq.incrementAndGet()));
        r.addProperty("RequestDate", shown(day(0)));
        r.addProperty("valorKey", valor);
        r.addProperty("Valor", shown(valor));
        r.addProperty("type", type);
        r.addProperty("Amount", amount);
        r.addProperty("fee", fee);
        r.addProperty("CurrencyCode", ccy);
        r.addProperty("TargetBankName", bank);
        r.addProperty("TargetBankBranchCode", branch);
        r.addProperty("TargetAccountNo", accountNo);
        r.addProperty("TargetName", name);
        r.addProperty("cancelled", false);
        requests.add(r);
        return r;
    }

    /** A request is pending (cancellable) until its value date has passed; a cancelled one stays listed. */
    private static boolean pending(JsonObject r) {
        return !r.get("cancelled").getAsBoolean() && r.get("valorKey").getAsString().compareTo(day(0)) >= 0;
    }

    /** t4: the account's transfer requests, newest first, with their state. */
    private static JsonObject eftList(JsonObject user, Map<String, String> p, String key) {
        JsonObject a = BridgeService.account(user, p.getOrDefault("AccountID", ""));
        JsonArray items = new JsonArray();
        for (int i = requests.size() - 1; i >= 0 && a != null; i--) {
            JsonObject r = requests.get(i);
            if (!r.get("account").getAsString().equals(a.get("accountId").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"RequestNo", "RequestDate", "Valor", "Amount", "CurrencyCode", "TargetBankName",
                    "TargetBankBranchCode", "TargetAccountNo", "TargetName"}) {
                item.add(field, r.get(field));
            }
            item.addProperty("Description", r.get("type").getAsString() + " "
                    + (r.get("cancelled").getAsBoolean() ? "Iptal Edildi" : pending(r) ? "Beklemede" : "Gerceklesti"));
            item.addProperty("ModifyOption", pending(r) ? 1 : 0);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, "t4", true, 0, "", key);
    }

    /** t5: the EFT limit (N02), what the account's free TRY cash allows after the fee. */
    private static JsonObject eftLimit(JsonObject user, Map<String, String> p, String key) {
        JsonObject a = BridgeService.account(user, p.getOrDefault("AccountID", ""));
        if (a == null) {
            return BridgeService.fail("t5", 2002, "Hesap bulunamadi: " + p.get("AccountID"));
        }
        JsonArray items = new JsonArray();
        item(items, "N02", "EFT Limiti", plain(Math.max(0, free(a) - fee("TRY"))));
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, "t5", true, 0, "", key);
    }

    /**
     * t7: FX collateral transfer. TransferType D moves USD from the account to the FX account UnitNumber; W moves it
     * back, or, with a target bank account, makes a transfer request to it.
     */
    private static JsonObject fxTransfer(JsonObject user, Map<String, String> p, String key) {
        JsonObject fx = customer(user).getAsJsonObject("fxAccounts");
        String fxAccount = p.getOrDefault("UnitNumber", "").trim();
        JsonObject a = BridgeService.account(user, p.getOrDefault("AccountID", ""));
        if (!fx.has(fxAccount) || a == null) {
            return BridgeService.fail("t7", 2002, "FX hesabi bulunamadi: " + fxAccount);
        }
        double amount = number(p.getOrDefault("Quantity", ""));
        if (amount <= 0) {
            return BridgeService.fail("t7", 5002, "Lutfen gecerli bir tutar giriniz");
        }
        boolean deposit = "D".equals(p.get("TransferType"));
        double collateral = fx.get(fxAccount).getAsDouble();
        double available = deposit ? usd(user, a) : collateral;
        if (amount > available) {
            return BridgeService.fail("t7", 5001, "Bakiyeniz yetersiz. Kullanilabilir bakiye: " + money(available) + " USD");
        }
        String id = a.get("accountId").getAsString();
        fx.addProperty(fxAccount, deposit ? collateral + amount : collateral - amount);
        String target = p.getOrDefault("TargetAccountNo", "");
        if (deposit || target.isEmpty()) {
            take(user, a, "USD", deposit ? amount : -amount);
            record(user, id, "V", (deposit ? "FX teminat yatirma " : "FX teminat cekme ") + fxAccount, deposit ? -amount : amount, "USD");
            return BridgeService.status(new JsonObject(), "t7", true, 0, "Talebiniz alinmistir", key);
        }
        JsonObject saved = savedAccount(user, target);
        String bankCode = saved != null ? saved.get("TargetBankCode").getAsString() : p.getOrDefault("TargetBankCode", "");
        JsonObject r = request(a, "FX", amount, 0, "USD", day(0), bankName(bankCode), p.getOrDefault("TargetBankBranchCode", ""),
                target, p.getOrDefault("LastName", ""));
        r.addProperty("fxAccount", fxAccount);
        return BridgeService.status(new JsonObject(), "t7", true, 0, "Talebiniz alinmistir", key);
    }

    /** t10: the customer's saved transfer accounts, each with what can be sent in its currency. */
    private static JsonObject savedAccounts(JsonObject user, Map<String, String> p, String key) {
        JsonObject a = BridgeService.account(user, p.getOrDefault("AccountID", ""));
        JsonArray items = new JsonArray();
        for (JsonElement e : customer(user).getAsJsonArray("bankAccounts")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String bank = item.get("TargetBankCode").getAsString();
            String ccy = item.get("TargetAccountCurrenctCode").getAsString();
            item.addProperty("TargetBankName", bankName(bank));
            item.addProperty("TargetBankBranchName", branchName(bank, item.get("TargetBankBranchCode").getAsString()));
            String iban = item.get("TargetIBAN").getAsString();
            item.addProperty("Description", bankName(bank) + " " + (iban.isEmpty() ? item.get("TargetAccountNo").getAsString() : iban) + " " + ccy);
            item.addProperty("AvailableBalance", a == null ? 0 : ccy.equals("USD") ? usd(user, a) : free(a));
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("Item", items);
        return BridgeService.status(reply, "t10", true, 0, "", key);
    }

    /** t12: cancels the pending request OrderID; its amount and fee go back where they came from. */
    private static JsonObject cancel(JsonObject user, Map<String, String> p, String key) {
        for (JsonObject r : requests) {
            JsonObject a = BridgeService.account(user, r.get("account").getAsString());
            if (a == null || !r.get("RequestNo").getAsString().equals(p.getOrDefault("OrderID", ""))) {
                continue;
            }
            if (!pending(r)) {
                return BridgeService.fail("t12", 5003, "Talep iptal edilemez: " + r.get("RequestNo").getAsString());
            }
            r.addProperty("cancelled", true);
            double back = r.get("Amount").getAsDouble() + r.get("fee").getAsDouble();
            String ccy = r.get("CurrencyCode").getAsString();
            if (r.has("fxAccount")) {
                JsonObject fx = customer(user).getAsJsonObject("fxAccounts");
                fx.addProperty(r.get("fxAccount").getAsString(), fx.get(r.get("fxAccount").getAsString()).getAsDouble() + back);
            } else {
                take(user, a, ccy, -back);
                record(user, a.get("accountId").getAsString(), "C", "EFT iptali (" + r.get("RequestNo").getAsString() + ")", back, ccy);
            }
            return BridgeService.status(new JsonObject(), "t12", true, 0, "Talebiniz iptal edilmistir", key);
        }
        return BridgeService.fail("t12", 5006, "Talep bulunamadi: " + p.get("OrderID"));
    }
}
