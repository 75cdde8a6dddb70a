/*
 * One movement line made of five string fields, so amounts and dates arrive unparsed.
 */
package com.evrozo.osmanli.be.models;

public class FundExtre {

    public String aCIKLAMA;
    public String bAKIYE;
    public String cIKAN;
    public String gIREN;
    public String tARIH;
}
