/*
 * Sends one HTTP or HTTPS request described by a BaseParameters and records the outcome in a
 * caller-supplied BaseResponseResult, which is also returned. sendWebRequest first runs
 * checkParameters, then builds the URL, with the query appended for GET or sent as the body for
 * POST. It then opens and configures the connection, installs the test-server socket factory and
 * hostname verifier when asked, writes the body and reads the reply through readStream. Every
 * outcome is reported through the result's code, data and description. The static
 * testServerSocketFactory is shared by all calls and rebuilt on each test-server request.
 */
package com.belmenex.basewebconnection;

import android.os.Build;

import com.solrera.internal.mtxutil.LogUtils;
import com.belmenex.basewebconnection.response.BaseResponseResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BaseConnection {

    /**
     * Shared across threads and volatile, so a factory built by one request is visible to another;
     * it stays null until prepareTestServerSocketFactory first succeeds.
     */
    private static volatile SSLSocketFactory testServerSocketFactory;

    /**
     * Returns the same object it receives and writes to it only when the parameters, URL or method
     * type are missing or the URL is empty. A valid request leaves the result untouched, so the
     * caller detects failure by the PARAMETERS_ERROR code.
     */
    private static BaseResponseResult checkParameters(BaseParameters baseparameters, BaseResponseResult baseresponseresult) {
        if (baseparameters == null || baseparameters.getStrConnectionURL() == null || baseparameters.getStrConnectionURL().equals("") || baseparameters.getRequestMethodType() == null) {
            baseresponseresult.setConnResponseData("");
            baseresponseresult.setConnResponseCode(BaseResponseResult.PARAMETERS_ERROR);
            baseresponseresult.setStatusDescription("Parametre hatası - Parametreleri kontrol ediniz");
            LogUtils.e("ConnLib", "checkParameters : Parametre hatası - Parametreleri kontrol ediniz");
        }

        return baseresponseresult;
    }

    private static void disconnectQuietly(HttpURLConnection httpurlconnection) {
        if (httpurlconnection != null) {
            httpurlconnection.disconnect();
        }
    }

    /**
     * Appends one UTF-16 unit at a time, so surrogate pairs pass through intact; a body with no
     * bytes yields "".
     */
    private static String readStream(InputStream inputstream, String encoding) throws IOException {
        InputStreamReader inputstreamreader;
        try {
            // A null charset name goes to the same catch as an unknown name, so both decode with
            // the platform default instead of failing.
            if (encoding == null) {
                throw new UnsupportedEncodingException();
            }
            inputstreamreader = new InputStreamReader(inputstream, encoding);
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            // unknown or missing charset: fall back to the platform default
            inputstreamreader = new InputStreamReader(inputstream);
        }
        StringBuilder stringbuilder = new StringBuilder();
        int i;
        while ((i = inputstreamreader.read()) != -1) {
            stringbuilder.append((char) i);
        }
        return stringbuilder.toString();
    }

    // Test servers only: prepares a socket factory that checks certificates against the device's trusted CAs
    private static void prepareTestServerSocketFactory() {
        // On each server check this builds the default TrustManagerFactory and hands the chain to
        // its first X509 manager, so a chain passes exactly when the device's default trust store
        // accepts it.
        TrustManager[] atrustmanager = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }

                    @Override
                    public void checkServerTrusted(
                            X509Certificate[] chain, String authType)
                            throws CertificateException {
                        try {
                            TrustManagerFactory trustmanagerfactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            // A null KeyStore makes the factory load the platform's default CA
                            // store.
                            trustmanagerfactory.init((KeyStore) null);
                            ((X509TrustManager) trustmanagerfactory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
                        } catch (NoSuchAlgorithmException | KeyStoreException exception) {
                            // Wrapping keeps the declared CertificateException contract, so a
                            // missing algorithm or keystore failure rejects the handshake.
                            throw new CertificateException(exception);
                        }
                    }

                    @Override
                    public void checkClientTrusted(
                            X509Certificate[] chain, String authType)
                            throws CertificateException {
                    }
                }
        };

        try {
            SSLContext sslcontext;
            // Falls back to "SSL" only when the provider has no "TLS" context.
            try {
                sslcontext = SSLContext.getInstance("TLS");
            } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
                sslcontext = SSLContext.getInstance("SSL");
            }
            sslcontext.init(null, atrustmanager, new SecureRandom());
            // If any step above throws, the empty catch leaves the field at its previous value,
            // which may still be null.
            testServerSocketFactory = new PreferredCipherSuiteSSLSocketFactory(sslcontext.getSocketFactory());
        } catch (Exception exception) {
        }
    }

    /**
     * Acts only on SDK 16 and above. The cast needs an HTTPS connection, which sendWebRequest
     * ensures by calling this only in its https branch. A key or algorithm failure is logged, and
     * the connection keeps whatever factory it had.
     */
    public static void enableTLS(HttpURLConnection httpurlconnection) {
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                ((HttpsURLConnection) httpurlconnection).setSSLSocketFactory(new TLSSocketFactory());
            } catch (KeyManagementException | NoSuchAlgorithmException e) {
                LogUtils.e("NetworkUtils", e.getMessage(), e);
            }
        }
    }

    public static BaseResponseResult sendWebRequest(BaseParameters baseparameters, BaseResponseResult baseresponseresult)
            throws Exception {
        // responseResult is the caller's own object, so every later write lands in the instance
        // the caller passed.
        BaseResponseResult responseResult = checkParameters(baseparameters, baseresponseresult);
        if (responseResult.getConnResponseCode() == BaseResponseResult.PARAMETERS_ERROR) {
            return responseResult;
        }
        String url = baseparameters.getStrConnectionURL();
        String query = baseparameters.getStrConnectionQuery();
        if (baseparameters.getRequestMethodType().getValue().equals("POST")) {
            if (!baseparameters.getRequestUrlExtension().equals("")) {
                url += "/" + baseparameters.getRequestUrlExtension();
            }
            LogUtils.e("ConnLib", "requestParamQuery : " + query);
        } else {
            url += "?" + query;
        }
        LogUtils.e("ConnLib", "requestConnUrl : " + url);

        HttpURLConnection urlConnection = null;

        try {
            // Rebuilt before the connection opens, so the factory read below belongs to this
            // attempt.
            if (baseparameters.isTestServer()) prepareTestServerSocketFactory();

            // A JVM-wide system property, so it changes keep-alive for every HttpURLConnection in
            // the process, not just this one.
            System.setProperty("http.keepAlive", "false");

            URL realUrl = new URL(url);
            if (realUrl.getProtocol().equalsIgnoreCase("https")) {
                urlConnection = (HttpsURLConnection) realUrl.openConnection();
                // Copied to a local once, so the null check and the install use the same instance
                // even if another thread replaces the field.
                SSLSocketFactory testFactory = testServerSocketFactory;
                if (baseparameters.isTestServer() && testFactory != null) {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(testFactory);
                }
                // Runs after the test factory is installed, so on SDK 16 and above the
                // TLSSocketFactory is the one left set.
                enableTLS(urlConnection);
                // The verifier only delegates to the default hostname verifier, so it accepts the
                // same hosts the default would.
                if (baseparameters.isTestServer()) {
                    ((HttpsURLConnection) urlConnection).setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    });
                }
            } else {
                urlConnection = (HttpURLConnection) realUrl.openConnection();
            }

            // With request ID 32 none of these four settings apply: the connection keeps its
            // default timeout and sends no Content-Type or Software-Version header. With the
            // defaults the type header is "text/xml;" + "charset=utf-8" =
            // "text/xml;charset=utf-8".
            if (baseparameters.getConnRequestID() != 32) {
                urlConnection.setAllowUserInteraction(false);
                urlConnection.setConnectTimeout(baseparameters.getTimeOut());
                urlConnection.setRequestProperty("Content-Type", baseparameters.getRequestContentType() + baseparameters.getRequestContentTypeCharset());
                urlConnection.setRequestProperty("Software-Version", baseparameters.getRequestSoftwareVersion());
            }

            // "" means not set; a null value throws here and ends up as CONNECTION_ERROR through
            // the outer catch.
            if (!baseparameters.getRequestAuthorize().equals("")) {
                urlConnection.setRequestProperty("Authorization", baseparameters.getRequestAuthorize());
            }
            if (!baseparameters.getRequestClientType().equals("")) {
                urlConnection.setRequestProperty("X-Client-Type", baseparameters.getRequestClientType());
            }

            if (baseparameters.getRequestMethodType().getValue().equals("POST")) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                if (!baseparameters.getRequestSOAPAction().equals("")) {
                    urlConnection.setRequestProperty("SOAPAction", baseparameters.getRequestSOAPAction());
                }
                if (!baseparameters.getRequestUserAgent().equals("")) {
                    urlConnection.setRequestProperty("User-Agent", baseparameters.getRequestUserAgent());
                }

                // The length is the encoded byte count, not the character count: in UTF-8 "a=ç" is
                // 3 characters but 4 bytes, and fixed-length streaming expects exactly that many.
                // An unsupported encoding name throws here and is reported as CONNECTION_ERROR.
                byte[] rawUrl = query.getBytes(baseparameters.getRequestEncoding());
                urlConnection.setFixedLengthStreamingMode(rawUrl.length);

                if (baseparameters.getConnRequestID() != 32) {
                    urlConnection.setRequestProperty("Content-Length", "" + rawUrl.length);
                }

                OutputStream out = null;
                // A write failure is only logged; execution goes on to getResponseCode, whose
                // outcome then decides the reported status.
                try {
                    out = urlConnection.getOutputStream();
                    out.write(rawUrl);
                } catch (Exception e) {
                    LogUtils.e("ConnLib", "httpConn.getOutputStream()", e);
                } finally {
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // Only codes 200 to 299 count as success. For example 204 is read as a success, while
            // 304 or 404 set CONNECTION_RESPONSE_CODE_ERROR with the server's status message.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                responseResult.setConnResponseData("");
                responseResult.setConnResponseCode(BaseResponseResult.CONNECTION_RESPONSE_CODE_ERROR);
                responseResult.setStatusDescription("Bağlantı hatası : " + urlConnection.getResponseMessage());
                LogUtils.e("ConnLib", "Bağlantı hatası-UNSUCCESSFUL : " + urlConnection.getResponseMessage());
            } else {

                String responseData;
                responseData = "";
                // If readStream throws, the assignment never completes, so UNSUCCESSFUL is
                // reported with "" as data.
                try {
                    responseData = readStream(urlConnection.getInputStream(), baseparameters.getResponsetEncoding());
                    LogUtils.e("ConnLib", "responseData : " + responseData);
                    responseResult.setConnResponseData(responseData);
                    responseResult.setConnResponseCode(BaseResponseResult.SUCCESSFUL);
                    responseResult.setStatusDescription("Response Alındı");
                } catch (Exception e) {
                    responseResult.setConnResponseData(responseData);
                    responseResult.setConnResponseCode(BaseResponseResult.UNSUCCESSFUL);
                    responseResult.setStatusDescription("Response AlınaMAdı : " + e.getClass().getName());
                    LogUtils.e("ConnLib", "responseCode", e);
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so malformed URLs, connect failures, timeouts and even Errors all
            // end as CONNECTION_ERROR instead of propagating.
            responseResult.setConnResponseData("");
            responseResult.setConnResponseCode(BaseResponseResult.CONNECTION_ERROR);
            responseResult.setStatusDescription("Bağlantı hatası : " + e.getClass().getName());
            LogUtils.e("ConnLib", "sendWebRequest", e);
        } finally {
            // Runs on every path inside the try, including failures before a connection was
            // opened, when urlConnection is still null.
            disconnectQuietly(urlConnection);
        }
        return responseResult;
    }

}
