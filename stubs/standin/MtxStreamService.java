/*
 * Stand-in for the MTX market stream servers: a TCP listener on 127.0.0.1 (port 5050, or the
 * property standin.stream.port; a free port when that one is taken, see port()). It reads the
 * client's text requests "01Tip-<type>;<user>;<pass>;0;0<lang><phoneKey>;<params>;0;\r\n" and answers
 * with frames FF FE <len u16LE> <packets> FD, each packet [type][n][n bytes]. Rows, depth, trades,
 * level analysis and chart bars are computed from symbols.json, pages (59, 60) from its pages, news from
 * broker.json; a request without a phone key, or with a wrong stream password, gets the PIN error
 * (9). Each connection keeps its subscriptions and gets an update (2) a second and a no-op (32).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MtxStreamService {

    /** Names of the row columns 0..9: symbol, last, change %, volume, bid, ask, high, low, change, time. */
    static final String[] COLUMN_NAMES = {"Sembol", "Son", "%Fark", "Hacim", "Alis", "Satis", "Yuksek", "Dusuk", "Fark", "Saat"};

    private static ServerSocket server;

    private MtxStreamService() {
    }

    /** The port the stream listens on. */
    public static int port() {
        return server.getLocalPort();
    }

    static void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            server = new ServerSocket(Integer.getInteger("standin.stream.port", 5050), 50, loopback);
        } catch (BindException e) {
            server = new ServerSocket(0, 50, loopback);
        }
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(new Client(socket)::run, "standin-stream");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-stream-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** The page list: its length, then the titles of symbols.json's pages at the place of their id, an unserved id an invisible ",". */
    static byte[] pageList() {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : BridgeService.SYMBOLS.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            while (titles.size() < page.get("id").getAsInt() - 1) {
                titles.add(",");
            }
            titles.add(page.get("title").getAsString());
        }
        return concat(new byte[]{(byte) titles.size()}, ascii(String.join(";", titles) + ";"));
    }

    /** The symbols of a page: those of its types, in the data file's order or sorted by volume, rise or fall. */
    static List<String> page(int id) {
        List<JsonObject> symbols = new ArrayList<>();
        for (JsonElement e : BridgeService.SYMBOLS.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("id").getAsInt() != id) {
                continue;
            }
            for (JsonElement s : BridgeService.SYMBOLS.getAsJsonArray("symbols")) {
                if (page.getAsJsonArray("types").contains(s.getAsJsonObject().get("type"))) {
                    symbols.add(s.getAsJsonObject());
                }
            }
            String sort = page.has("sort") ? page.get("sort").getAsString() : "";
            Comparator<JsonObject> change = Comparator.comparingDouble(s -> s.get("last").getAsDouble() / s.get("prevClose").getAsDouble());
            if (sort.equals("volume")) {
                symbols.sort(Comparator.comparingLong((JsonObject s) -> s.get("volume").getAsLong()).reversed());
            } else if (sort.equals("rising")) {
                symbols.sort(change.reversed());
            } else if (sort.equals("falling")) {
                symbols.sort(change);
            }
        }
        List<String> codes = new ArrayList<>();
        symbols.forEach(s -> codes.add(s.get("code").getAsString()));
        return codes;
    }

    static double step(double price) {
        return price < 5 ? 0.0005 : price < 20 ? 0.01 : price < 50 ? 0.02 : price < 100 ? 0.05 : price < 250 ? 0.1 : price < 1000 ? 0.25 : 0.5;
    }

    /** A symbol's price step: that of the bridge's configuration where it takes orders (so prices taken into an order form pass its check). */
    static double step(JsonObject s, double price) {
        return s.get("type").getAsString().matches("STOCK|WARRANT|FUTURE|OPTION") ? BridgeTrading.step(s, price) : step(price);
    }

    /** Prices under 5 (parities, warrants) go with four decimals, the others with two. */
    static String price(double v, JsonObject s) {
        return String.format(Locale.ROOT, s.get("last").getAsDouble() < 5 ? "%.4f" : "%.2f", v);
    }

    static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static final class Client {
        private final Socket socket;
        private OutputStream out;
        private boolean greeted;
        private final List<String> subscribed = new CopyOnWriteArrayList<>();
        private int tick;

        Client(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket; InputStream in = s.getInputStream()) {
                out = s.getOutputStream();
                Thread ticker = new Thread(this::tickLoop, "standin-stream-tick");
                ticker.setDaemon(true);
                ticker.start();
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) != -1) {
                    if (b == '\n') {
                        String request = line.toString(StandardCharsets.ISO_8859_1).trim();
                        line.reset();
                        if (!request.isEmpty()) {
                            answer(request);
                        }
                    } else {
                        line.write(b);
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                subscribed.clear();
            }
        }

        private void tickLoop() {
            while (!socket.isClosed()) {
                try {
                    Thread.sleep(1000);
                    tick++;
                    List<byte[]> packets = new ArrayList<>();
                    if (!subscribed.isEmpty()) {
                        int i = tick % subscribed.size();
                        packets.add(row(2, i + 1, BridgeService.symbol(subscribed.get(i)), tick));
                    }
                    if (tick % 10 == 0) {
                        packets.add(packet(32, new byte[]{0}));
                    }
                    if (!packets.isEmpty()) {
                        send(packets);
                    }
                } catch (InterruptedException | IOException e) {
                    return;
                }
            }
        }

        private synchronized void send(List<byte[]> packets) throws IOException {
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            for (byte[] p : packets) {
                payload.write(p);
            }
            int len = payload.size() + 1;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0xFF);
            frame.write(0xFE);
            frame.write(len & 0xFF);
            frame.write(len >> 8);
            payload.writeTo(frame);
            frame.write(0xFD);
            out.write(frame.toByteArray());
            out.flush();
        }

        private void answer(String request) throws IOException {
            String[] f = request.split(";");
            int type = Integer.parseInt(f[0].substring(f[0].indexOf("Tip-") + 4));
            String user = f.length > 1 ? f[1] : "0";
            String password = f.length > 2 ? f[2] : "";
            String phoneKey = f.length > 4 && f[4].length() > 2 ? f[4].substring(2) : "";
            String[] params = f.length > 6 ? Arrays.copyOfRange(f, 5, f.length - 1) : new String[0];
            List<byte[]> packets = new ArrayList<>();
            JsonObject account = streamUser(user);
            if (phoneKey.isEmpty() || phoneKey.equals("null") || (!user.equals("0") && (account == null || !account.get("streamPassword").getAsString().equals(password)))) {
                packets.add(packet(9, new byte[]{1}));
                send(packets);
                return;
            }
            if (!greeted) {
                greeted = true;
                // a guest (user 0) gets the licence the broker holds for everyone, a stream user his own
                int mask = account == null ? BridgeService.DATA.get("guestLicenseMask").getAsInt() : account.get("licenseMask").getAsInt();
                packets.add(packet(3, concat(ascii(mask + ";"), pageList())));
                String self = "127.0.0.1:" + port() + ";";
                packets.add(packet(6, concat(new byte[]{1}, ascii(self))));
                // the session (seance) of the trading day: 1 before 13:00, 2 after
                packets.add(packet(17, new byte[]{(byte) (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 13 ? 1 : 2)}));
            }
            switch (type) {
                case 55: {
                    subscribed.clear();
                    List<String> symbols = new ArrayList<>(Arrays.asList(params));
                    if (!symbols.isEmpty()) {
                        symbols.remove(0);
                    }
                    addRows(packets, symbols);
                    break;
                }
                case 58:
                    subscribed.clear();
                    detail(packets, params.length > 0 ? params[0] : "");
                    break;
                case 59:
                    subscribed.clear();
                    addRows(packets, page(Integer.parseInt(params[0])));
                    break;
                case 60:
                    packets.add(packet(8, pageList()));
                    break;
                case 62:
                    subscribed.clear();
                    break;
                case 67:
                case 76:
                    depth(packets, params.length > 1 ? params[1] : "", type == 76);
                    break;
                case 56:
                    newsHeaders(packets, params);
                    break;
                case 57:
                    for (JsonElement e : BridgeService.DATA.getAsJsonArray("news")) {
                        JsonObject n = e.getAsJsonObject();
                        if (params.length > 0 && n.get("id").getAsString().equals(params[0])) {
                            packets.add(packet(5, ascii(n.get("id").getAsString() + ";1;1;" + n.get("text").getAsString())));
                        }
                    }
                    break;
                case 66:
                    chart(packets, params);
                    break;
                case 71:
                    levels(packets, params.length > 0 ? params[0] : "");
                    break;
                default:
                    packets.add(packet(20, ascii("Desteklenmeyen istek " + type)));
            }
            send(packets);
        }

        /**
         * News headers (4), newest first: all of them; or ["KategoriFlt", n] those of category n; or
         * [count, id, text] those whose title holds the text, with "-10" and an id the ten before that id.
         * None found: the empty answer (10).
         */
        private void newsHeaders(List<byte[]> packets, String[] params) {
            List<String> p = new ArrayList<>(Arrays.asList(params));
            int category = p.contains("KategoriFlt") ? Integer.parseInt(p.get(p.indexOf("KategoriFlt") + 1)) : -1;
            boolean paged = category < 0 && p.size() >= 3 && p.get(0).startsWith("-") && !p.get(1).isEmpty();
            String text = category < 0 && p.size() >= 3 ? p.get(2).toLowerCase(Locale.ROOT) : "";
            int count = 0;
            for (JsonElement e : BridgeService.DATA.getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                boolean wanted = (category < 0 || n.get("category").getAsInt() == category)
                        && n.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)
                        && (!paged || n.get("id").getAsInt() < Integer.parseInt(p.get(1)));
                if (wanted && (!paged || count < -Integer.parseInt(p.get(0)))) {
                    count++;
                    // the title starts with the news time "HH:mm", as the stream sends it
                    String time = n.get("date").getAsString().substring(11, 16);
                    packets.add(packet(4, ascii(n.get("id").getAsString() + ";" + time + " " + n.get("title").getAsString())));
                }
            }
            if (count == 0) {
                packets.add(packet(10, new byte[0]));
            }
        }

        /** Row 0 carries the column names, then one row per known symbol. */
        private void addRows(List<byte[]> packets, List<String> symbols) {
            packets.add(columns(COLUMN_NAMES));
            int row = 0;
            for (String code : symbols) {
                JsonObject s = BridgeService.symbol(code);
                if (s != null) {
                    subscribed.add(code);
                    packets.add(row(1, ++row, s, 0));
                }
            }
        }

        /** A row packet: row, column count, painted columns, text RGB, background RGB, "id value;" per column, side. */
        private byte[] rowPacket(int type, int row, String[] cols, int painted, int[] rgb, int side) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.writeBytes(new byte[]{(byte) row, (byte) cols.length, (byte) painted, (byte) rgb[0], (byte) rgb[1], (byte) rgb[2], 0, 0, 0});
            for (int i = 0; i < cols.length; i++) {
                b.write(i);
                b.writeBytes(ascii(cols[i]));
                b.write(';');
            }
            b.write(side);
            return packet(type, b.toByteArray());
        }

        private byte[] columns(String[] cols) {
            return rowPacket(1, 0, cols, 0, new int[]{255, 255, 255}, '0');
        }

        /** A symbol row (1) or update (2) with columns 0..9; the side is '3' up, '2' down, '0' unchanged. */
        private byte[] row(int type, int row, JsonObject s, int tick) {
            double prev = s.get("prevClose").getAsDouble();
            double st = step(s, s.get("last").getAsDouble());
            // updates move the price a few steps up and down around the data file's last price
            double last = s.get("last").getAsDouble() + st * (tick % 5 - 2) * (tick == 0 ? 0 : 1);
            double diff = last - prev;
            String[] cols = {s.get("code").getAsString(), price(last, s), num(diff / prev * 100), String.valueOf(s.get("volume").getAsLong()),
                    price(last - st, s), price(last + st, s), price(Math.max(last, s.get("high").getAsDouble()), s),
                    price(Math.min(last, s.get("low").getAsDouble()), s), price(diff, s), time()};
            return rowPacket(type, row, cols, cols.length, rgb(diff), side(diff));
        }

        /** The detail page (58): row 0 names its three columns, then one row a field of the symbol. */
        private void detail(List<byte[]> packets, String code) {
            JsonObject s = BridgeService.symbol(code);
            if (s == null) {
                packets.add(packet(20, ascii("Sembol bulunamadi " + code)));
                return;
            }
            packets.add(rowPacket(1, 0, new String[]{"Alan", "Deger", "%"}, 0, new int[]{255, 255, 255}, '0'));
            double prev = s.get("prevClose").getAsDouble();
            double diff = s.get("last").getAsDouble() - prev;
            String[][] rows = {
                    {"Son", price(s.get("last").getAsDouble(), s), num(diff / prev * 100)},
                    {"Alis", price(s.get("bid").getAsDouble(), s), ""},
                    {"Satis", price(s.get("ask").getAsDouble(), s), ""},
                    {"Yuksek", price(s.get("high").getAsDouble(), s), ""},
                    {"Dusuk", price(s.get("low").getAsDouble(), s), ""},
                    {"Onceki Kapanis", price(prev, s), ""},
                    {"Hacim", String.valueOf(s.get("volume").getAsLong()), ""},
                    {"Fark", price(diff, s), ""}};
            for (int i = 0; i < rows.length; i++) {
                packets.add(rowPacket(1, i + 1, rows[i], 3, rgb(diff), side(diff)));
            }
        }

        private static int[] rgb(double diff) {
            return diff > 0 ? new int[]{0, 160, 0} : diff < 0 ? new int[]{200, 0, 0} : new int[]{255, 255, 255};
        }

        private static int side(double diff) {
            return diff > 0 ? '3' : diff < 0 ? '2' : '0';
        }

        /**
         * Depth header (28), row count (21), bid rows 1.. and ask rows 51.. as a refresh (23), three trades (26). The
         * depth (67) has a row a price level (its quantity and order count); the order book (76) a row an order
         * resting at those levels, best price first and the earliest first within a price.
         */
        private void depth(List<byte[]> packets, String code, boolean orderBook) {
            JsonObject s = BridgeService.symbol(code);
            if (s == null) {
                packets.add(packet(20, ascii("Sembol bulunamadi " + code)));
                return;
            }
            String[] headers = {"Saat", "Emir", "Adet", "Alis", "Satis", "Adet", "Emir", "Saat"};
            packets.add(packet(28, concat(new byte[]{0, (byte) headers.length}, ascii(String.join(";", headers) + ";"))));
            int levels = 5;
            double bid = s.get("bid").getAsDouble();
            double ask = s.get("ask").getAsDouble();
            double st = step(s, bid);
            long volume = Math.max(s.get("volume").getAsLong(), 100000);
            List<byte[]> bids = new ArrayList<>();
            List<byte[]> asks = new ArrayList<>();
            for (int i = 0; i < levels; i++) {
                int count = (int) (volume / 1000 / (i + 2));
                level(bids, price(bid - i * st, s), orders(count, i), orderBook);
                level(asks, price(ask + i * st, s), orders(count + 137 * i, i + 1), orderBook);
            }
            int rows = Math.max(bids.size(), asks.size());
            packets.add(packet(21, concat(ascii(code + ";"), new byte[]{(byte) rows})));
            for (int i = 0; i < rows; i++) {
                if (i < bids.size()) {
                    packets.add(packet(23, concat(ascii(code + ";"), new byte[]{(byte) (i + 1)}, bids.get(i))));
                }
                if (i < asks.size()) {
                    packets.add(packet(23, concat(ascii(code + ";"), new byte[]{(byte) (51 + i)}, asks.get(i))));
                }
            }
            for (int i = 0; i < 3; i++) {
                double price = i % 2 == 0 ? ask : bid;
                packets.add(packet(26, concat(ascii(code + ";"), le(1000 + i), ascii(price(price, s) + ";"), le(100 * (i + 1)),
                        ascii("GRM;"), ascii("YKR;"), clock(0), new byte[]{(byte) (i % 2 == 0 ? 'A' : 'S')})));
            }
        }

        /** The quantities of the 2 to 4 orders resting at a level, the earliest the largest; they add up to the level's quantity. */
        private static int[] orders(int quantity, int seed) {
            int n = 2 + seed % 3;
            int[] q = new int[n];
            q[0] = quantity;
            for (int j = 1; j < n; j++) {
                q[j] = quantity * (n - j) * 2 / (n * (n + 1));
                q[0] -= q[j];
            }
            return q;
        }

        /** A level's row fields (price, quantity, order count, time): one for the level, or one an order (placed a minute apart). */
        private static void level(List<byte[]> rows, String price, int[] orders, boolean orderBook) {
            if (!orderBook) {
                rows.add(concat(ascii(price + ";"), le(Arrays.stream(orders).sum()), ascii(orders.length + ";"), clock(0)));
                return;
            }
            for (int j = 0; j < orders.length; j++) {
                rows.add(concat(ascii(price + ";"), le(orders[j]), ascii("1;"), clock(orders.length - j)));
            }
        }

        /** Level analysis (7): session 'S', end flag, then price, buy and sell counts per level around the last price. */
        private void levels(List<byte[]> packets, String code) {
            JsonObject s = BridgeService.symbol(code);
            if (s == null) {
                packets.add(packet(20, ascii("Sembol bulunamadi " + code)));
                return;
            }
            double low = s.get("low").getAsDouble();
            double high = s.get("high").getAsDouble();
            double st = step(s, low);
            int count = (int) Math.min(20, Math.round((high - low) / st) + 1);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write('S');
            b.write(1);
            b.write(count);
            long volume = Math.max(s.get("volume").getAsLong(), 100000);
            for (int i = 0; i < count; i++) {
                double price = low + (high - low) * i / Math.max(1, count - 1);
                b.writeBytes(le(Float.floatToIntBits((float) price)));
                b.writeBytes(le((int) (volume / 2000 * (i + 1) / count)));
                b.writeBytes(le((int) (volume / 2000 * (count - i) / count)));
            }
            packets.add(packet(7, b.toByteArray()));
        }

        /**
         * Chart bars (66: symbol, count, period "1", "5", "6" (60 minutes) or "G" (days), row type "L" or "B"): the
         * count (18), then the bars oldest first (19), as many a packet as fit; an 'L' row is month, day, close and
         * volume, a 'B' row month, day, open, high, low, close and volume (1- and 5-minute bars: minute and hour in
         * place of month and day, as the chart labels them). The newest bar is now, the ones before it
         * a period apart on weekdays (intraday back to 10:00, then from 18:00 of the day before); the closes climb to
         * the last price (from 8% below the previous close over days, from the previous close within them) with a
         * swing of their own for each period.
         */
        private void chart(List<byte[]> packets, String[] params) {
            JsonObject s = params.length > 0 ? BridgeService.symbol(params[0]) : null;
            if (s == null) {
                packets.add(packet(20, ascii("Sembol bulunamadi")));
                return;
            }
            int count = params.length > 1 ? Math.max(0, Math.min(Integer.parseInt(params[1]), 2000)) : 30;
            String period = params.length > 2 ? params[2] : "G";
            boolean bars = params.length > 3 && params[3].equals("B");
            int minutes = period.equals("1") ? 1 : period.equals("5") ? 5 : period.equals("6") ? 60 : 0;
            Calendar[] times = new Calendar[count];
            Calendar t = Calendar.getInstance();
            for (int i = count - 1; i >= 0; i--) {
                times[i] = (Calendar) t.clone();
                t.add(minutes == 0 ? Calendar.DAY_OF_MONTH : Calendar.MINUTE, minutes == 0 ? -1 : -minutes);
                if (minutes > 0 && t.get(Calendar.HOUR_OF_DAY) < 10) {
                    t.add(Calendar.DAY_OF_MONTH, -1);
                    t.set(Calendar.HOUR_OF_DAY, 18);
                    t.set(Calendar.MINUTE, 0);
                }
                while (t.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || t.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    t.add(Calendar.DAY_OF_MONTH, -1);
                }
            }
            double prev = s.get("prevClose").getAsDouble();
            double last = s.get("last").getAsDouble();
            double first = minutes == 0 ? prev * 0.92 : prev;
            double swing = prev * (minutes == 0 ? 0.01 : 0.002 * Math.sqrt(minutes));
            double volume = s.get("volume").getAsDouble() / Math.max(1, count);
            packets.add(packet(18, new byte[]{(byte) count, (byte) (count >> 8)}));
            int perPacket = bars ? 11 : 25;
            double open = first;
            for (int from = 0; from < count; from += perPacket) {
                int n = Math.min(perPacket, count - from);
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(bars ? 'B' : 'L');
                b.write(n);
                for (int i = from; i < from + n; i++) {
                    double close = i == count - 1 ? last
                            : first + (last - first) * (i + 1) / count + swing * Math.sin(i * (0.5 + minutes / 100.0));
                    boolean clock = minutes == 1 || minutes == 5;
                    b.write(clock ? times[i].get(Calendar.MINUTE) : times[i].get(Calendar.MONTH) + 1);
                    b.write(clock ? times[i].get(Calendar.HOUR_OF_DAY) : times[i].get(Calendar.DAY_OF_MONTH));
                    if (bars) {
                        for (double v : new double[]{open, Math.max(open, close) + swing / 3, Math.min(open, close) - swing / 3}) {
                            b.writeBytes(le(Float.floatToIntBits((float) v)));
                        }
                    }
                    b.writeBytes(le(Float.floatToIntBits((float) close)));
                    b.writeBytes(le(Float.floatToIntBits((float) (volume * (1 + 0.5 * Math.sin(i * 1.3))))));
                    open = close;
                }
                packets.add(packet(19, b.toByteArray()));
            }
        }
    }

    static JsonObject streamUser(String user) {
        for (JsonElement e : BridgeService.DATA.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("streamUser").getAsString().equals(user)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static byte[] packet(int type, byte[] data) {
        byte[] p = new byte[data.length + 2];
        p[0] = (byte) type;
        p[1] = (byte) data.length;
        System.arraycopy(data, 0, p, 2, data.length);
        return p;
    }

    static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] le(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    /** The time the given minutes ago: hour, minute, second. */
    static byte[] clock(int minutesAgo) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, -minutesAgo);
        return new byte[]{(byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND)};
    }

    static String time() {
        Calendar now = Calendar.getInstance();
        return String.format(Locale.ROOT, "%02d:%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            b.writeBytes(p);
        }
        return b.toByteArray();
    }
}
