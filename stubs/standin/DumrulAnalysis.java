/*
 * Stand-in for the market-data back end's analysis services that com.belmenex.dumrul calls beside the reference
 * data (part of DumrulService's server): holidays, dividends, news (meta, search, pages, one item), prime events,
 * indicator positions and the prime dashboard worked out from the bars, broker trading volumes from the day's
 * trades, and the warrant tools: the calculator (Black-Scholes with the symbol's strike, maturity and ratio), the
 * coach and the compass. Holidays, dividends and news come from dumrul.json, warrant terms from symbols.json;
 * searches and events live in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class DumrulAnalysis {
    /** A reply that says the path is not one of these services. */
    static final Object NO_ROUTE = new Object();

    private static final Map<String, List<JsonObject>> SEARCHES = new ConcurrentHashMap<>();
    private static final AtomicInteger SEARCH_IDS = new AtomicInteger();

    private DumrulAnalysis() {
    }

    static void discovery(JsonObject rest) {
        rest.add("holidays", DumrulService.url("/holidays"));
        rest.add("dividends", DumrulService.url("/dividends"));
        JsonObject news = new JsonObject();
        news.add("meta", DumrulService.url("/news/meta"));
        news.add("search", DumrulService.url("/news/search"));
        news.add("page", DumrulService.url("/news/page"));
        news.add("id", DumrulService.url("/news/id"));
        rest.add("news", news);
        rest.add("warrantCalculator", DumrulService.url("/warrant/calculator"));
        JsonObject coach = new JsonObject();
        coach.add("underlyings", DumrulService.url("/warrant/coach/underlyings"));
        coach.add("warrants", DumrulService.url("/warrant/coach/warrants"));
        rest.add("warrantCoach", coach);
        JsonObject compass = new JsonObject();
        compass.add("underlyings", DumrulService.url("/warrant/compass/underlyings"));
        compass.add("warrants", DumrulService.url("/warrant/compass/warrants"));
        rest.add("warrantCompass", compass);
        rest.add("primeEvent", DumrulService.url("/prime/events"));
        rest.add("primeDashboard", DumrulService.url("/prime/dashboard"));
        rest.add("brokerTradingVolume", DumrulService.url("/broker-volume/equity"));
        rest.add("brokerViopTradingVolume", DumrulService.url("/broker-volume/viop"));
        rest.add("brokerOptionTradingVolume", DumrulService.url("/broker-volume/option"));
        rest.getAsJsonObject("techAnalysis").add("indPos", DumrulService.url("/tech/indicators"));
    }

    static Object handle(String path, Map<String, String> q) {
        switch (path) {
            case "/holidays": return holidays(q);
            case "/dividends": return dividends(q);
            case "/news/meta": return newsMeta();
            case "/news/search": return newsSearch(q);
            case "/news/page": return newsPage(q);
            case "/news/id": return newsItem(q.get("id"));
            case "/warrant/calculator": return calculator(q);
            case "/warrant/coach/underlyings": return coachUnderlyings();
            case "/warrant/coach/warrants": return coachWarrants(q);
            case "/warrant/compass/underlyings": return compassUnderlyings();
            case "/warrant/compass/warrants": return compassWarrants(q.get("underlying"));
            case "/prime/events": return events(q);
            case "/prime/dashboard": return dashboard(q);
            case "/broker-volume/equity": return brokerVolume(q, "STOCK");
            case "/broker-volume/viop": return brokerVolume(q, "FUTURE");
            case "/broker-volume/option": return brokerVolume(q, "OPTION");
            case "/tech/indicators": return indicatorPositions(q.get("symbol"));
            default: return NO_ROUTE;
        }
    }

    static boolean within(String date, String from, String to) {
        return (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    static JsonArray holidays(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement d : DumrulService.data.getAsJsonArray("holidays")) {
            if (within(d.getAsString(), q.get("startdate"), q.get("enddate"))) {
                list.add(d);
            }
        }
        return list;
    }

    static JsonArray dividends(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : DumrulService.data.getAsJsonArray("dividends")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("symbol").getAsString().equals(q.get("symbol"))
                    && within(d.get("date").getAsString(), q.get("start"), q.get("end"))) {
                list.add(d);
            }
        }
        return list;
    }

    // ---- news

    static List<JsonObject> news() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : DumrulService.data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("date", java.time.Instant.ofEpochMilli(n.get("timestamp").getAsLong())
                    .atZone(DumrulService.ZONE).toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            list.add(0, n);
        }
        return list;
    }

    static JsonObject newsMeta() {
        JsonArray categories = new JsonArray();
        JsonArray sources = new JsonArray();
        for (JsonObject n : news()) {
            n.getAsJsonArray("category").forEach(c -> {
                if (!categories.contains(c)) {
                    categories.add(c);
                }
            });
            n.getAsJsonArray("source").forEach(s -> {
                if (!sources.contains(s)) {
                    sources.add(s);
                }
            });
        }
        JsonObject meta = new JsonObject();
        meta.add("categories", categories);
        meta.add("sources", sources);
        return meta;
    }

    static boolean has(JsonObject n, String key, String value) {
        for (JsonElement e : n.getAsJsonArray(key)) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Words match headline or content; headline:, symbol:, source:, category:, date:, before: and after: (dates
     * as yyyy-MM-dd) filter. The newest first; count keeps that many. Answers the search's id for the pages.
     */
    static JsonObject newsSearch(Map<String, String> q) {
        String language = q.getOrDefault("language", "TR");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : news()) {
            boolean match = n.get("language").getAsString().equalsIgnoreCase(language);
            String text = (n.get("headline").getAsString() + " " + n.get("content").getAsString()).toLowerCase(Locale.ROOT);
            String day = n.get("date").getAsString().substring(0, 10);
            for (String term : q.getOrDefault("query", "").trim().split("\\s+")) {
                int colon = term.indexOf(':');
                String key = colon < 0 ? "" : term.substring(0, colon);
                String value = term.substring(colon + 1);
                if (value.isEmpty()) {
                    continue;
                }
                switch (key) {
                    case "headline": match &= n.get("headline").getAsString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)); break;
                    case "symbol": match &= has(n, "symbol", value); break;
                    case "source": match &= has(n, "source", value); break;
                    case "category": match &= has(n, "category", value); break;
                    case "date": match &= day.equals(value); break;
                    case "before": match &= day.compareTo(value) < 0; break;
                    case "after": match &= day.compareTo(value) > 0; break;
                    default: match &= text.contains(term.toLowerCase(Locale.ROOT));
                }
            }
            if (match) {
                found.add(n);
            }
        }
        if (q.containsKey("count")) {
            found = found.subList(0, Math.min(found.size(), Integer.parseInt(q.get("count"))));
        }
        String id = "q" + SEARCH_IDS.incrementAndGet();
        SEARCHES.put(id, found);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        return reply;
    }

    /** A page (from 1) of a search; content=false leaves the texts out. */
    static Object newsPage(Map<String, String> q) {
        List<JsonObject> found = SEARCHES.get(q.get("qid"));
        if (found == null) {
            return null;
        }
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject n = found.get(i).deepCopy();
            if ("false".equals(q.get("content"))) {
                n.remove("content");
            }
            list.add(n);
        }
        return list;
    }

    static Object newsItem(String id) {
        for (JsonObject n : news()) {
            if (n.get("id").getAsString().equals(id)) {
                return n;
            }
        }
        return null;
    }

    // ---- prime events

    /** Events so far, the newest last: a new daily high or low, a cross of the previous close. */
    static final List<JsonObject> EVENTS = new java.util.concurrent.CopyOnWriteArrayList<>();

    static JsonObject event(DumrulService.Sym s, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("symbol", s.code);
        e.addProperty("description", description);
        e.addProperty("timestamp", System.currentTimeMillis());
        EVENTS.add(e);
        return e;
    }

    /** The newest first, of one symbol when asked, at most count when asked. */
    static JsonArray events(Map<String, String> q) {
        JsonArray list = new JsonArray();
        int count = Integer.parseInt(q.getOrDefault("count", "0"));
        for (int i = EVENTS.size() - 1; i >= 0 && (count <= 0 || list.size() < count); i--) {
            if (!q.containsKey("symbol") || EVENTS.get(i).get("symbol").getAsString().equals(q.get("symbol"))) {
                list.add(EVENTS.get(i));
            }
        }
        return list;
    }

    // ---- broker trading volumes

    /** What one member bought and sold of one symbol. */
    static final class Flow {
        final String code;
        long boughtQ, soldQ;
        double bought, sold;

        Flow(String code) {
            this.code = code;
        }

        double net() {
            return bought - sold;
        }
    }

    static JsonObject flowJson(Flow f, boolean buying, double whole) {
        JsonObject o = new JsonObject();
        long quantity = buying ? f.boughtQ : f.soldQ;
        double volume = buying ? f.bought : f.sold;
        o.addProperty("code", f.code);
        o.addProperty("quantity", quantity);
        o.addProperty("volume", Math.round(volume));
        o.addProperty("priceMean", DumrulService.round(quantity == 0 ? 0 : volume / quantity));
        o.addProperty("cost", DumrulService.round(quantity == 0 ? 0 : volume / quantity));
        o.addProperty("netQuantity", Math.abs(f.boughtQ - f.soldQ));
        o.addProperty("netVolume", Math.round(Math.abs(f.net())));
        o.addProperty("totalQuantity", f.boughtQ + f.soldQ);
        o.addProperty("totalVolume", Math.round(f.bought + f.sold));
        o.addProperty("percent", DumrulService.percent(Math.round(Math.abs(f.net())), Math.round(whole)));
        return o;
    }

    static JsonObject sumItem(String agent, int agentId, double volume, double whole) {
        JsonObject o = new JsonObject();
        o.addProperty("agent", agent);
        o.addProperty("agentId", agentId);
        o.addProperty("volume", Math.round(volume));
        o.addProperty("percent", DumrulService.percent(Math.round(volume), Math.round(whole)));
        return o;
    }

    /**
     * The members' buying and selling over the day's trades of a market's symbols (stocks for an index list,
     * futures for VIOP, options): per member its totals and the symbols it bought and sold most, the members
     * ranked by total, net or bought volume (calculationFor), the first top ones summed apart from the rest.
     */
    static Object brokerVolume(Map<String, String> q, String type) {
        int top = Integer.parseInt(q.getOrDefault("top", "5"));
        LocalDate day = q.containsKey("date") ? LocalDate.parse(q.get("date")) : LocalDate.now(DumrulService.ZONE);
        JsonArray members = DumrulService.data.getAsJsonArray("members");
        Map<String, Map<String, Flow>> agents = new java.util.LinkedHashMap<>();
        members.forEach(m -> agents.put(m.getAsJsonObject().get("memberCode").getAsString(), new java.util.LinkedHashMap<>()));
        double grand = 0;
        for (DumrulService.Sym s : DumrulService.SYMBOLS.values()) {
            if (!s.type.equals(type)) {
                continue;
            }
            for (DumrulService.Trade t : DumrulService.trades(s, day)) {
                Flow b = agents.get(t.buyer()).computeIfAbsent(s.code, Flow::new);
                b.boughtQ += t.quantity();
                b.bought += t.quantity() * t.price();
                Flow a = agents.get(t.seller()).computeIfAbsent(s.code, Flow::new);
                a.soldQ += t.quantity();
                a.sold += t.quantity() * t.price();
                grand += t.quantity() * t.price();
            }
        }
        final double whole = grand;
        List<JsonObject> all = new ArrayList<>();
        List<String> codes = new ArrayList<>(agents.keySet());
        agents.forEach((agent, flows) -> {
            double bought = 0, sold = 0;
            long boughtQ = 0, soldQ = 0, netBuyQ = 0, netSellQ = 0;
            for (Flow f : flows.values()) {
                bought += f.bought;
                sold += f.sold;
                boughtQ += f.boughtQ;
                soldQ += f.soldQ;
                netBuyQ += Math.max(0, f.boughtQ - f.soldQ);
                netSellQ += Math.max(0, f.soldQ - f.boughtQ);
            }
            List<Flow> buys = new ArrayList<>(flows.values());
            buys.removeIf(f -> f.net() <= 0);
            buys.sort((x, y) -> Double.compare(y.net(), x.net()));
            List<Flow> sells = new ArrayList<>(flows.values());
            sells.removeIf(f -> f.net() >= 0);
            sells.sort((x, y) -> Double.compare(x.net(), y.net()));
            double netBuying = buys.stream().mapToDouble(Flow::net).sum();
            double netSelling = -sells.stream().mapToDouble(Flow::net).sum();
            JsonArray bids = new JsonArray(), asks = new JsonArray();
            buys.stream().limit(top).forEach(f -> bids.add(flowJson(f, true, netBuying)));
            sells.stream().limit(top).forEach(f -> asks.add(flowJson(f, false, netSelling)));
            JsonObject rest = new JsonObject();
            double restBuy = buys.stream().skip(top).mapToDouble(Flow::net).sum();
            double restSell = -sells.stream().skip(top).mapToDouble(Flow::net).sum();
            rest.addProperty("netBidVolume", Math.round(restBuy));
            rest.addProperty("netAskVolume", Math.round(restSell));
            rest.addProperty("netBidQuantity", buys.stream().skip(top).mapToLong(f -> f.boughtQ - f.soldQ).sum());
            rest.addProperty("netAskQuantity", sells.stream().skip(top).mapToLong(f -> f.soldQ - f.boughtQ).sum());
            rest.addProperty("bidPercent", DumrulService.percent(Math.round(restBuy), Math.round(netBuying)));
            rest.addProperty("askPercent", DumrulService.percent(Math.round(restSell), Math.round(netSelling)));
            JsonObject o = new JsonObject();
            o.addProperty("agent", agent);
            o.addProperty("agentId", codes.indexOf(agent) + 1);
            o.addProperty("bidVolume", Math.round(bought));
            o.addProperty("askVolume", Math.round(sold));
            o.addProperty("totalVolume", Math.round(bought + sold));
            o.addProperty("bidCost", DumrulService.round(boughtQ == 0 ? 0 : bought / boughtQ));
            o.addProperty("askCost", DumrulService.round(soldQ == 0 ? 0 : sold / soldQ));
            o.addProperty("bidPercent", DumrulService.percent(Math.round(bought), Math.round(whole)));
            o.addProperty("askPercent", DumrulService.percent(Math.round(sold), Math.round(whole)));
            o.addProperty("totalPercent", DumrulService.percent(Math.round(bought + sold), Math.round(2 * whole)));
            o.addProperty("netVolume", Math.round(bought - sold));
            o.addProperty("netBidVolume", Math.round(Math.max(0, bought - sold)));
            o.addProperty("netAskVolume", Math.round(Math.max(0, sold - bought)));
            o.addProperty("netBidQuantity", netBuyQ);
            o.addProperty("netAskQuantity", netSellQ);
            o.add("bids", bids);
            o.add("asks", asks);
            o.add("rest", rest);
            all.add(o);
        });
        String by = q.getOrDefault("calculationFor", "total");
        String key = by.equals("net") ? "netVolume" : by.equals("bid_ask") ? "bidVolume" : "totalVolume";
        all.sort((x, y) -> Double.compare(y.get(key).getAsDouble(), x.get(key).getAsDouble()));
        JsonArray list = new JsonArray();
        all.forEach(list::add);

        JsonObject sums = new JsonObject();
        JsonArray bids = new JsonArray(), asks = new JsonArray(), totals = new JsonArray();
        double topBid = 0, topAsk = 0;
        for (int i = 0; i < Math.min(top, all.size()); i++) {
            JsonObject o = all.get(i);
            String agent = o.get("agent").getAsString();
            int id = o.get("agentId").getAsInt();
            bids.add(sumItem(agent, id, o.get("bidVolume").getAsDouble(), whole));
            asks.add(sumItem(agent, id, o.get("askVolume").getAsDouble(), whole));
            totals.add(sumItem(agent, id, o.get("totalVolume").getAsDouble(), 2 * whole));
            topBid += o.get("bidVolume").getAsDouble();
            topAsk += o.get("askVolume").getAsDouble();
        }
        JsonObject restSum = new JsonObject();
        restSum.addProperty("bidVolume", Math.round(whole - topBid));
        restSum.addProperty("askVolume", Math.round(whole - topAsk));
        restSum.addProperty("totalVolume", Math.round(2 * whole - topBid - topAsk));
        restSum.addProperty("bidPercent", DumrulService.percent(Math.round(whole - topBid), Math.round(whole)));
        restSum.addProperty("askPercent", DumrulService.percent(Math.round(whole - topAsk), Math.round(whole)));
        restSum.addProperty("totalPercent", DumrulService.percent(Math.round(2 * whole - topBid - topAsk), Math.round(2 * whole)));
        JsonObject topSum = new JsonObject();
        topSum.addProperty("bidVolume", Math.round(topBid));
        topSum.addProperty("askVolume", Math.round(topAsk));
        topSum.addProperty("totalBidVolume", Math.round(whole));
        topSum.addProperty("totalAskVolume", Math.round(whole));
        topSum.addProperty("totalVolume", Math.round(2 * whole));
        topSum.addProperty("difference", Math.round(topBid - topAsk));
        topSum.addProperty("netBidVolume", Math.round(Math.max(0, topBid - topAsk)));
        topSum.addProperty("netAskVolume", Math.round(Math.max(0, topAsk - topBid)));
        sums.add("bids", bids);
        sums.add("asks", asks);
        sums.add("totals", totals);
        sums.add("rest", restSum);
        sums.add("top", topSum);
        JsonObject result = new JsonObject();
        result.addProperty("date", day.toString());
        result.add("all", list);
        result.add("sums", sums);
        return result;
    }

    // ---- indicator positions

    static double average(double[] v, int end, int n) {
        double sum = 0;
        for (int i = end - n + 1; i <= end; i++) {
            sum += v[i];
        }
        return sum / n;
    }

    static double ema(double[] v, int n, double[] out) {
        double k = 2.0 / (n + 1);
        out[0] = v[0];
        for (int i = 1; i < v.length; i++) {
            out[i] = v[i] * k + out[i - 1] * (1 - k);
        }
        return out[v.length - 1];
    }

    /**
     * Buy, sell or neutral by indicator on the 60 bars of a period: the close against SMA 5, 10, 20 and 50 (a
     * tenth of a percent either way is neutral), MACD against its signal, RSI 14 (under 30 buy, over 70 sell)
     * and 10-bar momentum.
     */
    static JsonObject positions(DumrulService.Sym s, String period) {
        List<JsonObject> bars = DumrulService.baseBars(s, period, 60,
                java.time.LocalDateTime.now(DumrulService.ZONE).truncatedTo(ChronoUnit.MINUTES));
        double[] c = new double[bars.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = bars.get(i).get("close").getAsDouble();
        }
        int last = c.length - 1;
        Map<String, Integer> votes = new java.util.LinkedHashMap<>();
        for (int n : new int[]{5, 10, 20, 50}) {
            double d = (c[last] - average(c, last, n)) / c[last];
            votes.put("SMA" + n, Math.abs(d) < 0.001 ? 0 : d > 0 ? 1 : -1);
        }
        double[] fast = new double[c.length], slow = new double[c.length], macd = new double[c.length], signal = new double[c.length];
        ema(c, 12, fast);
        ema(c, 26, slow);
        for (int i = 0; i < c.length; i++) {
            macd[i] = fast[i] - slow[i];
        }
        ema(macd, 9, signal);
        votes.put("MACD", Double.compare(macd[last], signal[last]));
        double gain = 0, loss = 0;
        for (int i = last - 13; i <= last; i++) {
            gain += Math.max(0, c[i] - c[i - 1]);
            loss += Math.max(0, c[i - 1] - c[i]);
        }
        double rsi = loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
        votes.put("RSI", rsi < 30 ? 1 : rsi > 70 ? -1 : 0);
        votes.put("MOM", Double.compare(c[last], c[last - 10]));
        JsonArray buy = new JsonArray(), sell = new JsonArray(), neutral = new JsonArray();
        votes.forEach((name, vote) -> (vote > 0 ? buy : vote < 0 ? sell : neutral).add(name));
        JsonObject o = new JsonObject();
        o.addProperty("buy", buy.size());
        o.addProperty("sell", sell.size());
        o.addProperty("neutral", neutral.size());
        o.add("buyIndicators", buy);
        o.add("sellIndicators", sell);
        o.add("neutralIndicators", neutral);
        o.addProperty("increasePerc", DumrulService.round(buy.size() * 100.0 / votes.size()));
        o.addProperty("decreasePerc", DumrulService.round(sell.size() * 100.0 / votes.size()));
        o.addProperty("neutralPerc", DumrulService.round(neutral.size() * 100.0 / votes.size()));
        return o;
    }

    /**
     * A symbol's sector, index, pivots, indicator positions and trend meter: the daily close against its SMA 5,
     * 20 and 50 for the short, medium and long term (1 up, -1 down).
     */
    static Object dashboard(Map<String, String> q) {
        DumrulService.Sym s = DumrulService.SYMBOLS.get(q.get("symbol"));
        Object pivots = DumrulService.pivots(q);
        if (s == null || pivots == null) {
            return null;
        }
        JsonObject pivot = ((JsonArray) pivots).get(0).getAsJsonObject().deepCopy();
        pivot.remove("symbol");
        List<JsonObject> bars = DumrulService.baseBars(s, "1day", 50,
                java.time.LocalDateTime.now(DumrulService.ZONE).truncatedTo(ChronoUnit.MINUTES));
        double[] c = bars.stream().mapToDouble(b -> b.get("close").getAsDouble()).toArray();
        JsonObject trend = new JsonObject();
        trend.addProperty("shortTermTrendDirection", Double.compare(c[49], average(c, 49, 5)));
        trend.addProperty("mediumTermTrendDirection", Double.compare(c[49], average(c, 49, 20)));
        trend.addProperty("longTermTrendDirection", Double.compare(c[49], average(c, 49, 50)));
        JsonObject o = new JsonObject();
        o.addProperty("symbol", s.code);
        o.addProperty("sector", s.sector);
        o.addProperty("index_code", s.type.equals("STOCK") ? "XU100" : null);
        o.add("pivot_analysis", pivot);
        o.add("indicator_positions", ((JsonArray) indicatorPositions(s.code)).get(0));
        o.add("trend_meter", trend);
        return o;
    }

    static Object indicatorPositions(String symbols) {
        JsonArray list = new JsonArray();
        for (String code : String.valueOf(symbols).split(",")) {
            DumrulService.Sym s = DumrulService.SYMBOLS.get(code.trim());
            if (s != null) {
                JsonObject o = new JsonObject();
                o.addProperty("symbol", s.code);
                o.add("fiveMin", positions(s, "5min"));
                o.add("sixtyMin", positions(s, "1hour"));
                o.add("daily", positions(s, "1day"));
                list.add(o);
            }
        }
        return list.isEmpty() ? null : list;
    }

    // ---- warrants

    static List<DumrulService.Sym> warrants() {
        List<DumrulService.Sym> list = new ArrayList<>();
        for (DumrulService.Sym s : DumrulService.SYMBOLS.values()) {
            if (s.symbolType().equals("V") && s.terms.has("strikePrice")) {
                list.add(s);
            }
        }
        return list;
    }

    static double normal(double x) {
        return Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
    }

    /** The cumulative normal distribution (Abramowitz and Stegun 26.2.17). */
    static double cumulative(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double tail = normal(x) * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - tail : tail;
    }

    /** Price, delta, gamma, theta (a day) and vega (a point of volatility) of one underlying unit. */
    static double[] blackScholes(boolean call, double s, double k, double t, double sigma, double r, double q) {
        double d1 = (Math.log(s / k) + (r - q + sigma * sigma / 2) * t) / (sigma * Math.sqrt(t));
        double d2 = d1 - sigma * Math.sqrt(t);
        double price = call ? s * Math.exp(-q * t) * cumulative(d1) - k * Math.exp(-r * t) * cumulative(d2)
                : k * Math.exp(-r * t) * cumulative(-d2) - s * Math.exp(-q * t) * cumulative(-d1);
        double delta = call ? Math.exp(-q * t) * cumulative(d1) : -Math.exp(-q * t) * cumulative(-d1);
        double gamma = Math.exp(-q * t) * normal(d1) / (s * sigma * Math.sqrt(t));
        double vega = s * Math.exp(-q * t) * normal(d1) * Math.sqrt(t) / 100;
        double theta = (-s * Math.exp(-q * t) * normal(d1) * sigma / (2 * Math.sqrt(t))
                + (call ? -1 : 1) * (r * k * Math.exp(-r * t) * cumulative(call ? d2 : -d2)
                - q * s * Math.exp(-q * t) * cumulative(call ? d1 : -d1))) / 365;
        return new double[]{price, delta, gamma, theta, vega};
    }

    static double number(Map<String, String> q, String key, double otherwise) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? otherwise : Double.parseDouble(v);
    }

    /**
     * ?symbol alone gives the inputs to start from; with referenceDate (yyyyMMdd), underlyingValue, volatility,
     * interestRate and dividend (percent) it prices the warrant: price, intrinsic value, premium, Greeks, omega,
     * leverage, break-even, risk level and a graph over the underlying +-20%.
     */
    static Object calculator(Map<String, String> q) {
        DumrulService.Sym w = DumrulService.SYMBOLS.get(q.get("symbol"));
        if (w == null || !warrants().contains(w)) {
            return null;
        }
        DumrulService.Sym u = DumrulService.SYMBOLS.get(w.underlying);
        JsonObject rates = DumrulService.data.getAsJsonObject("rates");
        LocalDate maturity = LocalDate.parse(w.terms.get("maturity").getAsString());
        if (!q.containsKey("referenceDate")) {
            JsonObject o = new JsonObject();
            o.addProperty("symbol", w.code);
            o.addProperty("referenceDate", LocalDate.now(DumrulService.ZONE).toString());
            o.addProperty("maturity", maturity.toString());
            o.addProperty("underlyingValue", u.last);
            o.addProperty("underlyingStep", 0.1);
            o.addProperty("volatility", rates.get("volatility").getAsDouble());
            o.addProperty("volatilityStep", 1);
            o.addProperty("interestRate", rates.get("interestRate").getAsDouble());
            o.addProperty("interestRateStep", 0.5);
            o.addProperty("currencyStep", 0.01);
            o.addProperty("dividend", 0);
            o.addProperty("dividendStep", 0.1);
            return o;
        }
        LocalDate reference = LocalDate.parse(q.get("referenceDate"), DateTimeFormatter.BASIC_ISO_DATE);
        double t = Math.max(1, ChronoUnit.DAYS.between(reference, maturity)) / 365.0;
        double s = number(q, "underlyingValue", u.last);
        double sigma = number(q, "volatility", rates.get("volatility").getAsDouble()) / 100;
        double r = number(q, "interestRate", rates.get("interestRate").getAsDouble()) / 100;
        double div = number(q, "dividend", 0) / 100;
        double k = w.terms.get("strikePrice").getAsDouble();
        double ratio = w.terms.get("multiplier").getAsDouble();
        boolean call = "C".equals(w.terms.get("optionClass").getAsString());
        double[] v = blackScholes(call, s, k, t, sigma, r, div);
        double price = v[0] * ratio;
        double leverage = s * ratio / price;
        double omega = v[1] * leverage;
        double breakEven = call ? k + price / ratio : k - price / ratio;
        JsonObject o = new JsonObject();
        o.addProperty("price", DumrulService.round(price));
        o.addProperty("instrinsicValue", DumrulService.round(Math.max(call ? s - k : k - s, 0) * ratio));
        o.addProperty("premium", DumrulService.round((breakEven - s) / s * 100 * (call ? 1 : -1)));
        o.addProperty("premiumPa", DumrulService.round((breakEven - s) / s * 100 * (call ? 1 : -1) / t));
        o.addProperty("delta", DumrulService.round(v[1]));
        o.addProperty("gamma", DumrulService.round(v[2]));
        o.addProperty("theta", DumrulService.round(v[3] * ratio));
        o.addProperty("vega", DumrulService.round(v[4] * ratio));
        o.addProperty("omega", DumrulService.round(omega));
        o.addProperty("leverage", DumrulService.round(leverage));
        o.addProperty("breakEvenPrice", DumrulService.round(breakEven));
        o.addProperty("sensitivity", DumrulService.round(v[1] == 0 ? 0 : ratio / Math.abs(v[1])));
        o.addProperty("riskLevel", risk(omega));
        JsonArray graph = new JsonArray();
        for (int i = -4; i <= 4; i++) {
            double at = s * (1 + i * 0.05);
            double[] g = blackScholes(call, at, k, t, sigma, r, div);
            JsonObject point = new JsonObject();
            point.addProperty("underlyingPrice", DumrulService.round(at));
            point.addProperty("warrantPrice", DumrulService.round(g[0] * ratio));
            point.addProperty("delta", DumrulService.round(g[1]));
            point.addProperty("gamma", DumrulService.round(g[2]));
            point.addProperty("theta", DumrulService.round(g[3] * ratio));
            point.addProperty("vega", DumrulService.round(g[4] * ratio));
            graph.add(point);
        }
        o.add("graph", graph);
        return o;
    }

    static String risk(double omega) {
        return Math.abs(omega) < 5 ? "low" : Math.abs(omega) < 10 ? "medium" : "high";
    }

    /** The underlyings that have warrants, by kind: X currencies, E commodities, I indices, S stocks. */
    static JsonObject coachUnderlyings() {
        JsonObject groups = new JsonObject();
        for (String g : new String[]{"X", "E", "I", "S"}) {
            groups.add(g, new JsonArray());
        }
        for (DumrulService.Sym w : warrants()) {
            DumrulService.Sym u = DumrulService.SYMBOLS.get(w.underlying);
            String g = u.type.equals("CURRENCY") ? "X" : u.type.equals("COMMODITY") ? "E" : u.type.equals("INDEX") ? "I" : "S";
            if (!groups.getAsJsonArray(g).contains(new com.google.gson.JsonPrimitive(u.code))) {
                groups.getAsJsonArray(g).add(u.code);
            }
        }
        return groups;
    }

    /** The warrants of the listed underlyings of a type (C or P) and risk level, grouped by underlying. */
    static JsonArray coachWarrants(Map<String, String> q) {
        Map<String, JsonArray> byUnderlying = new TreeMap<>();
        List<String> wanted = List.of(q.getOrDefault("underlyings", "").split(","));
        for (DumrulService.Sym w : warrants()) {
            if (wanted.contains(w.underlying) && w.terms.get("optionClass").getAsString().equals(q.get("type"))
                    && w.terms.get("riskLevel").getAsString().equals(q.get("risk"))) {
                byUnderlying.computeIfAbsent(w.underlying, k -> new JsonArray()).add(w.code);
            }
        }
        JsonArray list = new JsonArray();
        byUnderlying.forEach((underlying, codes) -> {
            JsonObject o = new JsonObject();
            o.addProperty("underlying", underlying);
            o.add("symbols", codes);
            list.add(o);
        });
        return list;
    }

    static JsonArray compassUnderlyings() {
        JsonArray list = new JsonArray();
        for (DumrulService.Sym w : warrants()) {
            if (!list.contains(new com.google.gson.JsonPrimitive(w.underlying))) {
                list.add(w.underlying);
            }
        }
        return list;
    }

    /** An underlying's calls (C) and puts (P) by maturity month and strike price. */
    static Object compassWarrants(String underlying) {
        Map<String, Map<String, Map<Double, JsonArray>>> sides = new TreeMap<>();
        sides.put("C", new TreeMap<>());
        sides.put("P", new TreeMap<>());
        for (DumrulService.Sym w : warrants()) {
            if (w.underlying.equals(underlying)) {
                JsonObject symbol = new JsonObject();
                symbol.addProperty("symbolCode", w.code);
                symbol.addProperty("riskLevel", w.terms.get("riskLevel").getAsString());
                sides.get(w.terms.get("optionClass").getAsString())
                        .computeIfAbsent(w.terms.get("maturity").getAsString().substring(0, 7), k -> new TreeMap<>())
                        .computeIfAbsent(w.terms.get("strikePrice").getAsDouble(), k -> new JsonArray()).add(symbol);
            }
        }
        JsonObject result = new JsonObject();
        sides.forEach((side, months) -> {
            JsonArray list = new JsonArray();
            months.forEach((month, strikes) -> {
                JsonObject m = new JsonObject();
                m.addProperty("month", month);
                JsonArray prices = new JsonArray();
                strikes.forEach((strike, symbols) -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("strikePrice", strike);
                    p.add("symbols", symbols);
                    prices.add(p);
                });
                m.add("strikePrices", prices);
                list.add(m);
            });
            result.add(side, list);
        });
        return result;
    }
}
