/*
 * Builds the ordered parameters sent with each bridge request and, for logins, the service URL
 * they go to. Every public method goes through buildParameterMap, which reads version, source,
 * credential, language and device values from the MTXBridgeManager singleton at call time, so the
 * manager must be configured before any map is built. The message type decides whether credentials
 * and a session key are included, through requiresAuth and requiresSessionKey.
 * getLoginParameterMapAndUrl then adds a zip code, writes Havuz or default credentials depending
 * on LoginType, and pairs the map with a URL in a ReturnType. The map's insertion order becomes
 * the order of the query string.
 */
package com.belmenex.bridgemodule.helpers.parameter_map;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.MTXBridgeParameters;
import com.belmenex.bridgemodule.models.LoginType;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.LinkedHashMap;

public final class ParameterMapHelpers {
    private ParameterMapHelpers() { /*Should not instan. of this class */
    }

    /**
     * Returns a new map in this order: MsgType, Version, SourceID, OutputType, ClientIP, then the
     * optional SessionKey and credential block, then Language, PushID and HardwareID.
     */
    private static LinkedHashMap<String, String> buildParameterMap(String msgType, String s5Param, LoginType loginType) {
        LinkedHashMap<String, String> requestMap = new LinkedHashMap<String, String>();
        requestMap.put("MsgType", msgType);
        requestMap.put("Version", MTXBridgeManager.getInstance().getVersion());
        requestMap.put("SourceID", MTXBridgeManager.getInstance().getSourceID());
        requestMap.put("OutputType", "0");
        // The address is looked up again for each map by walking the network interfaces.
        requestMap.put("ClientIP", getClientIp());

        boolean isAuthRequired = ParameterMapHelpers.requiresAuth(msgType);
        if (isAuthRequired) {
            boolean isSessionRequired = ParameterMapHelpers.requiresSessionKey(msgType);
            // An empty or one-character key counts as unset, and getSessionKey must not return
            // null because length() is called on it directly.
            boolean isSessionSet = MTXBridgeManager.getInstance().getSessionKey().length() > 1;
            // Example: for "A", requiresAuth is true but requiresSessionKey is false, so the
            // credentials below are sent without a SessionKey.
            if (isSessionRequired && isSessionSet)
                requestMap.put("SessionKey", MTXBridgeManager.getInstance().getSessionKey());

            requestMap.put("CustomerNo", MTXBridgeManager.getInstance().getCustomerNo());
            requestMap.put("Username", MTXBridgeManager.getInstance().getUserName());
            requestMap.put("Password", MTXBridgeManager.getInstance().getPassWord());
            requestMap.put("AccountID", MTXBridgeManager.getInstance().getAccountId());
        }

        requestMap.put("Language", MTXBridgeManager.getInstance().getLang());
        requestMap.put("PushID", MTXBridgeManager.getInstance().getPushId());
        requestMap.put("HardwareID", MTXBridgeManager.getInstance().getHardwareId());

        return requestMap;
    }


