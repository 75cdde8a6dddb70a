package com.evrozo.mobile.framework.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A set of methods that help with date and time management.
 *
 */
public class DateFormatHelper {
    /**
     * Locale used by toDate and the toDateString overloads. getDayName and getMonthName take their
     * own tag instead.
     */
    private String languageTag = "tr-TR";

    @Inject
    public DateFormatHelper() {
    }

    /**
     * Returns "" for future times and for anything under one hour ago. A month counts as 4 weeks
     * (28 days) and a year as 12 such months (336 days), so 400 days ago gives "1" plus
     * yearMessage.
     */
    public static String toDeltaTime(long time,
                                     String dayMessage,
                                     String hourMessage,
                                     String dayValueMessage,
                                     String weekMessage,
                                     String monthMessage,
                                     String yearMessage) {
        long timeDiff;
        long now = Calendar.getInstance().getTimeInMillis();
        if (time < now) {
            timeDiff = now - time;

            if (timeDiff >= 1000L * 60 * 60
                    && timeDiff <= 1000L * 60 * 60 * 24) {
                int hour = (int) (timeDiff / (1000L * 60 * 60));

                // Locale.ENGLISH keeps the digits ASCII whatever the default locale. Exactly 24
                // hours still lands here, as 24 hours.
                return String.format(Locale.ENGLISH, "%d %s", hour, hourMessage);

            } else if (timeDiff > 1000L * 60 * 60 * 24
                    && timeDiff <= 1000L * 60 * 60 * 24 * 7) {
                int day = (int) (timeDiff / (1000L * 60 * 60 * 24));

                // From just over one day to under 48 hours, day is 1 and only dayMessage is shown.
                if (day > 1) {
                    return String.format(Locale.ENGLISH, "%d %s", day,
                            dayValueMessage);

                } else {
                    return dayMessage;
                }

            } else if (timeDiff > 1000L * 60 * 60 * 24 * 7
                    && timeDiff <= 1000L * 60 * 60 * 24 * 7 * 4) {
                // Exactly 28 days gives 4 weeks; anything longer moves to months.
                int week = (int) (timeDiff / (1000L * 60 * 60 * 24 * 7));

                return String.format(Locale.ENGLISH, "%d %s", week, weekMessage);

            } else if (timeDiff > 1000L * 60 * 60 * 24 * 7 * 4
                    && timeDiff <= 1000L * 60 * 60 * 24 * 7 * 4 * 12) {
                int month = (int) (timeDiff / (1000L * 60 * 60 * 24 * 7 * 4));

                return String.format(Locale.ENGLISH, "%d %s", month,
                        monthMessage);

            } else if (timeDiff > 1000L * 60 * 60 * 24 * 7 * 4 * 12) {
                int year = (int) (timeDiff / (1000L * 60 * 60 * 24 * 7 * 4 * 12));

                return String.format(Locale.ENGLISH, "%d %s", year, yearMessage);
            }
        }

        return "";
    }

    /**
     * Get name of the day in the given locale
     *
     * @param days      day of week which you will find the name of
     * @param nameStyle is the length of day's name
     * @param localeTag locale of the name, "tr-TR" if empty
     * @return day's String name
     */
    public String getDayName(int days, int nameStyle, String localeTag) {

        if (localeTag == null || localeTag.length() == 0) {
            localeTag = "tr-TR";
        }

        Calendar c = Calendar.getInstance(Locale.forLanguageTag(localeTag));
        c.set(Calendar.DAY_OF_WEEK, days);
        // days takes Calendar.SUNDAY to SATURDAY, and nameStyle takes a Calendar style such as
        // SHORT or LONG.
        return c.getDisplayName(Calendar.DAY_OF_WEEK, nameStyle, Locale.forLanguageTag(localeTag));
    }

    /**
     * Get name of the month in the given locale
     *
     * @param months    month which you will find the name of
     * @param nameStyle is the length of month's name
     * @param localeTag locale of the name, "tr-TR" if empty
     * @return month's String name
     */
    public String getMonthName(int months, int nameStyle, String localeTag) {

        if (localeTag == null || localeTag.length() == 0)
            localeTag = "tr-TR";

        Calendar c = Calendar.getInstance(Locale.forLanguageTag(localeTag));
        // Months are zero-based, as with Calendar.JANUARY.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, months);
        return c.getDisplayName(Calendar.MONTH, nameStyle, Locale.forLanguageTag(localeTag));
    }

    public void setLanguageTag(String languageTag) {
        this.languageTag = languageTag;
    }

    /**
     * An unparseable string yields new Date(0), the epoch, rather than null or an exception. Text
     * after a parsable prefix is ignored.
     */
    public Date toDate(String stringDate, String format) {
        Date date;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.forLanguageTag(languageTag));
        try {
            date = dateFormat.parse(stringDate);
        } catch (ParseException parseException) {
            date = new Date(0);
        }

        return date;
    }

    /**
     * @param date   - Date instance to convert
     * @param format date pattern, for example "yyyy-MM-dd HH:mm:ss"
     * @return date as string formatted with the given pattern
     */
    public String toDateString(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.forLanguageTag(languageTag));
        return dateFormat.format(date);
    }

    /**
     * @param time   - time in milliseconds to convert.
     * @param format date pattern, for example "yyyy-MM-dd HH:mm:ss"
     * @return date as string formatted with the given pattern
     */
    public String toDateString(Long time, String format) {
        // A null Long throws NullPointerException when unboxed.
        return toDateString(new Date(time), format);
    }

    /**
     * @param year   - Calendar.YEAR
     * @param month  - Calendar.MONTH
     * @param day    - Calendar.DAY_OF_MONTH
     * @param format date pattern, for example "yyyy-MM-dd HH:mm:ss"
     * @return date as string formatted in given input variable
     */
    public String toDateString(int year, int month, int day, String format) {
        // Only year, month and day are set, so time fields in the pattern show the current time of
        // day. Month is zero-based.
        Calendar datePicked = Calendar.getInstance(Locale.forLanguageTag(languageTag));
        datePicked.set(Calendar.YEAR, year);
        datePicked.set(Calendar.MONTH, month);
        datePicked.set(Calendar.DAY_OF_MONTH, day);
        return toDateString(datePicked.getTime(), format);
    }
}
