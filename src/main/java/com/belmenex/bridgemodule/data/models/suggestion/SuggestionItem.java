/*
 * Models one trading suggestion parsed by Gson: symbol, start date, action and description text in
 * two variants, last and target price, a month string, and an action side mapped to the nested
 * ActionColor enum. The class has getters only, so outside reflection its values come from
 * deserialization, and toString renders them as one line of text.
 */
package com.belmenex.bridgemodule.data.models.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestionItem implements Serializable{
    @SerializedName("Symbol")
    private String symbol;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("Action")
    private String action;

    @SerializedName("ActionEng")
    private String actionEng;

    @SerializedName("Description")
    private String description;

    @SerializedName("DescriptionEng")
    private String descriptionEng;

    @SerializedName("LastPx")
    private Double lastPx;

    @SerializedName("TargetPx")
    private Double targetPx;

    @SerializedName("month")
    private String month;

    /**
     * Gson matches this enum by constant name by default, so the JSON value must read like BUY or
     * SELL; the numeric codes are not consulted during parsing.
     */
    @SerializedName("ActionSide")
    private ActionColor actionColor;

    public String getSymbol() {
        return symbol;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getAction() {
        return action;
    }

    public String getActionEng() {
        return actionEng;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionEng() {
        return descriptionEng;
    }

    public Double getLastPx() {
        return lastPx;
    }

    public Double getTargetPx() {
        return targetPx;
    }

    public String getMonth() {
        return month;
    }

    public ActionColor getActionColor() {
        return actionColor;
    }

    public enum ActionColor {
        NONE(0),
        BUY(1),
        SELL(2),
        HOLD(3),
        OTHER(4);

        private int code;

        ActionColor(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Maps a numeric code to its constant by checking each one in turn, and any unmatched code
         * falls through to OTHER. So 2 gives SELL, while 4, 9 or -1 all give OTHER.
         */
        public static ActionColor getEnum(int code) {
            if (NONE.code == code) {
                return NONE;
            } else if (BUY.code == code) {
                return BUY;
            } else if (SELL.code == code) {
                return SELL;
            } else if (HOLD.code == code) {
                return HOLD;
            } else {
                return OTHER;
            }
        }
    }

    @Override
    public String toString() {
        // Leaves out actionColor; the other fields print in declaration order, and null fields
        // appear as the text null.
        return "SuggestionItem{" +
                "symbol='" + symbol + '\'' +
                ", startDate='" + startDate + '\'' +
                ", action='" + action + '\'' +
                ", actionEng='" + actionEng + '\'' +
                ", description='" + description + '\'' +
                ", descriptionEng='" + descriptionEng + '\'' +
                ", lastPx=" + lastPx +
                ", targetPx=" + targetPx +
                ", month='" + month + '\'' +
                '}';
    }
}
