/*
 * Holds the parts of one token (token text, id, iat, exp and iss strings) set through plain
 * setters, plus a single list of models kept at class level behind static accessors.
 * isTokenExpired reads an exp value as seconds since the epoch and reports whether less than a
 * whole minute remains.
 */
package com.belmenex.mtxwebconnection.classes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TokenAuthorizeModel {

    /**
     * Class-wide list; getAuthorizeModels returns this same reference, so changes made through it
     * are seen by every caller, and setAuthorizeModels replaces it outright.
     */
    private static ArrayList<TokenAuthorizeModel> authorizeModels = new ArrayList<TokenAuthorizeModel>();
    String token = null;
    String id = null;
    String iat = null;
    String exp = null;
    String iss = null;
    boolean isExpire;

    public String getExp() {
        return exp;
    }

    public String getIat() {
        return iat;
    }

    public String getId() {
        return id;
    }

    public static ArrayList<TokenAuthorizeModel> getAuthorizeModels() {
        return authorizeModels;
    }

    public String getIss() {
        return iss;
    }

    public String getToken() {
        return token;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setIat(String iat) {
        this.iat = iat;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static void setAuthorizeModels(ArrayList<TokenAuthorizeModel> authorizeModels) {
        TokenAuthorizeModel.authorizeModels = authorizeModels;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True when the exp time is less than a whole minute away or already past; input that fails to
     * parse returns false.
     */
    public static boolean isTokenExpired(String expired) {
        Date current = Calendar.getInstance().getTime();
        Date expireDate;
        long diff = 0;
        try {
            // The 1000L makes the product a long, so seconds up to the int limit convert to
            // milliseconds without int overflow; larger or non-numeric text, or null, makes
            // parseInt throw.
            expireDate = new Date(Integer.parseInt(expired) * 1000L);
            // remaining time in whole minutes
            diff = (expireDate.getTime() - current.getTime()) / (60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure counts as not expired.
            return false;
        }

        // Division truncates toward zero, so 90 s left gives 1 (not expired), while 59 s left or
        // 30 s past both give 0 (expired).
        return diff < 1;
    }
}
