/*
 * Groups the FundExtre lines in hAREKET under one fONKODU, with dOVIZ and tANIM strings.
 */
package com.evrozo.osmanli.be.models;

public class FundExtreItem {

    public String dOVIZ;
    public String fONKODU;
    public FundExtre[] hAREKET;
    public String tANIM;
}
