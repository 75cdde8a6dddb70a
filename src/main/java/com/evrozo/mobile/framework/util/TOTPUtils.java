/*
 * Computes a time-based one-time password. generateOtp turns the current UTC time into a count of
 * timeStep-second intervals and packs it into eight bytes via longToBytes. It signs those bytes
 * with hmacSha1 under the secret's UTF-8 bytes, then truncates the hash to a digits-long decimal
 * code. Calls with the same secret in the same interval return the same code.
 */
package com.evrozo.mobile.framework.util;

import java.lang.reflect.UndeclaredThrowableException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TOTPUtils {

    private int timeStep = 60;
    private int digits = 6; 
    private final int[] digitPowers = {1,10,100,1000,10000,100000,1000000,10000000,100000000 };

    /**
     * Each byte becomes its unsigned value, so byte -16 becomes 240.
     */
    private List<Integer> bytesToIntList(byte[] data){
        List<Integer> list = new ArrayList<>();
        for(byte b: data){

            //unsigned
            Integer val_int = b & 0xff;

            //conver to hex
            String val_hex = Integer.toHexString(val_int);
            int val_o = Integer.parseInt(val_hex,16);

            list.add(val_o);
        }
        return list;
    }

    private byte[] hmacSha1(byte[] keyBytes, byte[] text){
        try {
            Mac hmac;
            // Tries a second algorithm name if HmacSHA1 is missing; other security failures are
            // rethrown unchecked.
            try {
            hmac = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException nsae) {
            hmac = Mac.getInstance("HMAC-SHA-1");
        }

            SecretKeySpec macKey =
                    new SecretKeySpec(keyBytes, "RAW");
            hmac.init(macKey);
            return hmac.doFinal(text);
        } catch (GeneralSecurityException gse) {
            throw new UndeclaredThrowableException(gse);
        }
    }

    public String generateOtp(String secretKey){

        //Получение текущего времени
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date now = calendar.getTime();
        // For example, 150 seconds with a 60-second step gives interval 2.
        long interval = (now.getTime() / 1000) / timeStep;

        //Массив из 8 байт, в который интервал записывается в обратном порядке байтов
        byte[] textBytes = new byte[8];
        byte[] intervalBytes = longToBytes(interval);

        //Тут заполняем массив
        for(int i=0;i<8 && i<intervalBytes.length;i++){
            // Reverses the byte order, so textBytes holds the counter least significant byte
            // first.
            textBytes[intervalBytes.length-1-i] = intervalBytes[i];
        }

        //Преобразуем секретный ключ в массив байт
        byte[] secretBytes = secretKey.getBytes(Charset.forName("UTF-8"));

        byte[] hash = hmacSha1(secretBytes, textBytes);
        List<Integer> hashInt = bytesToIntList(hash);

        // The low four bits of the last byte give an offset of 0 to 15, so offset+3 stays inside
        // the 20-byte hash.
        int offset = hashInt.get(hashInt.size() - 1 ) & 0xF;

        // Masking with 0x7F keeps the 31-bit value non-negative before the modulo by
        // digitPowers[digits].
        int truncatedHash = (hashInt.get(offset+0) & 0x7F) << 24;
        truncatedHash |= (hashInt.get(offset+1) & 0xFF) << 16;
        truncatedHash |= (hashInt.get(offset+2) & 0xFF) << 8;
        truncatedHash |= (hashInt.get(offset+3) & 0xFF);

        truncatedHash %= digitPowers[digits];

        String otpValue = Integer.toString(truncatedHash);

        // For example, 4271 with six digits becomes 004271.
        while(otpValue.length() < digits){
            otpValue = "0"+otpValue;
        }

        return otpValue;
    }

    private static byte[] longToBytes(long x) {

        byte[] bytes = new byte[8];

        bytes[0] = (byte) (x>>56);
        bytes[1] = (byte) (x>>48);
        bytes[2] = (byte) (x>>40);
        bytes[3] = (byte) (x>>32);
        bytes[4] = (byte) (x>>24);
        bytes[5] = (byte) (x>>16);
        bytes[6] = (byte) (x>>8);
        bytes[7] = (byte) x;

        return bytes;
    }
}
