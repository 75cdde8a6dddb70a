/*
 * Stand-in for the MTX market stream servers: a TCP listener on 127.0.0.1 (port 5050, or the
 * property standin.stream.port; a free port when that one is taken, see port()). It reads the
 * client's text requests "01Tip-<type>;<user>;<pass>;0;0<lang><phoneKey>;<params>;0;\r\n" and answers
 * with frames FF FE <len u16LE> <packets> FD, each packet [type][n][n bytes]. Rows, depth, trades,
 * level analysis and chart points are computed from symbols.json, pages (59, 60) from its pages, news from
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
        return price < 20 ? 0.01 : price < 50 ? 0.02 : price < 100 ? 0.05 : price < 250 ? 0.1 : price < 1000 ? 0.25 : 0.5;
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
                int mask = account == null ? 0 : account.get("licenseMask").getAsInt();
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
                    depth(packets, params.length > 1 ? params[1] : "");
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
                if (wanted && (!paged || count++ < -Integer.parseInt(p.get(0)))) {
                    packets.add(packet(4, ascii(n.get("id").getAsString() + ";" + n.get("title").getAsString())));
                }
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
            double st = step(s.get("last").getAsDouble());
            // updates move the price a few steps up and down around the data file's last price
            double last = s.get("last").getAsDouble() + st * (tick % 5 - 2) * (tick == 0 ? 0 : 1);
            double diff = last - prev;
            String[] cols = {s.get("code").getAsString(), num(last), num(diff / prev * 100), String.valueOf(s.get("volume").getAsLong()),
                    num(last - st), num(last + st), num(Math.max(last, s.get("high").getAsDouble())),
                    num(Math.min(last, s.get("low").getAsDouble())), num(diff), time()};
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
                    {"Son", num(s.get("last").getAsDouble()), num(diff / prev * 100)},
                    {"Alis", num(s.get("bid").getAsDouble()), ""},
                    {"Satis", num(s.get("ask").getAsDouble()), ""},
                    {"Yuksek", num(s.get("high").getAsDouble()), ""},
                    {"Dusuk", num(s.get("low").getAsDouble()), ""},
                    {"Onceki Kapanis", num(prev), ""},
                    {"Hacim", String.valueOf(s.get("volume").getAsLong()), ""},
                    {"Fark", num(diff), ""}};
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

        /** Depth header (28), level count (21), bid rows 1.. and ask rows 51.. as a refresh (23), three trades (26). */
        private void depth(List<byte[]> packets, String code) {
            JsonObject s = BridgeService.symbol(code);
            if (s == null) {
                packets.add(packet(20, ascii("Sembol bulunamadi " + code)));
                return;
            }
            String[] headers = {"Emir", "Adet", "Alis", "Satis", "Adet", "Emir"};
            packets.add(packet(28, concat(new byte[]{0, (byte) headers.length}, ascii(String.join(";", headers) + ";"))));
            int levels = 5;
            packets.add(packet(21, concat(ascii(code + ";"), new byte[]{(byte) levels})));
            double bid = s.get("bid").getAsDouble();
            double ask = s.get("ask").getAsDouble();
            double st = step(bid);
            long volume = Math.max(s.get("volume").getAsLong(), 100000);
            byte[] clock = clock();
            for (int i = 0; i < levels; i++) {
                int count = (int) (volume / 1000 / (i + 2));
                packets.add(packet(23, concat(ascii(code + ";"), new byte[]{(byte) (i + 1)}, ascii(num(bid - i * st) + ";"), le(count), ascii((12 + 7 * i) + ";"), clock)));
                packets.add(packet(23, concat(ascii(code + ";"), new byte[]{(byte) (51 + i)}, ascii(num(ask + i * st) + ";"), le(count + 137 * i), ascii((9 + 5 * i) + ";"), clock)));
            }
            for (int i = 0; i < 3; i++) {
                double price = i % 2 == 0 ? ask : bid;
                packets.add(packet(26, concat(ascii(code + ";"), le(1000 + i), ascii(num(price) + ";"), le(100 * (i + 1)),
                        ascii("GRM;"), ascii("YKR;"), clock, new byte[]{(byte) (i % 2 == 0 ? 'A' : 'S')})));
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
            double st = step(low);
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

        /** Chart points (19, type 'L'): day, month, close and volume for the requested number of days, 25 a packet. */
        private void chart(List<byte[]> packets, String[] params) {
            JsonObject s = params.length > 0 ? BridgeService.symbol(params[0]) : null;
            if (s == null) {
                packets.add(packet(20, ascii("Sembol bulunamadi")));
                return;
            }
            int days = params.length > 1 ? Math.min(Integer.parseInt(params[1]), 250) : 30;
            double prev = s.get("prevClose").getAsDouble();
            double last = s.get("last").getAsDouble();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -days);
            for (int from = 0; from < days; from += 25) {
                int n = Math.min(25, days - from);
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write('L');
                b.write(n);
                for (int i = from; i < from + n; i++) {
                    day.add(Calendar.DAY_OF_MONTH, 1);
                    double close = prev * 0.92 + (last - prev * 0.92) * (i + 1) / days + prev * 0.01 * Math.sin(i);
                    b.write(day.get(Calendar.DAY_OF_MONTH));
                    b.write(day.get(Calendar.MONTH) + 1);
                    b.writeBytes(le(Float.floatToIntBits((float) close)));
                    b.writeBytes(le(Float.floatToIntBits((float) (s.get("volume").getAsLong() / days))));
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

    static byte[] clock() {
        Calendar now = Calendar.getInstance();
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
