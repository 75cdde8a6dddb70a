/*
 * Top-level result object that bundles a start and end string, a Top, a Sum and a list of All
 * entries, and can be copied with clone.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;
import java.util.List;

public class Akd implements Serializable, Cloneable {

    private String start;
    private String end;
    private Top tops;
    private Sum sums;
    private List<All> all;

    public List<All> getAll() {
        return all;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public Sum getSums() {
        return sums;
    }

    public Top getTops() {
        return tops;
    }

    public void setAll(List<All> all) {
        this.all = all;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSums(Sum sums) {
        this.sums = sums;
    }

    public void setTops(Top tops) {
        this.tops = tops;
    }

    @Override
    public String toString() {
        return "Akd{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", tops=" + tops +
                ", sums=" + sums +
                ", all=" + all +
                '}';
    }

    @Override
    public Akd clone() {
        // super.clone copies field by field, so the copy shares tops, sums and the all list with
        // the original; changing those through either object changes both.
        Akd clone;
        try {
            clone = (Akd) super.clone();
        } catch (CloneNotSupportedException e) {
            clone = null;
        }
        return clone;
    }
}
