/*
 * Holds a prepared parameter map with its service URL and renders both as a GET URL with UTF-8
 * encoded values.
 */
package com.belmenex.bridgemodule.helpers.parameter_map;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReturnType {
    private LinkedHashMap<String, String> parametersMap;
    private String serviceUrl;

    /**
     * Only classes in this package can create instances. The map is stored by reference, so later
     * changes to it appear in the rendered URL.
     */
    ReturnType(LinkedHashMap<String, String> parametersMap, String serviceUrl) {
        this.parametersMap = parametersMap;
        this.serviceUrl = serviceUrl;
    }

    public LinkedHashMap<String, String> getParametersMap() {
        return parametersMap;
    }

    public String getRequestAsAnGetRequest() {
        StringBuilder requestParametersAsGetStringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : getParametersMap().entrySet()) {
            requestParametersAsGetStringBuilder
                    .append(entry.getKey())
                    .append("=")
                    .append(encodeQueryValue(entry.getValue()))
                    .append("&");
        }
        String requestAsAnGetRequest = getServiceURL() + "?" + requestParametersAsGetStringBuilder;
        // Drops the last character, which is the trailing ampersand, or the question mark if the
        // map is empty. For example, {MsgType=A, Language=tr} with URL u gives
        // u?MsgType=A&Language=tr, and an empty map gives just u.
        requestAsAnGetRequest = requestAsAnGetRequest.substring(0, requestAsAnGetRequest.length() - 1);
        return requestAsAnGetRequest;
    }

    public String getServiceURL() {
        return serviceUrl;
    }

    private static String encodeQueryValue(String value) {
        try {
            // Keys are appended unencoded while values are encoded; a null value becomes the text
            // null, and a space becomes a plus sign.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
