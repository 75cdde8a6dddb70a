/*
 * Logs each HTTP exchange through the abstract log method: the request line, headers and body,
 * then the response status, timing, headers and body. Text request bodies have the values of
 * secure keys masked before they are logged. A body with a non-identity Content-Encoding, or one
 * that looks binary, is omitted. Response bodies are buffered and printed from a clone, unless
 * willIntercept rejects the request because of its first form value.
 */
package com.belmenex.bridgemodule;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public abstract class MtxBridgeLoggingInterceptor implements Interceptor {
    /**
     * Fallback charset, used when a body's Content-Type is absent or names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns false for form requests whose response body should not be logged.
     */
    protected boolean willIntercept(Request request) {
        RequestBody requestBody = request.body();
        // Only form bodies are checked, so a null body or any other body type returns true. The
        // test uses the first field's encoded value: a form whose first value is C5 returns false,
        // while an empty form returns true.
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            int requestBodySize = formBody.size();
            if (requestBodySize > 0) {
                String requestType = formBody.encodedValue(0);
                if ("x".equals(requestType) || "C5".equals(requestType) || "C1".equals(requestType)
                        || "PM2".equals(requestType) || "N2".equals(requestType)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isBodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Any encoding other than identity, such as gzip, counts as encoded, and the caller then
        // logs that the body was omitted.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are copied into a separate buffer, which leaves the original unread
            // so it can still be logged or sent afterwards.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // At most 16 code points are checked. Newlines and tabs pass because whitespace is
            // allowed, while a NUL byte marks the body as binary.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Subclasses may override this to mask more parameter names. Each returned key is looked up as
     * key= in the request body text, and the match is case-sensitive.
     */
    protected String[] getSecureDataParameterKeys() {
        return new String[]{"Password"};
    }

    private String maskSecureParams(String body) {
        for (String key : getSecureDataParameterKeys()) {
            // Only the first key= is located, and its value runs to the next & or to the end of
            // the body. String.replace then swaps every identical copy of that key=value text, so
            // User=a&Password=p1&x=1 becomes User=a&Password=XXXXXX&x=1.
            int index = body.indexOf(key + "=");
            if (index != -1) {
                int ampersandIndex = body.indexOf("&", index);
                if (ampersandIndex == -1) {
                    ampersandIndex = body.length();
                }
                String fullValue = body.substring(index, ampersandIndex);
                body = body.replace(fullValue, key + "=XXXXXX");
            }
        }

        return body;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // The connection is null when this runs as an application interceptor, so the protocol is
        // appended only when a connection is present.
        String requestStartMessage =
                "--> " + request.method() + ' ' + request.url() + (connection != null ? " "
                        + connection.protocol() : "");

        log(requestStartMessage);
        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                log("Content-Type: " + requestBody.contentType());
            }
            if (requestBody.contentLength() != -1) {
                log("Content-Length: " + requestBody.contentLength());
            }
        }

        Headers headers = request.headers();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                log(name + ": " + headers.value(i));
            }
        }

        if (!hasRequestBody) {
            log("--> END " + request.method());
        } else if (isBodyEncoded(request.headers())) {
            log("--> END " + request.method() + " (encoded body omitted)");
        } else {
            Buffer buffer = new okio.Buffer();
            // The body is written into a local buffer only for logging, and the request object is
            // passed unchanged to chain.proceed below.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            log("");
            if (isPrintable(buffer)) {
                String secureFiltered = buffer.readString(charset);
                // Masking applies only to printable request bodies. Binary request bodies are not
                // printed at all, and response bodies are printed without masking.
                secureFiltered = maskSecureParams(secureFiltered);
                log(secureFiltered);
                log("--> END " + request.method()
                        + " (" + requestBody.contentLength() + "-byte body)");
            } else {
                log("--> END " + request.method() + " (binary "
                        + requestBody.contentLength() + "-byte body omitted)");
            }
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Any failure of the call is logged and then rethrown, so the caller still receives
            // the original exception.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // This is read before the body is buffered, and -1 means the length is unknown.
        long contentLength = responseBody.contentLength();
        log("<-- " + response.code() + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms" + ')');

        Headers responseHeaders = response.headers();
        int responseHeaderCount = responseHeaders.size();
        for (int i = 0; i < responseHeaderCount; i++) {
            log(responseHeaders.name(i) + ": " + responseHeaders.value(i));
        }

        // This check comes before hasBody, so for rejected form requests the response body is
        // never read or buffered here.
        if (!willIntercept(request)) {
            log("--> END HTTP Response from url: " + request.url().toString() + " will not be logged!!");
        } else if (!HttpHeaders.hasBody(response)) {
            log("<-- END HTTP");
        } else if (isBodyEncoded(response.headers())) {
            log("<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // The source's own buffer now holds the whole body. It is printed through a clone
            // below, so the bytes stay unread for whoever consumes the response.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (!isPrintable(buffer)) {
                log("");
                log("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                return response;
            }

            // A body whose length is known to be zero prints no text, while an unknown length of
            // -1 still prints whatever was buffered.
            if (contentLength != 0) {
                log("");
                log(buffer.clone().readString(charset));
            }
            log("<-- END HTTP (" + buffer.size() + "-byte body)");
        }

        return response;
    }

    /**
     * Subclasses decide where each line goes, and every message about an exchange passes through
     * this method.
     */
    public abstract void log(String message);
}
