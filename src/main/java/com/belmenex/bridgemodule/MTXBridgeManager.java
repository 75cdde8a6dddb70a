/*
 * Holds process-wide state for a trading bridge in a lazily created singleton: credentials,
 * session keys and market-data tokens for two separate logins (Kurum and Havuz), the selected
 * account and its per-exchange account ids, and lookup maps built from the exchange configuration.
 * setConfiguration has to run before the price-ladder and transaction-rights methods, because they
 * dereference the stored configuration directly. Share price ladders step through per-symbol-type
 * price ranges via getStepFromPrice, while futures ladders use one fixed tick. reset clears one
 * login's state, chosen by LoginType, and leaves the other login's state in place.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeExchangeListItem;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceRange;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgePriceStepRangeList;
import com.belmenex.bridgemodule.data.models.configuration.MtxBridgePriceData;
import com.belmenex.bridgemodule.data.models.entitygroup.MTXEntityGroup;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeRight;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeTransactionTypeRight;
import com.belmenex.bridgemodule.data.models.marketlist.MTXBridgeMarketItem;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.bridgemodule.enums.EnumLangType;
import com.belmenex.bridgemodule.enums.EnumSourceID;
import com.belmenex.bridgemodule.enums.EnumTransactionSide;
import com.belmenex.bridgemodule.enums.EnumTriggerPriceType;
import com.belmenex.bridgemodule.enums.EnumTriggerSideType;
import com.belmenex.bridgemodule.enums.EnumTriggerType;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getInstance hands out one shared instance. The constructor is also public, so an object made
 * with new has its own separate fields, but several methods still read the language, configuration
 * and refresh flag from the shared instance.
 */
public class MTXBridgeManager {
    /** Singleton yapısı için gerekli olan instance */
    private static MTXBridgeManager instance = null;

    /**
     *  Panel Seçiminde Tüm Hesapları Göster switchinin cihazda tutulduğu yer
     */
    private boolean showAllAccountsOnPSChecked;

    private boolean enablePreLoginEncryption;
    private boolean tokenRefreshPeriodically;
    private boolean tokenRefreshViop;
    private boolean tokenRefreshAvailable;

    private String havuzUsername;
    private String havuzPassword;
    private String havuzCustomerNo;
    private String havuzServiceURL;

    private MTXBridgeLoginData havuzLoginData;

    private String havuzMarketDataToken;

    private String kurumMarketDataToken;
    private String zipCode;
    private String testServiceUrl;
    private LoginType loginType;
    private String userName;
    private String passWord;
    private String customerNo;
    private String accountId;
    private String customerId;
    private MTXBridgeConfiguration configuration;
    private ArrayList<String> accountList;
    private ArrayList<String> fxAccountList;
    private ArrayList<String> viopAccountList;
    private ArrayList<String> iseAccountList;
    private MTXBridgeLoginData loginData;
    private ArrayList<MTXBridgeItem> userRights;
    private ArrayList<MTXBridgeAccountItem> accountItems;
    private String sessionKey;
    public final double ROUND_ERROR = 0.000000000010;

    /**
     * Diller : tr, en
     */
    private String lang = "tr";
    /**
     * Defaults to the Android source id from EnumSourceID until setSourceID replaces it.
     */
    private String sourceID = EnumSourceID.MTKBRSourceIDAndroid.getStringValue();
    private String serviceUrl = "";
    private String priceInfoUrl = "https://web.finance-data.example/FinanceDataCenter/IMKB-OZEL/Default.aspx/";
    /**
     * These three maps are keyed by item key and are emptied and refilled by every
     * setConfiguration call.
     */
    private Map<String, MTXBridgeItem> orderTypeMap = new HashMap<String, MTXBridgeItem>();
    private Map<String, MTXBridgeItem> timeInForceTypeMap = new HashMap<String, MTXBridgeItem>();
    private Map<String, MTXBridgeItem> transactionTypeMap = new HashMap<String, MTXBridgeItem>();
    private String dateFormat = "yyyyMMdd HH:mm:ss.SSS";
    private String reportDateFormat = "yyyyMMdd";

    private ArrayList<MTXBridgeContractItem> iseSymbolList = new ArrayList<MTXBridgeContractItem>();
    private ArrayList<MTXBridgeContractItem> viopSymbolList = new ArrayList<MTXBridgeContractItem>();
    private ArrayList<MTXBridgeMarketItem> marketList = new ArrayList<MTXBridgeMarketItem>();
    private ArrayList<MTXEntityGroup> entityGroups = new ArrayList<MTXEntityGroup>();
    /**
     * Starts as "0", but clearHavuzSessionKey sets it to "" instead. setHavuzSessionKey rejects
     * empty values, so clearing is the only way to empty it.
     */
    private String havuzSessionKey = "0";
    /**
     * 10000 ms is 10 seconds. This class only stores and returns the value.
     */
    private long refreshTokenTimeInMilis = 10000l;
    /**
     * Epoch milliseconds written by setRequestTime for request types outside its excluded list; 0
     * until the first such call.
     */
    private long lastRequestTime = 0l;
    private String pushId = "";
    private String version = "";
    private String hardwareId = "";
    private boolean trustKitActive = false;

