/*
 * Flat row combining the group fields of FundExtreItem with the per-line fields of FundExtre, all
 * as strings. Its aciklama field is lower case, unlike aCIKLAMA in FundExtre.
 */
package com.evrozo.osmanli.be.models;

public class FundExtreList {

    public String aciklama;
    public String bAKIYE;
    public String cIKAN;
    public String dOVIZ;
    public String fONKODU;
    public String gIREN;
    public String tANIM;
    public String tARIH;
}
