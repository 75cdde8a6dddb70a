/*
 * Builds a client order ID by joining fixed-width fields. In order, these are the hex date and
 * time parts, the decimal seconds since a fixed base date, several random parts in hex and
 * decimal, and a hex checksum over everything before it. parseDateTimeParts gets the date and time
 * numbers either from the current clock or from the given unique ID. right() trims each
 * zero-padded piece to its width. Each call reads the clock and draws fresh random values, so two
 * calls with the same input give different IDs.
 */
package com.belmenex.bridgemodule.data.utils;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MTXBridgeUtil {

  /**
   * Returns {date, time} as YYYYMMDD and HHmmssSSS-shaped numbers. Empty input uses the current
   * clock and any other input is parsed. A null input throws NullPointerException at the equals
   * call.
   */
  private static long[] parseDateTimeParts(String oLocalUniqueID) {
    long[] nPair = new long[2];
    long nDatePart = 0;
    long nTimePart = 0;

    if ((oLocalUniqueID.equals(""))) {
      Calendar cal = Calendar.getInstance();
      // Calendar.MONTH is zero-based, hence the +1; a month field of 2 contributes (2+1)*100 =
      // 300.
      nPair[0] = (cal.get(Calendar.YEAR) * 10000) +
          ((cal.get(Calendar.MONTH) + 1) * 100) +
          (cal.get(Calendar.DAY_OF_MONTH));
      // Example: 13:45:30.250 gives 13*10000000 + 45*100000 + 30*1000 + 250 = 134530250. The
      // largest hour, 23, still fits in an int.
      nPair[1] = (cal.get(Calendar.HOUR_OF_DAY) * 10000000) +
          (cal.get(Calendar.MINUTE) * 100000) +
          (cal.get(Calendar.SECOND) * 1000) +
          (cal.get(Calendar.MILLISECOND));
    } else {
      // date and time fields are read at fixed offsets after a three-character prefix
      nDatePart = (Integer.valueOf(oLocalUniqueID.substring(3, 7)) * 10000) +
          (Integer.valueOf(oLocalUniqueID.substring(7, 9)) * 100) +
          (Integer.valueOf(oLocalUniqueID.substring(9, 11)));
      // The characters at indices 11, 14, 17 and 20 are skipped as separators, and everything from
      // index 21 on is read as milliseconds. A shorter or non-numeric input throws
      // StringIndexOutOfBoundsException or NumberFormatException.
      nTimePart = (Integer.valueOf(oLocalUniqueID.substring(12, 14)) * 10000000) +
          (Integer.valueOf(oLocalUniqueID.substring(15, 17)) * 100000) +
          (Integer.valueOf(oLocalUniqueID.substring(18, 20)) * 1000) +
          (Integer.valueOf(oLocalUniqueID.substring(21)));
      nPair[0] = nDatePart;
      nPair[1] = nTimePart;
    }

    return nPair;
  }

  public static String getCLOrderID(String oLocalUniqueID) {
    long[] nPair = parseDateTimeParts(oLocalUniqueID);
    long nDatePart = nPair[0];
    long nTimePart = nPair[1];

    String CLOrdID = "0000000000";
    // right() keeps the last N characters of a zero-padded hex string. For example, 255 ("ff")
    // becomes "00000000ff", and a hex value longer than N loses its leading digits.
    CLOrdID = right(CLOrdID + Long.toHexString(nDatePart), 10);
    CLOrdID += right("0000000000" + Long.toHexString(nTimePart), 10);

    int epocCompFirst = (int) (Math.random() * 9999 + 1);

    Date now = new Date();
    Date initialDate = new Date();
    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));
    try {
      initialDate = dtFormat.parse("2013-01-01");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    Calendar calNow = Calendar.getInstance();
    Calendar calInitialDate = Calendar.getInstance();
    calNow.setTime(now);
    calInitialDate.setTime(initialDate);
    // Integer division truncates to whole seconds. If the parse above fails, initialDate keeps the
    // current time and the difference is about zero.
    long epocTimeDifference = (calNow.getTimeInMillis() - calInitialDate.getTimeInMillis()) / 1000;
    // Only nine digits are kept, so once the count passes 999999999 just its low nine digits
    // remain.
    CLOrdID += right("000000000" + String.valueOf(epocTimeDifference), 9);
    CLOrdID += right("000000000" + String.valueOf(epocCompFirst), 4);

    int epocCompSecond = (int) (Math.random() * 10000);
    long randNum = 1000000;
    long secondRandNum;

    try {
      long _randNum = (int) (Math.random() * 99999 + 1);
      randNum = Long.valueOf(_randNum);
      _randNum = (int) (Math.random() * 99999 + 1);
      secondRandNum = Long.valueOf(_randNum);
    } catch (Exception e) {
      secondRandNum = 1000000;
    }

    // randNum and secondRandNum lie in 1..99999 and epocCompSecond in 0..9999. Their sum is
    // therefore at most 109998, hex 1adae, which fits the five-character field.
    CLOrdID += right("0000000000" + Long.toHexString(epocCompSecond + randNum), 5);
    CLOrdID += right("0000000000" + Long.toHexString(epocCompSecond + secondRandNum), 6);
    CLOrdID += MessageFormat.format("{0,number,00000}", epocCompSecond);
    double ranNum = Math.random() * 1000000000;
    // The pattern pads to ten integer digits and, having no decimal places, rounds away the
    // fraction of the random double.
    CLOrdID += MessageFormat.format("{0,number,0000000000}", ranNum);
    CLOrdID += MessageFormat.format("{0,number,0000000000}", Math.random() * 1000000000);
    //get CRC16
    long crcVal = CRC16.getCRCValue(CLOrdID.getBytes());
    // The checksum covers every field appended so far, taken as bytes in the platform default
    // charset. Only its last five hex digits are kept.
    CLOrdID += right("0000000000" + Long.toHexString(crcVal), 5);

    return CLOrdID;

  }

  /**
   * Returns a substring containing the last <code>len</code> characters of
   * <code>str</code>. This calls <code>str.substring(str.length()-len)</code>.
   *
   * @param str String to get substring from.
   * @param len Number of characters to extract.
   * @return Substring of <code>len</code> rightmost characters of
   * <code>str</code>.
   */
  public static String right(String str, int len) {
    if (str == null) {
      return null;
    }
    if (len < 0) {
      return "";
    }
    // Shorter strings come back unpadded, which is why callers prepend zeros before trimming.
    if (str.length() <= len) {
      return str;
    }
    return str.substring(str.length() - len);
  }

}
