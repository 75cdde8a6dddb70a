package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model whose four string-list fields map to the JSON keys "X", "E", "I" and "S". A field
 * stays null when its key is absent from the response.
 */
public class Underlying {

    @SerializedName("X")
    @Expose
    private List<String> x = null;
    @SerializedName("E")
    @Expose
    private List<String> e = null;
    @SerializedName("I")
    @Expose
    private List<String> i = null;
    @SerializedName("S")
    @Expose
    private List<String> s = null;

    public List<String> getE() {
        return e;
    }

    public List<String> getI() {
        return i;
    }

    public List<String> getS() {
        return s;
    }

    public List<String> getX() {
        return x;
    }

    public void setE(List<String> e) {
        this.e = e;
    }

    public void setI(List<String> i) {
        this.i = i;
    }

    public void setS(List<String> s) {
        this.s = s;
    }

    public void setX(List<String> x) {
        this.x = x;
    }

}
