/*
 * Serializable Gson model of an extended account record. It holds the core Account, opening and
 * closing details, several balance wrappers that each pair a Currency with a value, overdraft data
 * and a set of boolean account-kind flags. Dates and free-text details stay as raw strings, and
 * fields typed Object take whatever shape the JSON supplies. Getters and setters only pass
 * references in and out. No method here computes or checks anything, so any agreement between the
 * balances is up to whoever builds the object.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountIdExtended implements Serializable {

    /**
     * Java serialization checks this value when it reads a stored instance. Changing it causes
     * earlier serialized forms to be rejected.
     */
    private final static long serialVersionUID = -634723484313517367L;

    /**
     * The getter returns this nested Account by reference, so changes made through it show up in
     * this object.
     */
    @Expose
    @SerializedName("Account")
    private Account account;
    /**
     * Kept as the raw JSON string with no date parsing here, so the format is whatever the source
     * sends. It is null when the key is absent.
     */
    @Expose
    @SerializedName("AccountClosingDate")
    private String accountClosingDate;
    @Expose
    @SerializedName("AccountOpeningChannel")
    private String accountOpeningChannel;
    @Expose
    @SerializedName("AccountOpeningDate")
    private String accountOpeningDate;
    /**
     * This is a primitive int, so a missing AccountOpeningId reads as 0 and looks the same as an
     * explicit zero.
     */
    @Expose
    @SerializedName("AccountOpeningId")
    private int accountOpeningId;
    /**
     * Each balance field below is a separate nested object with its own Currency and double value.
     * Two balances can therefore carry different currencies, and none is derived from another
     * here.
     */
    @Expose
    @SerializedName("AccretionBalance")
    private AccretionBalance accretionBalance;
    @Expose
    @SerializedName("Alias")
    private String alias;
    @Expose
    @SerializedName("AuthType")
    private String authType;
    @Expose
    @SerializedName("AvailableBalance")
    private AvailableBalance availableBalance;
    /**
     * Held apart from AvailableBalance. No arithmetic in this class links the two or ties them to
     * the OverdraftInfo field.
     */
    @Expose
    @SerializedName("AvailableBalanceWithoutOverdraft")
    private AvailableBalanceWithoutOverdraft availableBalanceWithoutOverdraft;
    @Expose
    @SerializedName("Balance")
    private Balance balance;
    @Expose
    @SerializedName("BlockedBalance")
    private BlockedBalance blockedBalance;
    @Expose
    @SerializedName("ExtensionType")
    private String extensionType;
    /**
     * Typed as the nested IBAN class, unlike Account, which holds its IBAN as a plain Object.
     */
    @Expose
    @SerializedName("IBAN")
    private IBAN iBAN;
    /**
     * The five boolean flags default to false when their keys are missing, so an absent key reads
     * the same as an explicit false.
     */
    @Expose
    @SerializedName("IsDailyPackage")
    private boolean isDailyPackage;
    @Expose
    @SerializedName("IsLiquidAccount")
    private boolean isLiquidAccount;
    @Expose
    @SerializedName("IsMoneyAccumulatingAccount")
    private boolean isMoneyAccumulatingAccount;
    @Expose
    @SerializedName("IsMoneyAccumulatingOrangeAccount")
    private boolean isMoneyAccumulatingOrangeAccount;
    @Expose
    @SerializedName("IsOrangeChildAccount")
    private boolean isOrangeChildAccount;
    @Expose
    @SerializedName("LastActivities")
    private String lastActivities;
    /**
     * Typed Object, like TimeDepositDetail. Gson stores a String, a Double, a map or a list here
     * depending on the JSON, so readers need an instanceof check.
     */
    @Expose
    @SerializedName("MarketType")
    private Object marketType;
    /**
     * This nested object stays null when OverdraftInfo is absent from the JSON.
     */
    @Expose
    @SerializedName("OverdraftInfo")
    private OverdraftInfo overdraftInfo;
    @Expose
    @SerializedName("ProductType")
    private String productType;
    /**
     * Status arrives as a free string, and this class does not check it against any set of allowed
     * values.
     */
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("TimeDepositDetail")
    private Object timeDepositDetail;

    public Account getAccount() {
        return account;
    }

    public String getAccountClosingDate() {
        return accountClosingDate;
    }

    public String getAccountOpeningChannel() {
        return accountOpeningChannel;
    }

    public String getAccountOpeningDate() {
        return accountOpeningDate;
    }

    public int getAccountOpeningId() {
        return accountOpeningId;
    }

    public AccretionBalance getAccretionBalance() {
        return accretionBalance;
    }

    public String getAlias() {
        return alias;
    }

    public String getAuthType() {
        return authType;
    }

    public AvailableBalance getAvailableBalance() {
        return availableBalance;
    }

    public AvailableBalanceWithoutOverdraft getAvailableBalanceWithoutOverdraft() {
        return availableBalanceWithoutOverdraft;
    }

    public Balance getBalance() {
        return balance;
    }

    public BlockedBalance getBlockedBalance() {
        return blockedBalance;
    }

    public String getExtensionType() {
        return extensionType;
    }

    public IBAN getIBAN() {
        return iBAN;
    }

    public String getLastActivities() {
        return lastActivities;
    }

    public Object getMarketType() {
        return marketType;
    }

    public OverdraftInfo getOverdraftInfo() {
        return overdraftInfo;
    }

    public String getProductType() {
        return productType;

    }

    public String getStatus() {
        return status;
    }

    public Object getTimeDepositDetail() {
        return timeDepositDetail;
    }

    /**
     * Gson reads and writes the field directly, so the doubled isIs getter name has no effect on
     * the JSON key, which stays IsDailyPackage.
     */
    public boolean isIsDailyPackage() {
        return isDailyPackage;
    }

    public boolean isIsLiquidAccount() {
        return isLiquidAccount;
    }

    public boolean isIsMoneyAccumulatingAccount() {
        return isMoneyAccumulatingAccount;
    }

    public boolean isIsMoneyAccumulatingOrangeAccount() {
        return isMoneyAccumulatingOrangeAccount;
    }

    public boolean isIsOrangeChildAccount() {
        return isOrangeChildAccount;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAccountClosingDate(String accountClosingDate) {
        this.accountClosingDate = accountClosingDate;
    }

    public void setAccountOpeningChannel(String accountOpeningChannel) {
        this.accountOpeningChannel = accountOpeningChannel;
    }

    public void setAccountOpeningDate(String accountOpeningDate) {
        this.accountOpeningDate = accountOpeningDate;
    }

    public void setAccountOpeningId(int accountOpeningId) {
        this.accountOpeningId = accountOpeningId;
    }

    public void setAccretionBalance(AccretionBalance accretionBalance) {
        this.accretionBalance = accretionBalance;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAvailableBalance(AvailableBalance availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setAvailableBalanceWithoutOverdraft(AvailableBalanceWithoutOverdraft availableBalanceWithoutOverdraft) {
        this.availableBalanceWithoutOverdraft = availableBalanceWithoutOverdraft;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setBlockedBalance(BlockedBalance blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    public void setExtensionType(String extensionType) {
        this.extensionType = extensionType;
    }

    public void setIBAN(IBAN iBAN) {
        this.iBAN = iBAN;
    }

    /**
     * Sets only this one field. No other flag is adjusted, so combinations such as liquid and
     * money-accumulating together are not prevented here.
     */
    public void setIsDailyPackage(boolean isDailyPackage) {
        this.isDailyPackage = isDailyPackage;
    }

    public void setIsLiquidAccount(boolean isLiquidAccount) {
        this.isLiquidAccount = isLiquidAccount;
    }

    public void setIsMoneyAccumulatingAccount(boolean isMoneyAccumulatingAccount) {
        this.isMoneyAccumulatingAccount = isMoneyAccumulatingAccount;
    }

    public void setIsMoneyAccumulatingOrangeAccount(boolean isMoneyAccumulatingOrangeAccount) {
        this.isMoneyAccumulatingOrangeAccount = isMoneyAccumulatingOrangeAccount;
    }

    public void setIsOrangeChildAccount(boolean isOrangeChildAccount) {
        this.isOrangeChildAccount = isOrangeChildAccount;
    }

    public void setLastActivities(String lastActivities) {
        this.lastActivities = lastActivities;
    }

    public void setMarketType(Object marketType) {
        this.marketType = marketType;
    }

    public void setOverdraftInfo(OverdraftInfo overdraftInfo) {
        this.overdraftInfo = overdraftInfo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeDepositDetail(Object timeDepositDetail) {
        this.timeDepositDetail = timeDepositDetail;
    }

}
