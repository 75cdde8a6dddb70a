/*
 * Converts between yyyy-MM-dd strings, Date objects and display text, creating a new
 * SimpleDateFormat on each call. Expiry dates are shown as the full month name and year in the
 * Turkish locale.
 */
package com.evrozo.osmanli.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateHelpers {
    private DateHelpers() {
    }

    /**
     * The pattern uses the device's default locale, so month and day names follow the device
     * language.
     */
    public static String formatDate(Calendar calendar, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(calendar.getTime());
    }

    /**
     * Both null input and unparseable text give null, and a parse error is only printed. Parsing
     * is lenient by default, so an out-of-range month or day rolls over instead of failing.
     */
    public static String convertExpireDate(String jsonDate) {
        if (jsonDate == null) return null;
        else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date date = sdf.parse(jsonDate);
                SimpleDateFormat sdfParsed = new SimpleDateFormat("MMMM yyyy", new Locale("tr"));

                if (date != null && sdfParsed.format(date) != null) {
                    return sdfParsed.format(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Formats an existing Date with the same Turkish month-and-year pattern and returns null for a
     * null date.
     */
    public static String convertExpireDate(Date jsonDate) {
        SimpleDateFormat sdfParsed = new SimpleDateFormat("MMMM yyyy", new Locale("tr"));

        if (jsonDate != null && sdfParsed.format(jsonDate) != null) {
            return sdfParsed.format(jsonDate);
        }

        return null;
    }

    /**
     * Unparseable text is printed and yields null. Parsing is lenient here too.
     */
    public static Date getDateFromString(String expireDate2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date convertedDate = null;

        try {
            convertedDate = simpleDateFormat.parse(expireDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertedDate;
    }
}
