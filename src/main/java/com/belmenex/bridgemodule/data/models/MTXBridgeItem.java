/*
 * Holds one entry of a Gson-mapped JSON list, with static helpers that find an entry in a list by
 * one of its text fields. Each finder walks the list in order and returns the first item whose
 * field equals the query. It returns null when the query is null or nothing matches.
 * SupportedFields arrives as one pipe-separated string, and getSupportedFieldsArray splits it into
 * a new list each time it is called. The setters let callers build or edit items by hand, and no
 * value is checked or normalized on the way in.
 */
package com.belmenex.bridgemodule.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

public class MTXBridgeItem {

    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Key")
    private String key;
    @Expose
    @SerializedName("Value")
    private String value;
    @Expose
    @SerializedName("ReqFields")
    private String reqFields;
    @Expose
    @SerializedName("Side")
    private String side;
    @Expose
    @SerializedName("ShortText")
    private String shortText;
    @Expose
    @SerializedName("LongText")
    private String longText;
    /**
     * Read as a JSON number into an int, so it stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("Timestamp")
    private int timestamp;
    /**
     * Read from the lowercase key "title", unlike the capitalized keys around it.
     */
    @Expose
    @SerializedName("title")
    private Title title;
    /**
     * Kept as the raw pipe-separated string; getSupportedFieldsArray gives the split form.
     */
    @Expose
    @SerializedName("SupportedFields")
    private String supportedFields;
    /**
     * Stays 0 when the key is absent, so 0 cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("DataType")
    private int dataType;

    /**
     * Uses case-sensitive String.equals. For a non-null query, the list and every item's code must
     * be non-null, because the loop calls equals on the item's own value. When two items share a
     * code, the earlier one is returned.
     */
    public static MTXBridgeItem getMTXBridgeItemByCode(ArrayList<MTXBridgeItem> mtxBridgeItemList, String code) {
        MTXBridgeItem mtxBridgeItem = null;
        if (code == null) return null;

        for (MTXBridgeItem item : mtxBridgeItemList) {
            if (item.getCode().equals(code)) {
                mtxBridgeItem = item;
                break;
            }
        }

        return mtxBridgeItem;
    }

    /**
     * Same scan as getMTXBridgeItemByCode, matched on key, so every item's key must be non-null.
     */
    public static MTXBridgeItem getMTXBridgeItemByKey(ArrayList<MTXBridgeItem> mtxBridgeItemList, String key) {
        MTXBridgeItem mtxBridgeItem = null;
        if (key == null) return null;

        for (MTXBridgeItem item : mtxBridgeItemList) {
            if (item.getKey().equals(key)) {
                mtxBridgeItem = item;
                break;
            }
        }

        return mtxBridgeItem;
    }

    /**
     * Same first-match scan on longText; every item's longText must be non-null.
     */
    public static MTXBridgeItem getMTXBridgeItemByLongText(ArrayList<MTXBridgeItem> mtxBridgeItemList, String longText) {
        MTXBridgeItem mtxBridgeItem = null;
        if (longText==null) return null;

        for (MTXBridgeItem item : mtxBridgeItemList) {
            if (item.getLongText().equals(longText)) {
                mtxBridgeItem = item;
                break;
            }
        }

        return mtxBridgeItem;
    }

    /**
     * Same first-match scan on shortText; every item's shortText must be non-null.
     */
    public static MTXBridgeItem getMTXBridgeItemByShortText(ArrayList<MTXBridgeItem> mtxBridgeItemList, String shortText) {
        MTXBridgeItem mtxBridgeItem = null;
        if (shortText==null) return null;

        for (MTXBridgeItem item : mtxBridgeItemList) {
            if (item.getShortText().equals(shortText)) {
                mtxBridgeItem = item;
                break;
            }
        }

        return mtxBridgeItem;
    }

    /**
     * Same first-match scan on value; every item's value must be non-null.
     */
    public static MTXBridgeItem getMTXBridgeItemByValue(ArrayList<MTXBridgeItem> mtxBridgeItemList, String value) {
        MTXBridgeItem mtxBridgeItem = null;
        if (value==null) return null;

        for (MTXBridgeItem item : mtxBridgeItemList) {
            if (item.getValue().equals(value)) {
                mtxBridgeItem = item;
                break;
            }
        }

        return mtxBridgeItem;
    }

    public String getCode() {
        return code;
    }

    public int getDataType() {
        return dataType;
    }

    public String getKey() {
        return key;
    }

    public String getLongText() {
        return longText;
    }

    public String getReqFields() {
        return reqFields;
    }

    public String getShortText() {
        return shortText;
    }

    public String getSide() {
        return side;
    }

    public String getSupportedFields() {
        return supportedFields;
    }

    /**
     * Builds a new list on each call, so editing the result leaves supportedFields unchanged. For
     * example, "A|B|C" gives [A, B, C] and "A||B" gives [A, "", B]. "A|B|" gives [A, B], because
     * String.split drops trailing empty strings. A null or empty string gives an empty list.
     */
    public ArrayList<String> getSupportedFieldsArray() {
        ArrayList<String> array = new ArrayList<>();

        if (supportedFields != null && supportedFields.length() > 0) {
            // The pipe is escaped because split takes a regular expression, and a bare | would
            // split between every character.
            Collections.addAll(array, supportedFields.split("\\|"));
        }

        return array;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public Title getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLongText(String longText) {
        this.longText = longText;
    }

    public void setReqFields(String reqFields) {
        this.reqFields = reqFields;
    }

    public void setShortText(String shortText) {
        this.shortText = shortText;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setSupportedFields(String supportedFields) {
        this.supportedFields = supportedFields;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prints the string fields and timestamp; title and dataType are not included.
     */
    @Override
    public String toString() {
        return "MTXBridgeItem{" +
                "code='" + code + '\'' +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", reqFields='" + reqFields + '\'' +
                ", side='" + side + '\'' +
                ", shortText='" + shortText + '\'' +
                ", longText='" + longText + '\'' +
                ", timestamp=" + timestamp +
                ", supportedFields='" + supportedFields + '\'' +
                '}';
    }

    public static class Title {

        @SerializedName("tr")
        private String tr;
        @SerializedName("en")
        private String en;

        public String getEn() {
            return en;
        }

        public String getTr() {
            return tr;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }

    }
}
