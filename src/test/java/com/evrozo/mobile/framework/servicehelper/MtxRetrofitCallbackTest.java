/*
 * Starts a JDK HttpServer on a free local port and downloads from it with a Retrofit client from
 * DefaultRetrofitInstanceManager. The test checks that MtxRetrofitCallback hands back the body on
 * success, or the RequestError subclass that matches the status. Each test run gets a new server,
 * which is stopped afterwards.
 */
package com.evrozo.mobile.framework.servicehelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.evrozo.mobile.framework.di.DefaultRetrofitInstanceManager;
import com.evrozo.mobile.framework.servicehelper.exceptions.RequestError;
import com.evrozo.mobile.framework.servicehelper.exceptions._401HttpUnauthorizedError;
import com.evrozo.mobile.framework.servicehelper.exceptions._404NotFoundError;
import com.evrozo.mobile.uiframework.service.MtxUIFrameworkServiceMap;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MtxRetrofitCallbackTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean authorized = "Bearer t1".equals(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "%PDF-1.4 report".getBytes(StandardCharsets.US_ASCII);
            // A path other than /reports/1.pdf gets 404 whatever the token; the right path gets
            // 200 with "Bearer t1" and 401 otherwise, so token t2 leads to 401.
            int code = !path.equals("/reports/1.pdf") ? 404 : authorized ? 200 : 401;
            // A length of -1 sends no body, so only the 200 response writes the bytes.
            exchange.sendResponseHeaders(code, code == 200 ? body.length : -1);
            if (code == 200) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns the body bytes, the RequestError, or an exception thrown while reading the body. A
     * callback that never fires ends in a timeout after 10 s instead of hanging.
     */
    private Object download(String path, String token) throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        // Builds a new client for each call, whose interceptor adds the Authorization header with
        // the given token; downloadFile is handed the full URL.
        MtxUIFrameworkServiceMap service = DefaultRetrofitInstanceManager.INSTANCE
                .provideRetrofitClient(base + token + "/", chain -> chain.proceed(
                        chain.request().newBuilder().header("Authorization", "Bearer " + token).build()))
                .create(MtxUIFrameworkServiceMap.class);
        service.downloadFile(base + path).enqueue(new MtxRetrofitCallback<>(new MtxRetrofitResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                try {
                    // A failure to read the body completes the future with the exception, so the
                    // test fails on the cast rather than waiting.
                    outcome.complete(result.bytes());
                } catch (Exception ex) {
                    outcome.complete(ex);
                }
            }

            @Override
            public void onError(RequestError error) {
                outcome.complete(error);
            }
        }));
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aDownloadEndsInTheBodyOrInTheErrorOfItsStatus() throws Exception {
        assertArrayEquals("%PDF-1.4 report".getBytes(StandardCharsets.US_ASCII), (byte[]) download("reports/1.pdf", "t1"));
        assertTrue(download("reports/1.pdf", "t2") instanceof _401HttpUnauthorizedError);
        assertTrue(download("reports/2.pdf", "t1") instanceof _404NotFoundError);
    }
}
