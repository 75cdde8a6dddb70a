/*
 * One ask or bid entry inside MoneyIncomesAll, which Gson maps from the keys code, id, netQ, netV
 * and per. The Integer and Double fields are boxed, so a missing key gives null.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyIncomesBuySellItem implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * The quantity is an Integer while the value beside it is a Double, so a JSON number with a
     * fractional part in netQ makes Gson fail to parse the response.
     */
    @SerializedName("netQ")
    @Expose
    private Integer netQ;

    @SerializedName("netV")
    @Expose
    private Double netV;

    @SerializedName("per")
    @Expose
    private Double per;

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNetQ() {
        return netQ;
    }

    public Double getNetV() {
        return netV;
    }

    public Double getPer() {
        return per;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNetQ(Integer netQ) {
        this.netQ = netQ;
    }

    public void setNetV(Double netV) {
        this.netV = netV;
    }

    public void setPer(Double per) {
        this.per = per;
    }
}
