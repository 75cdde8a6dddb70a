/*
 * Reads only the PGC value of a money income response; Gson skips any other keys present in the
 * JSON.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SingleMoneyIncomes implements Serializable {

    @SerializedName("PGC")
    private Double pgc;

    public Double getPgc() {
        return pgc;
    }

    public void setPgc(Double pgc) {
        this.pgc = pgc;
    }
}
