/*
 * Keeps the signed-in user's session state in one lazily created shared instance and builds the
 * JSON bodies sent with requests. Customer number, user name and password are read from the bridge
 * manager on every call rather than stored here. Login flags, the EFT record list and a few
 * strings live in fields. setLoggedIn ties the login flag to DefaultApplication's logout timer,
 * and logOut clears session fields and resets the bridge manager.
 */
package com.evrozo.osmanli.appconfig;

import android.content.Context;

import com.evrozo.osmanli.DefaultApplication;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferItem;
import com.belmenex.bridgemodule.models.LoginType;

import java.util.List;

import belmenex.com.dataservice.MTXStreamManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    private boolean appTracking = true;
    private boolean loggedIn = false;
    private boolean loggedInBorsaDirect = false;
    private String activeFxAccount = "";
    private String lastName = "";
    /**
     * Starts at "0", and logOut puts it back to "0", so "0" is its signed-out value.
     */
    private String borsaDirectUserID = "0";
    private String mto = "";

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static AccountManager instance;
    private List<MoneyTransferItem> eftRecordList;

    private AccountManager() {

    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public String getActiveFxAccount() {
        return activeFxAccount;
    }

    /**
     * Builds the same body as getFundTypeJSONRequest plus an Auth entry holding the current mto.
     * If a put throws, the error is printed and the partly filled object is still returned.
     */
    public JSONObject getBesFunJSONRequest() {

        JSONObject jsonObject = new JSONObject();
        try {

            // The phone key and licence number are read from MTXStreamManager's shared instance
            // each time a body is built.
            jsonObject.put("PinNumber", MTXStreamManager.getInstance().getPhoneKey());
            jsonObject.put("OperatingSystem", "Android");
            jsonObject.put("IpAddress", "");
            jsonObject.put("OsmanliCustomerNo", getCustomerNo());
            jsonObject.put("Password", getUserPass());
            jsonObject.put("ApplicationID", "YOUR_APPLICATION_ID");
            jsonObject.put("ApplicationVersion", "1.4.9");
            jsonObject.put("HttpAgent", "");
            jsonObject.put("LicenceNumber", MTXStreamManager.getInstance().getMtxStreamUserID());
            // Going through getInstance reaches this same object, because the private constructor
            // allows only the one instance.
            jsonObject.put("Auth", AccountManager.getInstance().getMto());


        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getBorsaDirectUserID() {
        return borsaDirectUserID;
    }

    public String getCustomerNo() {
        return MTXBridgeManager.getInstance().getCustomerNo();
    }

    public List<MoneyTransferItem> getEftRecordList() {
        return eftRecordList;
    }

    /**
     * Builds the getJSONRequest fields plus the customer number and password fetched from the
     * bridge manager.
     */
    public JSONObject getFundTypeJSONRequest() {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("PinNumber", MTXStreamManager.getInstance().getPhoneKey());
            jsonObject.put("OperatingSystem", "Android");
            jsonObject.put("IpAddress", "");
            jsonObject.put("OsmanliCustomerNo", getCustomerNo());
            jsonObject.put("Password", getUserPass());
            jsonObject.put("ApplicationID", "YOUR_APPLICATION_ID");
            jsonObject.put("ApplicationVersion", "1.4.9");
            jsonObject.put("HttpAgent", "");
            jsonObject.put("LicenceNumber", MTXStreamManager.getInstance().getMtxStreamUserID());


        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Holds only device and application fields and carries no customer credentials.
     */
    public JSONObject getJSONRequest() {

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("PinNumber", MTXStreamManager.getInstance().getPhoneKey());
            jsonObject.put("OperatingSystem", "Android");
            jsonObject.put("IpAddress", "");
            jsonObject.put("ApplicationID", "YOUR_APPLICATION_ID");
            jsonObject.put("ApplicationVersion", "1.4.9");
            jsonObject.put("HttpAgent", "");
            jsonObject.put("LicenceNumber", MTXStreamManager.getInstance().getMtxStreamUserID());

        } catch (JSONException e) {

            e.printStackTrace();

        }

        return jsonObject;

    }

    public String getLastName() {
        return lastName;
    }

    public String getMto() {
        return mto;
    }

    public String getUserName() {
        return MTXBridgeManager.getInstance().getUserName();
    }

    public String getUserPass() {
        return MTXBridgeManager.getInstance().getPassWord();
    }

    public boolean isAppTracking() {
        return appTracking;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLoggedInBorsaDirect() {
        return loggedInBorsaDirect;
    }

    /**
     * setLoggedIn runs first, so the logout timer is cancelled before the flag drops. The EFT list
     * and BorsaDirect id are then cleared, and the bridge manager is reset for the KURUM login
     * type. activeFxAccount, lastName, mto and loggedInBorsaDirect keep their values.
     */
    public void logOut(Context context) {
        DefaultApplication.showNoLicenceDialog = false;
        instance.setLoggedIn(context, false);
        eftRecordList = null;
        borsaDirectUserID = "0";
        MTXBridgeManager.getInstance().reset(LoginType.KURUM);
    }

    public void setActiveFxAccount(String activeFxAccount) {
        this.activeFxAccount = activeFxAccount;
    }

    public void setAppTracking(boolean appTracking) {
        this.appTracking = appTracking;
    }

    public void setBorsaDirectUserID(String borsaDirectUserID) {
        this.borsaDirectUserID = borsaDirectUserID;
    }

    public void setEftRecordList(List<MoneyTransferItem> eftRecordList) {
        this.eftRecordList = eftRecordList;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * true schedules DefaultApplication's logout timer and false cancels it, both before the flag
     * is stored. The context is used only when scheduling.
     */
    public void setLoggedIn(Context context, boolean loggedIn) {
        if (loggedIn) {
            DefaultApplication.scheduleLogoutTimer(context);
        } else {
            DefaultApplication.cancelLogoutTimer();
        }
        this.loggedIn = loggedIn;
    }

    public void setLoggedInBorsaDirect(boolean loggedInBorsaDirect) {
        this.loggedInBorsaDirect = loggedInBorsaDirect;
    }

    public void setMto(String mto) {
        this.mto = mto;
    }
}