    private String matriksId = "";

    public MTXBridgeManager() {
        // Trading readiness stays false until setReadyForTrade(true), and reset(KURUM) sets it
        // back to false.
        readyForTrade = false;
    }

    /**
     * Singleton sınıf instanceını döndürür.
     */
    public static MTXBridgeManager getInstance() {
        // Created on the first call, then the same object is returned every time.
        if (instance == null) {
            instance = new MTXBridgeManager();
        }
        return instance;
    }

    public void clearHavuzSessionKey() {

        // Afterwards getHavuzSessionKey returns "" rather than the initial "0".
        havuzSessionKey = "";
    }

    public void clearSessionKey() {

        // getSessionKey substitutes "0" only for null, so after this it returns "".
        sessionKey = "";
    }

    /**
     * Searches in two passes. The first looks for an entry under exchangeID whose value equals the
     * selected account id, so the result is that id itself. Without one, the second pass takes any
     * entry under exchangeID. Its break leaves only the inner map loop, so the last account
     * holding that exchange wins. Example: accounts {ISE:"11"} and {ISE:"22"} with selected id
     * "33" return "22". Returns "0" when the list is null or nothing matches.
     */
    public String findExchangeAccountId(String exchangeID) {
        if (getAccountItems() == null)
            return "0";
        String exchangeAccountId = null;
        boolean found = false;
        for (MTXBridgeAccountItem item : getAccountItems()) {
            if (item.getExchangeAccountID() != null) {
                for (Map.Entry<String, String> entry : item.getExchangeAccountID().entrySet()) {

                    if (entry.getKey().equals(exchangeID) && entry.getValue().equals(getAccountId())) {
                        exchangeAccountId = entry.getValue();
                        found = true;
                        break;
                    }
                }
            }
        }
        // Runs only when no account maps exchangeID to the selected id.
        if (!found) {
            for (MTXBridgeAccountItem item : getAccountItems()) {
                if (item.getExchangeAccountID() != null) {
                    for (Map.Entry<String, String> entry : item.getExchangeAccountID().entrySet()) {
                        if (entry.getKey().equals(exchangeID)) {
                            exchangeAccountId = entry.getValue();
                            break;
                        }
                    }
                }
            }
        }


        if (exchangeAccountId != null) {
            return exchangeAccountId;
        }
        return "0";
    }


