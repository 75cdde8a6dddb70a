/*
 * Describes one table column: its type code, the data field it shows, a title, a fraction digit
 * count, a format string and whether a total is shown. Gson fills it from the annotated keys, or
 * code builds it through the constructor, which routes every argument through the setters.
 */
package com.evrozo.osmanli.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class ColumnInfo {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("field")
    @Expose
    private String field;
    @SerializedName("title")
    @Expose
    private BridgeTitle title;
    /**
     * Boxed Integer, so it stays null when the key is absent, whereas showTotal then reads false.
     */
    @SerializedName("fraction")
    @Expose
    private Integer fraction;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("showTotal")
    @Expose
    @Nullable
    private boolean showTotal;

    /**
     * Stores arguments as given with no validation. Nulls are kept, and the type string is not
     * checked against ColumnType codes.
     */
    public ColumnInfo(String type, String field, BridgeTitle title, Integer fraction, String format,boolean showTotal) {

        setType(type);
        setField(field);
        setTitle(title);
        setFraction(fraction);
        setFormat(format);
        setShowTotal(showTotal);

    }

    public String getField() {
        return field;
    }

    public String getFormat() {
        return format;
    }

    public Integer getFraction() {
        return fraction;
    }

    public BridgeTitle getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isShowTotal() {
        return showTotal;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFraction(Integer fraction) {
        this.fraction = fraction;
    }

    public void setShowTotal(boolean showTotal) {
        this.showTotal = showTotal;
    }

    public void setTitle(BridgeTitle title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
