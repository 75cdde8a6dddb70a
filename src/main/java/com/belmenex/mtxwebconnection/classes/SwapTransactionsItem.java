/*
 * Plain data holder with one string field c2 and twelve double fields, c1 and c3 to c13, with no
 * behaviour.
 */
package com.belmenex.mtxwebconnection.classes;

public class SwapTransactionsItem {
    public String c2;
    public double c1;
    public double c3;
    public double c4;
    public double c5;
    public double c6;
    public double c7;
    public double c8;
    public double c9;
    public double c10;
    public double c11;
    public double c12;
    public double c13;
}