    /**
     * Returns the first account whose id equals getAccountId(), or null. getAccountId turns an
     * unset id into "0", so an account whose id is "0" matches when nothing is selected.
     */
    public MTXBridgeAccountItem findSelectedAccountItem() {

        if (getAccountItems() != null) {
            for (MTXBridgeAccountItem item : getAccountItems()) {
                if (item.getAccountID().equals(getAccountId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at the selected account's map. When the account list is null, the account is
     * missing or it has no entry for exchangeID, the selected account id itself comes back.
     * Example: selected "33" with map {VIOP:"44"} and exchangeID "ISE" returns "33".
     * findExchangeAccountId, by contrast, falls back to other accounts and then to "0".
     */
    public String findSelectedExchangeAccountId(String exchangeID) {
        if (getAccountItems() == null)
            return getAccountId();
        String exchangeAccountId = null;
        for (MTXBridgeAccountItem item : getAccountItems()) {
            if (item.getAccountID().equals(getAccountId())) {
                exchangeAccountId = item.getExchangeAccountID().get(exchangeID);
                break;
            }
        }
        if (exchangeAccountId != null) {
            return exchangeAccountId;
        }
        return getAccountId();
    }

    /**
     * Returns the selected account id, "0" when none is set.
     */
    public String getAccountId() {
        // Writes "0" back into the field, so reading the getter also normalizes the stored value.
        if (accountId == null || accountId.length() == 0) {
            accountId = "0";
        }
        return accountId;
    }

    public ArrayList<MTXBridgeAccountItem> getAccountItems() {

        return accountItems;
    }

    public ArrayList<String> getAccountList() {
        return accountList;
    }


    /**
     * Returns a fresh empty list when no account is selected, so callers never get null from that
     * case.
     */
    public ArrayList<MTXBridgeItem> getAccountRights() {
        MTXBridgeAccountItem item = findSelectedAccountItem();
        if (item == null) {
            return new ArrayList<MTXBridgeItem>();
        } else {
            return item.getAccountRightsList();
        }
    }

    public MTXBridgeConfiguration getConfiguration() {
        return configuration;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Same "0" normalization as getAccountId, stored back into the field.
     */
    public String getCustomerNo() {

        if (customerNo == null || customerNo.length() == 0) {
            customerNo = "0";
        }
        return customerNo;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public ArrayList<MTXEntityGroup> getEntityGroups() {
        return entityGroups;
    }

    public ArrayList<String> getFxAccountList() {
        return fxAccountList;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    /**
     * Normalizes a null or empty Havuz customer number to "0" and stores it.
     */
    public String getHavuzCustomerNo() {

        if (havuzCustomerNo == null || havuzCustomerNo.length() == 0) {
            havuzCustomerNo = "0";
        }
        return havuzCustomerNo;
    }

    public MTXBridgeLoginData getHavuzLoginData() {
        return havuzLoginData;
    }

    public String getHavuzMarketDataToken() {
        return havuzMarketDataToken;
    }

    public String getHavuzPassword() {
        return havuzPassword;
    }

    public String getHavuzServiceURL() {
        // Unless a separate Havuz service is set, Havuz calls go to the bridge service URL.
        return havuzServiceURL != null ? havuzServiceURL : serviceUrl;
    }

    public String getHavuzSessionKey() {

        return this.havuzSessionKey;
    }

    public String getHavuzUsername() {
        return havuzUsername;
    }

    public ArrayList<String> getIseAccountList() {
        return iseAccountList;
    }

    public ArrayList<MTXBridgeContractItem> getIseSymbolList() {
        return iseSymbolList;
    }

    public String getKurumMarketDataToken() {
        return kurumMarketDataToken;
    }

    public String getLang() {
        return lang;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public MTXBridgeLoginData getLoginData() {
        return loginData;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public ArrayList<MTXBridgeMarketItem> getMarketList() {
        return marketList;
    }


    public String getMatriksId() {
        return matriksId;
    }

    public Map<String, MTXBridgeItem> getOrderTypeMap() {
        return orderTypeMap;
    }

    /**
     * Null becomes "" here, whereas getUserName turns a missing name into "0".
     */
    public String getPassWord() {

        return passWord != null ? passWord : "";
    }

    public String getPriceInfoUrl() {
        return priceInfoUrl;
    }

    /**
     * Builds the ascending list of selectable share prices between the low and high in
     * mtxBridgePriceData. The matching step-range list is stored on that object. The centre is the
     * close price, or the midpoint of high and low when close is zero, floored to the step grid.
     * When the range holds more than 500 steps, at most 250 prices are kept on each side of the
     * centre, so the list has up to 501 entries. Otherwise every grid price from low to high is
     * listed.
     */
    public ArrayList<Double> getPriceListIse(String contractSymbolType, MtxBridgePriceData mtxBridgePriceData) {

        MTXBridgeManager manager = MTXBridgeManager.getInstance();
        ArrayList<MTXBridgePriceStepRangeList> list = manager.getConfiguration().getExchangeList().getISEShares().getPriceStepRangeList();

        for (MTXBridgePriceStepRangeList mtxBridgePriceStepRangeList : list) {
            if (mtxBridgePriceStepRangeList.getSymbolType().equals(contractSymbolType)) {
                // Changes the caller's object: the first range list whose symbol type matches
                // exactly is attached to it, and later lists are skipped.
                mtxBridgePriceData.setPriceRangeList(mtxBridgePriceStepRangeList);
                break;
            }
        }

        ArrayList<Double> dateList = new ArrayList<Double>();

        // A non-positive low, or a high below the low, gives an empty list.
        if (!(mtxBridgePriceData.getLow() > 0) || !(mtxBridgePriceData.getHigh() >= mtxBridgePriceData.getLow()))
            return dateList;
        else {
            BigDecimal two = new BigDecimal(2);
            BigDecimal close = BigDecimal.valueOf(mtxBridgePriceData.getClose());
            BigDecimal low = BigDecimal.valueOf(mtxBridgePriceData.getLow());
            BigDecimal high = BigDecimal.valueOf(mtxBridgePriceData.getHigh());
            // BigDecimal.divide with only a rounding mode keeps the dividend's scale. Example:
            // high 10.50 and low 9.50 sum to 20.00, and halving gives 10.00.
            BigDecimal startPrice = close.compareTo(BigDecimal.valueOf(0)) == 0 ? high.add(low).divide(two, RoundingMode.HALF_UP) : close;
            // Floors the centre onto the step grid so every generated price lies on it.
            startPrice = roundPriceToStep(startPrice, contractSymbolType);
            // merge=true means a price exactly on a range's upper limit takes the next range's
            // step, the one used when moving upward.
            BigDecimal step = getStepFromPrice(startPrice, contractSymbolType, true);
            // The number of steps in the range, measured with the step at the centre price. This
            // estimate only chooses between the windowed and full lists.
            int totalDateCount = high.subtract(low).divide(step, RoundingMode.HALF_UP).intValue();
            if (totalDateCount > 500) {
                int startLimit = 250;

                //*****dip***//

                BigDecimal startPriceLow = startPrice.subtract(step);
                ArrayList<Double> bottomList = new ArrayList<Double>();
                while (startPriceLow.compareTo(low) >= 0 && bottomList.size() < startLimit) {
                    // Inserting at index 0 keeps the list ascending while the walk goes downward.
                    bottomList.add(0, startPriceLow.doubleValue());
                    // merge=false makes a price on a range boundary use the lower range's step.
                    // Example: with ranges up to 20 at 0.01 and up to 50 at 0.02, the walk goes
                    // 20.02, 20.00, then 19.99.
                    BigDecimal newStep = getStepFromPrice(startPriceLow, contractSymbolType, false);
                    startPriceLow = startPriceLow.subtract(newStep);
                }

                dateList.addAll(bottomList);
                dateList.add(startPrice.doubleValue());

                //****tep****//

                BigDecimal startPriceHigh = startPrice.add(step);
                ArrayList<Double> topList = new ArrayList<Double>();
                // Stops at the high or after 250 prices. The centre itself is added separately
                // above.
                while (startPriceHigh.compareTo(high) <= 0 && topList.size() < startLimit) {
                    topList.add(startPriceHigh.doubleValue());
                    BigDecimal newStep = getStepFromPrice(startPriceHigh, contractSymbolType, true);
                    startPriceHigh = startPriceHigh.add(newStep);
                }


                dateList.addAll(topList);
            } else {
                // Walks from low to high inclusive, asking for the step at each price. Example:
                // ranges up to 20 at 0.01 and up to 50 at 0.02, low 19.98 and high 20.04 give
                // 19.98, 19.99, 20.00, 20.02, 20.04.
                while (low.compareTo(high) <= 0) {

                    dateList.add(low.doubleValue());
                    BigDecimal newStep = getStepFromPrice(low, contractSymbolType, true);
                    low = low.add(newStep);
                }
            }
        }
        return dateList;
    }

    /**
     * Builds futures prices with the single tick from mtxBridgePriceData. It returns an empty list
     * for a non-positive tick or low, or for a high below the low. Example: low 10, high 11 and
     * tick 0.25 give 10, 10.25, 10.5, 10.75, 11. Values are formed by repeated double addition and
     * are not rounded to the tick afterwards.
     */
    public ArrayList<Double> getPriceListViop(MtxBridgePriceData mtxBridgePriceData) {

        ArrayList<Double> dateList = new ArrayList<Double>();

        if ((mtxBridgePriceData.getPriceStep() <= 0) || (mtxBridgePriceData.getLow() <= 0) || (mtxBridgePriceData.getHigh() < mtxBridgePriceData.getLow()))
            return dateList;

        double ticSize = mtxBridgePriceData.getPriceStep();

        // The tick count is rounded to the nearest whole number, so the list has tickCount + 1
        // entries.
        long tickCount = Math.round((mtxBridgePriceData.getHigh() - mtxBridgePriceData.getLow()) / ticSize);

        double minPrice = mtxBridgePriceData.getLow();

        // Over 500 ticks, the list narrows to 250 ticks each side of a centre, clamped to low and
        // high. Example: low 1, high 20 and tick 0.01 give 1900 ticks. With close 0 the centre is
        // 1 + 950*0.01 = 10.5, so the window is 8.0 to 13.0 with 501 entries.
        if (tickCount > 500) {
            double startPrice;

            if (mtxBridgePriceData.getClose() > 0) {
                startPrice = mtxBridgePriceData.getClose();
            } else {

                // tickCount is a long, so tickCount / 2 is integer division. 1001 ticks put the
                // centre 500 ticks above the low.
                startPrice = minPrice + ((tickCount / 2) * ticSize);
            }

            minPrice = startPrice - (250 * ticSize);
            if (minPrice < mtxBridgePriceData.getLow())
                minPrice = mtxBridgePriceData.getLow();

            double maxPrice = startPrice + (250 * ticSize);
            if (maxPrice > mtxBridgePriceData.getHigh())
                maxPrice = mtxBridgePriceData.getHigh();

            // Recounted after clamping so the loop below stops at the clamped maximum.
            tickCount = Math.round((maxPrice - minPrice) / ticSize);

        }
        dateList.add(minPrice);
        for (int i = 1; i <= tickCount; i++) {
            minPrice += ticSize;
            dateList.add(minPrice); // yukarı doğru geç.
        }

        return dateList;
    }

    /**
     * Returns "" instead of null so the value can be used directly.
     */
    public String getPushId() {
        return pushId != null ? pushId : "";
    }

    public long getRefreshTokenTimeInMilis() {
        return refreshTokenTimeInMilis;
    }

    public String getReportDateFormat() {
        return reportDateFormat;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * A null key becomes "0" and is stored. An empty key from clearSessionKey is returned as "".
     */
    public String getSessionKey() {

        if (sessionKey == null) {
            sessionKey = "0";
        }
        return sessionKey;
    }

    /**
     * Özet: Emir Ekranındaki trigger textinden  Higher yada Lower bilgisinin alınması için kullanılır
     *
     * @param trigger - Higher Than Ask Price,Higher Than Bid Price,Higher Than Last Trading Price,Lower Than Ask Price ,Lower Than Bid Price ,Lower Than Last Trading Price
     * @return enum tipinde TriggerType döner.
     */
    public EnumTriggerSideType getSideType(String trigger) {

        // Ask, bid and last-price "high" triggers map to High and the matching "low" triggers map
        // to Low. Any other parsed value, EnumTriggerType.None included, gives None.
        EnumTriggerType enumTrigger = EnumTriggerType.getEnum(trigger);

        if (enumTrigger.equals(EnumTriggerType.AskHigh) ||
                enumTrigger.equals(EnumTriggerType.BidHigh) ||
                enumTrigger.equals(EnumTriggerType.LastHigh)) {
            return EnumTriggerSideType.High;
        } else if (enumTrigger.equals(EnumTriggerType.AskLow) ||
                enumTrigger.equals(EnumTriggerType.BidLow) ||
                enumTrigger.equals(EnumTriggerType.LastLow)) {
            return EnumTriggerSideType.Low;
        }

        return EnumTriggerSideType.None;
    }

    public String getSourceID() {
        return sourceID;
    }

    /**
     * Looks up the tick for a share price. Only the ISE shares step-range list is searched, and
     * the symbol type is compared without regard to case. Ranges are tried in stored order, so
     * they must be ascending by upper limit. The first limit above the price gives the step. A
     * price equal to a limit uses that range only when merge is false. Zero comes back when the
     * configuration or exchange list is missing, the symbol type is unknown, or the price is above
     * every limit.
     */
    public BigDecimal getStepFromPrice(BigDecimal price, String symbolType, boolean merge) {

        MTXBridgeConfiguration instance = getConfiguration();

        if (instance == null)
            return BigDecimal.ZERO;
        if (instance.getExchangeList() == null)
            return BigDecimal.ZERO;
        ArrayList<MTXBridgePriceStepRangeList> firstPriceStepRangeList =
                instance.getExchangeList().getISEShares().getPriceStepRangeList();

        for (MTXBridgePriceStepRangeList item : firstPriceStepRangeList) {

            if (item.getSymbolType().toLowerCase().equals(symbolType.toLowerCase())) {

                for (MTXBridgePriceRange priceRange : item.getPriceRanges()) {
                    BigDecimal upperLimit = BigDecimal.valueOf(priceRange.getUpperLimit());

                    if (price.compareTo(upperLimit) < 0)
                        return BigDecimal.valueOf(priceRange.getPriceStep());
                    else if (price.compareTo(upperLimit) == 0 && merge == false)
                        return BigDecimal.valueOf(priceRange.getPriceStep());
                }
            }
        }
        return BigDecimal.ZERO;
    }

    public String getTestServiceUrl() {
        return testServiceUrl;
    }

    public Map<String, MTXBridgeItem> getTimeInForceTypeMap() {
        return timeInForceTypeMap;
    }

    /**
     * Returns the configured transaction types of the given exchange that the selected account may
     * use on side tSide, kept in configuration order. The result is empty when no account is
     * selected, the account has no short-sell right, or it has no rights entry for the exchange.
     */
    public ArrayList<MTXBridgeItem> getTransactionRights(EnumExchangeID exchangeId,
                                                         EnumTransactionSide tSide) {

        ArrayList<MTXBridgeItem> filteredTransactionTypeList = new ArrayList<MTXBridgeItem>();
        MTXBridgeAccountItem selectedAccount = findSelectedAccountItem();
        if (selectedAccount == null) return filteredTransactionTypeList;

        // All transaction types are withheld, not just short selling, for an account without the
        // short-sell right.
        if (!selectedAccount.hasShortSellRight()) return filteredTransactionTypeList;

        MTXBridgeTransactionTypeRight selectedTransactionTypeRight =
                findTransactionTypeRight(exchangeId, selectedAccount.getTransactionTypeRights());
        if (selectedTransactionTypeRight == null) return filteredTransactionTypeList;

        List<String> selectedTransactionTypeList = new ArrayList<String>();
        for (MTXBridgeRight mtxBridgeRight : selectedTransactionTypeRight.getMtxBridgeRights()) {
            // Right keys are gathered from every rights group whose side string equals tSide's
            // string value.
            if (mtxBridgeRight.getSide().equals(tSide.getStringValue()))
                selectedTransactionTypeList.addAll(mtxBridgeRight.getRightList());
        }

        ArrayList<MTXBridgeItem> allTransactionTypeList =
                getExchangeListItem(exchangeId).getTransactionTypeList();

        for (MTXBridgeItem item : allTransactionTypeList) {
            if (selectedTransactionTypeList.contains(item.getKey())) {
                filteredTransactionTypeList.add(item);
            }
        }

        return filteredTransactionTypeList;
    }

    public Map<String, MTXBridgeItem> getTransactionTypeMap() {

        return transactionTypeMap;
    }

    /**
     * Reduces a trigger to the price it watches (last trade, best bid or best offer), ignoring
     * direction. Unrecognized triggers give None.
     */
    public EnumTriggerPriceType getTriggerPriceType(String trigger) {

        EnumTriggerType item = EnumTriggerType.getEnum(trigger);

        if (item.equals(EnumTriggerType.LastLow) || item.equals(EnumTriggerType.LastHigh))
            return EnumTriggerPriceType.LastTrade;
        else if (item.equals(EnumTriggerType.BidHigh) || item.equals(EnumTriggerType.BidLow))
            return EnumTriggerPriceType.BestBid;
        else if (item.equals(EnumTriggerType.AskHigh) || item.equals(EnumTriggerType.AskLow))
            return EnumTriggerPriceType.BestOffer;
        return EnumTriggerPriceType.None;
    }

    /**
     * Combines price type and side into a trigger. Any side other than High, None included, is
     * treated as the low side. For a non-None result, a prompt in the shared instance's language
     * is stored on the returned enum constant.
     */
    public EnumTriggerType getTriggerTypeItem(EnumTriggerPriceType tPriceType,
                                              EnumTriggerSideType tSideType, String currentPriceStr) {

        String sideTypeString;
        String messageStr;
        EnumTriggerType ret;

        if (tSideType.equals(EnumTriggerSideType.High)) {
            // Turkish wording is chosen only when the language equals the TR value. Every other
            // language gets English.
            sideTypeString = (getInstance().getLang().equals(EnumLangType.TR.getStringValue())) ? "büyük" : "high";
            switch (tPriceType) {
                case LastTrade:
                    ret = EnumTriggerType.LastHigh;
                    break;
                case BestOffer:
                    ret = EnumTriggerType.AskHigh;
                    break;
                case BestBid:
                    ret = EnumTriggerType.BidHigh;
                    break;
                default:
                    ret = EnumTriggerType.None;
                    break;
            }
        } else {
            sideTypeString = (getInstance().getLang().equals(EnumLangType.TR.getStringValue())) ? "küçük" : "low";
            switch (tPriceType) {
                case LastTrade:
                    ret = EnumTriggerType.LastLow;
                    break;
                case BestOffer:
                    ret = EnumTriggerType.AskLow;
                    break;
                case BestBid:
                    ret = EnumTriggerType.BidLow;
                    break;
                default:
                    ret = EnumTriggerType.None;
                    break;
            }
        }
        // The format arguments are, in order, the price type description, currentPriceStr and the
        // side word.
        if (!ret.equals(EnumTriggerType.None)) {
            messageStr = (getInstance().getLang().equals(EnumLangType.TR.getStringValue())) ?
                    String.format("%s fiyatı %s fiyatına eşit veya %s olduğunda emriniz aktifleşecektir. Şartlı emir seçenekleri için tıklayınız...", tPriceType.getDescription(), currentPriceStr, sideTypeString) :
                    String.format("Your order will be activated when %s price is equal to or %s than %s. Please click for advanced options.", tPriceType.getDescription(), currentPriceStr, sideTypeString);
            // The description is stored on the shared enum constant, so every later reader of that
            // constant sees this message until the next call replaces it.
            ret.setDescription(messageStr);
        }
        return ret;
    }

    /**
     * Returns "0" for a null or empty name without storing it, unlike getAccountId.
     */
    public String getUserName() {

        if (userName == null || userName.isEmpty()) {
            return "0";
        }

        return userName;
    }

    public ArrayList<MTXBridgeItem> getUserRights() {

        return userRights;
    }

    public String getVersion() {
        return version;
    }

    public ArrayList<String> getViopAccountList() {
        return viopAccountList;
    }

    public ArrayList<MTXBridgeContractItem> getViopSymbolList() {
        return viopSymbolList;
    }

    /**
     * @return ZipCode
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * Özet: Input olarak gelen Borsa ID ve Hesap ID bilgisine göre ilgili borsaya yetkisi olup olmadığını belirler.
     *
     * @param exchangeID
     * @param exchangeAccountID
     * @return eğer exchange hesaplarına eklenmişse true, eklenmemişse false döner
     */
    public boolean hasExchangeAuthorized(EnumExchangeID exchangeID, String exchangeAccountID) {

        if (getAccountItems() == null || getAccountItems().size() == 0) return true;

        for (MTXBridgeAccountItem item : getAccountItems()) {
            String itemAccountID = item.getExchangeAccountID().get(exchangeID.getStringValue());
            if (itemAccountID != null && itemAccountID.equals(exchangeAccountID)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnablePreLoginEncryption() {
        return enablePreLoginEncryption;
    }

    /**
     * Set to false in the constructor. setReadyForTrade and reset(KURUM) are the only writers.
     */
    private boolean readyForTrade;

    public boolean isReadyForTrade() {
        return readyForTrade;
    }

    public boolean isShowAllAcountsOnPSChecked() {
        return showAllAccountsOnPSChecked;
    }

    public boolean isTokenRefreshAvailable() {
        return tokenRefreshAvailable;
    }

    public boolean isTokenRefreshPeriodically() {
        return tokenRefreshPeriodically;
    }

    public boolean isTokenRefreshViop() {
        return tokenRefreshViop;
    }


    public boolean isTrustKitActive() {
        return trustKitActive;
    }

    /**
     * KURUM clears the user credentials, session key, account selections, rights and readiness.
     * Any other login type clears the Havuz credentials, session key and market-data token. Both
     * branches clear the zip code. Login data, configuration, symbol and market lists, and the
     * Kurum market-data token are not touched.
     */
    public void reset(LoginType loginType) {

        if (loginType == LoginType.KURUM) {
            setUserName("");
            setPassWord("");
            setCustomerNo("0");
            setAccountId("0");
            // The key is cleared directly because setSessionKey ignores empty values.
            clearSessionKey();
            setZipCode("");
            setCustomerId("");
            setAccountList(new ArrayList<String>());
            setFxAccountList(new ArrayList<String>());
            setUserRights(new ArrayList<MTXBridgeItem>());
            setAccountItems(new ArrayList<MTXBridgeAccountItem>());
            setIseAccountList(new ArrayList<String>());
            setViopAccountList(new ArrayList<String>());
            setReadyForTrade(false);
        } else {
            setHavuzUsername("");
            setHavuzPassword("");
            setHavuzCustomerNo("0");
            // Cleared directly because setHavuzSessionKey ignores empty values.
            clearHavuzSessionKey();
            setZipCode("");
            setHavuzMarketDataToken("");
        }
    }


    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountItems(ArrayList<MTXBridgeAccountItem> items) {

        this.accountItems = items;

    }

    public void setAccountList(ArrayList<String> list) {
        this.accountList = list;
    }

    /**
     * Stores the configuration, then rebuilds the three lookup maps from the shares lists followed
     * by the futures lists. The configuration and its exchange list must be non-null and have both
     * shares and futures entries, because each is dereferenced.
     */
    public void setConfiguration(MTXBridgeConfiguration configuration) {
        this.configuration = configuration;
        this.orderTypeMap.clear();
        this.timeInForceTypeMap.clear();
        this.transactionTypeMap.clear();
        ArrayList<MTXBridgeItem> orderTypes = new ArrayList<MTXBridgeItem>(configuration.getExchangeList().getISEShares().getOrderTypeList());
        orderTypes.addAll(configuration.getExchangeList().getISEFutures().getOrderTypeList());
        for (MTXBridgeItem item : orderTypes) {
            // Futures entries are put after shares entries, so a futures item replaces a shares
            // item with the same key.
            orderTypeMap.put(item.getKey(), item);
        }
        ArrayList<MTXBridgeItem> timeInForceTypes = new ArrayList<MTXBridgeItem>(configuration.getExchangeList().getISEShares().getTimeInForceTypeList());
        timeInForceTypes.addAll(configuration.getExchangeList().getISEFutures().getTimeInForceTypeList());
        for (MTXBridgeItem item : timeInForceTypes) {
            timeInForceTypeMap.put(item.getKey(), item);
        }
        ArrayList<MTXBridgeItem> transactionTypes = new ArrayList<MTXBridgeItem>(configuration.getExchangeList().getISEShares().getTransactionTypeList());
        transactionTypes.addAll(configuration.getExchangeList().getISEFutures().getTransactionTypeList());
        for (MTXBridgeItem item : transactionTypes) {
            transactionTypeMap.put(item.getKey(), item);
        }
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setEnablePreLoginEncryption(boolean enablePreLoginEncryption) {
        this.enablePreLoginEncryption = enablePreLoginEncryption;
    }

    public void setEntityGroups(ArrayList<MTXEntityGroup> entityGroups) {
        this.entityGroups = entityGroups;
    }

    public void setFxAccountList(ArrayList<String> fxAccountList) {
        this.fxAccountList = fxAccountList;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setHavuzCustomerNo(String havuzCustomerNo) {
        this.havuzCustomerNo = havuzCustomerNo;
    }

    /**
     * Copies the market-data token out of the login data. Passing null clears the login data but
     * keeps the previous token.
     */
    public void setHavuzLoginData(MTXBridgeLoginData havuzLoginData) {
        this.havuzLoginData = havuzLoginData;
        if (havuzLoginData != null) {
            setHavuzMarketDataToken(havuzLoginData.getMarketDataToken());
        }
    }

    public void setHavuzMarketDataToken(String havuzMarketDataToken) {
        this.havuzMarketDataToken = havuzMarketDataToken;
    }

    public void setHavuzPassword(String havuzPassword) {
        this.havuzPassword = havuzPassword;
    }

    public void setHavuzServiceURL(String havuzServiceURL) {
        this.havuzServiceURL = havuzServiceURL;
    }

    public void setHavuzSessionKey(String havuzSessionKey) {
        // Null, empty, or marked-expired keys are ignored, and the previous key stays.
        if (havuzSessionKey != null && havuzSessionKey.length()>0 && !havuzSessionKey.contains("session_expired_do_not_use_this_key")) {
            this.havuzSessionKey = havuzSessionKey;
        }
    }

    public void setHavuzUsername(String havuzUsername) {
        this.havuzUsername = havuzUsername;
    }

    public void setIseAccountList(ArrayList<String> iseAccountList) {
        this.iseAccountList = iseAccountList;
    }

    public void setIseSymbolList(ArrayList<MTXBridgeContractItem> iseSymbolList) {

        this.iseSymbolList = iseSymbolList;
    }

    public void setKurumMarketDataToken(String kurumMarketDataToken) {
        this.kurumMarketDataToken = kurumMarketDataToken;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    /**
     * Copies the Kurum market-data token. Passing null keeps the previous token.
     */
    public void setLoginData(MTXBridgeLoginData loginData) {
        this.loginData = loginData;
        if (loginData != null) {
            setKurumMarketDataToken(this.loginData.getMarketDataToken());
        }
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setMarketList(ArrayList<MTXBridgeMarketItem> marketList) {
        this.marketList = marketList;
    }


    public void setMatriksId(String matriksId) {
        this.matriksId = matriksId;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPriceInfoUrl(String priceInfoUrl) {
        this.priceInfoUrl = priceInfoUrl;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setReadyForTrade(boolean readyForTrade) {
        this.readyForTrade = readyForTrade;
    }

    public void setRefreshTokenTimeInMilis(long refreshTokenTimeInMilis) {
        this.refreshTokenTimeInMilis = refreshTokenTimeInMilis;
    }

    public void setReportDateFormat(String reportDateFormat) {
        this.reportDateFormat = reportDateFormat;
    }

    /**
     * Request types in the list leave lastRequestTime unchanged, and every other type stamps the
     * current epoch milliseconds. A null requestType throws NullPointerException, as switching on
     * a null String does.
     */
    public void setRequestTime(String requestType) {
        switch (requestType) {
            case "PM2":
            case "N5":
            case "N4":
            case "N6":
            case "N2":
            case "N1":
            case "N0":
            case "D1":
            case "D3":
            case "D4":
            case "C1":
            case "C5":
            case "A7":
            case "C8":
            case "USERNEW":
            case "echo":
            case "L3":
            case "L4":
            case "t8":
            case "t9":
            case "x1":
            case "x2":
                break;
            default:
                // Date.getTime() gives milliseconds since the epoch, the same unit as the stored
                // field.
                setLastRequestTime(new Date().getTime());
                }
            }

    public void setServiceUrl(String url) {
        serviceUrl = url;
    }

    /**
     * The check flag is the negation of the shared instance's periodic-refresh setting. While
     * periodic refresh is on, keys passed through this overload are ignored.
     */
    public void setSessionKey(String sessionKey) {

        setSessionKey(sessionKey, !MTXBridgeManager.getInstance().isTokenRefreshPeriodically());
    }

    public void setShowAllAcountsOnPSChecked(boolean showAllAcountsOnPSChecked) {
        showAllAccountsOnPSChecked = showAllAcountsOnPSChecked;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public void setTestServiceUrl(String testServiceUrl) {
        this.testServiceUrl = testServiceUrl;
    }


    public void setTokenRefreshAvailable(boolean tokenRefreshAvailable) {
        this.tokenRefreshAvailable = tokenRefreshAvailable;
    }

    public void setTokenRefreshPeriodically(boolean tokenRefreshPeriodically) {
        this.tokenRefreshPeriodically = tokenRefreshPeriodically;
    }

    public void setTokenRefreshViop(boolean tokenRefreshViop) {
        this.tokenRefreshViop = tokenRefreshViop;
    }

    public void setTrustKitActive(boolean trustKitActive) {
        this.trustKitActive = trustKitActive;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRights(ArrayList<MTXBridgeItem> userRights) {
        this.userRights = userRights;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViopAccountList(ArrayList<String> viopAccountList) {
        this.viopAccountList = viopAccountList;
    }

    public void setViopSymbolList(ArrayList<MTXBridgeContractItem> viopSymbolList) {
        this.viopSymbolList = viopSymbolList;
    }

    /**
     * @param zipCode ZipCode to set
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Floors a price onto its step grid by subtracting the remainder. Example: 10.37 with step
     * 0.05 leaves 0.02, giving 10.35. A zero step, returned when no range matches, makes remainder
     * throw ArithmeticException.
     */
    private BigDecimal roundPriceToStep(BigDecimal close, String symbolType) {

        BigDecimal step = getStepFromPrice(close, symbolType, false);
        BigDecimal remainder = close.remainder(step);
        if (remainder.compareTo(BigDecimal.ZERO) == 0) {

        } else {
            close = close.subtract(remainder);
        }
        return close;
    }

    /**
     * Futures ids select the futures entry, and every other exchange id falls back to shares.
     */
    private MTXBridgeExchangeListItem getExchangeListItem(EnumExchangeID enumExchangeID) {

        MTXBridgeExchangeListItem item = null;
        if (enumExchangeID == EnumExchangeID.ISE_Futures) {
            item = getConfiguration().getExchangeList().getISEFutures();
        } else {
            item = getConfiguration().getExchangeList().getISEShares();
        }
        return item;
    }

    /**
     * Returns the first rights entry whose exchange id string matches, or null when none does.
     */
    private MTXBridgeTransactionTypeRight findTransactionTypeRight(EnumExchangeID exchangeId, ArrayList<MTXBridgeTransactionTypeRight> allTransactionTypeItems) {

        for (MTXBridgeTransactionTypeRight right : allTransactionTypeItems) {
            if (right.getExchangeId().equals(exchangeId.getStringValue()))
                return right;
        }

        return null;
    }

    /**
     * Keeps the previous key unless checkEMSESS is true and the new key is non-null, non-empty and
     * has no expired marker.
     */
    public void setSessionKey(String sessionKey,boolean checkEMSESS) {
        if (checkEMSESS && (sessionKey != null && !sessionKey.isEmpty() && !sessionKey.contains("session_expired_do_not_use_this_key"))){
            this.sessionKey = sessionKey;
        }
    }

    /**
     * Builds a formatter with exactly decimalDigitCount fraction digits, a '.' decimal separator
     * and no grouping separators. Other symbols come from the default locale. Example: 3 builds
     * "0.000". Zero builds "0", and a negative count keeps "0.0". DecimalFormat rounds HALF_EVEN
     * unless told otherwise.
     */
    public static DecimalFormat createDecimalFormatWithNonGrouping(int decimalDigitCount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        String pattern = "0.0";
        for (int i = 1; i < decimalDigitCount; i++) {
            pattern = pattern + "0";
        }
        // Replaces the "0.0" seed so a zero count shows no decimal point.
        if (decimalDigitCount == 0) {
            pattern = "0";
        }

        DecimalFormat formatter = new DecimalFormat(pattern, symbols);

        return formatter;

    }
}
