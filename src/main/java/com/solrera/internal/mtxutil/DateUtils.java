/*
 * Parses, compares, formats and measures dates held as strings or Date objects. Parsers accept
 * fixed text layouts: dotted, dashed and slashed day orders, a pattern with a T separator, and a
 * millisecond count inside parentheses. They build Dates through Calendar or SimpleDateFormat, and
 * the formatters zero-pad fields and join them with a separator the caller gives. Most methods use
 * the device's default time zone, while getTurkeySDF, getTurkeyCalendar and formatDate use the
 * "Turkey" zone ID. The T-layout string converters catch parse errors and return the input
 * unchanged.
 */
package com.solrera.internal.mtxutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * Compares two dates only at the precision of dateFormat, because each is formatted and parsed
	 * back: with "yyyy-MM-dd", two times on the same day compare as 0. Returns 1, 0 or -1, and -1
	 * also when either date is null.
	 */
	public static int compareTwoDates(Date firstDate, Date secondDate, String dateFormat){
			
		if(firstDate == null || secondDate == null)
			return -1;
		
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String firstDateStringValue = sdf.format(firstDate);
        String secondDateStringValue = sdf.format(secondDate);
        
        // If parsing back fails, the original Dates are compared at full precision.
        try {
			firstDate = sdf.parse(firstDateStringValue);
			secondDate = sdf.parse(secondDateStringValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        int compareValue = firstDate.compareTo(secondDate);
        
        if(compareValue > 0)
        	return 1;
        else if(compareValue == 0)
        	return 0;
        else
        	return -1;        
	}
	
	/**
	 * Takes the digits between "(" and the first "+", or else the first "-", or else ")":
	 * "/Date(1300000000000+0200)/" yields 1300000000000 milliseconds since the epoch. Any offset
	 * after the sign is ignored.
	 */
	public static Date convertMillToDate(String milDateStr) {
		int signIndex = milDateStr.indexOf("+");
		if(!milDateStr.contains("+")){
			signIndex = milDateStr.indexOf("-");
			if(!milDateStr.contains("-"))
				signIndex = milDateStr.indexOf(")");
		}
		String milSecondStr = milDateStr.substring(milDateStr.indexOf("(") + 1, signIndex);
		long milSecond = Long.parseLong(milSecondStr);
		return new Date(milSecond);
	}
	
	/**
	 * Builds a Date from text in layout type 0 (dd.MM.yyyy), 1 (yyyy-MM-dd) or 2 (dd/MM/yyyy),
	 * each optionally followed by a space and a time; null or blank input gives null. Calendar
	 * months are zero-based, so the parsed month is reduced by one. Any other type skips the
	 * switch and uses the current clock fields read at the start.
	 */
	public static Date convertTextToDate(String strDate, int type){
		if (strDate == null || strDate.trim().length() == 0)
			return null;
		Calendar cal = Calendar.getInstance();

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) - 1;
		int date = cal.get(Calendar.DATE);
		int hours = cal.get(Calendar.HOUR_OF_DAY);
		int minutes = cal.get(Calendar.MINUTE);
		int seconds = cal.get(Calendar.SECOND);

		String datePart;
		String[] splittedDateTime;
		String[] splittedDatePart;
		String[] splittedHourPart;
		
		switch (type) {
		case 0: // 07.10.2010 18:22:10


			// Line breaks are removed first so a trailing newline does not end up in the year or
			// seconds field, where Integer.valueOf would reject it.
			strDate = strDate.replaceAll("\n", "");
			splittedDateTime = strDate.split(" ");

			datePart = splittedDateTime[0];
			splittedDatePart = datePart.split("\\.");

			if (splittedDateTime.length > 1) {
				splittedHourPart = splittedDateTime[1].split(":");

				// A time with only hours and minutes gets 0 seconds, so "18:22" becomes 18:22:00;
				// any other shape that is not three parts falls back to midnight.
				if (splittedHourPart.length == 2) {
					String[] tempHourPart = new String[3];
					tempHourPart[0] = splittedHourPart[0];
					tempHourPart[1] = splittedHourPart[1];
					tempHourPart[2] = "0";
					splittedHourPart = tempHourPart;
				} else if (splittedHourPart.length != 3) {
					splittedHourPart = new String[3];
					splittedHourPart[0] = "0";
					splittedHourPart[1] = "0";
					splittedHourPart[2] = "0";
				}

			} else {
				splittedHourPart = new String[3];
				splittedHourPart[0] = "0";
				splittedHourPart[1] = "0";
				splittedHourPart[2] = "0";
			}


			year = Integer.valueOf(splittedDatePart[2]);
			month = Integer.valueOf(splittedDatePart[1]) - 1;
			date = Integer.valueOf(splittedDatePart[0]);

			hours = Integer.valueOf(splittedHourPart[0]);
			minutes = Integer.valueOf(splittedHourPart[1]);
			seconds = Integer.valueOf(splittedHourPart[2]);
			break;
		case 1:// 2011-04-27 16:50:15 // 2010-10-11 00:00:00

			strDate = strDate.replaceAll("\n", "");
			splittedDateTime = strDate.split(" ");
			datePart = splittedDateTime[0];
			splittedDatePart = datePart.split("-");
			
			// A malformed time part is swallowed, and any of hours, minutes and seconds not yet
			// assigned keep the current clock values.
			try {
				if (splittedDateTime.length > 1) {
					splittedHourPart = splittedDateTime[1].split(":");
					hours = Integer.valueOf(splittedHourPart[0]);
					minutes = Integer.valueOf(splittedHourPart[1]);
					// Parsing seconds as a double accepts fractions, so "15.5" becomes 15.
					seconds = Double.valueOf(splittedHourPart[2]).intValue();
				} else {
					hours = 0;
					minutes = 0;
					seconds = 0;
				}
			} catch (Exception e) {
			}
			year = Integer.valueOf(splittedDatePart[0]);
			month = Integer.valueOf(splittedDatePart[1]) - 1;
			date = Integer.valueOf(splittedDatePart[2]);

			break;
		case 2:// 20/06/2011 12:00
			strDate = strDate.replaceAll("\n", "");
			splittedDateTime = strDate.split(" ");

			datePart = splittedDateTime[0];
			splittedDatePart = datePart.split("\\/");

			if (splittedDateTime.length > 1) {
				splittedHourPart = splittedDateTime[1].split(":");

				if (splittedHourPart.length == 2) {
					String[] tempHourPart = new String[3];
					tempHourPart[0] = splittedHourPart[0];
					tempHourPart[1] = splittedHourPart[1];
					tempHourPart[2] = "0";
					splittedHourPart = tempHourPart;
				} else if (splittedHourPart.length != 3) {
					splittedHourPart = new String[3];
					splittedHourPart[0] = "0";
					splittedHourPart[1] = "0";
					splittedHourPart[2] = "0";
				}

			} else {
				splittedHourPart = new String[3];
				splittedHourPart[0] = "0";
				splittedHourPart[1] = "0";
				splittedHourPart[2] = "0";
			}

			year = Integer.valueOf(splittedDatePart[2]);
			month = Integer.valueOf(splittedDatePart[1]) - 1;
			date = Integer.valueOf(splittedDatePart[0]);

			hours = Integer.valueOf(splittedHourPart[0]);
			minutes = Integer.valueOf(splittedHourPart[1]);
			seconds = Integer.valueOf(splittedHourPart[2]);
			break;

		}

		// Only the fields from year to second are set, so milliseconds keep the value of the
		// moment this Calendar was created.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, date);
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.set(Calendar.SECOND, seconds);
		
		return calendar.getTime();
		
	}
	
	/**
	 * Uses the Turkish locale for month and day names and the "Turkey" zone ID for interpreting
	 * times.
	 */
	public static SimpleDateFormat getTurkeySDF(String dateFormat) {
        SimpleDateFormat result = new SimpleDateFormat(dateFormat, new Locale("tr", "TR"));
        result.setTimeZone(TimeZone.getTimeZone("Turkey"));
        return result;
    }

    public static Calendar getTurkeyCalendar() {
        Calendar result = Calendar.getInstance(new Locale("tr", "TR"));
        result.setTimeZone(TimeZone.getTimeZone("Turkey"));
        return result;
    }

    /**
     * Parses both strings with dateFormat and returns whole days from the first to the second,
     * truncated toward zero by integer division: 36 hours gives 1, and a second date 36 hours
     * earlier gives -1. Returns 0 if either string fails to parse.
     */
    public static double calculateDayDifferenceBetweenTwoDate(String firstDateStr, String secondDateStr, String dateFormat) {

        long dayDifference = 0;
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(firstDateStr);
            d2 = format.parse(secondDateStr);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            long diffDays = diff / (24 * 60 * 60 * 1000);

            dayDifference = diffDays;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dayDifference;
    }

    /**
     * Reads fixed character positions of a dd?MM?yyyy string and reorders them as yyyy-MM-dd
     * joined by dashes. The characters at positions 2 and 5 are ignored whatever they are, and
     * input shorter than 10 characters throws.
     */
    public static String parseDateDashToDot(String datePart) {
        String day = datePart.substring(0, 2);
        String month = datePart.substring(3, 5);
        String year = datePart.substring(6, 10);
        return year + "-" + month + "-" + day;
    }
    
    /**
     * Zero-pads hours (24-hour clock), minutes and seconds in the default zone and joins them with
     * split, so 9:05:07 with ":" gives "09:05:07".
     */
    public static String formatTime(Date date, String split)
    {
    	Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String hoursStr;
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }

        String minutesStr;
        int minutes = calendar.get(Calendar.MINUTE);
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }

        String secondsStr;
        int seconds = calendar.get(Calendar.SECOND);
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        return hoursStr + split + minutesStr + split + secondsStr;
    }
    
    /**
     * Zero-pads month, day and year in the Turkey zone and orders them by format: 1 is
     * month-day-year, 2 year-day-month, 3 year-month-day, 4 day-month-year, and 5 is like 1 with a
     * two-digit year. A null date or any other format throws IllegalArgumentException.
     */
    public static String formatDate(Date date, String split, int format) {
        if (date == null)
            throw new IllegalArgumentException("Tarih değeri bozuk");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Turkey"));
        calendar.setTime(date);

        String month;
        int monthInt = calendar.get(Calendar.MONTH) + 1;
        if (monthInt < 10) {
            month = "0" + monthInt;
        } else {
            month = monthInt + "";
        }

        String day;
        int dayInt = calendar.get(Calendar.DATE);
        if (dayInt < 10) {
            day = "0" + dayInt;
        } else {
            day = dayInt + "";
        }

        String year;
        int yearInt = calendar.get(Calendar.YEAR);
        if (yearInt < 10) {
            year = "0" + yearInt;
        } else {
            year = yearInt + "";
        }

        // format 5 uses a two-digit year
        if (format == 5) {
            // Drops the first two characters, so a four-digit year keeps only its last two digits.
            year = year.substring(2);
        }

        switch (format) {
            case 1:
            case 5:
                return month + split + day + split + year;

            case 2:
                return year + split + day + split + month;

            case 3:
                return year + split + month + split + day;

            case 4:
                return day + split + month + split + year;

            default:
                throw new IllegalArgumentException("Hatalı tarih formatlama tipi!");
        }
    }
    
    /**
     * Same layout as formatTime, but for the current moment in the default zone.
     */
    public static String getCurrentTime(String split) {
        Calendar calendar = Calendar.getInstance();

        String hoursStr;
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }

        String minutesStr;
        int minutes = calendar.get(Calendar.MINUTE);
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }

        String secondsStr;
        int seconds = calendar.get(Calendar.SECOND);
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        return hoursStr + split + minutesStr + split + secondsStr;
    }
    
    /**
     * Returns today as yyyyMMdd with no separators, with month and day zero-padded to two digits.
     */
    public static String getTodayDate()
    {
    	Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR) + "" + 
				((calendar.get(Calendar.MONTH) + 1 < 10) ? ("0" + (calendar.get(Calendar.MONTH) + 1)) : (calendar.get(Calendar.MONTH) + 1)) + "" +
				((calendar.get(Calendar.DATE) < 10) ? ("0" + calendar.get(Calendar.DATE)) : (calendar.get(Calendar.DATE)));
    }
    
    /**
     * Parses the yyyy-MM-dd'T'HH:mm:ss layout and renders it as day, full Turkish month name and
     * year; on any parse failure the input string is returned unchanged.
     */
    public static String getDateFromString(String strInputDate){
    	String searchDateText = strInputDate;
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
		try {
			
			Date d = dateFormat.parse(strInputDate);
			dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("tr"));
			searchDateText = dateFormat.format(d);
		} catch (Exception e) {
			e.printStackTrace();    			
		}
		return searchDateText;
    }
    
    /**
     * Returns the zero-padded hour and minute of the same input layout, joined by a colon and read
     * in the default zone; the input comes back unchanged if it cannot be parsed.
     */
    public static String getTimeFromString(String strInputDate){
    	String searchDateText = strInputDate;
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
    	try {
    		Date d = dateFormat.parse(strInputDate);
    		String hour = "" + d.getHours();
    		String minute = "" + d.getMinutes();
    		searchDateText = ((d.getHours() < 10)?("0" + hour):(hour)) + ":" + ((d.getMinutes() < 10)?("0" + minute):(minute));
		} catch (Exception e) {
			e.printStackTrace();    			
		}
		return searchDateText;
    }
    
    /**
     * Converts the same T-separated layout to dd-MM-yyyy HH:mm:ss and returns the input unchanged
     * on failure.
     */
    public static String getStringFromDateString(String searchDateString){
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("tr"));
    	try {
			Date d = dateFormat.parse(searchDateString);
			dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", new Locale("tr"));
			searchDateString = dateFormat.format(d);
		} catch (Exception e) {
			e.printStackTrace();    			
		}
		return searchDateString;
    }
    
    /**
     * Formats the current moment with the given pattern in the default locale and zone.
     */
    public static String getDateWithFormatTODAY(String dateFormat)
    {
    	Calendar calendar = Calendar.getInstance();
    	SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(calendar.getTime());
    }
}
