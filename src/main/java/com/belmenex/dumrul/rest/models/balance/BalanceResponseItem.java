/*
 * Gson model for one row of a financial table: an item code, a description and a list of
 * column-named numeric values. The setters let code build or change rows outside Gson.
 */
package com.belmenex.dumrul.rest.models.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceResponseItem implements Serializable {

    @SerializedName("item")
    private String item;

    @SerializedName("description")
    private String description;

    /**
     * Filled from the JSON key val; null when that key is missing, since there is no default.
     */
    @SerializedName("val")
    private List<Value> values;

    public String getDescription() {
        return description;
    }

    public String getItem() {
        return item;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "BalanceResponseItem{" +
                "item='" + item + '\'' +
                ", description='" + description + '\'' +
                ", values=" + values +
                '}';
    }

    public static class Value implements Serializable {

        @SerializedName("columnName")
        private String columnName;

        /**
         * A primitive double, so a missing value key leaves 0.0, and an absent value cannot be
         * told apart from a real zero.
         */
        @SerializedName("value")
        private double value;

        public String getColumnName() {
            return columnName;
        }

        public double getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "Value{" +
                    "columnName='" + columnName + '\'' +
                    ", value=" + value +
                    '}';
        }
    }
}
