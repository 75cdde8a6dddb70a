/*
 * Stand-in for the broker's back-end servers, which cannot be had here: one program on 127.0.0.1 that serves
 * every host the code names (HTTP on port 80, HTTPS on 443 with the certificate of standin.p12). The JVM that
 * runs the app reaches it through two settings: -Djdk.net.hosts.file=stubs/standin/hosts points the code's host
 * names at this machine, -Djavax.net.ssl.trustStore=stubs/standin/trust.p12 (password "standin") trusts its
 * certificate. Each service registers its routes (host and path prefix) in start(); state stays in memory.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Folder of the stand-in's files: hosts, certificates, data. */
    public static final Path DIR = Path.of(System.getProperty("standin.dir", "stubs/standin"));

    private static StandInServer instance;

    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private HttpsServer https;

    private record Route(String host, String pathPrefix, HttpHandler handler) {
    }

    private StandInServer() {
    }

    /** Starts the server once per JVM (tests and the start command share it). */
    public static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            StandInServer server = new StandInServer();
            try {
                server.listen(Integer.getInteger("standin.http.port", 80), Integer.getInteger("standin.https.port", 443));
            } catch (java.net.BindException e) {
                // already listening in this JVM, started under another (Robolectric sandbox) class loader
                instance = server;
                return instance;
            }
            AppConfigService.register(server);
            DumrulService.register(server);
            BridgeService.register(server);
            BridgeTrading.register(server);
            FinanceWebService.register(server);
            MtxStreamService.start();
            ChartSdkService.register(server);
            StoriesService.register(server);
            FundService.register(server);
            CalendarService.register(server);
            CrmService.register(server);
            BorsaDirectService.register(server);
            AgreementPdfService.register(server);
            instance = server;
        }
        return instance;
    }

    /** Serves requests for host (or "*" for any host) whose path starts with pathPrefix; later routes win. */
    public void route(String host, String pathPrefix, HttpHandler handler) {
        routes.add(0, new Route(host, pathPrefix, handler));
    }

    private void listen(int httpPort, int httpsPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("standin.p12"))) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", this::dispatch);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        try {
            for (Route r : routes) {
                if ((r.host.equals("*") || r.host.equalsIgnoreCase(host)) && path.startsWith(r.pathPrefix)) {
                    r.handler.handle(exchange);
                    return;
                }
            }
            reply(exchange, 404, "text/plain", "no stand-in route for " + host + path);
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1");
        Thread.currentThread().join();
    }
}
