/*
 * Mutable holder of every setting BaseConnection.sendWebRequest reads to build one request. The
 * constructor fills in defaults, so a caller mainly sets the URL, the query and, for POST, the
 * method type. Most string defaults are "" rather than null, because sendWebRequest treats "" as
 * not set and calls equals on these strings without null checks. Setters do no validation; only
 * checkParameters checks the URL and method type, at send time.
 */
package com.belmenex.basewebconnection;

import android.os.Build;

import com.belmenex.basewebconnection.base.BaseConnMethodType;

import java.net.HttpURLConnection;

public class BaseParameters {

    /**
     * Defaults to 0. sendWebRequest compares it with 32 to decide whether to skip the timeout,
     * Content-Type, Software-Version and Content-Length settings.
     */
    private int connRequestID;
    private String strConnectionURL;
    private String strConnectionQuery;
    private BaseConnMethodType requestMethodType;
    private String requestContentType;
    private String requestClientType;
    private String requestAuthorize;
    private String requestContentTypeCharset;
    private String requestSoftwareVersion;
    private String requestSOAPAction;
    private String requestUrlExtension;
    private String requestEncoding;
    private String responseEncoding;
    private String requestUserAgent;
    /**
     * In milliseconds and applied only as the connect timeout; no read timeout is taken from it.
     */
    private int timeOut;
    private HttpURLConnection httpURLConnection;
    /**
     * Defaults to false. When true, HTTPS requests rebuild and install the test-server socket
     * factory and hostname verifier.
     */
    private boolean testServer;

    public BaseParameters() {
        setRequestMethodType(BaseConnMethodType.GET_REQUEST);

        // Keeps its trailing ";" because sendWebRequest joins it directly to the charset, giving
        // "text/xml;charset=utf-8".
        setRequestContentType("text/xml;");
        setRequestClientType("");

        setRequestAuthorize("");
        setRequestContentTypeCharset("charset=utf-8");

        setRequestSOAPAction("");

        setRequestUrlExtension("");
        // Sent as the Software-Version header, e.g. "Android 13" on a device whose release string
        // is "13".
        setRequestSoftwareVersion("Android " + Build.VERSION.RELEASE);

        // The request encoding turns the POST body into bytes, and the response encoding decodes
        // the reply; a null response encoding falls back to the platform default in readStream.
        setRequestEncoding("UTF-8");
        setResponsetEncoding("UTF-8");
        // 120 * 1000 = 120000 ms, two minutes.
        setTimeOut(120 * 1000);
        setRequestUserAgent("");

        // The URL starts empty, so a request sent without setting it is rejected by
        // checkParameters with PARAMETERS_ERROR.
        setStrConnectionQuery("");
        setStrConnectionURL("");
    }

    public int getConnRequestID() {
        return connRequestID;
    }

    public String getStrConnectionURL() {
        return strConnectionURL;
    }

    public String getStrConnectionQuery() {
        return strConnectionQuery;
    }

    public BaseConnMethodType getRequestMethodType() {
        return requestMethodType;
    }

    public String getRequestContentType() {
        return requestContentType;
    }

    public String getRequestClientType() {
        return requestClientType;
    }

    public String getRequestAuthorize() {
        return requestAuthorize;
    }

    public String getRequestContentTypeCharset() {
        return requestContentTypeCharset;
    }

    public String getRequestSoftwareVersion() {
        return requestSoftwareVersion;
    }

    public String getRequestSOAPAction() {
        return requestSOAPAction;
    }

    public String getRequestEncoding() {
        return requestEncoding;
    }

    public String getResponsetEncoding() {
        return responseEncoding;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public HttpURLConnection getHttpURLConnection() {
        return httpURLConnection;
    }

    public String getRequestUrlExtension() {
        return requestUrlExtension;
    }

    public String getRequestUserAgent() {
        return requestUserAgent;
    }

    public boolean isTestServer() {
        return testServer;
    }

    public void setConnRequestID(int connRequestID) {
        this.connRequestID = connRequestID;
    }

    public void setStrConnectionURL(String strConnectionURL) {
        this.strConnectionURL = strConnectionURL;
    }

    public void setStrConnectionQuery(String strConnectionQuery) {
        this.strConnectionQuery = strConnectionQuery;
    }

    /**
     * Only a type whose value equals "POST" sends a body; any other value is handled as GET, with
     * the query in the URL. A null type is rejected by checkParameters.
     */
    public void setRequestMethodType(BaseConnMethodType requestmethodtype) {
        requestMethodType = requestmethodtype;
    }

    public void setRequestContentType(String requestContentType) {
        this.requestContentType = requestContentType;
    }

    public void setRequestClientType(String requestClientType) {
        this.requestClientType = requestClientType;
    }

    /**
     * Setting null instead of "" makes sendWebRequest's equals check throw, which it reports as
     * CONNECTION_ERROR; "" simply omits the Authorization header.
     */
    public void setRequestAuthorize(String requestAuthorize) {
        this.requestAuthorize = requestAuthorize;
    }

    public void setRequestContentTypeCharset(String requestContentTypeCharset) {
        this.requestContentTypeCharset = requestContentTypeCharset;
    }

    public void setRequestSoftwareVersion(String requestSoftwareVersion) {
        this.requestSoftwareVersion = requestSoftwareVersion;
    }

    public void setRequestSOAPAction(String requestSOAPAction) {
        this.requestSOAPAction = requestSOAPAction;
    }

    public void setRequestEncoding(String requestEncoding) {
        this.requestEncoding = requestEncoding;
    }

    public void setResponsetEncoding(String responseEncoding) {
        this.responseEncoding = responseEncoding;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setHttpURLConnection(HttpURLConnection httpurlconnection) {
        httpURLConnection = httpurlconnection;
    }

    public void setRequestUrlExtension(String requestUrlExtension) {
        this.requestUrlExtension = requestUrlExtension;
    }

    public void setRequestUserAgent(String requestUserAgent) {
        this.requestUserAgent = requestUserAgent;
    }

    public void setTestServer(boolean testServer) {
        this.testServer = testServer;
    }

}
