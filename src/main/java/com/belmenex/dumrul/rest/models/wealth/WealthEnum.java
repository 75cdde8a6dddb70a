/*
 * Period choices, each carrying the string returned by getValue. That string can differ from the
 * constant name: SEVENDAYS gives "7days".
 */
package com.belmenex.dumrul.rest.models.wealth;

public enum WealthEnum {

    DAILY("daily"),
    WEEKLY("weekly"),
    SEVENDAYS("7days"),
    MONTHLY("monthly"),
    THIRTYDAYS("30days"),
    ANNUAL("annual"),
    FIFTYTWOWEEKS("52weeks"),
    _5_YEARS("5years");

    private final String value;

    WealthEnum(final String value) {
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
