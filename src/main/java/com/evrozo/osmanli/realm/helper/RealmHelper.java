/*
 * Static helpers for a Realm database, each taking the Realm to use. Writing methods wrap their
 * work in their own beginTransaction/commitTransaction pair, so callers must not already be inside
 * a Realm transaction. The getters for app info, device info, app config, settings, user info and
 * the server list create and store a default row on first read, so callers always get a managed
 * object back. Symbols, markets, servers, symbol pages and calendar countries are written by
 * delete-then-insert, upsert or append. The calendar-country methods expect a UserInfo row to
 * exist, which getUserInfo creates.
 */
package com.evrozo.osmanli.realm.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.be.models.OpenLoginAppType;
import com.evrozo.osmanli.be.models.SymbolType;
import com.evrozo.osmanli.realm.AppConfigJson;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.DeviceInfo;
import com.evrozo.osmanli.realm.ECalendarCountry;
import com.evrozo.osmanli.realm.Market;
import com.evrozo.osmanli.realm.MyPageSymbol;
import com.evrozo.osmanli.realm.Settings;
import com.evrozo.osmanli.realm.StreamServer;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.SymbolPage;
import com.evrozo.osmanli.realm.UserInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/* Bu class, realm veritabanına yapılan işlemler için kullanılan yardımcı
 * sınıflardır. */

public class RealmHelper {
    /**
     * Removes every Market row in a single transaction.
     */
    public static void deleteMarketList(Realm realm) {
        realm.beginTransaction();
        realm.delete(Market.class);
        realm.commitTransaction();
    }

    /**
     * A list holding exactly one symbol named "0" means "clear all": every Symbol row is deleted
     * and true is returned. Otherwise each named symbol is deleted if found, missing names are
     * skipped, and the result is false. For example, ["0"] empties the table, while ["A","0"]
     * deletes only rows A and 0. An empty list commits an empty transaction and returns false.
     */
    public static boolean deleteSymbols(List<Symbol> symbolList, Realm realm) {
        if (symbolList.size() == 1 && symbolList.get(0).getStockName().equals("0")) {
            realm.beginTransaction();
            realm.delete(Symbol.class);
            realm.commitTransaction();
            return true;
        } else {
            realm.beginTransaction();

            for (Symbol symbol : symbolList) {
                // findFirst means only one stored row per name is removed, even if several share
                // the stockName.
                Symbol deleteObject = realm.where(Symbol.class).equalTo("stockName", symbol.getStockName()).findFirst();
                if (deleteObject != null) {
                    deleteObject.deleteFromRealm();
                }
            }

            realm.commitTransaction();
            return false;
        }
    }

    /**
     * Returns live RealmResults typed as List: it reflects later writes and is bound to this
     * Realm's thread.
     */
    public static List<Symbol> getAllSymbols(Realm realm) {
        return realm.where(Symbol.class).findAll();
    }

    /**
     * Lazily creates the single AppInfo row with an empty push token, an empty download date and
     * the first-run flag set.
     */
    public static AppInfo getAppInfo(Realm realm) {
        AppInfo appInfo = realm.where(AppInfo.class).findFirst();

        if (appInfo == null) {
            appInfo = new AppInfo();
            appInfo.setGooglePushToken("");
            appInfo.setSymbolListDownloadDate("");
            appInfo.setFirstRunning(true);

            realm.beginTransaction();

            // copyToRealm returns the managed copy. Reassigning means the caller gets the stored
            // object, whose setters then need a transaction.
            appInfo = realm.copyToRealm(appInfo);
            realm.commitTransaction();
        }
        return appInfo;
    }

