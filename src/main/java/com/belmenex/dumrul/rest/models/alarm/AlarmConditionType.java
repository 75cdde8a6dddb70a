/*
 * Each constant pairs an Android string resource ID for its on-screen label with the key a service
 * uses for the watched field. For example, TOTAL_VOLUME maps to dailyVolume and BUYING maps to
 * bid. Both values are fixed per constant and have no setters.
 */
package com.belmenex.dumrul.rest.models.alarm;

import com.belmenex.dumrul.R;

public enum AlarmConditionType {

    LAST_PRICE(R.string.alarm_last_price, "last"),
    BUYING(R.string.alarm_buying, "bid"),
    SELLING(R.string.alarm_selling,"ask"),
    TOTAL_LOT(R.string.alarm_total_lot,"dailyQuantity"),
    LAST_PROCESS_COUNT(R.string.alarm_last_process_count,"lastQuantity"),
    TOTAL_VOLUME(R.string.alarm_total_volume,"dailyVolume");


    private int screenNameStringId;
    private String serviceKey;

    AlarmConditionType(int screenNameStringId, String serviceKey) {
        this.screenNameStringId = screenNameStringId;
        this.serviceKey = serviceKey;
    }

    public int getScreenNameStringId() {
        return screenNameStringId;
    }

    public String getServiceKey() {
        return serviceKey;
    }
}
