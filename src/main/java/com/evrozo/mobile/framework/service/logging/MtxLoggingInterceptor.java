/*
 * Logs each OkHttp call under a tag chosen by the subclass: the request URL, headers and readable
 * body, then the response status with elapsed time, and the readable response body when
 * willLogResponseBody allows it. Values of keys from getSecureDataParameterKeys are masked in the
 * request body before it is logged. Bodies with a non-identity Content-Encoding, or that look
 * binary, are not printed. The response body is read through a copy of its buffer, so the caller
 * can still consume it.
 */
package com.evrozo.mobile.framework.service.logging;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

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

@Singleton
public abstract class MtxLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Logger logger;

    public MtxLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    protected abstract String createTagFromRequest(Request request);

    /**
     * The default masks nothing, so request bodies are logged verbatim unless a subclass lists
     * keys.
     */
    protected String[] getSecureDataParameterKeys(){
        return new String[0];
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();


        String logTag = createTagFromRequest(request);

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        log(logTag, "REQUEST");
        log(logTag, request.url().toString());

        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                log(logTag,"Content-Type: " + requestBody.contentType());
            }
            // A length of -1 means unknown, so the line is left out.
            if (requestBody.contentLength() != -1) {
                log(logTag,"Content-Length: " + requestBody.contentLength());
            }
        }

        Headers headers = request.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                log(logTag,name + ": " + headers.value(i));
            }
        }

        // The body is copied into a local buffer only when it is not encoded. Its charset comes
        // from the content type and falls back to UTF-8.
        if (hasRequestBody && (!bodyEncoded(request.headers()))) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // A binary-looking request body produces no body line at all.
            if (isPlaintext(buffer)) {
                log(logTag,maskSecureData(buffer.readString(charset)));
            }
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            log(logTag,"<-- HTTP FAILED: " + e);
            throw e;
        }
        // Covers only chain.proceed, that is, later interceptors plus the network round trip.
        long durationInMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // isSuccessful means a 2xx code; a 404, for example, logs ERROR with the code and reason.
        if (response.isSuccessful()) {
            log(logTag, "RESPONSE - " + durationInMillis + "ms");
        } else {
            log(logTag, "ERROR - " + durationInMillis + "ms"
                    + ", Code: " + response.code()
                    + " "
                    + (response.message().isEmpty() ? "" : response.message()));
        }

        if (willLogResponseBody(request)) {
            if (HttpHeaders.hasBody(response) && (!bodyEncoded(response.headers()))) {
                ResponseBody responseBody = response.body();
                long contentLength = responseBody.contentLength();

                BufferedSource source = responseBody.source();
                // Pulls the whole body into the source's buffer without consuming it; the later
                // clone() read leaves that buffer intact for the caller.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                // A binary body gets a blank line and a fixed notice, and the response is returned
                // early.
                if (!isPlaintext(buffer)) {
                    log(logTag,"");
                    log(logTag,"RESPONSE okunabilir text icermiyor.");
                    return response;
                }

                // Only an explicit zero length is skipped; an unknown length (-1) still logs
                // whatever was buffered.
                if (contentLength != 0) {
                    log(logTag,"");
                    log(logTag,buffer.clone().readString(charset));
                }
            }
        } else {
            log(logTag, "RESPONSE loglanmayacak");
        }

        return response;
    }

    protected boolean willLogResponseBody(Request request) {
        return true;
    }

    private void log(String logTag, String message) {
        logger.log(LogType.INFO, logTag, message);
    }

    /**
     * Finds the secure data parameters in a body string and replaces their values with 'X's
     */
    private String maskSecureData(String body) {
        // Assumes form-style key=value pairs joined by '&'. For example, key pin on
        // 'user=a&pin=1234&x=1' cuts 'pin=1234' up to the next '&' and yields
        // 'user=a&pin=XXXXXX&x=1'. When no '&' follows, the cut runs to the end of the body.
        String maskedBody = body;
        for (String key : getSecureDataParameterKeys()) {
            String keyToFind = key + "=";
            int startIndex = maskedBody.indexOf(keyToFind);
            if (startIndex != -1) {
                int endParamIndex = maskedBody.indexOf("&", startIndex);
                int endIndex = endParamIndex != -1 ? endParamIndex : maskedBody.length();
                String subStringToReplace = maskedBody.substring(startIndex,
                        endIndex);
                // String.replace swaps every identical copy of the cut text, not only the one
                // found.
                maskedBody = maskedBody.replace(subStringToReplace, keyToFind + "XXXXXX");
            }
        }
        return maskedBody;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or 'identity' means the body is sent as is.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes and decodes up to 16 code points; an empty body
            // is exhausted at once and counts as text. A newline passes as whitespace, while a NUL
            // or any other control character marks the body as binary.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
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
}