    public static DeviceInfo getDeviceInfo(Realm realm, Context context) {
        DeviceInfo deviceInfo = realm.where(DeviceInfo.class).findFirst();

        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            // The id is the current epoch milliseconds times 10000, in lower-case hex. For
            // example, 1000 ms gives 10,000,000, which is "989680". At today's millisecond
            // magnitudes (about 1.7e12) the product stays far below Long.MAX_VALUE.
            long deviceId = Calendar.getInstance().getTimeInMillis();
            deviceId = deviceId * 10000L;
            String deviceIdToString = Long.toHexString(deviceId);
            deviceInfo.setDeviceId(deviceIdToString);
            LogUtils.i("RealmHelper Class : getDeviceInfo  deviceId : " + deviceIdToString);

            realm.beginTransaction();

            deviceInfo = realm.copyToRealm(deviceInfo);
            realm.commitTransaction();
        }
        return deviceInfo;
    }

    public static ArrayList<String> getECalendarCountryList(Realm realm) {
        // Assumes a UserInfo row exists. The names are copied into a plain ArrayList, so the
        // result is detached from Realm.
        RealmList<ECalendarCountry> eCalenderCountryList = realm.where(UserInfo.class).findFirst().geteCalendarCountryList();
        ArrayList<String> list = new ArrayList<>();
        for (ECalendarCountry myObject : eCalenderCountryList) {
            list.add(myObject.getCountryName());
        }
        return list;
    }

    public static List<Market> getMarkets(Realm realm) {
        return realm.where(Market.class).findAll();
    }

    public static List<Symbol> getNonVarantSymbols(Realm realm) {
        // Restricts to the "BIST Hisse Senedi" market and drops rows whose sembolTipi equals
        // SymbolType.V's string form.
        return realm.where(Symbol.class).equalTo("borsa", "BIST Hisse Senedi").notEqualTo("sembolTipi", SymbolType.V.toString()).findAll();
    }

    public static AppConfigJson getSavedAppConfig(Realm realm) {
        AppConfigJson appConfigJson = realm.where(AppConfigJson.class).findFirst();

        if (appConfigJson == null) {
            appConfigJson = new AppConfigJson();
            appConfigJson.setAppConfigJson("");
            // The id is fixed at 1, so only this one default row is ever created here.
            appConfigJson.setId(1);
            realm.beginTransaction();

            appConfigJson = realm.copyToRealm(appConfigJson);
            realm.commitTransaction();
        }
        return appConfigJson;
    }

    public static Symbol getSembol(String stockName, Realm realm) {
        return realm.where(Symbol.class).equalTo("stockName", stockName).findFirst();
    }

    @NonNull
    public static List<StreamServer> getServerList(Realm realm) {
        RealmResults<StreamServer> serverList = realm.where(StreamServer.class).findAll();
        if (serverList.size() > 0) {
            return serverList;
        } else {
            String[][] myServerList = new String[][]{{"server1.streamhost.example", "5050"}, {"server2.streamhost.example", "5050"}, {"dlyserver1.streamhost.example", "5050"}, {"dlyserver2.streamhost.example", "5050"}};

            List<StreamServer> listStream = new ArrayList<>();
            for (String[] aMyServerList : myServerList) {
                StreamServer streamServer = new StreamServer();
                streamServer.setIpAddress(aMyServerList[0]);
                // Ports are kept as strings in the table and parsed here; each is "5050".
                streamServer.setPort(Integer.parseInt(aMyServerList[1]));
                listStream.add(streamServer);
            }
            realm.beginTransaction();

            List<StreamServer> managedModelList = realm.copyToRealm(listStream);

            realm.commitTransaction();
            return managedModelList;
        }
    }

    /**
     * Default settings are written only when no Settings row exists. Changing these values affects
     * only databases that have none yet.
     */
    public static Settings getSettings(Realm realm) {
        Settings userSettings = realm.where(Settings.class).findFirst();

        if (userSettings == null) {
            userSettings = new Settings();
            userSettings.setIsePriceTypeKey("0");
            userSettings.setFastBuySellIsePriceTypeKey("0");
            userSettings.setIseAmount(0);
            userSettings.setFastBuySellIseAmount(0);
            userSettings.setIseExpireTypeKey("2");
            userSettings.setFastBuySellIseExpireTypeKey("1");

            userSettings.setViopPriceTypeKey("0");
            userSettings.setFastBuySellViopPriceTypeKey("0");
            userSettings.setViopAmount(1);
            userSettings.setFastBuySellViopAmount(1);
            userSettings.setViopExpireTypeKey("2");
            userSettings.setFastBuySellViopExpireTypeKey("2");

            userSettings.setNewTraderTimeOut(240);
            userSettings.setSelectedContractItem("XU030");//Varsayılan kontrat
            userSettings.setBackGroundLogOut(false);
            userSettings.setBuySellConfirm(true);
            userSettings.setShowFlashNew(false);

            userSettings.setShowTicker(true);
            userSettings.setSelectPortfolioT2(true);

            realm.beginTransaction();
            userSettings = realm.copyToRealm(userSettings);
            realm.commitTransaction();
        }
        return userSettings;
    }

    public static List<Symbol> getStockBIST100Symbols(Realm realm) {
        // Matches symbols whose endeks string ends in "1", sorted by stockName. For example, "11"
        // and "01" match, but "10" does not.
        return realm.where(Symbol.class).endsWith("endeks", "1").sort("stockName").findAll(); //stockName gore sıralayacak
    }

    public static List<Symbol> getStockBIST30AndBIST100Symbols(Realm realm) {
        // Requires endeks both to begin and to end with "1". For example, "11" matches, while "10"
        // and "01" do not.
        return realm.where(Symbol.class).beginsWith("endeks", "1").endsWith("endeks", "1").sort("stockName").findAll();
    }

    public static List<Symbol> getStockBIST30Symbols(Realm realm) {
        // Matches symbols whose endeks begins with "1". For example, "10" and "11" match, but "01"
        // does not.
        return realm.where(Symbol.class).beginsWith("endeks", "1").sort("stockName").findAll();
    }

    public static List<SymbolPage> getSymbolPageList(Realm realm, int pageType) {
        // Pages of one type, sorted by position ascending and detached with copyFromRealm. Edits
        // to the returned objects are not persisted.
        return realm.copyFromRealm(realm.where(SymbolPage.class).equalTo("pageType", pageType).findAll().sort("position"));
    }

    public static List<Symbol> getSymbolsByMarket(String marketName, Realm realm) {
        return realm.where(Symbol.class).equalTo("borsa", marketName).findAll();
    }

    public static List<Symbol> getSymbolsByMarketAndNotSymbolType(Realm realm, String marketName, SymbolType symbolType) {
        return realm.where(Symbol.class).equalTo("borsa", marketName).notEqualTo("sembolTipi", symbolType.toString()).findAll();
    }

    public static List<Symbol> getSymbolsByMarketAndSymbolType(Realm realm, String marketName, SymbolType symbolType) {
        return realm.where(Symbol.class).equalTo("borsa", marketName).equalTo("sembolTipi", symbolType.toString()).findAll();
    }

    public static UserInfo getUserInfo(Realm realm) {
        // Creates the single UserInfo row with empty credentials and eleven default page symbols.
        // It also sets an empty calendar-country list so the calendar-country methods have a list
        // to work on.
        UserInfo userInfo = realm.where(UserInfo.class).findFirst();

        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setMatriksId("0");
            userInfo.setMatriksPassword("");
            userInfo.setUserAgreementAccepted(false);
            userInfo.setUserCode("");
            userInfo.setUserPassword("");
            userInfo.setLicense("0");
            userInfo.setRememberUserCode(false);
            userInfo.setRememberUserCodeBorsaDirect(false);
            userInfo.setUserEmailBorsaDirect("");
            userInfo.setUserOpenAppType(OpenLoginAppType.MENU.getDesc());
            userInfo.setUserTutorial(false);

            String[] defaultPageArray = new String[]{"XU100", "XU030", "SUSD", "SEURO", "EURUSD", "SGLD", "DJI", "DAX", "YKBNK", "KCHOL", "TUPRS"};
            RealmList<MyPageSymbol> symbols = new RealmList<>();
            for (String item : defaultPageArray) {
                MyPageSymbol symbol = new MyPageSymbol();
                symbol.setStockName(item);
                symbols.add(symbol);
            }
            userInfo.setMyPageSymbols(symbols);
            userInfo.seteCalendarCountryList(new RealmList<>());
            realm.beginTransaction();

            // copyToRealm also stores the linked MyPageSymbol objects and the empty country list
            // along with the user.
            userInfo = realm.copyToRealm(userInfo);
            realm.commitTransaction();
        }
        return userInfo;
    }

    /**
     * Replaces the whole market table in one transaction, so readers never see it half-filled.
     */
    public static void insertMarkets(List<Market> marketList, Realm realm) {
        realm.beginTransaction();
        realm.delete(Market.class);
        realm.copyToRealm(marketList);
        realm.commitTransaction();
    }

    /**
     * Stores one page entry per name with positions 0..n-1 in array order. Existing pages of this
     * type are not removed, so clearing first with removeAllSymbolPageList avoids duplicates. The
     * returned list holds the unmanaged objects built here.
     */
    public static RealmList<SymbolPage> insertSymbolPageList(Realm realm, int pageType, String[] stockNameList) {
        RealmList<SymbolPage> tempList = new RealmList<>();
        int i = 0;
        for (String stockName : stockNameList) {
            SymbolPage sp = new SymbolPage();
            sp.setPosition(i);
            sp.setStockName(stockName);
            sp.setPageType(pageType);
            i = i + 1;
            tempList.add(sp);
        }

        realm.beginTransaction();
        realm.copyToRealm(tempList);
        realm.commitTransaction();

        return tempList;
    }

    /**
     * copyToRealmOrUpdate inserts new symbols and overwrites rows whose primary key already
     * exists.
     */
    public static void insertSymbols(List<Symbol> symbolList, Realm realm) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(symbolList);
        realm.commitTransaction();
    }

    /**
     * Deletes every page of the given type in one transaction. The return value is false on every
     * path.
     */
    public static boolean removeAllSymbolPageList(Realm realm, int pageType) {
        List<SymbolPage> removeObject = realm.where(SymbolPage.class).equalTo("pageType", pageType).findAll();
        realm.beginTransaction();
        for (SymbolPage item : removeObject) {
            item.deleteFromRealm();
        }
        realm.commitTransaction();
        return false;
    }

    /**
     * Removes only the first entry matching type and name, or does nothing if there is none.
     * Remaining positions are not renumbered, which leaves a gap.
     */
    public static void removeSymbolPageList(Realm realm, int pageType, String symbolName) {
        SymbolPage removeObject = realm.where(SymbolPage.class).equalTo("pageType", pageType).equalTo("stockName", symbolName).findFirst();

        if (removeObject != null) {
            realm.beginTransaction();
            removeObject.deleteFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Replaces the stored user's country list inside one transaction; the clear and the adds need
     * that open transaction.
     */
    public static void saveECalendarCountryList(Realm realm, ArrayList<String> list) {
        RealmList<ECalendarCountry> eCalenderCountryList = realm.where(UserInfo.class).findFirst().geteCalendarCountryList();

        realm.beginTransaction();
        eCalenderCountryList.clear();

        for (String item : list) {
            ECalendarCountry myListObject = new ECalendarCountry();
            myListObject.setCountryName(item);
            eCalenderCountryList.add(myListObject);
        }
        realm.commitTransaction();
    }

    /**
     * Replaces all stored servers at once. After this, getServerList returns these instead of the
     * defaults.
     */
    public static void saveServerList(List<StreamServer> serverList, Realm realm) {
        realm.beginTransaction();
        realm.delete(StreamServer.class);
        realm.copyToRealm(serverList);
        realm.commitTransaction();
    }

    /**
     * Appends one page after the highest stored position of this type. For example, positions
     * 0,1,2 give 3. With no pages the new position is 1, unlike the array overload, which starts
     * at 0.
     */
    public static RealmList<SymbolPage> insertSymbolPageList(Realm realm, int pageType, String stockName) {

        List<SymbolPage> tempList1 = getSymbolPageList(realm, pageType);
        RealmList<SymbolPage> tempList = new RealmList<>();
        SymbolPage sp = new SymbolPage();

        int lastPosition = 0;
        if (!tempList1.isEmpty()) {
            // The list is sorted by position, so its last element carries the highest position.
            lastPosition = tempList1.get(tempList1.size() - 1).getPosition();
        }

        sp.setPosition(lastPosition + 1);
        sp.setStockName(stockName);
        sp.setPageType(pageType);

        tempList.add(sp);

        realm.beginTransaction();
        realm.copyToRealm(tempList);
        realm.commitTransaction();

        return tempList;
    }
}
