/*
 * Static helpers that Base64-encode and decode UTF-8 text, build a readable device name from the
 * build's manufacturer and model, and hash text to lowercase hex SHA-256. The encode and decode
 * helpers log failures and return null, while sha256 rethrows them unchecked.
 */
package com.belmenex.mtxwebconnection.base;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

public class BaseUtil {
    /**
     * Null or empty input gives an empty string; otherwise only the first character is
     * upper-cased, so "abc x1" becomes "Abc x1".
     */
    private static String capitalize(String line) {
        if (line != null) {

        } else {
            return "";
        }
        if (line.length() == 0) {
            return "";
        }
        char first = line.charAt(0);
        if (Character.isUpperCase(first)) {
            return line;
        } else {
            return Character.toUpperCase(first) + line.substring(1);
        }
    }

    /**
     * Input that is not valid Base64 throws inside the try, is logged, and leaves the result null.
     */
    public static String getDecode(String value) {
        String strDecode = null;
        try {
            byte[] plainTextBytes = Base64.decode(value, Base64.DEFAULT);
            strDecode = new String(plainTextBytes, "UTF-8");
        } catch (Exception e) {
            Log.e(BaseUtil.class.getSimpleName(), "getDecode Hata Oluştu", e);
        }
        return strDecode;
    }

    /**
     * Wraps getDeviceName so any exception there yields an empty string instead of propagating.
     */
    public static String getDeviceModel() {
        String model = "";
        try {
            model = getDeviceName();
        } catch (Exception e) {
            Log.e(BaseUtil.class.getSimpleName(), "getDeviceModel Hata Oluştu", e);
        }
        return model;
    }

    /**
     * Drops the manufacturer when the model already begins with it, so manufacturer "abc" with
     * model "abc X1" gives "Abc X1" rather than "Abc abc X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * NO_WRAP keeps the output on one line; a null value throws inside the try and returns null.
     */
    public static String getEncode(String value) {
        String strEncode = null;
        try {
            byte[] valueUTF = value.getBytes("UTF-8");
            strEncode = Base64.encodeToString(valueUTF, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(BaseUtil.class.getSimpleName(), "getEncode Hata Oluştu", e);
        }
        return strEncode;
    }

    public static String sha256(String base) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(base.getBytes("UTF-8"));
            final StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                final String hex = Integer.toHexString(0xff & hash[i]);
                // Pads single-digit bytes, so 0x0a becomes "0a" and the result stays 64
                // characters.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


}
