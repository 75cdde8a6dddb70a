/*
 * Keeps the settings a stream data client shares across the process in one lazily created
 * instance: login id and password, corporation, application and version codes, language, a license
 * bitmask, a device key, and a list of servers with a rotating index. getInstance builds the
 * instance and picks a random start index, which makes getServerList fill in a four-server default
 * list. changeServerIndex steps through the list in a ring, and getCurrentServer returns the entry
 * the index points to.
 */
package belmenex.com.dataservice;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.solrera.internal.mtxutil.ConstantsUtils;

import belmenex.com.dataservice.constants.MTXStreamLanguage;
import belmenex.com.dataservice.constants.StreamLanguages;
import belmenex.com.dataservice.constants.UserLicenseType;
import belmenex.com.dataservice.models.Server;
import belmenex.com.dataservice.socket.ServerType;

public class MTXStreamManager {

    private static MTXStreamManager instance = null;
    public static boolean LOG_REQUEST;
    public static boolean DEBUG_MODE;

    public int THREAD_COUNT = 8;

    private AtomicInteger serverIndex = new AtomicInteger();

    /**
     * The id defaults to "0", so haveMTXUserID is true from the start, while the empty password
     * keeps haveMTXPassword false until one is set.
     */
    private String mtxStreamUserId = "0";
    private String mtxStreamUserPassword = "";

    private String corporationCode = "01";
    private String applicationVersion;
    private String applicationCode;
    private String versionCode = "X60.87";

    private MTXStreamLanguage streamLanguage;

    private String phoneKey;

    private int currentLanguage = StreamLanguages.TURKISH_WITH_NO_TURKISH_CHARACTERS;

    private CopyOnWriteArrayList<Server> serverList;
    private Server currentServer;

    private int userLicenseType;

    private ServerType serverType;

    /**
     * Picks a start index uniformly in [0, size), which is 0 to 3 with the four default servers.
     * It goes through getInstance, which returns the instance already assigned, and through
     * getServerList, which builds the default list if none exists. An empty list makes nextInt
     * throw IllegalArgumentException.
     */
    private void randomizeServerIndex(){
        Random generator = new Random();
        serverIndex.set(generator.nextInt(MTXStreamManager.getInstance().getServerList().size()));
    }

    public static MTXStreamManager getInstance(){
        // The instance is assigned before randomizeServerIndex runs, so that method's own
        // getInstance call returns it instead of creating another.
        if(instance == null){
            instance = new MTXStreamManager();
            instance.randomizeServerIndex();
        }
        return instance;
    }

    public void changeServerIndex(){
        // Advances round robin: with four servers and index 3, incrementAndGet yields 4 and 4 % 4
        // stores 0.
        serverIndex.set((serverIndex.incrementAndGet()) % serverList.size());
    }

    public boolean doesUserHaveRightsForLicense(UserLicenseType userLicenseType){
         // True only when every bit of the requested type is set in the stored mask. With mask
         // 0x5, IMKBDepth (0x4) gives 0x5 & 0x4 = 0x4, so true, while VIOPYuzeysel (0x2) gives 0,
         // so false.
         return (this.userLicenseType & userLicenseType.getLicenseType()) == userLicenseType.getLicenseType();
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getCorporationCode() {
        return corporationCode;
    }

    public int getCurrentLanguage() {
        return currentLanguage;
    }

    public Server getCurrentServer() {
        // An index equal to the list size is drawn again at random instead of being read, since
        // reading it would throw IndexOutOfBoundsException. This reads the field directly, so the
        // list must already be set, as getInstance ensures.
        if(serverIndex.get() == serverList.size()) {
            randomizeServerIndex();
        }
        currentServer = serverList.get(serverIndex.get());
        return currentServer;
    }

    public String getMtxStreamUserID() {
        return mtxStreamUserId;
    }

    public String getMtxStreamUserPassword() {
        return mtxStreamUserPassword;
    }

    public String getPhoneKey() {
        // Until one is set, the device key of ConstantsUtils is taken, so every request carries one.
        if (phoneKey == null || phoneKey.length() == 0) {
            phoneKey = ConstantsUtils.getInstance().getPhoneKey();
        }
        return phoneKey;
    }

    public AtomicInteger getServerIndex() {
        return serverIndex;
    }

    public CopyOnWriteArrayList<Server> getServerList() {

        // The defaults are built once, on the first call when no list exists: four hosts, all on
        // port 5050 and all typed ServerTypeAllDelayed.
        if (serverList == null) {

            serverList = new CopyOnWriteArrayList<>();

            Server server1 = new Server();
            server1.setIp("server1.stream.example");
            server1.setPort(5050);
            server1.setServerType(ServerType.ServerTypeAllDelayed);
            serverList.add(server1);

            Server server2 = new Server();
            server2.setIp("server2.stream.example");
            server2.setPort(5050);
            server2.setServerType(ServerType.ServerTypeAllDelayed);
            serverList.add(server2);

            Server delayedServer1 = new Server();
            delayedServer1.setIp("dlyserver1.stream.example");
            delayedServer1.setPort(5050);
            delayedServer1.setServerType(ServerType.ServerTypeAllDelayed);
            serverList.add(delayedServer1);

            Server delayedServer2 = new Server();
            delayedServer2.setIp("dlyserver2.stream.example");
            delayedServer2.setPort(5050);
            delayedServer2.setServerType(ServerType.ServerTypeAllDelayed);
            serverList.add(delayedServer2);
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

    public boolean haveMTXPassword(){
        return mtxStreamUserPassword != null && mtxStreamUserPassword.length() > 0;
    }

    public boolean haveMTXUserID(){
        return mtxStreamUserId != null && mtxStreamUserId.length() > 0;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setCorporationCode(String corporationCode) {
        this.corporationCode = corporationCode;
    }

    public void setCurrentLanguage(int currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public void setMtxStreamUserID(String mtxStreamUserID) {
        this.mtxStreamUserId = mtxStreamUserID;
    }

    public void setMtxStreamUserPassword(String mtxStreamUserPassword) {
        this.mtxStreamUserPassword = mtxStreamUserPassword;
    }

    public void setPhoneKey(String phoneKey) {
        this.phoneKey = phoneKey;
    }

    public void setServerIndex(AtomicInteger serverIndex) {
        // Swaps in another counter object. Because getServerIndex hands out the live one, holders
        // of the old object no longer affect the rotation.
        this.serverIndex = serverIndex;
    }

    public void setServerList(CopyOnWriteArrayList<Server> serverList) {
        this.serverList = serverList;
        // Draws the index again within the new list's size. Passing null makes
        // randomizeServerIndex, through getServerList, rebuild the four defaults.
        instance.randomizeServerIndex();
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

    public static int toInt(byte firstByte, byte secondByte) {
        // Joins two bytes big-endian into an unsigned 16-bit value. The 0xFF masks drop sign
        // extension, so 0x01 and 0xFF give 0x01FF = 511 rather than a negative number.
        return ((((int)firstByte) & 0xFF) << 8) | (((int)secondByte) & 0xFF);
    }
}
