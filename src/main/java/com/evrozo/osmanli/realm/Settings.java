/*
 * Realm model for a single set of user preferences: display flags, order defaults for the VIOP and
 * ISE variants, the quick buy/sell defaults, a trader timeout and a selected contract. Fields are
 * read and written through plain getters and setters. The constructor gives the quick buy/sell and
 * display fields their starting values, and the migration in RealmInitializer writes the same
 * values into rows that existed before those fields were added.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmObject;

public class Settings extends RealmObject {
    private boolean isShowTicker;

    /**
     * Defaults to true here and in the migration step that added it.
     */
    private boolean selectPortfolioT2;

    private boolean isBuySellConfirm;
    /**
     * Replaced traderTimeOut in a migration step that turned an old 10 into 240; new objects start
     * at Java's default 0, since the constructor does not set it.
     */
    private int newTraderTimeOut;
    /**
     * Existing rows were set to 1 by the version-3 migration step; new objects start at 0.
     */
    private int viopAmount;
    private String viopExpireTypeKey;
    private String viopPriceTypeKey;
    private int iseAmount;
    private String iseExpireTypeKey;
    private String isePriceTypeKey;
    /**
     * The six fastBuySell fields form a second set of order defaults, kept apart from the viop and
     * ise fields above and seeded by the constructor.
     */
    private int fastBuySellViopAmount;
    private String fastBuySellViopExpireTypeKey;
    private String fastBuySellViopPriceTypeKey;
    private int fastBuySellIseAmount;
    private String fastBuySellIseExpireTypeKey;
    private String fastBuySellIsePriceTypeKey;


    private String selectedContractItem;

    private boolean isShowFlashNew;
    private boolean isBackGroundLogOut;

    /**
     * New objects start from these values: price types "0", amounts 0 for ISE and 1 for VIOP,
     * expire types "1" for ISE and "2" for VIOP, and the ticker and T2 portfolio flags on. Every
     * other field keeps Java's default: false, 0 or null.
     */
    public Settings() {

        fastBuySellIsePriceTypeKey = "0";
        fastBuySellViopPriceTypeKey = "0";


        fastBuySellIseAmount = 0;
        fastBuySellViopAmount = 1;

        fastBuySellIseExpireTypeKey = "1";
        fastBuySellViopExpireTypeKey = "2";

        isShowTicker = true;
        selectPortfolioT2 = true;
    }

    public boolean isShowTicker() {
        return isShowTicker;
    }

    public void setShowTicker(boolean showTicker) {
        isShowTicker = showTicker;
    }

    public boolean isBuySellConfirm() {
        return isBuySellConfirm;
    }

    public void setBuySellConfirm(boolean buySellConfirm) {
        isBuySellConfirm = buySellConfirm;
    }

    public int getViopAmount() {
        return viopAmount;
    }

    public void setViopAmount(int viopAmount) {
        this.viopAmount = viopAmount;
    }

    public String getViopExpireTypeKey() {
        return viopExpireTypeKey;
    }

    public void setViopExpireTypeKey(String viopExpireTypeKey) {
        this.viopExpireTypeKey = viopExpireTypeKey;
    }

    public String getViopPriceTypeKey() {
        return viopPriceTypeKey;
    }

    public void setViopPriceTypeKey(String viopPriceTypeKey) {
        this.viopPriceTypeKey = viopPriceTypeKey;
    }

    public int getIseAmount() {
        return iseAmount;
    }

    public void setIseAmount(int iseAmount) {
        this.iseAmount = iseAmount;
    }

    public String getIseExpireTypeKey() {
        return iseExpireTypeKey;
    }

    public void setIseExpireTypeKey(String iseExpireTypeKey) {
        this.iseExpireTypeKey = iseExpireTypeKey;
    }

    public String getIsePriceTypeKey() {
        return isePriceTypeKey;
    }

    public void setIsePriceTypeKey(String isePriceTypeKey) {
        this.isePriceTypeKey = isePriceTypeKey;
    }

    public int getFastBuySellViopAmount() {
        return fastBuySellViopAmount;
    }

    public void setFastBuySellViopAmount(int fastBuySellViopAmount) {
        this.fastBuySellViopAmount = fastBuySellViopAmount;
    }

    public int getFastBuySellIseAmount() {
        return fastBuySellIseAmount;
    }

    public void setFastBuySellIseAmount(int fastBuySellIseAmount) {
        this.fastBuySellIseAmount = fastBuySellIseAmount;
    }

    public String getFastBuySellViopPriceTypeKey() {
        return fastBuySellViopPriceTypeKey;
    }

    public void setFastBuySellViopPriceTypeKey(String fastBuySellViopPriceTypeKey) {
        this.fastBuySellViopPriceTypeKey = fastBuySellViopPriceTypeKey;
    }

    public String getFastBuySellIsePriceTypeKey() {
        return fastBuySellIsePriceTypeKey;
    }

    public void setFastBuySellIsePriceTypeKey(String fastBuySellIsePriceTypeKey) {
        this.fastBuySellIsePriceTypeKey = fastBuySellIsePriceTypeKey;
    }

    public String getFastBuySellViopExpireTypeKey() {
        return fastBuySellViopExpireTypeKey;
    }

    public void setFastBuySellViopExpireTypeKey(String fastBuySellViopExpireTypeKey) {
        this.fastBuySellViopExpireTypeKey = fastBuySellViopExpireTypeKey;
    }

    public String getFastBuySellIseExpireTypeKey() {
        return fastBuySellIseExpireTypeKey;
    }

    public void setFastBuySellIseExpireTypeKey(String fastBuySellIseExpireTypeKey) {
        this.fastBuySellIseExpireTypeKey = fastBuySellIseExpireTypeKey;
    }

    public String getSelectedContractItem() {
        return selectedContractItem;
    }

    public void setSelectedContractItem(String selectedContractItem) {
        this.selectedContractItem = selectedContractItem;
    }

    public int getNewTraderTimeOut() {
        return newTraderTimeOut;
    }

    public void setNewTraderTimeOut(int newTraderTimeOut) {
        this.newTraderTimeOut = newTraderTimeOut;
    }

    public boolean isSelectPortfolioT2() {
        return selectPortfolioT2;
    }

    public void setSelectPortfolioT2(boolean selectPortfolioT2) {
        this.selectPortfolioT2 = selectPortfolioT2;
    }

    public boolean isShowFlashNew() {
        return isShowFlashNew;
    }

    public void setShowFlashNew(boolean showFlashNew) {
        isShowFlashNew = showFlashNew;
    }

    public boolean isBackGroundLogOut() {
        return isBackGroundLogOut;
    }

    public void setBackGroundLogOut(boolean backGroundLogOut) {
        isBackGroundLogOut = backGroundLogOut;
    }
}
