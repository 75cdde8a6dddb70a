package com.belmenex.basewebconnection;

import android.os.Build;

import com.belmenex.basewebconnection.base.BaseConnMethodType;

import java.net.HttpURLConnection;

public class BaseParameters {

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
    private int timeOut;
    private HttpURLConnection httpURLConnection;
    private boolean testServer;

    public BaseParameters() {
        setRequestMethodType(BaseConnMethodType.GET_REQUEST);

        setRequestContentType("text/xml;");
        setRequestClientType("");

        setRequestAuthorize("");
        setRequestContentTypeCharset("charset=utf-8");

        setRequestSOAPAction("");

        setRequestUrlExtension("");
        setRequestSoftwareVersion("Android " + Build.VERSION.RELEASE);

        setRequestEncoding("UTF-8");
        setResponsetEncoding("UTF-8");
        setTimeOut(120 * 1000);
        setRequestUserAgent("");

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

    public void setConnRequestID(int i) {
        connRequestID = i;
    }

    public void setStrConnectionURL(String s) {
        strConnectionURL = s;
    }

    public void setStrConnectionQuery(String s) {
        strConnectionQuery = s;
    }

    public void setRequestMethodType(BaseConnMethodType requestmethodtype) {
        requestMethodType = requestmethodtype;
    }

    public void setRequestContentType(String s) {
        requestContentType = s;
    }

    public void setRequestClientType(String s) {
        requestClientType = s;
    }

    public void setRequestAuthorize(String s) {
        requestAuthorize = s;
    }

    public void setRequestContentTypeCharset(String s) {
        requestContentTypeCharset = s;
    }

    public void setRequestSoftwareVersion(String s) {
        requestSoftwareVersion = s;
    }

    public void setRequestSOAPAction(String s) {
        requestSOAPAction = s;
    }

    public void setRequestEncoding(String s) {
        requestEncoding = s;
    }

    public void setResponsetEncoding(String s) {
        responseEncoding = s;
    }

    public void setTimeOut(int i) {
        timeOut = i;
    }

    public void setHttpURLConnection(HttpURLConnection httpurlconnection) {
        httpURLConnection = httpurlconnection;
    }

    public void setRequestUrlExtension(String s) {
        requestUrlExtension = s;
    }

    public void setRequestUserAgent(String s) {
        requestUserAgent = s;
    }

    public void setTestServer(boolean flag) {
        testServer = flag;
    }

}
