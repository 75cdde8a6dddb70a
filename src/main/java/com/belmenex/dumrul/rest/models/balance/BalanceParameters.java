/*
 * Gson model for a response that lists the years available for each of three statement kinds, the
 * months in each year, and the Type values that apply in each month. The JSON keys BS, CF and INC
 * fill the three year lists. The nested Year and Month classes map keys the same way. With no
 * setters, values arrive only through Gson, and a list stays null when its key is absent.
 */
package com.belmenex.dumrul.rest.models.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceParameters implements Serializable {

    @SerializedName("BS")
    private List<Year> BSYear;

    @SerializedName("CF")
    private List<Year> CFYear;

    @SerializedName("INC")
    private List<Year> INCYear;

    public List<Year> getBSYear() {
        return BSYear;
    }

    public List<Year> getCFYear() {
        return CFYear;
    }

    public List<Year> getINCYear() {
        return INCYear;
    }

    @Override
    public String toString() {
        return "BalanceParameters{" +
                "BSYear=" + BSYear +
                ", CFYear=" + CFYear +
                ", INCYear=" + INCYear +
                '}';
    }

    public static class Year {

        @SerializedName("year")
        private String year;

        @SerializedName("months")
        private List<Month> months;

        public List<Month> getMonths() {
            return months;
        }

        public String getYear() {
            return year;
        }

        @Override
        public String toString() {
            return "Year{" +
                    "year='" + year + '\'' +
                    ", months=" + months +
                    '}';
        }
    }

    public static class Month {

        @SerializedName("month")
        private String month;

        /**
         * Read from the JSON key types into a field named in the singular.
         */
        @SerializedName("types")
        private List<Type> type;

        public String getMonth() {
            return month;
        }

        public List<Type> getType() {
            return type;
        }

        @Override
        public String toString() {
            return "Month{" +
                    "month='" + month + '\'' +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Gson matches JSON strings to these constants by name, so the payload must spell SOLO or
     * KOSOLIDE exactly; an unrecognised value becomes null.
     */
    public enum Type {
        SOLO,
        KOSOLIDE,
    }
}
