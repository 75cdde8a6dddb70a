/*
 * Holds process-wide app and session settings in one lazily created shared instance: stream
 * credentials, a cached phone key, license bits, language, a server list with an index counter,
 * and assorted version and code strings. Callers reach it through getInstance, which builds the
 * object on first use, and setInstance can replace it. Some getters fill in defaults on first
 * read: getPhoneKey generates a time-based key and getServerList builds a two-entry default list.
 * Static helpers build a time-derived id string and combine two bytes into an int.
 */
package com.solrera.internal.mtxutil;

import android.content.Context;
import android.os.SystemClock;

import com.solrera.internal.mtxutil.configration.MTXStreamLanguage;
import com.solrera.internal.mtxutil.configration.Server;
import com.solrera.internal.mtxutil.configration.ServerType;
import com.solrera.internal.mtxutil.configration.UserLicenseType;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ConstantsUtils {
    /**
     * Shared instance; null until the first getInstance call or a setInstance call.
     */
    private static ConstantsUtils instance = null;
    /**
     * Left null until getServerList builds the defaults or setServerList supplies a list; the
     * copy-on-write list lets readers iterate while entries are being changed.
     */
    private CopyOnWriteArrayList<Server> serverList;
    private Server currentServer;
    /**
     * Starts at 0 and is zeroed again when getInstance builds a new instance; setServerIndex swaps
     * in a different counter object, so a counter fetched earlier through getServerIndex is no
     * longer the shared one.
     */
    private AtomicInteger serverIndex = new AtomicInteger();

    /**
     * Defaults to "0", which is non-empty, so haveMTXUserID reports true before any ID is set; the
     * password defaults to empty, so haveMTXPassword reports false.
     */
    private String mtxStreamUserID = "0";
    private String mtxStreamUserPassword = "";
    /**
     * Filled lazily by getPhoneKey whenever it is null or empty.
     */
    private String phoneKey;
    private int currentLanguage = 1;
    private ServerType serverType;
    /**
     * Bit mask of granted licenses, tested by doesUserHaveRightsForLicense.
     */
    private int userLicenseType;
    private MTXStreamLanguage streamLanguage;
    private String mtxServerDateTime;
    private String appVersionDB;
    private String c2dmMialAddress;
    private String c2dmSenderId;
    private String versionCode;
    private String clientName;
    private String applicaitonVersion;
    private String downloadAdress;
    private String corporationCode;
    private String companyCode;
    private String applicationCode;
    private String applicationVersion;

    private Context context;

    private void resetServerIndex() {
        this.serverIndex.set(0);
    }

    /**
     * Concatenates uptime, wall-clock time and thread CPU time in milliseconds as decimal digits
     * and keeps at most the first 35 characters. The value changes from call to call as the clocks
     * advance; null comes back only if building the string throws.
     */
    public static String getDeviceIdForDataService() {
        String result = null;
        try {
            result = "" + SystemClock.uptimeMillis() + System.currentTimeMillis() + SystemClock.currentThreadTimeMillis();
            if (result.length() > 35) {
                result = result.substring(0, 35);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the shared instance on the first call and zeroes its server index; later calls
     * return the same object until setInstance replaces it.
     */
    public static ConstantsUtils getInstance() {
        if (instance == null) {
            instance = new ConstantsUtils();
            instance.resetServerIndex();
        }
        return instance;
    }

    public static void setInstance(ConstantsUtils instance) {
        ConstantsUtils.instance = instance;
    }

    /**
     * True only when every bit of the requested license value is set in userLicenseType: a mask of
     * 5 (binary 101) grants a license value of 4 (5 & 4 = 4) but not 2 (5 & 2 = 0). A license
     * value of 0 always passes.
     */
    public boolean doesUserHaveRightsForLicense(UserLicenseType licType) {
        return (userLicenseType & licType.getLicenseType()) == licType.getLicenseType();
    }

    public String getAppVersionDB() {
        return appVersionDB;
    }

    public String getApplicaitonVersion() {
        return applicaitonVersion;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getC2dmMialAddress() {
        return c2dmMialAddress;
    }

    public String getC2dmSenderId() {
        return c2dmSenderId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public Context getContext() {
        return context;
    }

    public String getCorporationCode() {
        return corporationCode;
    }

    public int getCurrentLanguage() {
        return currentLanguage;
    }

    public Server getCurrentServer() {
        return currentServer;
    }

    public String getDownloadAdress() {
        return downloadAdress;
    }

    public String getMtxServerDateTime() {
        return mtxServerDateTime;
    }

    public String getMtxStreamUserID() {
        return mtxStreamUserID;
    }

    public String getMtxStreamUserPassword() {
        return mtxStreamUserPassword;
    }

    /**
     * Generates a key from getDeviceIdForDataService when the stored one is null or empty, then
     * caches it so later reads return the same value; setting null or empty makes the next read
     * generate a new key.
     */
    public String getPhoneKey() {
        if (this.phoneKey == null || this.phoneKey.length() == 0) {
            this.phoneKey = getDeviceIdForDataService();
        }
        return phoneKey;
    }

    public AtomicInteger getServerIndex() {
        return serverIndex;
    }

    /**
     * With no list set, builds a default list of two servers on port 5050, both of type
     * ServerTypeAllDelayed, and stores it; later reads return that same list, so changes made
     * through it persist. After setServerList(null) the next read rebuilds the defaults.
     */
    public CopyOnWriteArrayList<Server> getServerList() {
        if (serverList == null) {
            serverList = new CopyOnWriteArrayList<Server>();
            Server server1 = new Server();

            server1.setIp("203.0.113.10");
            server1.setPort(5050);
            server1.setServerType(ServerType.ServerTypeAllDelayed);
            serverList.add(server1);

            Server server2 = new Server();
            server2.setIp("203.0.113.20");
            server2.setPort(5050);
            server2.setServerType(ServerType.ServerTypeAllDelayed);
            serverList.add(server2);
        }
        return serverList;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public MTXStreamLanguage getStreamLanguage() {
        return streamLanguage;
    }

    public int getUserLicenseType() {
        return userLicenseType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * True only for a non-null, non-empty password; a single space still counts.
     */
    public boolean haveMTXPassword() {
        if (this.mtxStreamUserPassword != null && this.mtxStreamUserPassword.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean haveMTXUserID() {
        if (this.mtxStreamUserID != null && this.mtxStreamUserID.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setAppVersionDB(String appVersionDB) {
        this.appVersionDB = appVersionDB;
    }

    public void setApplicaitonVersion(String applicaitonVersion) {
        this.applicaitonVersion = applicaitonVersion;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setC2dmMialAddress(String c2dmMialAddress) {
        this.c2dmMialAddress = c2dmMialAddress;
    }

    public void setC2dmSenderId(String c2dmSenderId) {
        this.c2dmSenderId = c2dmSenderId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCorporationCode(String corporationCode) {
        this.corporationCode = corporationCode;
    }

    public void setCurrentLanguage(int currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public void setCurrentServer(Server currentServer) {
        this.currentServer = currentServer;
    }

    public void setDownloadAdress(String downloadAdress) {
        this.downloadAdress = downloadAdress;
    }

    public void setMtxServerDateTime(String mtxServerDateTime) {
        this.mtxServerDateTime = mtxServerDateTime;
    }

    public void setMtxStreamUserID(String mtxStreamUserID) {
        this.mtxStreamUserID = mtxStreamUserID;
    }

    public void setMtxStreamUserPassword(String mtxStreamUserPassword) {
        this.mtxStreamUserPassword = mtxStreamUserPassword;
    }

    public void setPhoneKey(String phoneKey) {
        this.phoneKey = phoneKey;
    }

    public void setServerIndex(AtomicInteger serverIndex) {
        this.serverIndex = serverIndex;
    }

    public void setServerList(CopyOnWriteArrayList<Server> serverList) {
        this.serverList = serverList;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public void setStreamLanguage(MTXStreamLanguage streamLanguage) {
        this.streamLanguage = streamLanguage;
    }

    public void setUserLicenseType(int userLicenseType) {
        this.userLicenseType = userLicenseType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Joins two bytes big-endian into an unsigned 16-bit value in 0..65535; masking with 0xff
     * stops sign extension, so (0x01, (byte) 0xFF) gives 256 + 255 = 511 rather than a negative
     * number.
     */
    public static int toInt(byte byte1, byte byte2) {
        int res = (byte1 & 0xff);
        res <<= 8;
        res |= (byte2 & 0xff);
        return res;
    }
}
