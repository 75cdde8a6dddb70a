/*
 * Serializable bean for one alarm: which value to watch, how to compare it, the threshold, the
 * owner and a list of Sending entries that describe how to notify. Identity is the alarm ID alone.
 * Both equals and hashCode use only alarmID, so two alarms with different settings but the same ID
 * count as one in sets and maps.
 */
package com.belmenex.dumrul.rest.models.alarm;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.io.Serializable;
import java.util.ArrayList;

public class Alarm implements Serializable {

    /**
     * Boxed, so it is null until set; getActive and isActive both return it as is, and unboxing a
     * null in a boolean test throws NullPointerException.
     */
    private Boolean active;
    private AlarmConditionType alarmConditionType;
    private String alarmID;
    private AlarmType alarmType;
    private AlarmTypeInner alarmTypeInner;
    /**
     * A plain long that defaults to 0 when never set.
     */
    private long keepUntilMiliseconds;
    private double limit;
    private MAKSymbol makSymbol;
    private boolean newsRule;
    private String owner;
    private ArrayList<Sending> sendings;
    private String symbol;

    @Override
    public boolean equals(Object o) {
        // The same instance always equals itself, even when its ID is null.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Alarm alarm = (Alarm) o;

        // Equal only when the other alarm's ID is non-null and matches this one's, so two distinct
        // alarms whose IDs are both null are not equal.
        return alarm.getAlarmID() != null && alarm.getAlarmID().equals(alarmID);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only alarmID, with 0 for a null ID. Changing alarmID while the
        // alarm sits in a HashSet or HashMap leaves it under the old hash.
        return alarmID != null ? alarmID.hashCode() : 0;
    }

    public Boolean getActive() {
        return active;
    }

    public AlarmConditionType getAlarmConditionType() {
        return alarmConditionType;
    }

    public String getAlarmID() {
        return alarmID;
    }

    public AlarmType getAlarmType() {
        return alarmType;
    }

    public AlarmTypeInner getAlarmTypeInner() {
        return alarmTypeInner;
    }

    public long getKeepUntilMiliseconds() {
        return keepUntilMiliseconds;
    }

    public double getLimit() {
        return limit;
    }

    public MAKSymbol getMakSymbol() {
        return makSymbol;
    }

    public String getOwner() {
        return owner;
    }

    public ArrayList<Sending> getSendings() {
        return sendings;
    }

    public String getSymbol() {
        return symbol;
    }

    public Boolean isActive() {
        return active;
    }

    public boolean isNewsRule() {
        return newsRule;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAlarmConditionType(AlarmConditionType alarmConditionType) {
        this.alarmConditionType = alarmConditionType;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

    public void setAlarmType(AlarmType alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeInner(AlarmTypeInner alarmTypeInner) {
        this.alarmTypeInner = alarmTypeInner;
    }

    public void setKeepUntilMiliseconds(long keepUntilMiliseconds) {
        this.keepUntilMiliseconds = keepUntilMiliseconds;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setMakSymbol(MAKSymbol makSymbol) {
        this.makSymbol = makSymbol;
    }

    public void setNewsRule(boolean newsRule) {
        this.newsRule = newsRule;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSendings(ArrayList<Sending> sendings) {
        // Stores the caller's list reference, so later changes to that list show through
        // getSendings.
        this.sendings = sendings;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        // Leaves out alarmTypeInner, makSymbol and newsRule, so log output does not show them.
        return "Alarm{" +
                "symbol='" + symbol + '\'' +
                ", alarmConditionType=" + alarmConditionType +
                ", alarmType=" + alarmType +
                ", limit=" + limit +
                ", owner='" + owner + '\'' +
                ", alarmID='" + alarmID + '\'' +
                ", active=" + active +
                ", keepUntilMiliseconds=" + keepUntilMiliseconds +
                ", sendings=" + sendings +
                '}';
    }
}
