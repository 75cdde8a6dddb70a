/*
 * Holds per-instrument calendar and bar settings, parsed once from key/value metadata by
 * applyMetaData, which passes every value through the public setters. Each calendar setter records
 * whether its value is valid as one bit of calendarConfiguration and then recomputes
 * calendarConfigured. That flag is true only while all four bits are set, and until then the day,
 * week and month getters return fixed defaults. The bar period type fixes barsInterval, and
 * getBarsInterval returns defaultBarsInterval while the period is disabled. The two Calendar
 * instances are mutable objects handed out by reference.
 */
package com.veldefen.atas.framework.markets;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class InstrumentMetaData {

	/*********************************************************************************************************************************
	 * 
	 * Constants
	 * 
	 ********************************************************************************************************************************/
	public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

	/**
	 * One bit per calendar setting in calendarConfiguration; together the four bits make 15
	 * (1|2|4|8), the only value for which calendarConfigured becomes true.
	 */
	private static final byte DAYOPENHOUR_BIT = 1 << 1;
	private static final byte WEEKOPENDAY_BIT = 1 << 2;
	private static final byte MONTHOPENDAY_BIT = 1 << 3;
	private static final byte HISTORYTIMEZONE_BIT = 1 << 0;

	/**
	 * No bits are set, so a fresh instance is unconfigured and the day, week and month getters
	 * return their defaults.
	 */
	private static final int DEFAULT_CALENDAR_CONFIGURATION = 0;

	/**
	 * Period codes accepted by setBarsPeriodType; any other byte is stored as DISABLED_BARSPERIOD.
	 */
	public static final byte DISABLED_BARSPERIOD = 0;
	public static final byte MINUTES_BARSPERIOD = 1;
	public static final byte HOURLY_BARSPERIOD = 2;
	public static final byte DAILY_BARSPERIOD = 3;

	public static final byte DEFAULT_BARSPERIOD = DISABLED_BARSPERIOD;

	/**
	 * Interval paired with each period by setBarsPeriodType; DEFAULT_BARSINTERVAL (0) means no
	 * interval and makes getBarsInterval return defaultBarsInterval instead.
	 */
	public static final short HOURLY_BARSINTERVAL = 10;
	public static final short DAILY_BARSINTERVAL = 11;
	public static final short MINUTES_BARSINTERVAL = 6;
	public static final short DEFAULT_BARSINTERVAL = 0;

	/*********************************************************************************************************************************
	 * 
	 * Fields
	 * 
	 ********************************************************************************************************************************/

	// Time zone the history timestamps are represented in
	public TimeZone historyTimeZone = gmtZone;
	/**
	 * Cached result of the last calendar setter call; true only when calendarConfiguration equals
	 * all four bits.
	 */
	public boolean calendarConfigured = false;
	public int calendarConfiguration = DEFAULT_CALENDAR_CONFIGURATION;
	// Hour (in the history time zone) of when one day closed and the next opened.
	public int dayOpenHour;
	// Weekday open day
	public int weekOpenDay;
	// Month open day
	public int monthOpenDay;
	public boolean barsLinkEnabled;

	public byte barsPeriodType = DEFAULT_BARSPERIOD;
	public short barsInterval = DEFAULT_BARSINTERVAL;
	/**
	 * Returned by getBarsInterval while barsInterval is 0; applyMetaData switches it to
	 * MINUTES_BARSINTERVAL when key 6 parses as a number.
	 */
	public short defaultBarsInterval = HOURLY_BARSINTERVAL;

	/**
	 * Built in the history zone as it stands at construction, which is GMT, and not re-zoned when
	 * setHistoryTimeZone changes the zone.
	 */
	public Calendar utcCalendar;
	
	public Calendar historyCalendar;

	/**
	 * Guards applyMetaData so that only the first call on an instance takes effect, even across
	 * threads.
	 */
	public AtomicBoolean metaDataApplied = new AtomicBoolean(false);
	
	public InstrumentMetaData() {
		utcCalendar = Calendar.getInstance(historyTimeZone);
		historyCalendar = Calendar.getInstance(historyTimeZone);
	}

	/*********************************************************************************************************************************
	 * 
	 * Internals
	 * 
	 ********************************************************************************************************************************/

	public final Calendar getUtcCalendar() {
		return utcCalendar;
	}
	
	public final Calendar getHistoryCalendar() {
		// The zone is applied again on each call, so a zone set after construction reaches the
		// returned calendar.
		historyCalendar.setTimeZone(historyTimeZone);
		return historyCalendar;
	}

	/**
	 * Fallbacks while unconfigured are day hour 0, week day 2 and month day 1; values stored by
	 * the setters stay hidden until all four settings are valid.
	 */
	public final int getDayOpenHour() {
		if (this.isCalendarConfigured()) {
			return dayOpenHour;
		} else {
			return 0;
		}
	}

	public final int getWeekOpenDay() {
		if (this.isCalendarConfigured()) {
			return weekOpenDay;
		} else {
			return 2; // Monday
		}
	}

	public final int getMonthOpenDay() {
		if (this.isCalendarConfigured()) {
			return monthOpenDay;
		} else {
			return 1;
		}
	}

	public final boolean isBarsLinkEnabled() {
		return barsLinkEnabled;
	}

	public final void setBarsLinkEnabled(boolean barsLinkEnabled) {
		this.barsLinkEnabled = barsLinkEnabled;
	}

	/**
	 * The hour of a time (in the history time zone) that corresponds to the
	 * instant the daily history cycle was closed and then opened for
	 * the next day.
	 */
	public final void setDayOpenHour(int dayOpenHour) {
		this.dayOpenHour = dayOpenHour;
		// Valid hours are 0 to 23. For example 24, or the -1 that applyMetaData uses when no hour
		// is given, clears the bit, so the whole calendar falls back to defaults.
		if ((dayOpenHour >= 0) && (dayOpenHour < 24)) {
			calendarConfiguration = calendarConfiguration | DAYOPENHOUR_BIT;
		} else {
			calendarConfiguration = calendarConfiguration & ~DAYOPENHOUR_BIT;
		}
		// For example a valid hour, week and month with an unknown zone give 2|4|8 = 14, so
		// calendarConfigured stays false.
		this.calendarConfigured = calendarConfiguration == (DAYOPENHOUR_BIT|WEEKOPENDAY_BIT|MONTHOPENDAY_BIT|HISTORYTIMEZONE_BIT);
	}

	/**
	 * The first day of the week for this instrument.
	 */
	public final void setWeekOpenDay(int weekOpenDay) {
		this.weekOpenDay = weekOpenDay;
		// Any positive day counts as valid; no upper bound is checked here.
		if (weekOpenDay > 0) {
			calendarConfiguration = calendarConfiguration | WEEKOPENDAY_BIT;
		} else {
			calendarConfiguration = calendarConfiguration & ~WEEKOPENDAY_BIT;
		}
		this.calendarConfigured = calendarConfiguration == (DAYOPENHOUR_BIT|WEEKOPENDAY_BIT|MONTHOPENDAY_BIT|HISTORYTIMEZONE_BIT);
	}

	/**
	 * The first day of the month for this instrument.
	 */
	public final void setMonthOpenDay(int monthOpenDay) {
		this.monthOpenDay = monthOpenDay;
		if (monthOpenDay > 0) {
			calendarConfiguration = calendarConfiguration | MONTHOPENDAY_BIT;
		} else {
			calendarConfiguration = calendarConfiguration & ~MONTHOPENDAY_BIT;
		}
		this.calendarConfigured = calendarConfiguration == (DAYOPENHOUR_BIT|WEEKOPENDAY_BIT|MONTHOPENDAY_BIT|HISTORYTIMEZONE_BIT);
	}

	/**
	 * The time zone that timestamps for the daily cycle (and other cycles in
	 * history) are represented in.
	 */

	public final void setHistoryTimeZone(String historyTimeZoneStr) {
		// TimeZone.getTimeZone returns GMT for IDs it does not recognise, so comparing the
		// returned ID with the request, ignoring case, detects unknown names. "GMT" itself matches
		// and sets the bit, while an unknown name comes back as "GMT" and clears it.
		TimeZone requestedTimeZone = TimeZone.getTimeZone(historyTimeZoneStr);
		if (requestedTimeZone.getID().equalsIgnoreCase(historyTimeZoneStr)) {
			this.historyTimeZone = requestedTimeZone;
			calendarConfiguration = calendarConfiguration | HISTORYTIMEZONE_BIT;
		} else {
			this.historyTimeZone = gmtZone;
			calendarConfiguration = calendarConfiguration & ~HISTORYTIMEZONE_BIT;
		}
		this.calendarConfigured = calendarConfiguration == (DAYOPENHOUR_BIT|WEEKOPENDAY_BIT|MONTHOPENDAY_BIT|HISTORYTIMEZONE_BIT);
	}

	public final boolean isCalendarConfigured() {
		return calendarConfigured;
	}

	public final byte getBarsPeriodType() {
		return barsPeriodType;
	}

	/**
	 * For example, with the period disabled barsInterval is 0, so this returns 10 (hourly), or 6
	 * once applyMetaData has seen key 6.
	 */
	public short getBarsInterval() {
		if (barsInterval == DEFAULT_BARSINTERVAL) {
			return defaultBarsInterval;
		}
		return barsInterval;
	}

	/**
	 * Period and interval are always set together, so getBarsInterval never sees a period paired
	 * with another period's interval.
	 */
	public final void setBarsPeriodType(byte barsPeriodType) {
		if (barsPeriodType == MINUTES_BARSPERIOD) {
			this.barsPeriodType = MINUTES_BARSPERIOD;
			this.barsInterval = MINUTES_BARSINTERVAL;
		} else if (barsPeriodType == HOURLY_BARSPERIOD) {
			this.barsPeriodType = HOURLY_BARSPERIOD;
			this.barsInterval = HOURLY_BARSINTERVAL;
		} else if (barsPeriodType == DAILY_BARSPERIOD) {
			this.barsPeriodType = DAILY_BARSPERIOD;
			this.barsInterval = DAILY_BARSINTERVAL;
		} else {
			this.barsPeriodType = DISABLED_BARSPERIOD;
			this.barsInterval = DEFAULT_BARSINTERVAL;
		}
	}

	public final void applyMetaData(short[] keys, String[] values) {
		// compareAndSet lets exactly one caller proceed; later calls return without touching any
		// field.
		if (!metaDataApplied.compareAndSet(false, true)) {
			return;
		}
		
		final int weekOpenDayNone = -1;
		final int monthOpenDayNone = -1;

		boolean barsLinkEnabled = false;
		// These start values fail the setters' validity checks, so an absent key clears the
		// matching calendar bit; the zone default "GMT" instead passes and sets its bit.
		int dayOpenHour = -1;
		int weekOpenDay = weekOpenDayNone;
		int monthOpenDay = monthOpenDayNone;
		String historyZoneId = "GMT";
		byte barsPeriod = DISABLED_BARSPERIOD;
		double barsIntervalMin = Double.NaN;

		// values is read at the same index as keys, so it must be at least as long. Keys not
		// listed below are ignored, and a repeated key keeps its last parsed value.
		for (int i = 0; i < keys.length; ++i) {
			short key = keys[i];
			String value = values[i];
			if (key == 140) {
				barsLinkEnabled = Boolean.parseBoolean(value);
			} else {
				// A value that fails to parse leaves the earlier value or start value in place
				// rather than ending the loop.
				try {
					if (key == 141) {
						dayOpenHour = Integer.parseInt(value);
					} else if (key == 142) {
						weekOpenDay = Integer.parseInt(value);
					} else if (key == 143) {
						monthOpenDay = Integer.parseInt(value);
					} else if (key == 144) {
						historyZoneId = value;
					} else if (key == 149) {
						barsPeriod = Byte.parseByte(value);
					} else if (key == 6) {
						// Only whether this parses matters; the number itself is not stored.
						barsIntervalMin = Double.parseDouble(value);
					}
				} catch (NumberFormatException ignored) {

				}
			}
		}

		// The setters run even for absent keys, so each calendar bit is set or cleared explicitly
		// and calendarConfigured is recomputed from the final state.
		setBarsLinkEnabled(barsLinkEnabled);
		setDayOpenHour(dayOpenHour);
		setWeekOpenDay(weekOpenDay);
		setMonthOpenDay(monthOpenDay);
		setHistoryTimeZone(historyZoneId);
		
		setBarsPeriodType(barsPeriod);
		if (!Double.isNaN(barsIntervalMin)) {
			defaultBarsInterval = MINUTES_BARSINTERVAL;
		}
	}

	@Override
	public String toString() {
		// Uses the getters, so an unconfigured instance prints the default day, week and month
		// rather than the stored fields.
		return "InstrumentMetaData [" + "historyTimeZone=" + historyTimeZone.getID() + ", " + "monthOpenDay=" + getMonthOpenDay() + ", "
				+ "weekOpenDay=" + getWeekOpenDay() + ", " + "dayOpenHour=" + getDayOpenHour() + ", " + "barsLinkEnabled=" + isBarsLinkEnabled() + ", " + "callendarConfigured=" + isCalendarConfigured() + ", " + "callendarConfiguration="
				+ calendarConfiguration + "]";
	}

}
