/*
 * Holds one news item read from JSON by Gson, with Gson's annotations mapping each JSON key to a
 * field. It also implements Android's Parcelable, so an item can be flattened into a Parcel and
 * rebuilt. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * because Parcel values are read back by position rather than by name. Getters and setters work on
 * the fields directly, and the object is not validated.
 */
package com.belmenex.dumrul.rest.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class News implements Parcelable{

    /**
     * Stays null when the JSON has no "category" key; a present but empty array gives an empty
     * list instead.
     */
    @SerializedName("category")
    @Expose
    private List<String> category = null;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Primitive, so it reads 0 when the JSON omits it, and an absent timestamp cannot be told
     * apart from zero.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("dailyNewsNo")
    @Expose
    private String dailyNewsNo;
    /**
     * Boxed, so it can be null after deserialization when the key is missing.
     */
    @SerializedName("isFlash")
    @Expose
    private Boolean isFlash;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("headline")
    @Expose
    private String headline;
    @SerializedName("source")
    @Expose
    private List<String> source = null;
    /**
     * The JSON key is singular ("symbol") but holds a list, so renaming the field is safe only
     * while the annotation keeps that key.
     */
    @SerializedName("symbol")
    @Expose
    private List<String> symbols = null;

    public List<String> getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getDailyNewsNo() {
        return dailyNewsNo;
    }

    public String getDate() {
        return date;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getSymbols() {
        return symbols;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFlash() {
        return isFlash;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDailyNewsNo(String dailyNewsNo) {
        this.dailyNewsNo = dailyNewsNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlash(boolean flash) {
        isFlash = flash;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is date, timestamp, category, language, dailyNewsNo, flash, id, content,
        // headline, symbols, and the constructor below reads in exactly this order; inserting a
        // field in one place only shifts every later value.
        dest.writeString(this.date);
        dest.writeLong(this.timestamp);
        dest.writeStringList(this.category);
        dest.writeString(this.language);
        dest.writeString(this.dailyNewsNo);
        // A null isFlash is written as 0, the same as false, so after a round trip null becomes
        // false.
        dest.writeByte(Boolean.TRUE.equals(this.isFlash) ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.headline);
        dest.writeStringList(this.symbols);
    }

    /**
     * No-argument constructor for Gson and for callers that fill the object through setters.
     */
    public News() {
    }

    protected News(Parcel in) {
        this.date = in.readString();
        this.timestamp = in.readLong();
        // Android returns null here when a null list was written, so null category and symbols
        // survive the round trip.
        this.category = in.createStringArrayList();
        this.language = in.readString();
        this.dailyNewsNo = in.readString();
        this.isFlash = in.readByte() != 0;
        this.id = in.readString();
        this.content = in.readString();
        this.headline = in.readString();
        this.symbols = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild News objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
