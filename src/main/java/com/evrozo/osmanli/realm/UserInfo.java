/*
 * Realm-persisted holder for one user's settings: login codes and passwords, remember and
 * agreement flags, a tutorial flag, a license string, and two lists of related Realm objects. Each
 * getter returns its field unchanged and each setter overwrites it, with no validation. On a new
 * unmanaged instance, the booleans start false and the strings and lists start null.
 */
package com.evrozo.osmanli.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class UserInfo extends RealmObject {

    private String license;
    private boolean userTutorial;
    private String userOpenAppType;
    private boolean rememberUserCode;
    private String userPassword;
    private String userCode;
    /**
     * The elements are MyPageSymbol Realm objects. For a managed UserInfo, the list holds links to
     * those objects rather than separate copies inside this record.
     */
    private RealmList<MyPageSymbol> myPageSymbols;
    private boolean rememberUserCodeBorsaDirect;
    private String userEmailBorsaDirect;
    private boolean userAgreementAccepted;
    private boolean userBorsaAgreementAccepted;
    private String matriksId;
    private String matriksPassword;
    /**
     * The accessors keep this field's spelling, so they are named geteCalendarCountryList and
     * seteCalendarCountryList.
     */
    private RealmList<ECalendarCountry> eCalendarCountryList;

    /**
     * Realm needs this public no-argument constructor to create instances when it loads stored
     * records.
     */
    public UserInfo() {
    }

    public String getLicense() {
        return license;
    }

    public String getMatriksId() {
        return matriksId;
    }

    public String getMatriksPassword() {
        return matriksPassword;
    }

    public RealmList<MyPageSymbol> getMyPageSymbols() {
        return myPageSymbols;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserEmailBorsaDirect() {
        return userEmailBorsaDirect;
    }

    public String getUserOpenAppType() {
        return userOpenAppType;
    }

    public String getUserPassword() {
        return userPassword;
    }

    /**
     * This can return null on an unmanaged instance whose list was never set, so callers should
     * check before iterating.
     */
    public RealmList<ECalendarCountry> geteCalendarCountryList() {
        return eCalendarCountryList;
    }

    public boolean isRememberUserCode() {
        return rememberUserCode;
    }

    public boolean isRememberUserCodeBorsaDirect() {
        return rememberUserCodeBorsaDirect;
    }

    public boolean isUserAgreementAccepted() {
        return userAgreementAccepted;
    }

    public boolean isUserBorsaAgreementAccepted() {
        return userBorsaAgreementAccepted;
    }

    public boolean isUserTutorial() {
        return userTutorial;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setMatriksId(String matriksId) {
        this.matriksId = matriksId;
    }

    public void setMatriksPassword(String matriksPassword) {
        this.matriksPassword = matriksPassword;
    }

    public void setMyPageSymbols(RealmList<MyPageSymbol> myPageSymbols) {
        // The whole list reference is replaced, not merged, so any symbols in the previous list
        // are no longer reached through this field.
        this.myPageSymbols = myPageSymbols;
    }

    public void setRememberUserCode(boolean rememberUserCode) {
        this.rememberUserCode = rememberUserCode;
    }

    public void setRememberUserCodeBorsaDirect(boolean rememberUserCodeBorsaDirect) {
        this.rememberUserCodeBorsaDirect = rememberUserCodeBorsaDirect;
    }

    public void setUserAgreementAccepted(boolean userAgreementAccepted) {
        this.userAgreementAccepted = userAgreementAccepted;
    }

    public void setUserBorsaAgreementAccepted(boolean userBorsaAgreementAccepted) {
        this.userBorsaAgreementAccepted = userBorsaAgreementAccepted;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserEmailBorsaDirect(String userEmailBorsaDirect) {
        this.userEmailBorsaDirect = userEmailBorsaDirect;
    }

    public void setUserOpenAppType(String userOpenAppType) {
        this.userOpenAppType = userOpenAppType;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserTutorial(boolean userTutorial) {
        this.userTutorial = userTutorial;
    }

    public void seteCalendarCountryList(RealmList<ECalendarCountry> eCalendarCountryList) {
        this.eCalendarCountryList = eCalendarCountryList;
    }
}