    /**
     * get local network ip (first non-loopback IPv4 address)
     *
     * @return the address, or localhost if none is found
     */
    private static String getClientIp() {
        // Any exception while listing interfaces or addresses ends the search and falls through to
        // the loopback address.
        try {
            // Interfaces and addresses are scanned in the order the platform reports them, and the
            // first match is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        // IPv6 text forms contain colons and dotted IPv4 forms never do, so an
                        // address with no colon is taken as IPv4.
                        boolean isIPV4 = ip.indexOf(':') < 0;
                        if (isIPV4) {
                            return ip;
                        }
                    }
                }
            }
        } catch (Exception e) {
            /** catch exception and return localhost */
        }
        return "127.0.0.1";
    }

    /**
     * @param msgType message type to be requested
     * @return whether user credentials are sent with this message type
     */
    private static boolean requiresAuth(String msgType) {
        // Matching is exact and case sensitive, so "t8" is exempt but "T8" falls to default, and a
        // null msgType throws NullPointerException from the switch.
        switch (msgType) {
            case "USERNEW":
            case "N0":
            case "C5":
            case "N5":
            case "N4":
            case "N1":
            case "N2":
            case "D1":
            case "N6":
            case "D3":
            case "t8":
            case "x1":
            case "t9":
            case "C1":
            case "A7":
            case "echo":
            case "CRM":
            case "L3":
            case "L4":
            case "D4":
            case "x2":
                return false;
            // Every unlisted type, including unknown ones, sends credentials.
            default:
                return true;
        }
    }

    /**
     * @param msgType message type to be requested
     * @return whether the session key is sent with this message type
     */
    private static boolean requiresSessionKey(String msgType) {
        switch (msgType) {
            case "A":
            case "AR":
            case "L0":
            case "ARP":
                return false;
            default:
                // A type that requiresAuth exempts never gets a session key either: "N0" yields
                // false here, while an unlisted "X9" yields true.
                return requiresAuth(msgType);
        }
    }

    public static LinkedHashMap<String, String> getDefaultQueryMap(String msgType) {
        return buildParameterMap(msgType, null, null);
    }

    public static LinkedHashMap<String, String> getFXQueryMap(String msgType, String s5_params) {
        return buildParameterMap(msgType, s5_params, null);
    }

    /**
     * build parameter list for specific loginType and msgType
     *
     * @param loginType loginType, HAVUZ or KURUM
     * @return prepared parameters
     */
    public static ReturnType getLoginParameterMapAndUrl(LoginType loginType, String msgType) {
        // When msgType requires auth, the base map already holds the default credentials, and the
        // branches below overwrite those keys.
        LinkedHashMap<String, String> requestMap = buildParameterMap(msgType, null, loginType);
        String zipCode = MTXBridgeManager.getInstance().getZipCode();
        // A null or empty zip code adds nothing, and a non-empty one is placed after HardwareID.
        if (zipCode != null) {
            if (zipCode.length() > 0)
                requestMap.put(MTXBridgeParameters.Param_ZipCode, zipCode);
        }
        String serviceUrl;
        // Any value other than HAVUZ, including KURUM and null, takes the default branch.
        if (loginType == LoginType.HAVUZ) {
            if (ParameterMapHelpers.requiresAuth(msgType)) {
                boolean isSessionRequired = ParameterMapHelpers.requiresSessionKey(msgType);
                boolean isSessionSet = MTXBridgeManager.getInstance().getHavuzSessionKey().length() > 1;
                if (isSessionRequired && isSessionSet) {
                    // Putting a key that already exists replaces its value but keeps its first
                    // position, so the query order stays as buildParameterMap set it.
                    requestMap.put("SessionKey", MTXBridgeManager.getInstance().getHavuzSessionKey());
                }
                requestMap.put("CustomerNo", MTXBridgeManager.getInstance().getHavuzCustomerNo());

                requestMap.put("Username", MTXBridgeManager.getInstance().getHavuzUsername());

                requestMap.put("Password", MTXBridgeManager.getInstance().getHavuzPassword());

                // AccountID comes from the same getter in both branches.
                requestMap.put("AccountID", MTXBridgeManager.getInstance().getAccountId());


            }
            serviceUrl = MTXBridgeManager.getInstance().getHavuzServiceURL();
        } else {
            // Writes the keys again using the same default getters that buildParameterMap used.
            if (ParameterMapHelpers.requiresAuth(msgType)) {
                boolean isSessionRequired = ParameterMapHelpers.requiresSessionKey(msgType);
                boolean isSessionSet = MTXBridgeManager.getInstance().getSessionKey().length() > 1;
                if (isSessionRequired && isSessionSet)
                    requestMap.put("SessionKey", MTXBridgeManager.getInstance().getSessionKey());

                requestMap.put("CustomerNo", MTXBridgeManager.getInstance().getCustomerNo());
                requestMap.put("Username", MTXBridgeManager.getInstance().getUserName());
                requestMap.put("Password", MTXBridgeManager.getInstance().getPassWord());
                requestMap.put("AccountID", MTXBridgeManager.getInstance().getAccountId());
            }
            serviceUrl = MTXBridgeManager.getInstance().getServiceUrl();
        }

        return new ReturnType(requestMap, serviceUrl);
    }
}
