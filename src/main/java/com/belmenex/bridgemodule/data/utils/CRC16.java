package com.belmenex.bridgemodule.data.utils;

/**
 * CRC-16 (polynomial 0x8005, reflected, initial value 0) used as the check digits of a client
 * order id.
 */
public class CRC16 {

    public static long getCRCValue(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= (b & 0xff);
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xffff;
    }
}
