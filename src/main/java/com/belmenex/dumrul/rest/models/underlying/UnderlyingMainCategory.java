/*
 * Gson model for a JSON object whose V, O and F arrays are read into lists of the plain V, O and F
 * types, not into database entities. A missing key leaves its list null.
 */
package com.belmenex.dumrul.rest.models.underlying;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnderlyingMainCategory {

    @SerializedName("V")
    @Expose
    private List<V> v = null;
    @SerializedName("O")
    @Expose
    private List<O> o = null;
    @SerializedName("F")
    @Expose
    private List<F> f = null;

    public List<F> getF() {
        return f;
    }

    public void setF(List<F> f) {
        this.f = f;
    }

    public List<O> getO() {
        return o;
    }

    public void setO(List<O> o) {
        this.o = o;
    }

    public List<V> getV() {
        return v;
    }

    public void setV(List<V> v) {
        this.v = v;
    }

}
