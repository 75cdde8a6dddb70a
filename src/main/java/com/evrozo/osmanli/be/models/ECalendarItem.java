/*
 * Mutable bean for one calendar entry. It holds country, name, description, date and time strings,
 * three val strings, two boolean flags, an index and a priority held both as an int and as a
 * string. Getters and setters do no checking or conversion, so priority and priorityString, or
 * date and dateString, can disagree unless callers set both.
 */
package com.evrozo.osmanli.be.models;

public class ECalendarItem {
    /**
     * These fields start as empty strings, so a fresh item returns "" from their getters, not
     * null. countryName, dateString and priorityString have no initializer and return null until
     * they are set.
     */
    private String country = "";
    private String countryName;
    private String name = "";
    private String description = "";
    private String time = "";
    private String date = "";
    private String valAct = "";
    private String valPrev = "";
    private String valcons = "";
    private String dateString;
    /**
     * Both flags start false and index starts at 0 until a setter changes them.
     */
    private boolean isCountryOK = false;
    private boolean isPriorityOK = false;
    private int index = 0;
    private String priorityString;
    private int priority;


    public String getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDate() {
        return date;
    }

    public String getDateString() {
        return dateString;
    }

    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getPriorityString() {
        return priorityString;
    }

    public String getTime() {
        return time;
    }

    public String getValAct() {
        return valAct;
    }

    public String getValPrev() {
        return valPrev;
    }

    public String getValcons() {
        return valcons;
    }

    public boolean isCountryOK() {
        return isCountryOK;
    }

    public boolean isPriorityOK() {
        return isPriorityOK;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * The boolean accessors drop the is prefix of the field, so setCountryOK(true) sets
     * isCountryOK.
     */
    public void setCountryOK(boolean countryOK) {
        isCountryOK = countryOK;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPriorityOK(boolean priorityOK) {
        isPriorityOK = priorityOK;
    }

    public void setPriorityString(String priorityString) {
        this.priorityString = priorityString;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValAct(String valAct) {
        this.valAct = valAct;
    }

    public void setValPrev(String valPrev) {
        this.valPrev = valPrev;
    }

    public void setValcons(String valcons) {
        this.valcons = valcons;
    }
}
