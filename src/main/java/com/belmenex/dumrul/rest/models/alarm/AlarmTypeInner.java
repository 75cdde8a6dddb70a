/*
 * Three plain constants with no fields; Alarm stores one of them as alarmTypeInner.
 */
package com.belmenex.dumrul.rest.models.alarm;

public enum AlarmTypeInner {

    NEWS_ALARM,
    SYMBOL_PRICE_ALARM,
    PRIME_ALARM;
}
